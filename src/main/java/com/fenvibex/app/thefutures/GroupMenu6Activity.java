/*
 * Shows eight readings that compare two charts, chart1 and chart2, which onCreate decodes from the
 * bundle that start puts in the intent. All eight buttons share buttonListener, and showMenuItem
 * picks the reading by item number. Items 1 to 3 are free table lookups. Items 4 to 8 first need
 * billingSupported and then a product key in ownedItems; without the key they request a purchase
 * or show a not-supported dialog. Billing objects are built in onCreate, onStart registers the
 * observer and starts a thread, and loadOwnedItems reads purchased ids from the database and posts
 * them to the handler. The charts, pronoun and the last shown dialog live in fields that these
 * paths share.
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
import android.widget.Button;
import android.widget.Toast;

import com.fenvibex.app.thefutures.calendar.CalendarData;

import java.util.HashSet;
import java.util.Set;

/**
 * 그룹 6. 두 구성이 각각 다른 사람의 것을 대표할 때 보다 깊은 점괘
 */
public class GroupMenu6Activity extends Activity {
	
	/**
	 * Bundle passed in through start. onCreate reads the CHART1 and CHART2 byte arrays from it,
	 * and it is kept across recreation under the mGlobalData key.
	 */
	public Bundle globalData = null;

	// -----> 그룹 메뉴에서 사용하는 내부 상태
	public CalendarData chart1 = null;
	/**
	 * Second chart. Its day stem selects the row for item 1, its branches drive items 3 and 5, and
	 * its gender sets pronoun.
	 */
	public CalendarData chart2 = null;
	/**
	 * Set only in onCreate, and only when both charts decode; otherwise it stays null.
	 */
	public String pronoun = null;
	/**
	 * Holds whichever dialog showMenuItem opened last; each new dialog overwrites the reference.
	 */
	public AlertDialog dialog = null;
	
	// -----> 그룹 메뉴에서 사용하는 데이터
	protected int[] itemTypes = new int[] {
		3, 3, 2, 2, 5, 5, 1, 1, 4, 4,
		3, 3, 2, 2, 5, 5, 0, 1, 4, 4,
		4, 4, 3, 3, 2, 2, 5, 5, 1, 1,
		4, 4, 3, 3, 2, 2, 5, 5, 1, 1,
		1, 1, 4, 4, 3, 3, 2, 2, 5, 5,
		0, 1, 4, 4, 3, 3, 2, 2, 5, 5,
		5, 0, 1, 1, 4, 4, 3, 3, 2, 2,
		5, 5, 0, 1, 4, 4, 3, 3, 2, 2,
		2, 2, 5, 0, 1, 1, 4, 4, 3, 3,
		2, 2, 5, 5, 0, 1, 4, 4, 3, 3,
	};
	
	// -----> 두 값의 쌍으로 그룹 번호를 찾을 때 사용 (작은 값, 큰 값 순서)
	protected int[][][] groupTable = new int[][][] {
		new int[][] { new int[] { 1, 7 }, new int[] { 4, 10 } },
		new int[][] { new int[] { 2, 8 }, new int[] { 5, 11 } },
		new int[][] { new int[] { 0, 6 }, new int[] { 3, 9 } },
		new int[][] { 
				new int[] { 0, 1 }, new int[] { 2, 11 }, new int[] { 3, 10 }, new int[] { 4, 9 },
				new int[] { 5, 8 }, new int[] { 6, 7 }, new int[] { 0, 8 }, new int[] { 4, 8 },
				new int[] { 0, 4 }, new int[] { 5, 9 }, new int[] { 1, 5 }, new int[] { 1, 9 },
				new int[] { 2, 6 }, new int[] { 2, 10 }, new int[] { 6, 10 }, new int[] { 3, 11 },
				new int[] { 7, 11 }, new int[] { 3, 7 },
			},
		new int[][] { new int[] { 0, 7 } },
		new int[][] { new int[] { 1, 6 } },
		new int[][] { new int[] { 3, 4 } },
		new int[][] { new int[] { 8, 11 } },
		new int[][] { new int[] { 9, 10 } },
		new int[][] { new int[] { 2, 5 } },
		new int[][] {
			new int[] { 0, 0 }, new int[] { 1, 1 }, new int[] { 2, 2 }, new int[] { 3, 3 },
			new int[] { 4, 4 }, new int[] { 5, 5 }, new int[] { 6, 6 }, new int[] { 7, 7 },
			new int[] { 8, 8 }, new int[] { 9, 9 }, new int[] { 10, 10 }, new int[] { 11, 11 },
		}
	};
	
	/**
	 * Each listener is built once per activity and receives this activity. The cancel listener
	 * goes on the choice dialogs of items 4, 5 and 7, and the dismiss listener goes on the
	 * not-supported dialogs.
	 */
	protected final DialogInterface.OnCancelListener cancelListener = new GroupMenu6CancelListener(this);
	protected final DialogInterface.OnDismissListener dismissListener = new GroupMenu6DismissListener(this);
	protected DialogInterface.OnClickListener item4Listener = new GroupMenu6ItemClickListener(this);
	protected DialogInterface.OnClickListener item5Listener = new GroupMenu6SecondItemClickListener(this);
	protected DialogInterface.OnClickListener item7Listener = new GroupMenu6ComparisonListener(this);
	/**
	 * Shared by Button01 to Button08, which onCreate wires to it.
	 */
	public final View.OnClickListener buttonListener = new GroupMenu6ButtonClickListener(this);
	
	// -----> 구매 리스너
	private BillingPurchaseObserver billingObserver;
	
	// -----> 구매 서비스 
	BillingService billingService;
	
	// -----> 구매 계약 처리용 핸들러
	Handler handler;
	
	// -----> 구매 기능 사용 가능 여부
	boolean billingSupported = true;
	
	// -----> 구매 아이템 목록
	Set ownedItems = new HashSet();
	
	// -----> 구매 내역 데이터베이스
	FavoritesDatabase database;
	
	/**
	 * Puts globalData under the GLOBAL_DATA extra key that onCreate reads back. The key must match
	 * on both sides, or onCreate gets a null bundle.
	 */
	public static void start(final Context context, final Bundle globalData) {
		
		Intent start = new Intent(context, GroupMenu6Activity.class);
		start.putExtra("com.fenvibex.app.thefuture.GLOBAL_DATA", globalData);
		context.startActivity(start);
	}
	
	// -----> 데이터베이스가 아직 초기화되지 않았으면 구매 내역 복원을 요청
	void restorePurchasesIfNeeded() {
		
		// Asks for a restore only while the db_initialized preference is unset; a true result from
		// restoreTransactions turns billingSupported off.
		if (!getPreferences(MODE_PRIVATE).getBoolean("db_initialized", false)) {
			billingSupported = !billingService.restoreTransactions();
		}
	}
	
	/**
	 * Turns billing back on. onCreate sets billingSupported to false, so items 4 to 8 ignore
	 * clicks until something sets it true, such as this method.
	 */
	void onBillingSupported() {
		billingSupported = true;
	}
	
	// -----> 데이터베이스에서 구매 아이템 목록을 읽어 핸들러로 갱신
	void loadOwnedItems() {
		
		// Collects every _id from the purchased-items query into a new set, then posts it with
		// GroupMenu6AddAllRunnable to handler. Because handler was created in onCreate, the
		// runnable runs on that thread's looper. A null cursor posts nothing, and this method
		// never touches ownedItems itself.
		final Cursor cursor = database.queryPurchasedItems();
		
		if (cursor != null) {
			
			final Set items = new HashSet();
			
			try {
				// Throws if the query lacks an _id column; the finally block still closes the
				// cursor, and nothing is posted.
				final int idColumn = cursor.getColumnIndexOrThrow("_id");
				
				while (cursor.moveToNext()) {
					items.add(cursor.getString(idColumn));
				}
			} finally {
				cursor.close();
			}
			
			handler.post(new GroupMenu6AddAllRunnable(this, items));
		}
	}
	
	// -----> 상품이 구매되었는지 확인
	private boolean isOwned(final String sku) {
		
		// Linear scan using sku.equals, so only String entries equal to the key match. An empty
		// set means nothing is owned, and every paid item goes to the purchase path.
		for (final Object item : ownedItems) {
			
			if (sku.equals(item)) { 
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Item numbers 1 to 8 map to the readings, and any other value falls to default and does
	 * nothing. Items 1 to 3 open SimpleContentActivity directly. Once owned, items 4, 5 and 7 open
	 * a choice dialog and items 6 and 8 open content.
	 */
	protected final void showMenuItem(final int item) {

		switch (item) {
		
			case 1:
				
				// chart2's day stem picks the row of ten and chart1's picks the column, so both
				// must be 0 to 9. Stems 1 and 6 give index 16, which holds type 0. Types run 0 to
				// 5, so both string arrays need six entries.
				final int itemType = itemTypes[chart2.getDayStem() * 10
						+ chart1.getDayStem()];
				
				SimpleContentActivity.start(this,
						getResources().getStringArray(R.array.titles_of_group6_item1)[itemType],
						getResources().getStringArray(R.array.content_of_group6_item1)[itemType],
						null);	
				break;
				
			case 2:				
				// Starts at groupTable.length, which is 11, as the not-found value. An unmatched
				// pair keeps that value, so entry 11 of content_of_group6_item2 is read and that
				// array needs twelve entries.
				int index2 = groupTable.length;				
				int zodiac0 = chart1.getDayBranch();
				int zodiac1 = chart1.getMonthBranch();
				
				// groupTable stores every pair smaller value first, so the two branches are
				// ordered before the lookup. Day branch 7 and month branch 1 become (1, 7) and
				// match group 0.
				if (zodiac0 > zodiac1) {					
					final int swap = zodiac0;
					zodiac0 = zodiac1;
					zodiac1 = swap;					
				}
				
				for (int i = 0; i < groupTable.length; ++i) {
					
					final int[][] group = groupTable[i];
					
					for (int j = 0; j < group.length; ++j) {
						
						if (group[j][0] == zodiac0 && group[j][1] == zodiac1) {
							index2 = i;
							// Ends only the inner scan; the check below leaves the outer loop, so
							// the first group holding the pair wins.
							break;
						}						
					}	
					
					if (index2 != groupTable.length) {
						break;
					}
				}
				
				SimpleContentActivity.start(this,
						getString(R.string.title_of_group6_item2),
						getResources().getStringArray(R.array.content_of_group6_item2)[index2],
						null);					
				break;			
			
			case 3:				
				// Same lookup as item 2, run on chart2's day and month branches, with the same
				// not-found value of 11.
				int index3 = groupTable.length;				
				int zodiac2 = chart2.getDayBranch();
				int zodiac3 = chart2.getMonthBranch();
				
				if (zodiac2 > zodiac3) {					
					final int swap = zodiac2;
					zodiac2 = zodiac3;
					zodiac3 = swap;					
				}
				
				for (int i = 0; i < groupTable.length; ++i) {
					
					final int[][] group = groupTable[i];
					
					for (int j = 0; j < group.length; ++j) {
						
						if (group[j][0] == zodiac2 && group[j][1] == zodiac3) {
							index3 = i;
							break;
						}						
					}	
					
					if (index3 != groupTable.length) {
						break;
					}
				}				
				
				// The title gets pronoun, which was chosen from chart2's gender.
				SimpleContentActivity.start(this,
						getString(R.string.title_of_group6_item3, pronoun),
						getResources().getStringArray(R.array.content_of_group6_item3)[index3],
						null);		
				break;
				
			case 4:
				// Without billing support the click does nothing and shows no message; the same
				// holds for items 5 to 8.
				if (billingSupported) {
					if (isOwned("func06_item04")) {
						
						// The dialog lists one row per day hidden relation below 10, so it holds zero to three
						// rows. Rows are filled from the front of type_of_group6_item45 in order,
						// and item4Listener gets a position in this shortened list.
						int numAppend = 0;
						
						if(chart1.getDayHiddenRelation1() < 10) {
							++numAppend;
						}
						
						if(chart1.getDayHiddenRelation2() < 10) {
							++numAppend;
						}
						
						if(chart1.getDayHiddenRelation3() < 10) {
							++numAppend;
						}
						
						final String[] local = new String[numAppend];
						final String[] items = getResources().getStringArray(
							R.array.type_of_group6_item45);
						
						numAppend = 0;
						
						if(chart1.getDayHiddenRelation1() < 10) {
							local[numAppend] = items[numAppend];
							++numAppend;
						}
					
						if(chart1.getDayHiddenRelation2() < 10) {
							local[numAppend] = items[numAppend];
							++numAppend;						
						}
						
						if(chart1.getDayHiddenRelation3() < 10) {
							local[numAppend] = items[numAppend];
							++numAppend;
						}
						
						// Only a cancel listener goes on this dialog; choosing a row goes to
						// item4Listener.
						dialog = new AlertDialog.Builder(this)
							.setTitle(R.string.btn_group6_item4)
							.setItems(local, item4Listener)
							.setOnCancelListener(cancelListener)
							.show();

					} else if (billingService.requestPurchase("func06_item04",
							"inapp")) {
						// A true result only means the request started. ownedItems is not changed
						// here, so another click before it is updated requests the purchase again.
						Toast.makeText(this, R.string.starting_purchase,
								Toast.LENGTH_SHORT).show();
					} else {
						// When the request cannot start, an info dialog with only an OK button is
						// shown and kept in dialog.
						dialog = new AlertDialog.Builder(this)
								.setTitle(R.string.purchase_not_support)
								.setMessage(R.string.purchase_not_support_detail)
								.setPositiveButton(android.R.string.ok, null)
								.show();
						// The dismiss listener is attached after show returns, on the same dialog
						// object, so it still fires when this dialog closes.
						dialog.setOnDismissListener(dismissListener);
					}
				}
				break;
				
			case 5:
				if (billingSupported) {
					if (isOwned("func06_item05")) {
						
						// Same row building as item 4, but from chart2's relations and handled by
						// item5Listener.
						int numAppend = 0;
						
						if(chart2.getDayHiddenRelation1() < 10) {
							++numAppend;
						}
						
						if(chart2.getDayHiddenRelation2() < 10) {
							++numAppend;
						}
						
						if(chart2.getDayHiddenRelation3() < 10) {
							++numAppend;
						}
						
						final String[] local = new String[numAppend];
						final String[] items = getResources().getStringArray(
							R.array.type_of_group6_item45);
						
						numAppend = 0;
						
						if(chart2.getDayHiddenRelation1() < 10) {
							local[numAppend] = items[numAppend];
							++numAppend;
						}
					
						if(chart2.getDayHiddenRelation2() < 10) {
							local[numAppend] = items[numAppend];
							++numAppend;						
						}
						
						if(chart2.getDayHiddenRelation3() < 10) {
							local[numAppend] = items[numAppend];
							++numAppend;
						}
						
						// The title formats pronoun the same way as Button05's label in onCreate.
						dialog = new AlertDialog.Builder(this)
							.setTitle(getString(R.string.btn_group6_item5, pronoun))
							.setItems(local, item5Listener)
							.setOnCancelListener(cancelListener)
							.show();

					} else if (billingService.requestPurchase("func06_item05",
							"inapp")) {
						Toast.makeText(this, R.string.starting_purchase,
								Toast.LENGTH_SHORT).show();
					} else {
						dialog = new AlertDialog.Builder(this)
								.setTitle(R.string.purchase_not_support)
								.setMessage(R.string.purchase_not_support_detail)
								.setPositiveButton(android.R.string.ok, null)
								.show();
						dialog.setOnDismissListener(dismissListener);
					}
				}
				break;
				
			case 6:
				if (billingSupported) {
					if (isOwned("func06_item06")) {						
						// relationOf takes the two month branches, chart1's first. Its result is
						// the content index unless the branches are equal.
						final int relation = CalendarData.relationOf(chart1.getMonthBranch(), chart2.getMonthBranch());
						// Equal month branches always use entry 4, whatever relationOf returns for
						// them.
						final int index = (chart1.getMonthBranch() == chart2.getMonthBranch()) ? 4 : relation;
						
						SimpleContentActivity.start(this,
								getString(R.string.title_of_group6_item6),
								getResources().getStringArray(R.array.content_of_group6_item6)[index],
								null);						
					} else if (billingService.requestPurchase("func06_item06",
							"inapp")) {
						Toast.makeText(this, R.string.starting_purchase,
								Toast.LENGTH_SHORT).show();
					} else {
						dialog = new AlertDialog.Builder(this)
								.setTitle(R.string.purchase_not_support)
								.setMessage(R.string.purchase_not_support_detail)
								.setPositiveButton(android.R.string.ok, null)
								.show();
						dialog.setOnDismissListener(dismissListener);
					}
				}
				break;
				
			case 7:
				
				if (billingSupported) {
					if (isOwned("func06_item07")) {
						
						// Always exactly two rows, each with pronoun formatted into its string, so
						// item7Listener receives position 0 or 1.
						final String[] local = new String[2];
						final String[] items = getResources().getStringArray(
								R.array.titles_of_group6_item7);
						
						local[0] = String.format(items[0], pronoun);
						local[1] = String.format(items[1], pronoun);

						dialog = new AlertDialog.Builder(this)
							.setTitle(getString(R.string.btn_group6_item7))
							.setItems(local, item7Listener)
							.setOnCancelListener(cancelListener)
							.show();

					} else if (billingService.requestPurchase("func06_item07",
							"inapp")) {
						Toast.makeText(this, R.string.starting_purchase,
								Toast.LENGTH_SHORT).show();
					} else {
						dialog = new AlertDialog.Builder(this)
								.setTitle(R.string.purchase_not_support)
								.setMessage(R.string.purchase_not_support_detail)
								.setPositiveButton(android.R.string.ok, null)
								.show();
						dialog.setOnDismissListener(dismissListener);
					}
				}
				
				break;
				
			case 8:
				if (billingSupported) {
					if (isOwned("func06_item08")) {						
						// The day-branch relation indexes content_of_group6_item8 directly; unlike
						// item 6, there is no override for equal branches.
						final int relation = CalendarData.relationOf(chart1.getDayBranch(), chart2.getDayBranch());
						
						SimpleContentActivity.start(this,
								getString(R.string.title_of_group6_item8),
								getResources().getStringArray(R.array.content_of_group6_item8)[relation],
								null);						
					} else if (billingService.requestPurchase("func06_item08",
							"inapp")) {
						Toast.makeText(this, R.string.starting_purchase,
								Toast.LENGTH_SHORT).show();
					} else {
						dialog = new AlertDialog.Builder(this)
								.setTitle(R.string.purchase_not_support)
								.setMessage(R.string.purchase_not_support_detail)
								.setPositiveButton(android.R.string.ok, null)
								.show();
						dialog.setOnDismissListener(dismissListener);
					}
				}				
				break;
				
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.group6_menu_activity);
		
		// -----> 구매 서비스
		billingSupported = false;
		// The handler is created on the thread running onCreate, so runnables that loadOwnedItems
		// posts from any thread run there.
		handler = new Handler();
		billingObserver = new BillingPurchaseObserver(this, handler);
		billingService = new BillingService();
		billingService.setContext(this);		
		database = new FavoritesDatabase(this);
		
		// The observer is registered before checkBillingSupported is called. onStart registers it
		// again, and onStop unregisters it.
		BillingObserverRegistry.register(billingObserver);
		billingService.checkBillingSupported();
		
		findViewById(R.id.Button01).setOnClickListener(buttonListener);
		findViewById(R.id.Button02).setOnClickListener(buttonListener);
		findViewById(R.id.Button03).setOnClickListener(buttonListener);
		findViewById(R.id.Button04).setOnClickListener(buttonListener);
		findViewById(R.id.Button05).setOnClickListener(buttonListener);
		findViewById(R.id.Button06).setOnClickListener(buttonListener);
		findViewById(R.id.Button07).setOnClickListener(buttonListener);
		findViewById(R.id.Button08).setOnClickListener(buttonListener);
		
		// Read from the intent on every create, even when a saved bundle exists.
		// onRestoreInstanceState runs later and replaces only globalData, not the charts decoded
		// below.
		globalData = getIntent().getBundleExtra("com.fenvibex.app.thefuture.GLOBAL_DATA");
		
		// -----> 그룹 메뉴에서 사용하는 내부 상태 복구
		chart1 = CalendarData.fromBytes(globalData.getByteArray("CHART1"));
		chart2 = CalendarData.fromBytes(globalData.getByteArray("CHART2"));			
		
		// If either chart fails to decode, pronoun stays null and Button03 and Button05 keep their
		// layout text.
		if(null != chart1 && null != chart2) {
			// A man's chart2 selects the "he" string, otherwise "she".
			pronoun = chart2.isMale() ? getString(R.string.he) : getString(R.string.she);
					
			final Button button03 = findViewById(R.id.Button03);			
			button03.setText(getString(R.string.btn_group6_item3, pronoun));
			
			final Button button05 = findViewById(R.id.Button05);
			button05.setText(getString(R.string.btn_group6_item5, pronoun));
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the database and unbinds billing before the superclass teardown.
		database.close();
		billingService.unbind();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate and onStart, so only the globalData field changes; chart1, chart2
		// and pronoun keep the values built from the intent.
		globalData = savedInstanceState.getBundle("mGlobalData");
	}
	
	@Override
	protected void onSaveInstanceState(final Bundle outState) {		
		outState.putBundle("mGlobalData", globalData);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
        // Paired with the unregister in onStop, so after each stop the observer is registered
        // again on the next start.
        BillingObserverRegistry.register(billingObserver);            
		
		// Every onStart starts a new thread running GroupMenu6UpdateRunnable, which keeps that
		// work off the main thread.
		new Thread(new GroupMenu6UpdateRunnable(this)).start();
	}
	
	@Override
	protected void onStop() {	
		
		BillingObserverRegistry.unregister(billingObserver);
		super.onStop();
	}
	
}
