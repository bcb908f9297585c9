package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.fenvibex.app.thefutures.calendar.CalendarData;

public class GroupMenu1Activity extends Activity {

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
		
		Intent intent = this.getIntent();
		this.detail = intent.getBundleExtra(GroupMenu1Activity.PARAM_NAME);
	}
	
	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        
        // Restore state members from saved instance
        this.detail = savedInstanceState.getBundle("mGlobalData");
    }
	
	@Override
    protected void onResume() {
        super.onResume();
    }
	
	@Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putBundle("mGlobalData", this.detail);
        super.onSaveInstanceState(outState);
    }
	
	protected final void showItem1() {
		CalendarData rtn = CalendarData.fromBytes(this.detail.getByteArray("CHART1"));
		if(rtn != null) {
			int dayGan = rtn.getDayStem();
			Resources resource = this.getResources();
			String[] titles = resource.getStringArray(R.array.titles_of_group1_item1);
			String[] contents = resource.getStringArray(R.array.content_of_group1_item1);
			SimpleContentActivity.start(this, titles[dayGan], contents[dayGan], null);
		}
	}

	protected final void showItem2() {
		CalendarData rtn = CalendarData.fromBytes(this.detail.getByteArray("CHART1"));
		if(rtn != null) {
			int monthGan = rtn.getMonthBranch();
			Resources resource = this.getResources();
			String[] titles = resource.getStringArray(R.array.titles_of_group1_item2);
			String[] contents = resource.getStringArray(R.array.content_of_group1_item2);
			SimpleContentActivity.start(this, titles[monthGan], contents[monthGan], null);
		}
	}
	
	protected final void showItem3() {
		CalendarData rtn = CalendarData.fromBytes(this.detail.getByteArray("CHART1"));
		if(rtn != null) {
			String titles = (this.getString(R.string.title_of_group1_item3));
			Resources resource = this.getResources();
			String[] contents = resource.getStringArray(R.array.content_of_group1_item3);
			int yearPillar = rtn.getYearPillar();
			String content = contents[yearPillar];
			int monthPillar = rtn.getMonthPillar();
			if(monthPillar != yearPillar)
				content += "\n\n" + contents[monthPillar];
			int cur = rtn.getHourPillar();
			if(cur != yearPillar && cur != monthPillar)
				content += "\n\n" + contents[cur];
			SimpleContentActivity.start(this, titles, content, null);
		}
	}
	
	private static final String PARAM_NAME = "com.fenvibex.app.thefuture.GLOBAL_DATA";
	
	public Bundle detail = null;
	public final View.OnClickListener clickListener = new GroupMenu1ClickListener(this);
}
