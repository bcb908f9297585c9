/*
 * Shows the comparison reading picked from a two-row dialog. Each row relates one chart's day
 * branch to the other chart's month branch, and the relation value picks the text from that row's
 * content array.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

import com.fenvibex.app.thefutures.calendar.CalendarData;

final class GroupMenu6ComparisonListener implements DialogInterface.OnClickListener
{
	final GroupMenu6Activity activity;
	
	GroupMenu6ComparisonListener(GroupMenu6Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Cleared before anything else, so the menu buttons work again whatever was chosen.
		this.activity.dialog = null;
		
		int calculatedRelation = 0;
		String[] contents = null;
		
		switch (which)
		{
			// Position 0 relates chart1's day branch to chart2's month branch. Position 1 swaps
			// the charts and uses the item7_2 texts.
			case 0:
				contents = this.activity.getResources().getStringArray(R.array.content_of_group6_item7_1);
				calculatedRelation = CalendarData.relationOf(
					this.activity.chart1.getDayBranch(),
					this.activity.chart2.getMonthBranch());
				break;
			
			case 1:
				contents = this.activity.getResources().getStringArray(R.array.content_of_group6_item7_2);
				calculatedRelation = CalendarData.relationOf(
					this.activity.chart2.getDayBranch(),
					this.activity.chart1.getMonthBranch());
				break;
		}
		
		// Any other position leaves contents null, and nothing opens.
		if (contents != null)
		{
			// The title is entry 0 of titles_of_group6_item7 with the activity's pronoun formatted
			// into it.
			String title = String.format(
				this.activity.getResources().getStringArray(R.array.titles_of_group6_item7)[0],
				this.activity.pronoun);
			// The value from relationOf indexes the chosen content array directly.
			String content = contents[calculatedRelation];
			
			SimpleContentActivity.start(this.activity, title, content, null);
		}
	}
}
