/*
 * Handles the five entries of a chart menu using two saved charts, "CHART1" and "CHART2", and
 * returns at once if either is null. Entries 0 to 2 open a detail screen chosen by table lookups.
 * Entries 3 and 4 instead open a second list of ten-gods names built from one chart's day hidden
 * relations, and the choice from that list goes to the activity's option listeners. The activity's
 * currentDialog is cleared on entry and, for entries 3 and 4, replaced by the new list dialog.
 */
package com.fenvibex.app.thefutures;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenvibex.app.thefutures.calendar.CalendarData;

final class ChartItemChoiceListener implements DialogInterface.OnClickListener {
	
	final MainMenuActivity activity;
	
	ChartItemChoiceListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.currentDialog = null;
		
		CalendarData chart1 = CalendarData.fromBytes(activity.globalData.getByteArray("CHART1"));
		CalendarData chart2 = CalendarData.fromBytes(activity.globalData.getByteArray("CHART2"));
		if(chart1 == null || chart2 == null)
			return;
		
		// Only the second chart's sex picks the pronoun, which is used in the titles of entries 2
		// and 4.
		String pronoun = chart2.isMale() ? activity.getString(R.string.he) : activity.getString(R.string.she);
		
		switch(which) {
		case 0: {
			// The table is read at chart2's day stem times ten plus chart1's day stem, so chart2
			// stem 3 and chart1 stem 7 read entry 37; stems in 0 to 9 keep each pair at a distinct
			// entry.
			int index = MainMenuActivity.stemElements[chart2.getDayStem() * 10 + chart1.getDayStem()];
			
			final String title = activity.getResources().getStringArray(R.array.titles_of_group6_item1)[index];
			final String content = activity.getResources().getStringArray(R.array.content_of_group6_item1)[index];
		
			SimpleContentActivity.start(activity, title, content, null);
		} break;
		
		case 1: {
			// combinationTable.length serves as the not-found value; if no row holds the pair, the
			// content array is read at that position.
			int index = activity.combinationTable.length;
			int branch1 = chart1.getDayBranch();
			int branch2 = chart1.getMonthBranch();
			// Sorting makes branch1 the smaller, so only table pairs stored smaller-first can
			// match; branches 8 and 2 are looked up as 2 and 8.
			if(branch1 > branch2) {
				int tmp = branch1;
				branch1 = branch2;
				branch2 = tmp;
			}
			
			for(int i = 0; i < activity.combinationTable.length; ++i) {
				for(int j = 0; j < activity.combinationTable[i].length; ++j) {
					if(activity.combinationTable[i][j][0] == branch1 && activity.combinationTable[i][j][1] == branch2) {
						index = i;
					}
				}
				
				// The search stops after the first row with a match, so a pair listed in two rows
				// resolves to the earlier row.
				if(index != activity.combinationTable.length) {
					break;
				}
			}
			
			final String title = activity.getString(R.string.title_of_group6_item2);
			final String content = activity.getResources().getStringArray(R.array.content_of_group6_item2)[index];
		
			SimpleContentActivity.start(activity, title, content, null);
		} break;
		
		case 2: {
			int index = activity.combinationTable.length;
			int branch1 = chart2.getDayBranch();
			int branch2 = chart2.getMonthBranch();
			if(branch1 > branch2) {
				int tmp = branch1;
				branch1 = branch2;
				branch2 = tmp;
			}
			
			for(int i = 0; i < activity.combinationTable.length; ++i) {
				for(int j = 0; j < activity.combinationTable[i].length; ++j) {
					if(activity.combinationTable[i][j][0] == branch1 && activity.combinationTable[i][j][1] == branch2) {
						index = i;
					}
				}
				
				if(index != activity.combinationTable.length) {
					break;
				}
			}
			
			final String title = activity.getString(R.string.title_of_group6_item3, pronoun);
			final String content = activity.getResources().getStringArray(R.array.content_of_group6_item3)[index];
		
			SimpleContentActivity.start(activity, title, content, null);
		} break;
		
		case 3: {
			// A first pass counts relations below 10 to size the list, and a second pass fills it
			// in the same order; relations 2, 10 and 7 give two items, gods 2 and 7.
			int count = 0;
			if(chart1.getDayHiddenRelation1() < 10) ++count;
			if(chart1.getDayHiddenRelation2() < 10) ++count;
			if(chart1.getDayHiddenRelation3() < 10) ++count;
			
			String[] items = new String[count];
			String[] gods = activity.getResources().getStringArray(R.array.ten_gods_array_h);
			count = 0;
			if(chart1.getDayHiddenRelation1() < 10) {
				items[count++] = gods[chart1.getDayHiddenRelation1()];
			}
			if(chart1.getDayHiddenRelation2() < 10) {
				items[count++] = gods[chart1.getDayHiddenRelation2()];
			}
			if(chart1.getDayHiddenRelation3() < 10) {
				items[count++] = gods[chart1.getDayHiddenRelation3()];
			}
			
			// Kept in currentDialog so the activity holds the open list; the chosen list position,
			// not the relation value, is what optionOneListener receives.
			activity.currentDialog = new AlertDialog.Builder(activity)
										.setTitle(R.string.btn_group6_item4)
										.setItems(items, activity.optionOneListener)
										.setOnCancelListener(activity.dialogCancelListener)
										.show();
		} break;
		
		case 4: {
			int count = 0;
			if(chart2.getDayHiddenRelation1() < 10) ++count;
			if(chart2.getDayHiddenRelation2() < 10) ++count;
			if(chart2.getDayHiddenRelation3() < 10) ++count;
			
			String[] items = new String[count];
			String[] gods = activity.getResources().getStringArray(R.array.ten_gods_array_h);
			count = 0;
			if(chart2.getDayHiddenRelation1() < 10) {
				items[count++] = gods[chart2.getDayHiddenRelation1()];
			}
			if(chart2.getDayHiddenRelation2() < 10) {
				items[count++] = gods[chart2.getDayHiddenRelation2()];
			}
			if(chart2.getDayHiddenRelation3() < 10) {
				items[count++] = gods[chart2.getDayHiddenRelation3()];
			}
			
			activity.currentDialog = new AlertDialog.Builder(activity)
										.setTitle(activity.getString(R.string.btn_group6_item5, pronoun))
										.setItems(items, activity.optionTwoListener)
										.setOnCancelListener(activity.dialogCancelListener)
										.show();
		} break;
		
		}
	}

}
