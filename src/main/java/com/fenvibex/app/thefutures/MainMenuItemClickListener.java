/*
 * Shows one of ten readings for the chart stored under "CHART1". A base index comes from
 * MainMenuActivity.auxiliaryTable, and several items shift it by 10 on a condition. The result
 * selects an entry of that item's content array, which SimpleContentActivity shows under the
 * item's title.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

import com.fenvibex.app.thefutures.calendar.CalendarData;

final class MainMenuItemClickListener implements DialogInterface.OnClickListener
{
	final MainMenuActivity activity;
	
	MainMenuItemClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Cleared first, so the menu buttons work again even when no chart is stored or nothing is
		// shown.
		this.activity.currentDialog = null;
		final CalendarData chart = CalendarData.fromBytes(this.activity.globalData.getByteArray("CHART1"));
		
		if (chart != null)
		{
			String title = null;
			String content = null;
			// The table is read as rows of 12, one row per day stem, with the month branch as the
			// column. Day stem 3 and month branch 5 read entry 41.
			int idx = MainMenuActivity.auxiliaryTable[(chart.getDayStem() * 12) + chart.getMonthBranch()];
			
			// which is zero-based, so list position 0 is item 1.
			switch (which + 1)
			{
				case 1:
					// Items 1, 2 and 8 add 10 when any of the year, month or hour pillars is 2,
					// and items 4, 6, 7 and 9 do so when one is 9. Items 3 and 10 never shift.
					// With a base of 4 and a month pillar of 2, item 1 reads entry 14.
					if (chart.getYearPillar() == 2 ||
						chart.getMonthPillar() == 2 ||
						chart.getHourPillar() == 2)
						idx += 10;
					title = this.activity.getString(R.string.title_of_group8_item01);
					content = this.activity.getResources().getStringArray(R.array.content_of_group8_item01)[idx];
					break;
					
				case 2:
					if (chart.getYearPillar() == 2 ||
						chart.getMonthPillar() == 2 ||
						chart.getHourPillar() == 2)
						idx += 10;
					title = this.activity.getString(R.string.title_of_group8_item02);
					content = this.activity.getResources().getStringArray(R.array.content_of_group8_item02)[idx];
					break;
					
				case 3:
					title = this.activity.getString(R.string.title_of_group8_item03);
					content = this.activity.getResources().getStringArray(R.array.content_of_group8_item03)[idx];
					break;
					
				case 4:
					if (chart.getYearPillar() == 9 ||
						chart.getMonthPillar() == 9 ||
						chart.getHourPillar() == 9)
						idx += 10;
					title = this.activity.getString(R.string.title_of_group8_item04);
					content = this.activity.getResources().getStringArray(R.array.content_of_group8_item04)[idx];
					break;
					
				case 5:
					// Item 5 moves the index up by 10 for a man's chart.
					if (chart.isMale()) idx += 10;
					title = this.activity.getString(R.string.title_of_group8_item05);
					content = this.activity.getResources().getStringArray(R.array.content_of_group8_item05)[idx];
					break;
					
				case 6:
					if (chart.getYearPillar() == 9 ||
						chart.getMonthPillar() == 9 ||
						chart.getHourPillar() == 9)
						idx += 10;
					title = this.activity.getString(R.string.title_of_group8_item06);
					content = this.activity.getResources().getStringArray(R.array.content_of_group8_item06)[idx];
					break;
					
				case 7:
					if (chart.getYearPillar() == 9 ||
						chart.getMonthPillar() == 9 ||
						chart.getHourPillar() == 9)
						idx += 10;
					title = this.activity.getString(R.string.title_of_group8_item07);
					content = this.activity.getResources().getStringArray(R.array.content_of_group8_item07)[idx];
					break;
					
				case 8:
					if (chart.getYearPillar() == 2 ||
						chart.getMonthPillar() == 2 ||
						chart.getHourPillar() == 2)
						idx += 10;
					title = this.activity.getString(R.string.title_of_group8_item08);
					content = this.activity.getResources().getStringArray(R.array.content_of_group8_item08)[idx];
					break;
					
				case 9:
					if (chart.getYearPillar() == 9 ||
						chart.getMonthPillar() == 9 ||
						chart.getHourPillar() == 9)
						idx += 10;
					title = this.activity.getString(R.string.title_of_group8_item09);
					content = this.activity.getResources().getStringArray(R.array.content_of_group8_item09)[idx];
					break;
					
				case 10:
					title = this.activity.getString(R.string.title_of_group8_item10);
					content = this.activity.getResources().getStringArray(R.array.content_of_group8_item10)[idx];
					break;
			}
			
			// A position outside 0 to 9 leaves both values null, so nothing opens.
			if (title != null && content != null)
			{
				SimpleContentActivity.start(this.activity, title, content, null);
			}
		}
	}
}
