/*
 * Ranks a list of people against the birth chart passed in by startDetail and shows the
 * best-scoring man and woman. onCreate decodes the chart stored under "CHART1" in the extra
 * bundle, scores every comma-separated entry of group10_chart, and keeps the winning index and
 * score for each gender in four fields. onResume reads those fields to fill the name, score and
 * picture views, so the name, gender and picture arrays must run parallel to the chart array. The
 * fields and the bundle survive recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.app.thefutures.calendar.CalendarData;

import java.util.ArrayList;
import java.util.Collections;

public class FamousPeopleActivity extends Activity {

	/**
	 * The bundle travels in the intent under PARAM_NAME, which onCreate reads back; if the bundle
	 * is null, onCreate throws when it reads "CHART1".
	 */
	public static void startDetail(Context context, Bundle detail) {
		Intent intent = new Intent(context, FamousPeopleActivity.class);
		intent.putExtra(FamousPeopleActivity.PARAM_NAME, detail);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.famous_people_activity);
		findViewById(R.id.BtnPrev).setOnClickListener(this.clickListener);
		findViewById(R.id.BtnMen).setOnClickListener(this.clickListener);
		findViewById(R.id.BtnWomen).setOnClickListener(this.clickListener);
		this.detail = this.getIntent().getBundleExtra(FamousPeopleActivity.PARAM_NAME);
		
		// 計算最適切人物
		CalendarData chart = CalendarData.fromBytes(this.detail.getByteArray("CHART1"));
		// When decoding yields null, the four fields keep their zero defaults, so onResume shows
		// the first entry of each array with score 0.
		if(chart != null) {
			int monthZhi = chart.getMonthBranch();// 月支
			int dayGan = chart.getDayStem();// 日干
			int[] pillars = new int[] { chart.getYearPillar(), chart.getMonthPillar(), chart.getHourPillar() }; // 年、月、時柱
			int[] pilGan = new int[] { chart.getYearStem(), chart.getMonthStem(), chart.getDayStem(), chart.getHourStem() }; // 天干四柱
			int[] pilZhi = new int[] { chart.getYearBranch(), chart.getMonthBranch(), chart.getDayBranch(), chart.getHourBranch() }; // 地支四柱
			
			Resources resource = this.getResources();
			String[] details = resource.getStringArray(R.array.group10_chart);
			String[] genders = resource.getStringArray(R.array.group10_gender); // 男女
			// male1 and female1 start at 0 and are compared with a strict >, so the first entry to
			// reach the top score wins a tie, and a gender whose scores are all 0 keeps index 0.
			int score, male1=0, female1=0, tm, td;
			int sidx = 0;
			int midx = 0;
			int fidx = 0;
			
			for(String detail : details) {
				// Each entry needs at least eight integers: two pillars, then stem/branch pairs at
				// indexes 2/3, 4/5 and 6/7. A shorter or non-numeric entry throws.
				String[] strArray = detail.split(",");
				int[] intArray = new int[8];
				for(int i = 0; i < intArray.length; i++) {
					intArray[i] = Integer.parseInt(strArray[i]);
				}
				// Index 5 is matched against the chart's month branch and index 6 against its day
				// stem, so index 6 can also score again among the stems below.
				tm = intArray[5];
				td = intArray[6];
				
				int[] pillars2 = new int[] { intArray[0], intArray[1] };
				int[] pilGan2 = new int[] { intArray[2], intArray[4], intArray[6] };
				int[] pilZhi2 = new int[] { intArray[3], intArray[5], intArray[7] };
				
				score = 0;
				if (monthZhi == tm)
					score = score + 22;// 月支相符 +22分
				if (dayGan == td)
					score = score + 10;// 日干相符 +10分
				
				// Each call gets fresh lists from toIntList because removeCommon and pairUpByFive
				// change the lists they are given. Example: matching month branch and day stem,
				// one shared pillar and two shared stems give 22 + 10 + 23 + 12 = 67.
				score = score + 23 * removeCommon(toIntList(pillars), toIntList(pillars2)); // 重複一柱得分，每加重複23分
				score = score + 9 * removeCommon(FamousPeopleActivity.pairUpByFive(toIntList(pilGan)), FamousPeopleActivity.pairUpByFive(toIntList(pilGan2))); // 重複一對得分，每加重複9分
				score = score + 6 * removeCommon(toIntList(pilGan), toIntList(pilGan2)); // 重複天干得分，每加重複6分
				score = score + 6 * removeCommon(toIntList(pilZhi), toIntList(pilZhi2)); // 重複地支得分，每加重複6分
				
				if(score > 98)
					score = 98;
				
				// genders is indexed by position in details, so the two arrays must have the same
				// length and order.
				if(genders[sidx].equals("M")) { // 男
					if(score > male1) { // 最高
						male1 = score;
						midx = sidx;
					}
				} else { // 女
					if(score > female1) { // 最高
						female1 = score;
						fidx = sidx;
					}
				}
				
				sidx++;
			}
			
			this.maleMaxIdx = midx;
			this.maleMaxScore = male1;
			this.femaleMaxIdx = fidx;
			this.femaleMaxScore = female1;
		}
	}

	/**
	 * This runs after onCreate on recreation, so these saved values replace the ones onCreate just
	 * computed from the intent.
	 */
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
        
        // Restore state members from saved instance
        this.maleMaxScore = savedInstanceState.getInt("mMaleMaxScore");
        this.maleMaxIdx = savedInstanceState.getInt("mMaleMaxIdx");
        this.femaleMaxScore = savedInstanceState.getInt("mFemaleMaxScore");
        this.femaleMaxIdx = savedInstanceState.getInt("mFemaleMaxIdx");
        this.detail = savedInstanceState.getBundle("mDetail");
    }
	
	@Override
    protected void onResume() {
        super.onResume();
		
        Resources resource = this.getResources();
		// The stored indexes pick both the name and the picture, so group10_name and
		// group10_src_pic must line up with group10_chart.
		String[] names = resource.getStringArray(R.array.group10_name); // 人名
        
		String mMax = names[this.maleMaxIdx];
		String fMax = names[this.femaleMaxIdx];
		TextView text = this.findViewById(R.id.TextMen);
		text.setText(mMax + "    " + this.getString(R.string.score) + "：" + this.maleMaxScore);
		text = this.findViewById(R.id.TextWomen);
		text.setText(fMax + "    " + this.getString(R.string.score) + "：" + this.femaleMaxScore);
		
		String[] pics = resource.getStringArray(R.array.group10_src_pic); // 圖片網址
		
		ImageView img = this.findViewById(R.id.ImgMen);
		// This runs on every resume, so each return to the activity starts two new image loads.
		ImageLoadTask imgTask = new ImageLoadTask(this, img);
		imgTask.execute(pics[this.maleMaxIdx]);
		
		img = this.findViewById(R.id.ImgWomen);
		imgTask = new ImageLoadTask(this, img);
		imgTask.execute(pics[this.femaleMaxIdx]);
    }
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("mMaleMaxScore", this.maleMaxScore);
        outState.putInt("mMaleMaxIdx", this.maleMaxIdx);
        outState.putInt("mFemaleMaxScore", this.femaleMaxScore);
        outState.putInt("mFemaleMaxIdx", this.femaleMaxIdx);
        outState.putBundle("mDetail", this.detail);
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }
	
	/**
	 * Sorts the given list in place, then repeatedly finds two values that differ by exactly 5,
	 * records the smaller one and removes both. Example: [8, 1, 6, 3] sorts to [1, 3, 6, 8]; 1
	 * pairs with 6 and then 3 with 8, which returns [1, 3] and leaves the list empty.
	 */
	private static ArrayList<Integer> pairUpByFive(ArrayList<Integer> list) {
		ArrayList<Integer> rtnList = new ArrayList<Integer>();
		Collections.sort(list); // 重新排序
		int first;
		for (int i = 0; i < list.size(); i++) {
			first = list.get(i);
			for (int r = i + 1; r < list.size(); r++) {
				if (first - list.get(r) == -5) { // 如有互差5，記錄較小值，並移除
					rtnList.add(list.get(i));
					// The larger index r is removed first, so that index i still points at the
					// same element.
					list.remove(r);
					list.remove(i);
					// Steps back so the loop revisits the element that moved into position i.
					i--;
					break;
				}
			}
		}
		
		return rtnList;
	}
	
	/**
	 * Counts the values the two lists share, with a duplicate counted as often as both lists hold
	 * it, and removes each matched value from both lists. Example: [2, 2, 5] and [2, 5, 7] give 2
	 * and leave [2] and [7].
	 */
	private static int removeCommon(ArrayList<Integer> list1, ArrayList<Integer> list2) {
		Integer target;
		int idx;
		int rtn = 0;
		for(int i = 0; i < list1.size(); i++) {
			target = list1.get(i);
			idx = list2.indexOf(target);
			if(idx >= 0) {
				list2.remove(idx);
				list1.remove(i);
				// Steps back because the removal shifted the next element into position i.
				i--;
				rtn++;
			}
		}
		return rtn;
	}
	
	private static ArrayList<Integer> toIntList(int[] array) {
		ArrayList<Integer> rtn = new ArrayList<Integer>();
		for(int idx = 0; idx < array.length; idx++) {
			rtn.add(array[idx]);
		}
		return rtn;
	}
	
	private static final String PARAM_NAME = "com.fenvibex.app.thefuture.DETAIL";
	
	/**
	 * The chart bundle from the intent, kept so that it can be saved with the instance state.
	 */
	public Bundle detail = null;
	/**
	 * The best score and its array index for each gender, set in onCreate and read by onResume;
	 * each stays zero until a chart is scored.
	 */
	protected int maleMaxScore = 0;
    protected int maleMaxIdx = 0;
    protected int femaleMaxScore = 0;
    protected int femaleMaxIdx = 0;
	
	protected View.OnClickListener clickListener = new PeopleClickListener(this);
}
