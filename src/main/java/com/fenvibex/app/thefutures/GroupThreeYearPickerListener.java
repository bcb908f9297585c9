/*
 * Turns a picked year into a stem and branch and opens a detail screen on how that year relates to
 * the first saved chart, following the same steps as the month picker listener. The main text
 * comes from the day-stem table lookup, moved to entries 10 to 13 when one of the chart's pillars
 * matches. Five sub-items compare the year branch with the chart's branches, and the year stem
 * with its day stem. Sub-items are passed as parallel button, title and content arrays in a
 * Bundle.
 */
package com.fenvibex.app.thefutures;

import android.os.Bundle;

import com.fenvibex.app.thefutures.calendar.CalendarData;

final class GroupThreeYearPickerListener implements OnYearPickListener  {

	final MainMenuActivity activity;
	
	GroupThreeYearPickerListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onYearPick(int year) {
		activity.currentDialog = null;
		
		CalendarData chart1 = CalendarData.fromBytes(activity.globalData.getByteArray("CHART1"));
		if(chart1 == null) {
			return;
		}
		
		// Year 1911 gives stem 7 and branch 11, and 2000 gives stem 6 and branch 4. The stem stays
		// non-negative only from 1904, and the branch only from 1900.
		int yearStem = (year - 1911 + 7) % 10;
		int yearBranch = (year - 1911 + 11) % 12;
		
		int index = CalendarData.lookupGanTable(yearStem, chart1.getDayStem());
		// At most one override applies, since the values 10 to 13 it sets are never tested by a
		// later check.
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
		
		final String title = activity.getString(R.string.title_of_group3);
		final String content = activity.getResources().getStringArray(R.array.content_of_group3)[index];
		
		String[] buttons = new String[5];
		String[] titles = new String[5];
		String[] contents = new String[5];
		
		int idx1 = CalendarData.relationOf(yearBranch, chart1.getYearBranch());
		buttons[0] = activity.getString(R.string.btn_group3_item1);
		titles[0] = activity.getString(R.string.title_of_group3_item1);
		contents[0] = activity.getResources().getStringArray(R.array.content_of_group3_item1)[idx1];
		
		int idx2 = CalendarData.relationOf(yearBranch, chart1.getDayBranch());
		// A relation of 0 is split by year branch: branch 6 (6 % 3 = 0) reads entry 5, branch 8
		// reads entry 4, and branch 4 keeps 0.
		if(idx2 == 0) {
			switch(yearBranch % 3) {
			case 0: idx2 = 5; break;
			case 2: idx2 = 4; break;
			default: break;
			}
		}
		buttons[1] = activity.getString(R.string.btn_group3_item2);
		titles[1] = activity.getString(R.string.title_of_group3_item2);
		contents[1] = activity.getResources().getStringArray(R.array.content_of_group3_item2)[idx2];
		
		int idx3 = CalendarData.relationOf(yearBranch, chart1.getHourBranch());
		buttons[2] = activity.getString(R.string.btn_group3_item3);
		titles[2] = activity.getString(R.string.title_of_group3_item3);
		contents[2] = activity.getResources().getStringArray(R.array.content_of_group3_item3)[idx3];
		
		int idx4 = CalendarData.lookupGanTable(yearStem, chart1.getDayStem());
		buttons[3] = activity.getString(R.string.btn_group3_item4);
		titles[3] = activity.getString(R.string.title_of_group3_item4);
		contents[3] = activity.getResources().getStringArray(R.array.content_of_group3_item4)[idx4];
		
		int idx5 = CalendarData.relationOf(yearBranch, chart1.getMonthBranch());
		buttons[4] = activity.getString(R.string.btn_group3_item5);
		titles[4] = activity.getString(R.string.title_of_group3_item5);
		contents[4] = activity.getResources().getStringArray(R.array.content_of_group3_item5)[idx5];
		
		Bundle args = new Bundle();
		args.putStringArray("button", buttons);
		args.putStringArray("title", titles);
		args.putStringArray("content", contents);
		
		SimpleContentActivity.start(activity, title, content, args);
	}
}
