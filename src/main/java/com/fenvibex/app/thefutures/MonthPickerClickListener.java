/*
 * Handles every button of the two year dialogs: it reads the year field, then either changes that
 * field or reports it to the owning dialog's listener and dismisses.
 */
package com.fenvibex.app.thefutures;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Serves both MonthPickerDialog and Func03Dialog: +/- change the year field by one, ButtonOk (only
 * in Func03Dialog) reports the year, and a month button (only in MonthPickerDialog) reports the
 * year with its month tag.
 */
final class MonthPickerClickListener implements View.OnClickListener {
	final AlertDialog dialog;

	MonthPickerClickListener(AlertDialog owner) {
		dialog = owner;
	}

	public final void onClick(View view) {
		// The custom view is only found once the dialog shows, which it does before any click.
		EditText editor = dialog.findViewById(R.id.EditYear);
		int year;
		try {
			year = Integer.parseInt(editor.getText().toString());
		} catch (NumberFormatException e) {
			// A year field without a number changes and reports nothing; the dialog stays open.
			return;
		}
		switch (view.getId()) {
		case R.id.ButtonInc:
			editor.setText(Integer.toString(year + 1));
			break;
		case R.id.ButtonDec:
			editor.setText(Integer.toString(year - 1));
			break;
		case R.id.ButtonOk:
			((Func03Dialog)dialog).listener.onYearPick(year);
			dialog.dismiss();
			break;
		default:
			((MonthPickerDialog)dialog).listener.onMonthPick(year, ((Integer)view.getTag()).intValue());
			dialog.dismiss();
			break;
		}
	}
}
