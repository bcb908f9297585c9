/*
 * Shows a cancelable date picker with its own confirm button instead of dialog buttons; confirming
 * passes the date to the given DatePickListener through BirthdatePickConfirmListener.
 */
package com.fenvibex.app.thefutures;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

public final class BirthdatePickDialog extends AlertDialog {
	protected DatePicker datePicker = null;
	protected DatePickListener dateSetListener = null;
	protected View.OnClickListener confirmListener = new BirthdatePickConfirmListener(this);

	protected BirthdatePickDialog(Context context, DatePickListener listener, int year, int month, int day) {
		super(context);

		setTitle(R.string.title_birthdates_input_mode_1);
		View v = View.inflate(context, R.layout.birthdate_pick_dialog, null);
		setView(v);
		datePicker = v.findViewById(R.id.BirthdatePicker);
		// The month must be zero-based, so BirthdatesClickListener subtracts one from its
		// one-based month before calling.
		datePicker.updateDate(year, month, day);
		v.findViewById(R.id.BirthdateButtonConfirm).setOnClickListener(confirmListener);
		setCancelable(true);
		// The listener is read only when confirm is clicked, which cannot happen before the
		// constructor returns.
		dateSetListener = listener;
	}
}
