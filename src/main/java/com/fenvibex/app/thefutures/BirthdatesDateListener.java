/*
 * Stores a picked year, one-based month and day in birthDateTime and shows them in the date text;
 * for example, month 0 is stored and shown as 01.
 */
package com.fenvibex.app.thefutures;

import android.widget.TextView;

final class BirthdatesDateListener implements DatePickListener {
	final BirthdatesInputActivity activity;

	BirthdatesDateListener(BirthdatesInputActivity owner) {
		activity = owner;
	}

	public final void onDateSet(int year, int month, int day) {
		activity.birthDateTime[0] = year;
		activity.birthDateTime[1] = month + 1;
		activity.birthDateTime[2] = day;
		((TextView)activity.findViewById(R.id.TextDate)).setText(String.format("%1$04d/%2$02d/%3$02d", year, month + 1, day));
	}
}
