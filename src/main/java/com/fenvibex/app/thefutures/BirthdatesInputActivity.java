package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Screen for entering a birth date, birth time and sex. Mode, date/time and global data survive
 * recreation through onSaveInstanceState and onRestoreInstanceState.
 */
public class BirthdatesInputActivity extends Activity
{
    /**
     * 各モードで利用するデータをキーに関連づけた Bundle オブジェクト。
     */
    public Bundle globalData = null;

    /**
     * 実行モードのフラグ。
     */
    public int mode = 0;

    public boolean male = true;

    /**
     * 誕生日時を年・月・日・時・分の順に要素に持つ配列。
     */
    protected int[] birthDateTime = new int[5];

    /** 性別ラジオグループの選択変更リスナ。 */
    public final RadioGroup.OnCheckedChangeListener sexChangeListener
            = new ActivityCheckedChangeListener(this);

    protected final DatePickListener dateListener
            = new BirthdatesDateListener(this);

    protected final TimePickListener timeListener
            = new BirthdatesTimeListener(this);

    protected final RecordListener recordListener
            = new BirthdatesRecordListener(this);

    /** ボタン、画像、日時表示のクリックを処理するリスナ。 */
    public final View.OnClickListener clickListener
            = new BirthdatesClickListener(this);

    /**
     * Always starts in mode 0 with no global data. onResume replaces the null Bundle with an empty
     * one.
     */
    public static void launch(Context context)
    {
        context.startActivity(new Intent(context,
                BirthdatesInputActivity.class)
                .putExtra("com.fenvibex.app.thefuture.MODE", 0)
                .putExtra("com.fenvibex.app.thefuture.GLOBAL_DATA", (Bundle) null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdates_input_activity);

        RadioGroup radioGroupSex = findViewById(R.id.RadioGroupSex);
        radioGroupSex.setOnCheckedChangeListener(this.sexChangeListener);

        findViewById(R.id.ButtonEnter).setOnClickListener(this.clickListener);
        findViewById(R.id.ButtonLife).setOnClickListener(this.clickListener);
        findViewById(R.id.ImageMale).setOnClickListener(this.clickListener);
        findViewById(R.id.ImageFemale).setOnClickListener(this.clickListener);

        TextView dateText = findViewById(R.id.TextDate);
        TextView timeText = findViewById(R.id.TextTime);
        // The date and time default to the device's current local time.
        Calendar cal = Calendar.getInstance();
        this.birthDateTime[0] = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding 1 stores 1 to 12 (January is 1).
        this.birthDateTime[1] = cal.get(Calendar.MONTH) + 1;
        this.birthDateTime[2] = cal.get(Calendar.DAY_OF_MONTH);
        this.birthDateTime[3] = cal.get(Calendar.HOUR_OF_DAY);
        this.birthDateTime[4] = cal.get(Calendar.MINUTE);
        // Fields are zero-padded, so month 3 shows as "03" and minute 5 as "05".
        dateText.setText(String.format("%1$04d/%2$02d/%3$02d",
                this.birthDateTime[0], this.birthDateTime[1], this.birthDateTime[2]));
        timeText.setText(String.format("%1$02d:%2$02d",
                this.birthDateTime[3], this.birthDateTime[4]));
        dateText.setOnClickListener(this.clickListener);
        timeText.setOnClickListener(this.clickListener);
        findViewById(R.id.BtnBrowse).setOnClickListener(this.clickListener);
        findViewById(R.id.ButtonSave).setOnClickListener(this.clickListener);

        // On recreation, onRestoreInstanceState runs after onCreate, so the saved mode and data
        // replace these intent values.
        this.mode = getIntent().getIntExtra("com.fenvibex.app.thefuture.MODE", 0);
        this.globalData = getIntent().getBundleExtra("com.fenvibex.app.thefuture.GLOBAL_DATA");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        this.mode = savedInstanceState.getInt("mMode");
        // Replaces the whole array with the saved one, and the date and time texts that onCreate set
        // to the current time.
        this.birthDateTime = savedInstanceState.getIntArray("mBirthdatetime");
        this.dateListener.onDateSet(this.birthDateTime[0], this.birthDateTime[1] - 1, this.birthDateTime[2]);
        this.timeListener.onTimeSet(this.birthDateTime[3], this.birthDateTime[4]);
        this.globalData = savedInstanceState.getBundle("mGlobalData");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only mode 0 changes the button labels. Other modes keep the labels from the layout.
        switch (this.mode)
        {
        case 0:
            ((Button) findViewById(R.id.ButtonEnter)).setText(R.string.btn_enter);
            ((Button) findViewById(R.id.ButtonLife)).setText(R.string.btn_calculate_chart);
            break;
        default:
        }
        // Ensures globalData is non-null after the first resume, because launch passes null.
        if (this.globalData == null)
        {
            this.globalData = new Bundle();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putInt("mMode", this.mode);
        outState.putIntArray("mBirthdatetime", this.birthDateTime);
        outState.putBundle("mGlobalData", this.globalData);
        super.onSaveInstanceState(outState);
    }
}
