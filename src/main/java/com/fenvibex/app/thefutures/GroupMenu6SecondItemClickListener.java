/*
 * Shows the reading for a row picked from a list built from chart2's day hidden relations. The
 * title names the activity's pronoun and the picked row, and the text joins two entries taken from
 * the item5 arrays.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

/**
 * Mirror of GroupMenu6ItemClickListener with the charts swapped. Relations come from chart2; the
 * sex and match checks use chart1.
 */
final class GroupMenu6SecondItemClickListener implements DialogInterface.OnClickListener
{
	final GroupMenu6Activity activity;
	
	GroupMenu6SecondItemClickListener(GroupMenu6Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Cleared first, so the menu buttons respond again even when no reading is shown.
		this.activity.dialog = null;
		
		if (this.activity.chart1 != null && this.activity.chart2 != null)
		{
			// Example: relations 5, 11 and 2. Position 0 yields 5 and position 1 yields 2. Any
			// further position leaves i at -1 and nothing opens.
			int i = -1;
			
			// Map the list position to the relation values below 10
			if (this.activity.chart2.getDayHiddenRelation1() < 10) i++;
			
			if (i == which)
			{
				i = this.activity.chart2.getDayHiddenRelation1();
			}
			else
			{
				if (this.activity.chart2.getDayHiddenRelation2() < 10) i++;
				
				if (i == which)
				{
					i = this.activity.chart2.getDayHiddenRelation2();
				}
				else
				{
					if (this.activity.chart2.getDayHiddenRelation3() < 10) i++;
					
					if (i == which)
					{
						i = this.activity.chart2.getDayHiddenRelation3();
					}
					else
					{
						i = -1;
					}
				}
			}
			
			if (i >= 0)
			{
				// When chart1 is not a man's, or the relation is not 4, 9 or 6, j stays equal to
				// the relation value.
				int j = i;
				
				// When chart1 is a man's, relations 4, 9 and 6 read entries 10, 11 and 12.
				// The item5 content arrays therefore need at least 13 entries.
				if (i == 4 && this.activity.chart1.isMale())
				{
					j = 10;
				}
				else if (i == 9 && this.activity.chart1.isMale())
				{
					j = 11;
				}
				else if (i == 6 && this.activity.chart1.isMale())
				{
					j = 12;
				}
				
				String[] items = this.activity.getResources().getStringArray(R.array.type_of_group6_item45);
				// The pronoun and the row text at list position which fill the title; the content
				// arrays use j instead.
				String title = this.activity.getString(R.string.title_of_group6_item5,
					this.activity.pronoun, items[which]);
				StringBuilder content = new StringBuilder();
				content.append(this.activity.getResources().getStringArray(R.array.content_of_group6_item5_1)[j]);
				content.append("\n");
				
				// Example: relation 6, a man's chart1 and a chart1 year pillar of 6 append entry
				// 12 of item5_2. With no matching field, entry 12 of item5_3 is used.
				if (i == this.activity.chart1.getMonthHiddenRelation1() ||
					i == this.activity.chart1.getMonthHiddenRelation2() ||
					i == this.activity.chart1.getMonthHiddenRelation3() ||
					i == this.activity.chart1.getYearPillar() ||
					i == this.activity.chart1.getMonthPillar() ||
					i == this.activity.chart1.getHourPillar())
				{
					content.append(this.activity.getResources().getStringArray(R.array.content_of_group6_item5_2)[j]);
				}
				else
				{
					content.append(this.activity.getResources().getStringArray(R.array.content_of_group6_item5_3)[j]);
				}
				
				SimpleContentActivity.start(this.activity, title, content.toString(), null);
			}
		}
	}
}
