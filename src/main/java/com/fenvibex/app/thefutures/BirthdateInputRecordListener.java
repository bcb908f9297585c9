/*
 * Fills the dialog from a stored record: it parses the record's date, reports year, zero-based
 * month, day and sex (0 means male) to the date listener, then dismisses.
 */
package com.fenvibex.app.thefutures;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class BirthdateInputRecordListener implements RecordListener {
	final BirthdateInputDialog dialog;

	BirthdateInputRecordListener(BirthdateInputDialog owner) {
		dialog = owner;
	}

	public final void onRecordLoaded(NameEntry entry) {
		try {
			Calendar cal = Calendar.getInstance();
			// A string that does not parse throws, so the catch skips both the callback and the
			// dismiss.
			cal.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(entry.dateString));
			dialog.dateSetListener.onDateSet(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), (entry.sex == 0));
			dialog.dismiss();
		} catch (Exception e) {
			//Nothing to do
		}
	}
}
