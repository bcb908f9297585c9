/*
 * Shows a cancelable time picker seeded with the given hour and minute. Its own confirm button
 * reports the time to a TimePickListener through BirthtimePickConfirmListener.
 */
package com.fenvibex.app.thefutures;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

public final class BirthtimePickDialog extends AlertDialog {
	protected TimePicker timePicker = null;
	protected TimePickListener timeSetListener = null;
	protected View.OnClickListener confirmListener = new BirthtimePickConfirmListener(this);

	protected BirthtimePickDialog(Context context, TimePickListener listener, int hour, int minute) {
		super(context);

		setTitle(R.string.title_birthtime_input);
		View v = View.inflate(context, R.layout.birthtime_pick_dialog, null);
		setView(v);
		timePicker = v.findViewById(R.id.BirthtimePicker);
		// With 24-hour view the hour runs from 0 to 23, the range birthDateTime holds.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		v.findViewById(R.id.BirthtimeButtonConfirm).setOnClickListener(confirmListener);
		setCancelable(true);
		timeSetListener = listener;
	}
}
