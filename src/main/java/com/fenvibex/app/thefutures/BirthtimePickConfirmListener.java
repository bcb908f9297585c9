/*
 * On the confirm button, passes the time picker's hour and minute to the dialog's
 * TimePickListener, then dismisses; clicks from other views do nothing.
 */
package com.fenvibex.app.thefutures;

import android.view.View;

final class BirthtimePickConfirmListener implements View.OnClickListener {
	final BirthtimePickDialog dialog;

	BirthtimePickConfirmListener(BirthtimePickDialog owner) {
		dialog = owner;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.BirthtimeButtonConfirm:
			dialog.timeSetListener.onTimeSet(dialog.timePicker.getCurrentHour(), dialog.timePicker.getCurrentMinute());
			dialog.dismiss();
			break;
		}
	}
}
