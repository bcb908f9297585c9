/*
 * Handles the date picked for a second chart. When a first chart is stored under "CHART1" in the
 * activity's globalData, it builds a second chart from the picked date, stores it under "CHART2"
 * and opens GroupMenu6Activity with that bundle.
 */
package com.fenvibex.app.thefutures;

import com.fenvibex.app.thefutures.calendar.CalendarData;

final class ChartFirstDateListener implements DateSetListener
{
	final MainMenuActivity activity;
	
	ChartFirstDateListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDateSet(final int year, final int monthOfYear, final int dayOfMonth,
		final boolean isMale)
	{
		// Cleared first, so MainMenuClickListener accepts taps again even when no chart gets made.
		this.activity.currentDialog = null;
		final CalendarData chart1 = CalendarData.fromBytes(this.activity.globalData.getByteArray(
			"CHART1"));
		
		if (chart1 != null)
		{
			// monthOfYear is shifted by one, so a picked value of 0 is passed as 1.
			final CalendarData chart2 = CalendarData.create(year, monthOfYear + 1, dayOfMonth, 0, 0, isMale);
			
			if (chart2 != null)
			{
				this.activity.globalData.putByteArray("CHART2", chart2.getBytes());
				// GroupMenu6Activity receives the whole globalData bundle, which now holds both
				// CHART1 and CHART2.
				GroupMenu6Activity.start(this.activity, this.activity.globalData);
			}
		}
	}
}
