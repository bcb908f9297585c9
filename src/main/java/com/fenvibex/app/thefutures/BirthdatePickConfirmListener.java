/*
 * On the confirm button, hands the picker's year, zero-based month and day to the dialog's
 * DatePickListener, then dismisses; other views are ignored.
 */
package com.fenvibex.app.thefutures;

import android.view.View;

final class BirthdatePickConfirmListener implements View.OnClickListener {
	final BirthdatePickDialog dialog;

	BirthdatePickConfirmListener(BirthdatePickDialog owner) {
		dialog = owner;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.BirthdateButtonConfirm:
			dialog.dateSetListener.onDateSet(dialog.datePicker.getYear(), dialog.datePicker.getMonth(), dialog.datePicker.getDayOfMonth());
			dialog.dismiss();
			break;
		}
	}
}
