/*
 * Shows ten readings for a single chart, chart1, decoded from the bundle that start puts in the
 * intent. Button01 to Button10 share buttonListener. On each call, showMenuItem decodes the chart
 * and maps its day stem and month branch through itemTable to a base entry from 0 to 9. For most
 * items it adds 10 when a pillar value or the gender matches, then passes the chosen title and
 * content strings to SimpleContentActivity. No item is gated by a purchase check.
 */
package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvibex.app.thefutures.calendar.CalendarData;

/**
 * 그룹 8. 더욱 세밀한 점괘를 위해
 */
public class GroupMenu8Activity extends Activity {
	
	/**
	 * Carries the encoded chart under CHART1. onCreate reads it from the intent, and it is kept
	 * across recreation under mGlobalData.
	 */
	public Bundle globalData = null;
	
	// -----> 그룹 메뉴에서 사용하는 데이터
	protected final static int[] itemTable = {
		0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0,
		0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0,
		3, 3, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3,
		3, 3, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3,
		5, 5, 5, 5, 5, 4, 4, 4, 5, 5, 5, 5,
		5, 5, 5, 5, 5, 4, 4, 4, 5, 5, 5, 5,
		7, 7, 7, 7, 7, 7, 7, 7, 6, 6, 6, 7,
		7, 7, 7, 7, 7, 7, 7, 7, 6, 6, 6, 7,
		8, 8, 9, 9, 9, 9, 9, 9, 8, 8, 8, 8,
		8, 8, 9, 9, 9, 9, 9, 9, 8, 8, 8, 8
	};

	// -----> 리스너 구현
	public final View.OnClickListener buttonListener = new GroupMenu8ClickListener(this);
	
	/**
	 * Stores globalData under the GLOBAL_DATA extra, the same key onCreate reads.
	 */
	public static void start(final Context context, final Bundle globalData) {
	
		Intent start = new Intent(context, GroupMenu8Activity.class);
		start.putExtra("com.fenvibex.app.thefuture.GLOBAL_DATA", globalData);
		context.startActivity(start);
	}
	
	/**
	 * A chart that fails to decode opens nothing; otherwise title and content are both set only
	 * for items 1 to 10.
	 */
	protected final void showMenuItem(final int item) {
	
		// Decoded anew on every click instead of being cached in a field.
		CalendarData chart = CalendarData.fromBytes(globalData.getByteArray("CHART1"));
		
		if(null != chart) {
						
			// The index is stem times 12 plus month branch across 10 rows of 12, so stem must be
			// 0..9 and branch 0..11. Stem 2 with branch 3 gives index 27, entry 2. Entries run
			// 0..9.
			int pos = itemTable[chart.getDayStem() * 12 + chart.getMonthBranch()]; 
			
			// Both stay null for an unknown item, and the check at the end then opens nothing.
			String title = null;
			String content = null;
			
			switch(item) {
				
				case 1:
					title = getString(R.string.title_of_group8_item01);
					
					if(chart.getYearPillar() == 2 || chart.getMonthPillar() == 2 || chart.getHourPillar() == 2) {
						// A pillar of 2 in the year, month or hour position moves to the second block of
						// ten, so this array needs 20 entries.
						pos += 10;
					}
					
					content = getResources().getStringArray(R.array.content_of_group8_item01)[pos];
					break;
					
				case 2:
					title = getString(R.string.title_of_group8_item02);
					
					if(chart.getYearPillar() == 2 || chart.getMonthPillar() == 2 || chart.getHourPillar() == 2) {
						pos += 10;
					}
					
					content = getResources().getStringArray(R.array.content_of_group8_item02)[pos];
					break;		

				// Items 3 and 10 never shift, so their arrays need only ten entries.
				case 3:
					title = getString(R.string.title_of_group8_item03);									
					content = getResources().getStringArray(R.array.content_of_group8_item03)[pos];
					break;	
					
				case 4:
					title = getString(R.string.title_of_group8_item04);
					
					// Items 4, 6, 7 and 9 shift by 10 on a pillar of 9 instead of 2.
					if(chart.getYearPillar() == 9 || chart.getMonthPillar() == 9 || chart.getHourPillar() == 9) {
						pos += 10;
					}
					
					content = getResources().getStringArray(R.array.content_of_group8_item04)[pos];
					break;					
					
				case 5:
					title = getString(R.string.title_of_group8_item05);
					
					// Item 5 shifts for a man's chart rather than on a pillar.
					if(chart.isMale()) {
						pos += 10;
					}
					
					content = getResources().getStringArray(R.array.content_of_group8_item05)[pos];
					break;
					
				case 6:
					title = getString(R.string.title_of_group8_item06);
					
					if(chart.getYearPillar() == 9 || chart.getMonthPillar() == 9 || chart.getHourPillar() == 9) {
						pos += 10;
					}
					
					content = getResources().getStringArray(R.array.content_of_group8_item06)[pos];
					break;					
					
				case 7:
					title = getString(R.string.title_of_group8_item07);
					
					if(chart.getYearPillar() == 9 || chart.getMonthPillar() == 9 || chart.getHourPillar() == 9) {
						pos += 10;
					}
					
					content = getResources().getStringArray(R.array.content_of_group8_item07)[pos];
					break;					

				case 8:
					title = getString(R.string.title_of_group8_item08);
					
					// Item 8 uses a pillar value of 2, like items 1 and 2.
					if(chart.getYearPillar() == 2 || chart.getMonthPillar() == 2 || chart.getHourPillar() == 2) {
						pos += 10;
					}
					
					content = getResources().getStringArray(R.array.content_of_group8_item08)[pos];
					break;		

				case 9:
					title = getString(R.string.title_of_group8_item09);
					
					if(chart.getYearPillar() == 9 || chart.getMonthPillar() == 9 || chart.getHourPillar() == 9) {
						pos += 10;
					}
					
					content = getResources().getStringArray(R.array.content_of_group8_item09)[pos];
					break;					
					
				case 10:
					title = getString(R.string.title_of_group8_item10);									
					content = getResources().getStringArray(R.array.content_of_group8_item10)[pos];
					break;
					
				default:
					break;
			}

			if(title != null && content != null) {
				SimpleContentActivity.start(this, title, content, null);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.group8_menu_activity);
				
		// Only the bundle reference is kept here; the chart is not decoded until a button is
		// clicked.
		globalData = getIntent().getBundleExtra("com.fenvibex.app.thefuture.GLOBAL_DATA");

		findViewById(R.id.Button01).setOnClickListener(buttonListener);
		findViewById(R.id.Button02).setOnClickListener(buttonListener);
		findViewById(R.id.Button03).setOnClickListener(buttonListener);
		findViewById(R.id.Button04).setOnClickListener(buttonListener);
		findViewById(R.id.Button05).setOnClickListener(buttonListener);
		findViewById(R.id.Button06).setOnClickListener(buttonListener);
		findViewById(R.id.Button07).setOnClickListener(buttonListener);
		findViewById(R.id.Button08).setOnClickListener(buttonListener);
		findViewById(R.id.Button09).setOnClickListener(buttonListener);
		findViewById(R.id.Button10).setOnClickListener(buttonListener);				
	}
	
	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		 super.onRestoreInstanceState(savedInstanceState);
		 // Replaces the bundle after onCreate. Since showMenuItem decodes on each click, later
		 // readings use the restored bundle.
		 globalData = savedInstanceState.getBundle("mGlobalData");
	}
	
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		// Saved under the same mGlobalData key that onRestoreInstanceState reads.
		outState.putBundle("mGlobalData", globalData);
	    super.onSaveInstanceState(outState);
	}
}
