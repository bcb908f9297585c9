/*
 * Clears the activity's currentDialog on any button or item click, whatever was chosen, releasing
 * the held dialog reference.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

final class DialogReleaseOnClickListener implements DialogInterface.OnClickListener {

	final MainMenuActivity activity;
	
	DialogReleaseOnClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.currentDialog = null;
	}
}
