package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvibex.app.thefutures.calendar.CalendarData;

/**
 * Shows a chart decoded from CalendarData bytes that the caller stores in globalData.
 */
public class ChartActivity extends Activity
{
    /**
     * Indexed by the hidden-relation values from CalendarData. Every value must be a valid index
     * into this array.
     */
    public String[] tenGodsNames;

    /**
     * Indexed by the stem and hidden-stem values from CalendarData.
     */
    public String[] heavenlyStemNames;

    /**
     * Indexed by the branch values from CalendarData.
     */
    public String[] earthlyBranchNames;

    /**
     * Indexed by the year, month and hour pillar values. The day column shows a fixed string
     * instead.
     */
    public String[] tenGodsHiddenNames;

    /**
     * In mode 0 this must hold the chart bytes under "CHART1". It may also hold "PersonInfo".
     */
    public Bundle globalData = null;

    public int mode = 0;

    protected final View.OnClickListener navClickListener
            = new ChartClickListener(this);

    /**
     * globalData must already contain the "CHART1" bytes, because onResume decodes them without a
     * fallback.
     */
    public static void launch(Context context, Bundle globalData)
    {
        context.startActivity(new Intent(context, ChartActivity.class)
                .putExtra("com.fenvibex.app.thefuture.MODE", 0)
                .putExtra("com.fenvibex.app.thefuture.GLOBAL_DATA", globalData));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The name arrays are loaded here, before onResume uses CalendarData values to index into
        // them.
        this.tenGodsNames = getResources().getStringArray(R.array.ten_gods_array);
        this.tenGodsHiddenNames = getResources().getStringArray(R.array.ten_gods_array_h);
        this.heavenlyStemNames = getResources().getStringArray(R.array.heavenly_stems_array);
        this.earthlyBranchNames = getResources().getStringArray(R.array.earthly_branches_array);

        setContentView(R.layout.chart_activity);
        findViewById(R.id.ButtonPrev).setOnClickListener(this.navClickListener);
        findViewById(R.id.ButtonNext).setOnClickListener(this.navClickListener);

        // On recreation, these values are replaced by the saved ones in onRestoreInstanceState.
        this.mode = getIntent().getIntExtra("com.fenvibex.app.thefuture.MODE", 0);
        this.globalData = getIntent().getBundleExtra("com.fenvibex.app.thefuture.GLOBAL_DATA");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        this.mode = savedInstanceState.getInt("mMode");
        this.globalData = savedInstanceState.getBundle("mGlobalData");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        String personInfo = null;
        CalendarData chartData = null;
        // Mode 0 is the only mode that loads chartData and personInfo, and launch always sends
        // mode 0.
        switch (this.mode)
        {
        case 0:
            // The chart is decoded again on every resume, so the texts always come from the Bundle
            // rather than from saved view state.
            chartData = CalendarData.fromBytes(this.globalData.getByteArray("CHART1"));
            // If the key is absent, personInfo stays null.
            personInfo = this.globalData.getString("PersonInfo");
            ((Button) findViewById(R.id.ButtonNext)).setText(R.string.btn_instructions);
            break;
        }
        ((TextView) findViewById(R.id.TextChartTitleInfo)).setText(personInfo);
        ((TextView) findViewById(R.id.TextYG)).setText(this.tenGodsHiddenNames[chartData.getYearPillar()]);
        ((TextView) findViewById(R.id.TextMG)).setText(this.tenGodsHiddenNames[chartData.getMonthPillar()]);
        ((TextView) findViewById(R.id.TextDG)).setText(R.string.day_master);
        ((TextView) findViewById(R.id.TextHG)).setText(this.tenGodsHiddenNames[chartData.getHourPillar()]);
        ((TextView) findViewById(R.id.TextYS)).setText(this.heavenlyStemNames[chartData.getYearStem()]);
        ((TextView) findViewById(R.id.TextMS)).setText(this.heavenlyStemNames[chartData.getMonthStem()]);
        ((TextView) findViewById(R.id.TextDS)).setText(this.heavenlyStemNames[chartData.getDayStem()]);
        ((TextView) findViewById(R.id.TextHS)).setText(this.heavenlyStemNames[chartData.getHourStem()]);
        ((TextView) findViewById(R.id.TextYB)).setText(this.earthlyBranchNames[chartData.getYearBranch()]);
        ((TextView) findViewById(R.id.TextMB)).setText(this.earthlyBranchNames[chartData.getMonthBranch()]);
        ((TextView) findViewById(R.id.TextDB)).setText(this.earthlyBranchNames[chartData.getDayBranch()]);
        ((TextView) findViewById(R.id.TextHB)).setText(this.earthlyBranchNames[chartData.getHourBranch()]);
        ((TextView) findViewById(R.id.TextYSSA)).setText(this.heavenlyStemNames[chartData.getYearHiddenStem1()]);
        ((TextView) findViewById(R.id.TextYSSB)).setText(this.heavenlyStemNames[chartData.getYearHiddenStem2()]);
        ((TextView) findViewById(R.id.TextYSSC)).setText(this.heavenlyStemNames[chartData.getYearHiddenStem3()]);
        ((TextView) findViewById(R.id.TextMSSA)).setText(this.heavenlyStemNames[chartData.getMonthHiddenStem1()]);
        ((TextView) findViewById(R.id.TextMSSB)).setText(this.heavenlyStemNames[chartData.getMonthHiddenStem2()]);
        ((TextView) findViewById(R.id.TextMSSC)).setText(this.heavenlyStemNames[chartData.getMonthHiddenStem3()]);
        ((TextView) findViewById(R.id.TextDSSA)).setText(this.heavenlyStemNames[chartData.getDayHiddenStem1()]);
        ((TextView) findViewById(R.id.TextDSSB)).setText(this.heavenlyStemNames[chartData.getDayHiddenStem2()]);
        ((TextView) findViewById(R.id.TextDSSC)).setText(this.heavenlyStemNames[chartData.getDayHiddenStem3()]);
        ((TextView) findViewById(R.id.TextHSSA)).setText(this.heavenlyStemNames[chartData.getHourHiddenStem1()]);
        ((TextView) findViewById(R.id.TextHSSB)).setText(this.heavenlyStemNames[chartData.getHourHiddenStem2()]);
        ((TextView) findViewById(R.id.TextHSSC)).setText(this.heavenlyStemNames[chartData.getHourHiddenStem3()]);
        ((TextView) findViewById(R.id.TextYSGA)).setText(this.tenGodsNames[chartData.getYearHiddenRelation1()]);
        ((TextView) findViewById(R.id.TextYSGB)).setText(this.tenGodsNames[chartData.getYearHiddenRelation2()]);
        ((TextView) findViewById(R.id.TextYSGC)).setText(this.tenGodsNames[chartData.getYearHiddenRelation3()]);
        ((TextView) findViewById(R.id.TextMSGA)).setText(this.tenGodsNames[chartData.getMonthHiddenRelation1()]);
        ((TextView) findViewById(R.id.TextMSGB)).setText(this.tenGodsNames[chartData.getMonthHiddenRelation2()]);
        ((TextView) findViewById(R.id.TextMSGC)).setText(this.tenGodsNames[chartData.getMonthHiddenRelation3()]);
        ((TextView) findViewById(R.id.TextDSGA)).setText(this.tenGodsNames[chartData.getDayHiddenRelation1()]);
        ((TextView) findViewById(R.id.TextDSGB)).setText(this.tenGodsNames[chartData.getDayHiddenRelation2()]);
        ((TextView) findViewById(R.id.TextDSGC)).setText(this.tenGodsNames[chartData.getDayHiddenRelation3()]);
        ((TextView) findViewById(R.id.TextHSGA)).setText(this.tenGodsNames[chartData.getHourHiddenRelation1()]);
        ((TextView) findViewById(R.id.TextHSGB)).setText(this.tenGodsNames[chartData.getHourHiddenRelation2()]);
        ((TextView) findViewById(R.id.TextHSGC)).setText(this.tenGodsNames[chartData.getHourHiddenRelation3()]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putInt("mMode", this.mode);
        outState.putBundle("mGlobalData", this.globalData);
        super.onSaveInstanceState(outState);
    }
}
