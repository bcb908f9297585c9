/*
 * Stores a picked hour and minute in birthDateTime slots 3 and 4 and shows them zero-padded in the
 * time text; for example, 7 and 5 become 07:05.
 */
package com.fenvibex.app.thefutures;

import android.widget.TextView;

final class BirthdatesTimeListener implements TimePickListener {
	final BirthdatesInputActivity activity;

	BirthdatesTimeListener(BirthdatesInputActivity owner) {
		activity = owner;
	}

	public final void onTimeSet(int hour, int minute) {
		activity.birthDateTime[3] = hour;
		activity.birthDateTime[4] = minute;
		((TextView)activity.findViewById(R.id.TextTime)).setText(String.format("%1$02d:%2$02d", hour, minute));
	}
}
