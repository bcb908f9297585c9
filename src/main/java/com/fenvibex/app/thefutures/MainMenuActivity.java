/*
 * A main menu screen that reads a shared Bundle from its launching intent and routes ten buttons,
 * through one click listener, to content screens, date dialogs and purchase-gated features. The
 * menu actions that need chart data decode it from the "CHART1" and "CHART2" byte arrays in that
 * bundle. Gated entries check purchaseEnabled and the ownedFeatures set, which background loading
 * fills by posting results to the handler made in onCreate. A feature that is not owned asks
 * BillingService to start a purchase instead. Static lookup tables of stems, index pairs and
 * auxiliary values close the class.
 */
package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvibex.app.thefutures.calendar.CalendarData;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class MainMenuActivity extends Activity {
	/**
	 * Wraps the caller's bundle under the same extra key that onCreate reads into globalData, so
	 * the two key strings must stay identical.
	 */
	public static void launch(Context context, Bundle bundle){
		Intent intent = new Intent(context, MainMenuActivity.class);
		intent.putExtra("com.fenvibex.app.thefuture.GLOBAL_DATA", bundle);
		context.startActivity(intent);
	}
	
	/**
	 * Comes from the launching intent in onCreate, or from saved state in onRestoreInstanceState.
	 * It must be non-null before onResume reads "PersonInfo" from it.
	 */
	public Bundle globalData = null;
	public int splashDelay = 2000;
	/**
	 * Holds the last dialog shown by any open method; each new dialog replaces the reference.
	 */
	public AlertDialog currentDialog = null;
	/**
	 * Shared by all ten menu buttons wired in onCreate.
	 */
	public final View.OnClickListener menuButtonListener = new MainMenuClickListener(this);
	protected final DialogInterface.OnCancelListener dialogCancelListener = new DialogReleaseOnCancelListener(this);
	protected final DialogInterface.OnDismissListener dialogDismissListener = new DialogReleaseOnDismissListener(this);
	protected DialogInterface.OnClickListener okClickListener = new ChartDetailOnClickListener(this);

	protected OnYearPickListener func03Listener = new GroupThreeYearPickerListener(this);
	protected Func04Listener func04Listener = new GroupFourMonthPickerListener(this);
	protected DialogInterface.OnClickListener optionOneListener = new TenGodsOnClickListener(this);
	protected DialogInterface.OnClickListener optionTwoListener = new TenGodsSpouseOnClickListener(this);
	protected DialogInterface.OnClickListener optionThreeListener = new ChartItemChoiceListener(this);
	protected DateSetListener birthdateSetListener = new ChartFirstDateListener(this);
	protected DateSetListener chartBirthdateListener = new ChartSecondDateListener(this);
	protected DialogInterface.OnClickListener optionFourListener = new MainMenuItemClickListener(this);
	
	
	public final void openGroup1() {
		GroupMenu1Activity.startMenu(this, globalData);
	}
	/**
	 * Decodes the primary chart and uses its month branch as the index into the group 2 content
	 * array. When fromBytes returns null the call does nothing.
	 */
	public final void openGroup2() {
		CalendarData cd = CalendarData.fromBytes(globalData.getByteArray("CHART1"));
		if (cd != null) {
			int monthBranch = cd.getMonthBranch();
			SimpleContentActivity.start(this, getString(R.string.title_of_group2),
					getResources().getStringArray(R.array.content_of_group2)[monthBranch],
					null);
		}
	}

	/**
	 * Does nothing while purchaseEnabled is false. An owned "func03" opens Func03Dialog with the
	 * year pick listener. Otherwise, a purchase request that returns true shows a starting toast,
	 * and one that returns false shows a not-supported alert.
	 */
	public final void openFunc03() {
		if (this.purchaseEnabled) {
			if (hasFeature("func03")) {
				currentDialog = new Func03Dialog(this, func03Listener);
				currentDialog.setOnCancelListener(dialogCancelListener);
				currentDialog.show();
			} else {
				if (billingService.requestPurchase("func03", "inapp")) {
					Toast.makeText(this, R.string.starting_purchase,
							Toast.LENGTH_SHORT).show();
				} else {
					currentDialog = new AlertDialog.Builder(this) //
							.setTitle(R.string.purchase_not_support) //
							.setMessage(R.string.purchase_not_support_detail) //
							.setPositiveButton(android.R.string.ok, null) //
							.show();
					// Attached after show(); it still fires because the alert is dismissed only
					// later, by its OK button or otherwise.
					currentDialog
							.setOnDismissListener(this.dialogDismissListener);
				}
			}
		}
	}

	/**
	 * Same gate and purchase fallback as openFunc03 under "func04". The owned path shows
	 * MonthPickerDialog with func04Listener.
	 */
	public final void openFunc04() {
		if (this.purchaseEnabled) {
			if (hasFeature("func04")) {
				currentDialog = new MonthPickerDialog(this, func04Listener);
				currentDialog.setOnCancelListener(dialogCancelListener);
				currentDialog.show();
			} else {
				if (billingService.requestPurchase("func04", "inapp")) {
					Toast.makeText(this, R.string.starting_purchase,
							Toast.LENGTH_SHORT).show();
				} else {
					currentDialog = new AlertDialog.Builder(this) //
							.setTitle(R.string.purchase_not_support) //
							.setMessage(R.string.purchase_not_support_detail) //
							.setPositiveButton(android.R.string.ok, null) //
							.show();
					currentDialog
							.setOnDismissListener(this.dialogDismissListener);
				}
			}
		}
	}
	
	/**
	 * Chooses a string array by the chart's day stem and indexes it by lookupGanTable applied to
	 * today's day stem and the chart day stem. It then passes one extra entry whose content comes
	 * from the matching item1 array.
	 */
	public final void openGroup5() {
		CalendarData chart = CalendarData.fromBytes(globalData.getByteArray("CHART1"));
		if (chart != null) {
			// 今日天干与日干的对应索引
			int stem = CalendarData.lookupGanTable(CalendarData.dayStem(Calendar.getInstance().get(Calendar.YEAR),
					Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
					chart.getDayStem());
			String title = getString(R.string.title_of_group5);
			// getDayStem must lie between 0 and 9, the length of group5StemArrays, and stem must
			// fall inside the chosen string array.
			String content = getResources().getStringArray(group5StemArrays[chart.getDayStem()])[stem];
			
			// 根据扩展条件查找补充内容
			int item1Index = stem;
			// Stem 8, with a pillar value of 2 in year, month or hour, moves the extra index up by
			// two: stem 8 and month pillar 2 give item1Index 10. Stem 5 with any pillar 9 gives
			// 11. The two tests need different stems, so at most one applies.
			if (stem == 8
					&& (chart.getYearPillar() == 2
							|| chart.getMonthPillar() == 2 || chart.getHourPillar() == 2)) {
				item1Index += 2;
			}
			if (stem == 5
					&& (chart.getYearPillar() == 9
							|| chart.getMonthPillar() == 9 || chart.getHourPillar() == 9)) {
				item1Index = 11;
			}
			// The three arrays are parallel; position 0 pairs the button text, title and content
			// of the single extra entry.
			String[] btns = new String[1];
			String[] titles = new String[1];
			String[] contents = new String[1];
			btns[0] = getString(R.string.btn_group5_item1_v);
			titles[0] = getString(R.string.title_of_group5_item1);
			contents[0] = getResources().getStringArray(group5Item1StemArrays[chart.getDayStem()])[item1Index];
			Bundle extras = new Bundle();
			extras.putStringArray("button", btns);
			extras.putStringArray("title", titles);
			extras.putStringArray("content", contents);
			SimpleContentActivity.start(this, title, content, extras);
		}
	}
	
	/**
	 * Prefers the second chart and falls back to the primary one to seed the date dialog. If
	 * neither decodes, nothing is shown and currentDialog keeps its old value.
	 */
	public final void openBirthdateInput() {
		CalendarData data = CalendarData.fromBytes(globalData.getByteArray("CHART2"));
		if (data == null) {
			data = CalendarData.fromBytes(globalData.getByteArray("CHART1"));
		}
		if (data != null) {
			currentDialog =  new BirthdateInputDialog(this, birthdateSetListener,
					data.getYear(), data.getMonth() -1 , // 月份从 0 开始
					data.getDay());
			// 显示对话框
			currentDialog.setTitle(R.string.title_birthdates_input_mode_2);
			currentDialog.setOnCancelListener(dialogCancelListener);
			// The negative button gets its own DialogReleaseOnClickListener instance, while a
			// back-key cancel goes through the shared dialogCancelListener.
			currentDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					getString(R.string.btn_cancel),
					new DialogReleaseOnClickListener(this));
			currentDialog.show();
		}
	}
	/**
	 * Gated and billed like openFunc03, under the "func07" id.
	 */
	public final void openFunc07() {
		if (this.purchaseEnabled) {
			if (hasFeature("func07")) {
				// Uses the same chart source order and dialog as openBirthdateInput, but with
				// chartBirthdateListener.
				CalendarData data = CalendarData.fromBytes(globalData.getByteArray("CHART2"));
				if (data == null) {
					data = CalendarData.fromBytes(globalData.getByteArray("CHART1"));
				}
				if (data != null) {
					currentDialog =  new BirthdateInputDialog(this, chartBirthdateListener,
							data.getYear(), data.getMonth() -1 , // 月份从 0 开始
							data.getDay());
					// 显示对话框
					currentDialog.setTitle(R.string.title_birthdates_input_mode_2);
					currentDialog.setOnCancelListener(dialogCancelListener);
					currentDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
							getString(R.string.btn_cancel),
							new DialogReleaseOnClickListener(this));
					currentDialog.show();
				}
			} else {
				if (billingService.requestPurchase("func07", "inapp")) {
					Toast.makeText(this, R.string.starting_purchase,
							Toast.LENGTH_SHORT).show();
				} else {
					currentDialog = new AlertDialog.Builder(this) //
							.setTitle(R.string.purchase_not_support) //
							.setMessage(R.string.purchase_not_support_detail) //
							.setPositiveButton(android.R.string.ok, null) //
							.show();
					currentDialog
							.setOnDismissListener(this.dialogDismissListener);
				}
			}
		}
	}
	/**
	 * Gated like openFunc03 under "func08". An owned feature starts GroupMenu8Activity with the
	 * shared bundle instead of a dialog.
	 */
	public final void openFunc08() {
		if (this.purchaseEnabled) {
			if (hasFeature("func08")) {
				GroupMenu8Activity.start(this, globalData);
			} else {
				if (billingService.requestPurchase("func08", "inapp")) {
					Toast.makeText(this, R.string.starting_purchase,
							Toast.LENGTH_SHORT).show();
				} else {
					currentDialog = new AlertDialog.Builder(this) //
							.setTitle(R.string.purchase_not_support) //
							.setMessage(R.string.purchase_not_support_detail) //
							.setPositiveButton(android.R.string.ok, null) //
							.show();
					currentDialog
							.setOnDismissListener(this.dialogDismissListener);
				}
			}
		}
	}
	
	/**
	 * Same lookup as openGroup2, but reads the group 9 content array.
	 */
	public final void openGroup9() {
		CalendarData cd = CalendarData.fromBytes(globalData.getByteArray("CHART1"));
		if (cd != null) {
			int monthBranch = cd.getMonthBranch();
			SimpleContentActivity.start(this, getString(R.string.title_of_group9),
					getResources().getStringArray(R.array.content_of_group9)[monthBranch],
					null);
		}
	}
	public final void openFamousPeople() {
		FamousPeopleActivity.startDetail(this, globalData);
	}
	
	
	// 应用程序是否已支持购买
	boolean purchaseEnabled = true;
	/**
	 * Opened in onCreate and closed in onDestroy.
	 */
	FavoritesDatabase favoritesDb;
	BillingService billingService;
	private PurchaseObserver billingObserver;
	/**
	 * Raw set of owned feature ids. hasFeature compares with String.equals, so only String entries
	 * can match. loadOwnedFeatures hands new ids to it through a runnable posted to handler.
	 */
	Set ownedFeatures = new HashSet();
	/**
	 * Created in onCreate on the main thread, so runnables posted to it from background work run
	 * there.
	 */
	Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_menu_activity);
		
		// Overrides the field's default of true. Only enablePurchase or restorePurchases set it
		// again.
		purchaseEnabled = false;
		// The handler must exist before PurchaseObserver is built, since the observer receives it.
		handler = new Handler();
		billingObserver = new PurchaseObserver(this, handler);
		billingService = new BillingService();
		// The context is given before the first billing call below; onDestroy later calls unbind.
		billingService.setContext(this);
		favoritesDb = new FavoritesDatabase(this);
		// Registered here and again in onStart; only onStop unregisters it.
		BillingObserverRegistry.register(billingObserver);
		
		billingService.checkBillingSupported();
		
		// All ten buttons share menuButtonListener.
		this.findViewById(R.id.Button01).setOnClickListener(menuButtonListener);
		this.findViewById(R.id.Button02).setOnClickListener(menuButtonListener);
		this.findViewById(R.id.Button03).setOnClickListener(menuButtonListener);
		this.findViewById(R.id.Button04).setOnClickListener(menuButtonListener);
		this.findViewById(R.id.Button05).setOnClickListener(menuButtonListener);
		this.findViewById(R.id.Button06).setOnClickListener(menuButtonListener);
		this.findViewById(R.id.Button07).setOnClickListener(menuButtonListener);
		this.findViewById(R.id.Button08).setOnClickListener(menuButtonListener);
		this.findViewById(R.id.Button09).setOnClickListener(menuButtonListener);
		this.findViewById(R.id.Button10).setOnClickListener(menuButtonListener);
		
		// 获取应用参数
		globalData = this.getIntent().getBundleExtra("com.fenvibex.app.thefuture.GLOBAL_DATA");
	}
	/**
	 * Linear scan of ownedFeatures. An empty set, as before any load has merged, returns false.
	 */
	private boolean hasFeature(String feature) {
		for (Object object : ownedFeatures) {
			if (feature.equals(object)) {
				return true;
			}
		}
		return false;
	}
	
	// 数据库尚未初始化时恢复交易记录，恢复失败则允许购买
	static void restorePurchases(MainMenuActivity activity) {
		// Acts only while the "db_initialized" preference is unset or false. A restore request
		// that returns true leaves purchasing off, and one that returns false turns it on. Once
		// the flag is true, purchaseEnabled is left as it is.
		if (!activity.getPreferences(Context.MODE_PRIVATE).getBoolean("db_initialized", false)) {
			activity.purchaseEnabled = !activity.billingService.restoreTransactions();
		}
	}
	
	static void enablePurchase(MainMenuActivity activity) {
		activity.purchaseEnabled = true;
	}
	
	// 读取已购买项目的 id，并交给主线程更新
	static void loadOwnedFeatures(MainMenuActivity activity) {
		// A null cursor posts nothing, leaving ownedFeatures unchanged.
		Cursor cursor = activity.favoritesDb.queryPurchasedItems();
		if (cursor != null) {
			Set<String> purchasedIds = new HashSet<String>();
			try {
				// getColumnIndexOrThrow throws if "_id" is missing; the finally block still closes
				// the cursor.
				int idColumn = cursor.getColumnIndexOrThrow("_id");
				while (cursor.moveToNext()) {
					purchasedIds.add(cursor.getString(idColumn));
				}
			} finally {
				cursor.close();
			}
			// The set is posted only after it is fully built, so the handler's thread never sees a
			// partly filled set.
			activity.handler.post(new MergeSetRunnable(activity, purchasedIds));
		}
	}
	
	@Override
	protected void onDestroy() {
		// Closes the database and unbinds billing before the superclass teardown.
		favoritesDb.close();
		billingService.unbind();
		super.onDestroy();
	}
	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
		// Replaces the bundle taken from the intent with the one saved under "mGlobalData".
		globalData = inState.getBundle("mGlobalData");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so the header text follows any change made to globalData while the
		// screen was hidden.
		String s = globalData.getString("PersonInfo");
		TextView info = this.findViewById(R.id.TextMainMenuTitleInfo);
		info.setText(s);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the key that onRestoreInstanceState reads back.
		outState.putBundle("mGlobalData", globalData);
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with the unregister in onStop; RefreshRunnable runs on a new thread each time the
		// activity starts.
		BillingObserverRegistry.register(billingObserver);
		new Thread(new RefreshRunnable(this)).start();
	}
	@Override
	protected void onStop() {
		BillingObserverRegistry.unregister(billingObserver);
		super.onStop();
	}
	
	
	/**
	 * Ten resource arrays indexed by the chart's day stem, 0 to 9. openGroup5 then indexes the
	 * chosen array by the computed stem.
	 */
	protected static final int[] group5StemArrays = new int[] {
		R.array.content_of_group5_stem0,
		R.array.content_of_group5_stem1,
		R.array.content_of_group5_stem2,
		R.array.content_of_group5_stem3,
		R.array.content_of_group5_stem4,
		
		R.array.content_of_group5_stem5,
		R.array.content_of_group5_stem6,
		R.array.content_of_group5_stem7,
		R.array.content_of_group5_stem8,
		R.array.content_of_group5_stem9
	};
	/**
	 * Parallel to group5StemArrays and read with item1Index. Any array reached with index 11 needs
	 * at least twelve entries.
	 */
	protected static final int[] group5Item1StemArrays = new int[] {
		R.array.content_of_group5_item1_stem0,
		R.array.content_of_group5_item1_stem1,
		R.array.content_of_group5_item1_stem2,
		R.array.content_of_group5_item1_stem3,
		R.array.content_of_group5_item1_stem4,
		
		R.array.content_of_group5_item1_stem5,
		R.array.content_of_group5_item1_stem6,
		R.array.content_of_group5_item1_stem7,
		R.array.content_of_group5_item1_stem8,
		R.array.content_of_group5_item1_stem9
	};
	
	/**
	 * 100 项的查找表，未赋值的项为 0
	 */
	protected static final int[] stemElements = new int[100];
	
	static {
		// Filled in ten blocks of ten, and every assigned value lies between 1 and 5.
		stemElements[0] = 3;
		stemElements[1] = 3;
		stemElements[2] = 2;
		stemElements[3] = 2;
		stemElements[4] = 5;
		stemElements[5] = 5;
		stemElements[6] = 1;
		stemElements[7] = 1;
		stemElements[8] = 4;
		stemElements[9] = 4;
		
		stemElements[10] = 3;
		stemElements[11] = 3;
		stemElements[12] = 2;
		stemElements[13] = 2;
		stemElements[14] = 5;
		stemElements[15] = 5;
		stemElements[17] = 1;
		stemElements[18] = 4;
		stemElements[19] = 4;
		
		stemElements[20] = 4;
		stemElements[21] = 4;
		stemElements[22] = 3;
		stemElements[23] = 3;
		stemElements[24] = 2;
		stemElements[25] = 2;
		stemElements[26] = 5;
		stemElements[27] = 5;
		stemElements[28] = 1;
		stemElements[29] = 1;
		
		stemElements[30] = 4;
		stemElements[31] = 4;
		stemElements[32] = 3;
		stemElements[33] = 3;
		stemElements[34] = 2;
		stemElements[35] = 2;
		stemElements[36] = 5;
		stemElements[37] = 5;
		stemElements[38] = 1;
		stemElements[39] = 1;
		
		stemElements[40] = 1;
		stemElements[41] = 1;
		stemElements[42] = 4;
		stemElements[43] = 4;
		stemElements[44] = 3;
		stemElements[45] = 3;
		stemElements[46] = 2;
		stemElements[47] = 2;
		stemElements[48] = 5;
		stemElements[49] = 5;
		
		stemElements[51] = 1;
		stemElements[52] = 4;
		stemElements[53] = 4;
		stemElements[54] = 3;
		stemElements[55] = 3;
		stemElements[56] = 2;
		stemElements[57] = 2;
		stemElements[58] = 5;
		stemElements[59] = 5;
		
		stemElements[60] = 5;
		stemElements[62] = 1;
		stemElements[63] = 1;
		stemElements[64] = 4;
		stemElements[65] = 4;
		stemElements[66] = 3;
		stemElements[67] = 3;
		stemElements[68] = 2;
		stemElements[69] = 2;
		
		stemElements[70] = 5;
		stemElements[71] = 5;
		stemElements[73] = 1;
		stemElements[74] = 4;
		stemElements[75] = 4;
		stemElements[76] = 3;
		stemElements[77] = 3;
		stemElements[78] = 2;
		stemElements[79] = 2;
		
		stemElements[80] = 2;
		stemElements[81] = 2;
		stemElements[82] = 5;
		stemElements[84] = 1;
		stemElements[85] = 1;
		stemElements[86] = 4;
		stemElements[87] = 4;
		stemElements[88] = 3;
		stemElements[89] = 3;
		
		stemElements[90] = 2;
		stemElements[91] = 2;
		stemElements[92] = 5;
		stemElements[93] = 5;
		stemElements[95] = 1;
		stemElements[96] = 4;
		stemElements[97] = 4;
		stemElements[98] = 3;
		stemElements[99] = 3;
	}
	
	/**
	 * 11 组索引对组成的数组
	 */
	protected static final int[][][] combinationTable = new int[11][][];
	static {
		// Each static block fills one combinationTable slot. The blocks run in source order during
		// class initialization, and together they set slots 0 to 10.
		int[][] x = new int[2][];
		x[0] = new int[]{1, 7};
		x[1] = new int[]{4, 10};

		combinationTable[0] = x;
	}
	static {
		int[][] x = new int[2][];
		x[0] = new int[]{2, 8};
		x[1] = new int[]{5, 11};
		
		combinationTable[1] = x;
	}
	static {
		int[][] x = new int[2][];
		x[0] = new int[]{0, 6};
		x[1] = new int[]{3, 9};
		combinationTable[2] = x;
	}
	static {
		// Slot 3 is the largest group, with eighteen pairs. Every pair value across the table lies
		// between 0 and 11.
		int[][] x = new int[18][];
		x[0] = new int[]{0, 1};
		x[1] = new int[]{2, 11};
		x[2] = new int[]{3, 10};
		x[3] = new int[]{4, 9};
		x[4] = new int[]{5, 8};
		x[5] = new int[]{6, 7};

		x[6] = new int[]{0, 8};
		x[7] = new int[]{4, 8};
		x[8] = new int[]{0, 4};
		x[9] = new int[]{5, 9};
		x[10] = new int[]{1, 5};
		x[11] = new int[]{1, 9};
		x[12] = new int[]{2, 6};
		x[13] = new int[]{2, 10};
		x[14] = new int[]{6, 10};
		x[15] = new int[]{3, 11};
		x[16] = new int[]{7, 11};
		x[17] = new int[]{3, 7};
		
		combinationTable[3] = x;
	}
	static {
		// Slots 4 to 9 each hold exactly one pair.
		int[][] x = new int[1][];
		x[0] = new int[]{0, 7};
		combinationTable[4] = x;
	}
	static {
		int[][] x = new int[1][];
		x[0] = new int[]{1, 6};
		combinationTable[5] = x;
	}
	static {
		int[][] x = new int[1][];
		x[0] = new int[]{3, 4};
		combinationTable[6] = x;
	}
	static {
		int[][] x = new int[1][];
		x[0] = new int[]{8, 11};
		combinationTable[7] = x;
	}
	static {
		int[][] x = new int[1][];
		x[0] = new int[]{9, 10};
		combinationTable[8] = x;
	}
	static {
		int[][] x = new int[1][];
		x[0] = new int[]{2, 5};
		combinationTable[9] = x;
	}
	static {
		// Slot 10 pairs each index from 0 to 11 with itself.
		int[][] x = new int[12][];
		x[0] = new int[]{0, 0};
		
		x[1] = new int[]{1, 1};
		x[2] = new int[]{2, 2};
		x[3] = new int[]{3, 3};
		x[4] = new int[]{4, 4};
		x[5] = new int[]{5, 5};
		x[6] = new int[]{6, 6};
		x[7] = new int[]{7, 7};
		x[8] = new int[]{8, 8};
		x[9] = new int[]{9, 9};
		x[10] = new int[]{10, 10};
		x[11] = new int[]{11, 11};
		combinationTable[10] = x;
	}
	
	/**
	 * 120 项的查找表，未赋值的项为 0
	 */
	protected static final int[] hiddenStemTable = new int[120];
	static {
		// A local alias, so the assignments write straight into hiddenStemTable. Assigned values
		// run from 1 to 19, and indices 0 to 4 and 11 stay 0.
		int[] table = hiddenStemTable;
		table[5] = 10;
		table[6] = 10;
		table[7] = 10;
		table[8] = 10;
		table[9] = 10;
		table[10] = 10;
		table[12] = 1;
		table[13] = 1;
		table[14] = 1;
		table[15] = 1;
		table[16] = 1;
		table[17] = 11;
		table[18] = 11;
		table[19] = 11;
		table[20] = 11;
		table[21] = 11;
		table[22] = 11;
		table[23] = 1;
		table[24] = 12;
		table[25] = 12;
		table[26] = 2;
		table[27] = 2;
		table[28] = 2;
		table[29] = 2;
		table[30] = 2;
		table[31] = 2;
		table[32] = 12;
		table[33] = 12;
		table[34] = 12;
		table[35] = 12;
		table[36] = 13;
		table[37] = 13;
		table[38] = 3;
		table[39] = 3;
		table[40] = 3;
		table[41] = 3;
		table[42] = 3;
		table[43] = 3;
		table[44] = 13;
		table[45] = 13;
		table[46] = 13;
		table[47] = 13;
		table[48] = 14;
		table[49] = 14;
		table[50] = 14;
		table[51] = 14;
		table[52] = 14;
		table[53] = 4;
		table[54] = 4;
		table[55] = 4;
		table[56] = 14;
		table[57] = 14;
		table[58] = 14;
		table[59] = 14;
		table[60] = 15;
		table[61] = 15;
		table[62] = 15;
		table[63] = 15;
		table[64] = 15;
		table[65] = 5;
		table[66] = 5;
		table[67] = 5;
		table[68] = 15;
		table[69] = 15;
		table[70] = 15;
		table[71] = 15;
		table[72] = 16;
		table[73] = 16;
		table[74] = 16;
		table[75] = 16;
		table[76] = 16;
		table[77] = 16;
		table[78] = 16;
		table[79] = 16;
		table[80] = 6;
		table[81] = 6;
		table[82] = 6;
		table[83] = 16;
		table[84] = 17;
		table[85] = 17;
		table[86] = 17;
		table[87] = 17;
		table[88] = 17;
		table[89] = 17;
		table[90] = 17;
		table[91] = 17;
		table[92] = 7;
		table[93] = 7;
		table[94] = 7;
		table[95] = 17;
		table[96] = 8;
		table[97] = 8;
		table[98] = 18;
		table[99] = 18;
		table[100] = 18;
		table[101] = 18;
		table[102] = 18;
		table[103] = 18;
		table[104] = 8;
		table[105] = 8;
		table[106] = 8;
		table[107] = 8;
		table[108] = 9;
		table[109] = 9;
		table[110] = 19;
		table[111] = 19;
		table[112] = 19;
		table[113] = 19;
		table[114] = 19;
		table[115] = 19;
		table[116] = 9;
		table[117] = 9;
		table[118] = 9;
		table[119] = 9;
	}
	
	/**
	 * 120 项的辅助查找表，未赋值的项为 0
	 */
	protected static final int[] auxiliaryTable = new int[120];
	static {
		// Same alias pattern as hiddenStemTable. Values run from 1 to 9, and indices 0 to 4, 11 to
		// 16 and 23 stay 0.
		int[] x = auxiliaryTable;
		x[5] = 1;
		x[6] = 1;
		x[7] = 1;
		x[8] = 1;
		x[9] = 1;
		x[10] = 1;
		x[17] = 1;
		x[18] = 1;
		x[19] = 1;
		x[20] = 1;
		x[21] = 1;
		x[22] = 1;
		
		x[24] = 3;
		x[25] = 3;
		x[26] = 2;
		x[27] = 2;
		x[28] = 2;
		x[29] = 2;
		x[30] = 2;
		x[31] = 2;
		x[32] = 3;
		x[33] = 3;
		x[34] = 3;
		x[35] = 3;
		x[36] = 3;
		x[37] = 3;
		
		x[38] = 2;
		x[39] = 2;
		x[40] = 2;
		x[41] = 2;
		x[42] = 2;
		x[43] = 2;
		x[44] = 3;
		x[45] = 3;
		x[46] = 3;
		x[47] = 3;
		x[48] = 5;
		x[49] = 5;
		x[50] = 5;
		x[51] = 5;
		x[52] = 5;
		x[53] = 4;
		x[54] = 4;
		x[55] = 4;
		x[56] = 5;
		x[57] = 5;
		x[58] = 5;
		x[59] = 5;
		x[60] = 5;
		x[61] = 5;
		x[62] = 5;
		x[63] = 5;
		x[64] = 5;
		x[65] = 4;
		x[66] = 4;
		x[67] = 4;
		x[68] = 5;
		x[69] = 5;
		x[70] = 5;
		x[71] = 5;
		x[72] = 7;
		x[73] = 7;
		x[74] = 7;
		x[75] = 7;
		x[76] = 7;
		x[77] = 7;
		x[78] = 7;
		x[79] = 7;
		x[80] = 6;
		x[81] = 6;
		x[82] = 6;
		x[83] = 7;
		x[84] = 7;
		x[85] = 7;
		x[86] = 7;
		x[87] = 7;
		x[88] = 7;
		x[89] = 7;
		x[90] = 7;
		x[91] = 7;
		x[92] = 6;
		x[93] = 6;
		x[94] = 6;
		x[95] = 7;
		x[96] = 8;
		x[97] = 8;
		x[98] = 9;
		x[99] = 9;
		x[100] = 9;
		x[101] = 9;
		x[102] = 9;
		x[103] = 9;
		x[104] = 8;
		x[105] = 8;
		x[106] = 8;
		x[107] = 8;
		x[108] = 8;
		x[109] = 8;
		x[110] = 9;
		x[111] = 9;
		x[112] = 9;
		x[113] = 9;
		x[114] = 9;
		x[115] = 9;
		x[116] = 8;
		x[117] = 8;
		x[118] = 8;
		x[119] = 8;
	}
}
