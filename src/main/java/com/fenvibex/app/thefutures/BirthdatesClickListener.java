/*
 * Handles clicks on the birth-data input screen, working on the activity's shared name text, male
 * flag and birthDateTime array (year, one-based month, day, hour, minute). Enter and Life build a
 * summary string and a CalendarData from these fields, store them in globalData, and open the main
 * menu or the chart. The sex images flip the male flag and swap their radio pictures. The date and
 * time texts open pickers seeded from the array, Browse loads a saved record, and Save writes one
 * to NameDatabase.
 */
package com.fenvibex.app.thefutures;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.app.thefutures.database.NameDatabase;
import com.fenvibex.app.thefutures.calendar.CalendarData;

final class BirthdatesClickListener implements View.OnClickListener {
	final BirthdatesInputActivity activity;

	BirthdatesClickListener(BirthdatesInputActivity owner) {
		activity = owner;
	}

	public final void onClick(View view) {
		String name = ((TextView)activity.findViewById(R.id.TextName)).getText().toString();
		if (view.getId() == R.id.ButtonEnter || view.getId() == R.id.ButtonLife) {
			// The date is zero-padded; for example {1990,5,3,7,9} becomes 1990/05/03 07:09.
			String personInfo = String.format(activity.getString(R.string.title_birthdates_format),
										name,
										(activity.male ? activity.getString(R.string.male) : activity.getString(R.string.female)),
										String.format("%1$04d/%2$02d/%3$02d %4$02d:%5$02d",
											activity.birthDateTime[0],
											activity.birthDateTime[1],
											activity.birthDateTime[2],
											activity.birthDateTime[3],
											activity.birthDateTime[4]));
			activity.globalData.putString("PersonInfo", personInfo);
			// If create returns null, only PersonInfo has been stored and no screen opens.
			final CalendarData theDate = CalendarData.create(
						activity.birthDateTime[0],
						activity.birthDateTime[1],
						activity.birthDateTime[2],
						activity.birthDateTime[3],
						activity.birthDateTime[4],
						activity.male);
			if (theDate != null) {
				// Only mode 0 is handled; any other mode stores PersonInfo and the chart bytes are
				// not written.
				switch (activity.mode) {
				case 0:
					activity.globalData.putString("NAME1", name);
					activity.globalData.putByteArray("CHART1", theDate.getBytes());
					if (view.getId() == R.id.ButtonEnter) {
						MainMenuActivity.launch(activity, activity.globalData);
					} else {
						ChartActivity.launch(activity, activity.globalData);
					}
					break;
				}
			}
		} else if (view.getId() == R.id.ImageMale) {
			activity.male = true;
			((ImageView)view).setImageResource(R.drawable.radio_checked);
			((ImageView)activity.findViewById(R.id.ImageFemale)).setImageResource(R.drawable.radio_uncheck);
		} else if (view.getId() == R.id.ImageFemale) {
			activity.male = false;
			((ImageView)view).setImageResource(R.drawable.radio_checked);
			((ImageView)activity.findViewById(R.id.ImageMale)).setImageResource(R.drawable.radio_uncheck);
		} else if (view.getId() == R.id.TextDate) {
			// The stored month is one-based, so it is lowered by one for the picker;
			// BirthdatesDateListener adds the one back.
			new BirthdatePickDialog(
					activity,
					activity.dateListener,
					activity.birthDateTime[0],
					activity.birthDateTime[1] - 1,
					activity.birthDateTime[2]).show();
		} else if (view.getId() == R.id.TextTime) {
			new BirthtimePickDialog(
					activity,
					activity.timeListener,
					activity.birthDateTime[3],
					activity.birthDateTime[4]).show();
		} else if (view.getId() == R.id.BtnBrowse) {
			new BrowseDialog(activity, activity.recordListener).show();
		} else if (view.getId() == R.id.ButtonSave) {
			// An empty name only shows a warning and nothing is saved.
			if (name.equals("")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(activity.getResources().getString(R.string.warning_name_input));
				builder.setNeutralButton("OK", null);
				builder.show();
			} else {
				String dateString = String.format("%1$04d/%2$02d/%3$02d %4$02d:%5$02d",
						activity.birthDateTime[0],
						activity.birthDateTime[1],
						activity.birthDateTime[2],
						activity.birthDateTime[3],
						activity.birthDateTime[4]);
				// Sex is stored as 0 for male and 1 for female, the coding the record listeners
				// read back. The date string uses the same yyyy/MM/dd HH:mm layout they parse.
				NameDatabase.saveName(activity, new NameEntry(name, activity.male ? 0 : 1, dateString));
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(activity.getResources().getString(R.string.save_ok));
				builder.setNeutralButton("OK", null);
				builder.show();
			}
		}
	}
}
