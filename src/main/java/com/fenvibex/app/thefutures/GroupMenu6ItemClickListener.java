/*
 * Shows the reading for a row picked from a list built from chart1's three day hidden relations.
 * It turns the picked position into a relation value. It then joins a general text with a second
 * text, chosen by whether chart2 holds the same value in its month hidden relations or its year,
 * month or hour pillar.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

final class GroupMenu6ItemClickListener implements DialogInterface.OnClickListener
{
	final GroupMenu6Activity activity;
	
	GroupMenu6ItemClickListener(GroupMenu6Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.activity.dialog = null;
		
		// If either chart is missing, the click only clears dialog.
		if (this.activity.chart1 != null && this.activity.chart2 != null)
		{
			// Example: relations 12, 3 and 7. The first is skipped, so position 0 yields 3 and
			// position 1 yields 7. Position 2 matches nothing and i ends at -1.
			int i = -1;
			
			// Map the list position to the relation values below 10
			if (this.activity.chart1.getDayHiddenRelation1() < 10) i++;
			
			if (i == which)
			{
				i = this.activity.chart1.getDayHiddenRelation1();
			}
			else
			{
				if (this.activity.chart1.getDayHiddenRelation2() < 10) i++;
				
				if (i == which)
				{
					i = this.activity.chart1.getDayHiddenRelation2();
				}
				else
				{
					if (this.activity.chart1.getDayHiddenRelation3() < 10) i++;
					
					if (i == which)
					{
						i = this.activity.chart1.getDayHiddenRelation3();
					}
					else
					{
						i = -1;
					}
				}
			}
			
			// A relation of 0 passes this check; only -1 means no match.
			if (i >= 0)
			{
				int j = i;
				
				// When chart2 is a man's, relations 4 and 9 read entries 10 and 11 of the
				// content arrays.
				if (i == 4 && this.activity.chart2.isMale())
				{
					j = 10;
				}
				else if (i == 9 && this.activity.chart2.isMale())
				{
					j = 11;
				}
				
				// The title names the row by its list position (which), while the content arrays
				// are indexed by the relation value j.
				String[] items = this.activity.getResources().getStringArray(R.array.type_of_group6_item45);
				String title = this.activity.getString(R.string.title_of_group6_item4, items[which]);
				StringBuilder content = new StringBuilder();
				content.append(this.activity.getResources().getStringArray(R.array.content_of_group6_item4_1)[j]);
				content.append("\n");
				
				// Example: relation 3 with chart2's hour pillar equal to 3 appends entry 3 of
				// item4_2. If no field matches, entry 3 of item4_3 is used.
				if (i == this.activity.chart2.getMonthHiddenRelation1() ||
					i == this.activity.chart2.getMonthHiddenRelation2() ||
					i == this.activity.chart2.getMonthHiddenRelation3() ||
					i == this.activity.chart2.getYearPillar() ||
					i == this.activity.chart2.getMonthPillar() ||
					i == this.activity.chart2.getHourPillar())
				{
					content.append(this.activity.getResources().getStringArray(R.array.content_of_group6_item4_2)[j]);
				}
				else
				{
					content.append(this.activity.getResources().getStringArray(R.array.content_of_group6_item4_3)[j]);
				}
				
				SimpleContentActivity.start(this.activity, title, content.toString(), null);
			}
		}
	}
}
