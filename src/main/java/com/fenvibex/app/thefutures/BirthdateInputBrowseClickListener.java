/*
 * Opens a BrowseDialog when the dialog's browse button is clicked, passing the dialog's record
 * listener so a chosen record fills that dialog.
 */
package com.fenvibex.app.thefutures;

import android.view.View;

final class BirthdateInputBrowseClickListener implements View.OnClickListener {
	final BirthdateInputDialog dialog;

	BirthdateInputBrowseClickListener(BirthdateInputDialog owner) {
		dialog = owner;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.BtnBrowse:
			new BrowseDialog(dialog.getContext(), dialog.recordListener).show();
			break;
		}
	}
}
