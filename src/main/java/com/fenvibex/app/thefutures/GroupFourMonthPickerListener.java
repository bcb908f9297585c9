/*
 * Turns a picked year and month into a stem and branch, then opens a detail screen on how that
 * month relates to the first saved chart. The main text comes from a table lookup against the
 * chart's day stem, which can be moved to entries 10 to 13 by the chart's pillars. Five sub-items
 * compare the month branch with the chart's year, day, hour and month branches, and the month stem
 * with its day stem. The sub-items travel to SimpleContentActivity as three parallel arrays in a
 * Bundle.
 */
package com.fenvibex.app.thefutures;

import android.os.Bundle;

import com.fenvibex.app.thefutures.calendar.CalendarData;

final class GroupFourMonthPickerListener implements Func04Listener  {

	final MainMenuActivity activity;
	
	GroupFourMonthPickerListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onMonthPick(int year, int month) {
		activity.currentDialog = null;
		
		CalendarData chart1 = CalendarData.fromBytes(activity.globalData.getByteArray("CHART1"));
		if(chart1 == null) {
			return;
		}
		
		// Months count from January 1912: 1912-01 gives 0, stem 7 and branch 1, while 1913-03
		// gives 14, stem 1 and branch 3. Earlier dates make the count negative, and Java's % then
		// returns negative stems and branches.
		int months = (year - 1912) * 12 + month - 1;
		
		int monthStem = (months + 7) % 10;
		int monthBranch = (months + 1) % 12;
		
		int index = CalendarData.lookupGanTable(monthStem, chart1.getDayStem());
		// Each override yields a value from 10 to 13, which no later check tests, so at most one
		// override applies.
		if(index == 5 && (chart1.getYearPillar() == 9 || chart1.getMonthPillar() == 9 || chart1.getHourPillar() == 9)) {
			index = 10;
		}
		if(index == 9 && (chart1.getYearPillar() == 5 || chart1.getMonthPillar() == 5 || chart1.getHourPillar() == 5)) {
			index = 11;
		}
		if(index == 2 && (chart1.getYearPillar() == 8 || chart1.getMonthPillar() == 8 || chart1.getHourPillar() == 8)) {
			index = 12;
		}
		if(index == 8 && (chart1.getYearPillar() == 2 || chart1.getMonthPillar() == 2 || chart1.getHourPillar() == 2)) {
			index = 13;
		}
		
		final String title = activity.getString(R.string.title_of_group4);
		final String content = activity.getResources().getStringArray(R.array.content_of_group4)[index];
		
		String[] buttons = new String[5];
		String[] titles = new String[5];
		String[] contents = new String[5];
		
		int idx1 = CalendarData.relationOf(monthBranch, chart1.getYearBranch());
		buttons[0] = activity.getString(R.string.btn_group4_item1);
		titles[0] = activity.getString(R.string.title_of_group4_item1);
		contents[0] = activity.getResources().getStringArray(R.array.content_of_group4_item1)[idx1];
		
		int idx2 = CalendarData.relationOf(monthBranch, chart1.getDayBranch());
		buttons[1] = activity.getString(R.string.btn_group4_item2);
		titles[1] = activity.getString(R.string.title_of_group4_item2);
		contents[1] = activity.getResources().getStringArray(R.array.content_of_group4_item2)[idx2];
		
		int idx3 = CalendarData.relationOf(monthBranch, chart1.getHourBranch());
		buttons[2] = activity.getString(R.string.btn_group4_item3);
		titles[2] = activity.getString(R.string.title_of_group4_item3);
		contents[2] = activity.getResources().getStringArray(R.array.content_of_group4_item3)[idx3];
		
		// Recomputed from the table, so this sub-item uses the plain lookup without the 10 to 13
		// overrides above.
		int idx4 = CalendarData.lookupGanTable(monthStem, chart1.getDayStem());
		buttons[3] = activity.getString(R.string.btn_group4_item4);
		titles[3] = activity.getString(R.string.title_of_group4_item4);
		contents[3] = activity.getResources().getStringArray(R.array.content_of_group4_item4)[idx4];
		
		int idx5 = CalendarData.relationOf(monthBranch, chart1.getMonthBranch());
		buttons[4] = activity.getString(R.string.btn_group4_item5);
		titles[4] = activity.getString(R.string.title_of_group4_item5);
		contents[4] = activity.getResources().getStringArray(R.array.content_of_group4_item5)[idx5];
		
		Bundle args = new Bundle();
		args.putStringArray("button", buttons);
		args.putStringArray("title", titles);
		args.putStringArray("content", contents);
		
		SimpleContentActivity.start(activity, title, content, args);
	}
}
