/*
 * Menu that receives the app's shared bundle, wires three buttons to one listener and opens
 * SimpleContentActivity with chart-based text. Each showItem method decodes the "CHART1" byte
 * array again and, when decoding succeeds, picks entries from string arrays by day stem, by month
 * branch, or by the year, month and hour pillars. The bundle is kept across recreation under
 * "mGlobalData".
 */
package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.fenvibex.app.thefutures.calendar.CalendarData;

public class GroupMenu1Activity extends Activity {

	/**
	 * onCreate reads this bundle back from the intent under PARAM_NAME; every showItem method
	 * needs it to be non-null.
	 */
	public static void startMenu(Context context, Bundle globalData) {
		Intent intent = new Intent(context, GroupMenu1Activity.class);
		intent.putExtra(GroupMenu1Activity.PARAM_NAME, globalData);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group1_menu_activity);
		findViewById(R.id.Button01).setOnClickListener(this.clickListener);
		findViewById(R.id.Button02).setOnClickListener(this.clickListener);
		findViewById(R.id.Button03).setOnClickListener(this.clickListener);
		
		this.detail = this.getIntent().getBundleExtra(GroupMenu1Activity.PARAM_NAME);
	}
	
	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        
        // Restore state members from saved instance
        this.detail = savedInstanceState.getBundle("mGlobalData");
    }
	
	@Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putBundle("mGlobalData", this.detail);
        super.onSaveInstanceState(outState);
    }
	
	protected final void showItem1() {
		// When decoding yields null, the press does nothing. titles and contents are indexed by
		// the day stem, so both arrays need an entry for every stem value the chart can return.
		CalendarData chart = CalendarData.fromBytes(this.detail.getByteArray("CHART1"));
		if(chart != null) {
			int dayGan = chart.getDayStem();
			Resources resource = this.getResources();
			String[] titles = resource.getStringArray(R.array.titles_of_group1_item1);
			String[] contents = resource.getStringArray(R.array.content_of_group1_item1);
			SimpleContentActivity.start(this, titles[dayGan], contents[dayGan], null);
		}
	}

	protected final void showItem2() {
		// This is the same lookup as showItem1, keyed by the month branch instead.
		CalendarData chart = CalendarData.fromBytes(this.detail.getByteArray("CHART1"));
		if(chart != null) {
			int monthZhi = chart.getMonthBranch();
			Resources resource = this.getResources();
			String[] titles = resource.getStringArray(R.array.titles_of_group1_item2);
			String[] contents = resource.getStringArray(R.array.content_of_group1_item2);
			SimpleContentActivity.start(this, titles[monthZhi], contents[monthZhi], null);
		}
	}
	
	protected final void showItem3() {
		CalendarData chart = CalendarData.fromBytes(this.detail.getByteArray("CHART1"));
		if(chart != null) {
			String title = this.getString(R.string.title_of_group1_item3);
			Resources resource = this.getResources();
			String[] contents = resource.getStringArray(R.array.content_of_group1_item3);
			int yearPillar = chart.getYearPillar();
			// Pillars that have already been shown are skipped, so each text appears only once.
			// Example: a year and month pillar of 4 and an hour pillar of 7 give contents[4], a
			// blank line, then contents[7].
			String content = contents[yearPillar];
			int monthPillar = chart.getMonthPillar();
			if(monthPillar != yearPillar)
				content += "\n\n" + contents[monthPillar];
			int hourPillar = chart.getHourPillar();
			if(hourPillar != yearPillar && hourPillar != monthPillar)
				content += "\n\n" + contents[hourPillar];
			SimpleContentActivity.start(this, title, content, null);
		}
	}
	
	private static final String PARAM_NAME = "com.fenvibex.app.thefuture.GLOBAL_DATA";
	
	public Bundle detail = null;
	public final View.OnClickListener clickListener = new GroupMenu1ClickListener(this);
}
