/*
 * Opens a detail screen for one of three items picked from a dialog, reading the first saved chart
 * from activity.globalData under "CHART1". Item 0 indexes the title and content arrays by the
 * chart's day stem, and item 1 indexes them by its month branch. Item 2 joins the content entries
 * for the year, month and hour pillars. Each item stops without opening anything when fromBytes
 * returns null.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

import com.fenvibex.app.thefutures.calendar.CalendarData;

final class ChartDetailOnClickListener implements DialogInterface.OnClickListener {

	final MainMenuActivity activity;
	
	ChartDetailOnClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String title;
		String content;
		
		// Cleared before anything else, so the activity drops its dialog reference even when the
		// chart is missing and nothing opens.
		activity.currentDialog = null;
		
		if(which == 0) {
			CalendarData chart1 = CalendarData.fromBytes(activity.globalData.getByteArray("CHART1"));
			if(chart1 == null) {
				return;
			}
			
			int stem = chart1.getDayStem();
			title = activity.getResources().getStringArray(R.array.titles_of_group1_item1)[stem];
			content = activity.getResources().getStringArray(R.array.content_of_group1_item1)[stem];
			SimpleContentActivity.start(activity, title, content, null);
		}
		
		if(which == 1) {
			CalendarData chart1 = CalendarData.fromBytes(activity.globalData.getByteArray("CHART1"));
			if(chart1 == null) {
				return;
			}
			
			int branch = chart1.getMonthBranch();
			title = activity.getResources().getStringArray(R.array.titles_of_group1_item2)[branch];
			content = activity.getResources().getStringArray(R.array.content_of_group1_item2)[branch];
			SimpleContentActivity.start(activity, title, content, null);
		}
		
		if(which == 2) {
			CalendarData chart1 = CalendarData.fromBytes(activity.globalData.getByteArray("CHART1"));
			if(chart1 != null) {
				title = activity.getString(R.string.title_of_group1_item3);
				
				int yearPillar = chart1.getYearPillar();
				int monthPillar = chart1.getMonthPillar();
				int hourPillar = chart1.getHourPillar();
				String appender = activity.getResources().getStringArray(R.array.content_of_group1_item3)[yearPillar];
				// Repeated pillars are shown once: with year 3, month 3 and hour 5, entries 3 and
				// 5 are joined by a blank line.
				if(monthPillar != yearPillar) {
					appender += "\n\n" + activity.getResources().getStringArray(R.array.content_of_group1_item3)[monthPillar];
				}
				if(hourPillar != yearPillar && hourPillar != monthPillar) {
					appender += "\n\n" + activity.getResources().getStringArray(R.array.content_of_group1_item3)[hourPillar];
				}
				content = appender;
			
				SimpleContentActivity.start(activity, title, content, null);
			}
		}
	}
}
