/*
 * Builds an alert dialog around a date picker, with male, female and cancel buttons and a browse
 * button. The male and female buttons share one click listener, which reports the picked date and
 * sex to the DateSetListener. The browse button opens a record list, and a chosen record is
 * reported the same way.
 */
package com.fenvibex.app.thefutures;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

public final class BirthdateInputDialog extends AlertDialog {
	protected DatePicker datePicker = null;
	protected DateSetListener dateSetListener = null;
	protected OnClickListener buttonListener = new BirthdateInputDialogClickListener(this);
	protected View.OnClickListener browseListener = new BirthdateInputBrowseClickListener(this);
	protected final RecordListener recordListener = new BirthdateInputRecordListener(this);

	protected BirthdateInputDialog(Context context, DateSetListener listener, int year, int month, int day) {
		super(context);
		View v = View.inflate(context, R.layout.birthdate_input_dialog, null);
		setView(v);
		datePicker = v.findViewById(R.id.Birthdate);
		// The month must be zero-based, as DatePicker expects.
		datePicker.updateDate(year, month, day);
		setButton(BUTTON1, context.getString(R.string.male), buttonListener);
		setButton(BUTTON3, context.getString(R.string.female), buttonListener);
		setButton(BUTTON2, context.getString(R.string.btn_cancel), buttonListener);
		dateSetListener = listener;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The browse button is wired here, after super.onCreate has installed the view given to
		// setView, so findViewById can reach it.
		findViewById(R.id.BtnBrowse).setOnClickListener(browseListener);
	}
}
