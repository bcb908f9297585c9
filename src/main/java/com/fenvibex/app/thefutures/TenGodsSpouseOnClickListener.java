package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

import com.fenvibex.app.thefutures.calendar.CalendarData;

/**
 * Works like TenGodsOnClickListener with the charts swapped for the list and the month check.
 * The sex still comes from the first chart.
 */
final class TenGodsSpouseOnClickListener implements DialogInterface.OnClickListener {

	final MainMenuActivity activity;
	
	TenGodsSpouseOnClickListener(MainMenuActivity activity) {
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
		// Follows the same position rule: only relations below 10 are listed, in order 1, 2, 3.
		int position = chart2.getDayHiddenRelation1() < 10 ? 0 : -1;
		if(position == which) {
			index = chart2.getDayHiddenRelation1();
		}
		else {
			if(chart2.getDayHiddenRelation2() < 10) {
				++position;
			}
			if(position == which) {
				index = chart2.getDayHiddenRelation2();
			}
			else if((chart2.getDayHiddenRelation3() < 10 ? position + 1 : position) == which) {
				index = chart2.getDayHiddenRelation3();
			}
		}
		
		if(index >= 0) {
			// Also moves relation 6 to slot 12 unless the first chart is a man's, so the
			// content arrays need at least 13 entries.
			int contentIndex = 10;
			if(index != 4 || chart1.isMale()) {
				contentIndex = index;
			}
			if(contentIndex == 9 && !chart1.isMale()) {
				contentIndex = 11;
			}
			if(contentIndex == 6 && !chart1.isMale()) {
				contentIndex = 12;
			}
			
			String[] gods = activity.getResources().getStringArray(R.array.ten_gods_array_h);
			// The pronoun follows the second chart's sex. The title uses gods[index],
			// not the remapped slot.
			String pronoun = chart2.isMale() ? activity.getString(R.string.he) : activity.getString(R.string.she);
			
			final String title = activity.getString(R.string.title_of_group6_item5, pronoun, gods[index]);
			
			StringBuilder buf = new StringBuilder();
			
			buf.append(activity.getResources().getStringArray(R.array.content_of_group6_item5_1)[contentIndex]);
			buf.append("\n");
			
			if(index == chart1.getMonthHiddenRelation1() || 
					index == chart1.getMonthHiddenRelation2() || 
					index == chart1.getMonthHiddenRelation3()) {
				buf.append(activity.getResources().getStringArray(R.array.content_of_group6_item5_2)[contentIndex]);
			}
			else {
				buf.append(activity.getResources().getStringArray(R.array.content_of_group6_item5_3)[contentIndex]);
			}
			
			SimpleContentActivity.start(activity, title, buf.toString(), null);
		}
	}
}
