/*
 * Builds a dialog with a year field preset to the current year, increment and decrement buttons,
 * and twelve month buttons, all sharing one click listener that receives this dialog.
 */
package com.fenvibex.app.thefutures;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

public final class MonthPickerDialog extends AlertDialog {
	
	/**
	 * Order matters: a button's position here plus one becomes its month tag.
	 */
	private static final int[] buttonIds = {
		R.id.Button01,
		R.id.Button02,
		R.id.Button03,
		R.id.Button04,
		R.id.Button05,
		R.id.Button06,
		R.id.Button07,
		R.id.Button08,
		R.id.Button09,
		R.id.Button10,
		R.id.Button11,
		R.id.Button12,
	};
	
	
	protected Func04Listener listener = null;
	
	protected View.OnClickListener clickListener = new MonthPickerClickListener(this);
	
	protected MonthPickerDialog(Context context, Func04Listener listener) {
		super(context);
		
		setTitle(R.string.title_month_picker_dialog);
		
		View form = View.inflate(context, R.layout.month_picker_dialog, null);
		
		EditText editor = form.findViewById(R.id.EditYear);
		editor.setText(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
		
		form.findViewById(R.id.ButtonInc).setOnClickListener(this.clickListener);
		form.findViewById(R.id.ButtonDec).setOnClickListener(this.clickListener);
		
		for(int i = 0; i < buttonIds.length; ++i) {
			View button = form.findViewById(buttonIds[i]);
			// Button01 gets tag 1 and Button12 gets tag 12.
			button.setTag(Integer.valueOf(i + 1));
			button.setOnClickListener(clickListener);
		}
		
		setView(form);
		setCancelable(true);
		// Stored last, after the buttons are wired, so listener stays null until construction
		// ends.
		this.listener = listener;
	}
}
