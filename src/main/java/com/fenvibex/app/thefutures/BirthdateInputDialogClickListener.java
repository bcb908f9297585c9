/*
 * Turns a press on the male or female button into one onDateSet call with the picker's year,
 * zero-based month and day. BUTTON1 passes isMale true and BUTTON3 passes false.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

final class BirthdateInputDialogClickListener implements DialogInterface.OnClickListener {
	final BirthdateInputDialog dialog;

	BirthdateInputDialogClickListener(BirthdateInputDialog owner) {
		dialog = owner;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		// Any other button, such as cancel (BUTTON2), matches no case and reports nothing.
		switch (which) {
		case DialogInterface.BUTTON1:
			dialog.dateSetListener.onDateSet(dialog.datePicker.getYear(), dialog.datePicker.getMonth(), dialog.datePicker.getDayOfMonth(), true);
			break;
		case DialogInterface.BUTTON3:
			dialog.dateSetListener.onDateSet(dialog.datePicker.getYear(), dialog.datePicker.getMonth(), dialog.datePicker.getDayOfMonth(), false);
			break;
		}
	}
}
