/*
 * Handles a picked second date. It builds a second chart, stores it under "CHART2" and shows one
 * title and text from the group7 arrays, chosen by looking up both charts in
 * MainMenuActivity.hiddenStemTable.
 */
package com.fenvibex.app.thefutures;

import com.fenvibex.app.thefutures.calendar.CalendarData;

final class ChartSecondDateListener implements DateSetListener
{
	final MainMenuActivity activity;
	
	ChartSecondDateListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDateSet(final int year, final int monthOfYear, final int dayOfMonth,
		final boolean isMale)
	{
		// Cleared first, so the main menu buttons respond again whatever happens below.
		this.activity.currentDialog = null;
		final CalendarData chart1 = CalendarData.fromBytes(this.activity.globalData.getByteArray("CHART1"));
		
		if (chart1 != null)
		{
			final CalendarData chart2 = CalendarData.create(year, monthOfYear + 1, dayOfMonth, 0, 0, isMale);
			
			if (chart2 != null)
			{
				this.activity.globalData.putByteArray("CHART2", chart2.getBytes());
				// Both lookups use dayStem * 12 + monthBranch. The first result is multiplied by
				// 20 and the second is added, so results 3 and 7 select entry 67 of both arrays.
				int a = MainMenuActivity.hiddenStemTable[(chart1.getDayStem() * 12) +
					chart1.getMonthBranch()] * 20;
				int b = MainMenuActivity.hiddenStemTable[(chart2.getDayStem() * 12) +
					chart2.getMonthBranch()];
				String title = this.activity.getResources().getStringArray(R.array.titles_of_group7)[a + b];
				String content = this.activity.getResources().getStringArray(R.array.content_of_group7)[a + b];
				
				// A null detail bundle hides the Next button in SimpleContentActivity.
				SimpleContentActivity.start(this.activity, title, content, null);
			}
		}
	}
}
