/*
 * Opens the detail for one ten-gods entry picked from a list of the first chart's day hidden
 * relations, where relations of 10 or more were left out of that list. The body joins a first text
 * with one of two second texts, chosen by whether the picked relation appears among the second
 * chart's month hidden relations. Nothing opens if either chart is missing or no relation matches
 * the position.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

import com.fenvibex.app.thefutures.calendar.CalendarData;

final class TenGodsOnClickListener implements DialogInterface.OnClickListener {

	final MainMenuActivity activity;
	
	TenGodsOnClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.currentDialog = null;
		
		CalendarData chart1 = CalendarData.fromBytes(activity.globalData.getByteArray("CHART1"));
		CalendarData chart2 = CalendarData.fromBytes(activity.globalData.getByteArray("CHART2"));
		if(chart1 == null || chart2 == null) {
			return;
		}
		
		// Map the chosen list position back to the hidden relation listed there
		int index = -1;
		// Position -1 marks a skipped slot: with relations 12, 3 and 8, which 0 gives 3 and which
		// 1 gives 8.
		int position = chart1.getDayHiddenRelation1() < 10 ? 0 : -1;
		if(position == which) {
			index = chart1.getDayHiddenRelation1();
		}
		else {
			if(chart1.getDayHiddenRelation2() < 10) {
				++position;
			}
			if(position == which) {
				index = chart1.getDayHiddenRelation2();
			}
			else if((chart1.getDayHiddenRelation3() < 10 ? position + 1 : position) == which) {
				index = chart1.getDayHiddenRelation3();
			}
		}
		
		if(index >= 0) {
			// Unless chart1 is a man's, relation 4 reads slot 10 and relation 9 reads slot 11, so the
			// content arrays need at least 12 entries.
			int contentIndex = 10;
			if(index != 4 || chart1.isMale()) {
				contentIndex = index;
			}
			if(contentIndex == 9 && !chart1.isMale()) {
				contentIndex = 11;
			}
			
			String[] gods = activity.getResources().getStringArray(R.array.ten_gods_array_h);
			// The title names gods[index], the raw relation, while the content arrays are read at
			// contentIndex.
			final String title = activity.getString(R.string.title_of_group6_item4, gods[index]);
			
			StringBuilder buf = new StringBuilder();
			
			buf.append(activity.getResources().getStringArray(R.array.content_of_group6_item4_1)[contentIndex]);
			buf.append("\n");
			
			// The raw relation, not contentIndex, is compared, so the remapped slots 10 and 11
			// never affect which second text is chosen.
			if(index == chart2.getMonthHiddenRelation1() || 
					index == chart2.getMonthHiddenRelation2() || 
					index == chart2.getMonthHiddenRelation3()) {
				buf.append(activity.getResources().getStringArray(R.array.content_of_group6_item4_2)[contentIndex]);
			}
			else {
				buf.append(activity.getResources().getStringArray(R.array.content_of_group6_item4_3)[contentIndex]);
			}
			
			SimpleContentActivity.start(activity, title, buf.toString(), null);
		}
	}
}
