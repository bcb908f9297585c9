/*
 * Loads a saved record into the input screen. It cuts the date string into birthDateTime, fills
 * the name, sets the male flag and radio images, and rewrites the date and time texts.
 */
package com.fenvibex.app.thefutures;

import android.widget.ImageView;
import android.widget.TextView;

final class BirthdatesRecordListener implements RecordListener {
	final BirthdatesInputActivity activity;

	BirthdatesRecordListener(BirthdatesInputActivity owner) {
		activity = owner;
	}

	public final void onRecordLoaded(NameEntry entry) {
		// A parse failure on a later field leaves the earlier array slots already updated while
		// the views stay unchanged, because the views are written only after all five fields
		// parse.
		try {
			// Fields are cut by fixed position from yyyy/MM/dd HH:mm; for example, 1990/05/03
			// 07:09 gives 1990, 5, 3, 7, 9, with the month kept one-based.
			activity.birthDateTime[0] = Integer.parseInt(entry.dateString.substring(0, 4));
			activity.birthDateTime[1] = Integer.parseInt(entry.dateString.substring(5, 7));
			activity.birthDateTime[2] = Integer.parseInt(entry.dateString.substring(8, 10));
			activity.birthDateTime[3] = Integer.parseInt(entry.dateString.substring(11, 13));
			activity.birthDateTime[4] = Integer.parseInt(entry.dateString.substring(14, 16));
			((TextView)activity.findViewById(R.id.TextName)).setText(entry.name);
			// Sex 0 means male; any other value is treated as female.
			if (entry.sex == 0) {
				activity.male = true;
				((ImageView)activity.findViewById(R.id.ImageMale)).setImageResource(R.drawable.radio_checked);
				((ImageView)activity.findViewById(R.id.ImageFemale)).setImageResource(R.drawable.radio_uncheck);
			} else {
				activity.male = false;
				((ImageView)activity.findViewById(R.id.ImageFemale)).setImageResource(R.drawable.radio_checked);
				((ImageView)activity.findViewById(R.id.ImageMale)).setImageResource(R.drawable.radio_uncheck);
			}
			((TextView)activity.findViewById(R.id.TextDate)).setText(String.format("%1$04d/%2$02d/%3$02d", activity.birthDateTime[0], activity.birthDateTime[1], activity.birthDateTime[2]));
			((TextView)activity.findViewById(R.id.TextTime)).setText(String.format("%1$02d:%2$02d", activity.birthDateTime[3], activity.birthDateTime[4]));
		} catch (Exception e) {
			//Nothing to do
		}
	}
}
