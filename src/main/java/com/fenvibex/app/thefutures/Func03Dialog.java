/*
 * Builds the year dialog. The field starts at the current year, and the +, - and OK buttons all go
 * to one MonthPickerClickListener, which reads listener when a button is tapped.
 */
package com.fenvibex.app.thefutures;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

/**
 * Year dialog built like MonthPickerDialog, with an OK button in place of the month buttons.
 */
public final class Func03Dialog extends AlertDialog {
	
	protected OnYearPickListener listener = null;
	
	/**
	 * Made during field initialization with this dialog; it reads listener only at click time, so
	 * setting listener at the end of the constructor is enough.
	 */
	protected View.OnClickListener clickListener = new MonthPickerClickListener(this);
	
	protected Func03Dialog(Context context, OnYearPickListener listener) {
		super(context);
		
		setTitle(R.string.title_year_picker_dialog);
		
		View form = View.inflate(context, R.layout.year_picker_dialog, null);
		
		EditText editor = form.findViewById(R.id.EditYear);
		editor.setText(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
		
		form.findViewById(R.id.ButtonInc).setOnClickListener(this.clickListener);
		form.findViewById(R.id.ButtonDec).setOnClickListener(this.clickListener);
		form.findViewById(R.id.ButtonOk).setOnClickListener(this.clickListener);
		
		setView(form);
		setCancelable(true);
		this.listener = listener;
	}
}
