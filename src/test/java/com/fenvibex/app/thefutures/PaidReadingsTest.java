/*
 * Robolectric tests that walk from the app's launch to the paid readings. Each test binds a
 * MarketBillingService through Host, enters the saved person "Me" in the main menu, and buys items
 * through buy, which the market grants only when told. It then checks the titles and contents the
 * opened screens show against the app's resources, with content rows chosen by CalendarData.
 * Billing statics are reset after every test.
 */
package com.fenvibex.app.thefutures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingService;
import com.fenvibex.app.thefutures.calendar.CalendarData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The paid readings, the partner menu and billing. */
@RunWith(RobolectricTestRunner.class)
public class PaidReadingsTest
{
	// Chosen so that neither 2025's nor December 2023's ten god meets an override.
	private static final CalendarData ME = CalendarData.create(1985, 7, 9, 14, 30, true);
	/**
	 * Set by the helper that binds it and used by buy to grant items; remake replaces it.
	 */
	private MarketBillingService market;

	@After
	public void tearDown()
	{
		// Without this, one test's queued or sent requests and its observer would reach the next
		// test.
		Host.reset();
	}

	@Test
	public void yearReading() throws Exception
	{
		// 2024, then + and OK: the year 2025.
		int god = CalendarData.lookupGanTable(CalendarData.create(2025, 6, 1, 12, 0, false).getYearStem(), ME.getDayStem());
		datedReading(R.id.Button03, "func03", R.id.ButtonInc, R.id.ButtonOk, god, R.string.title_of_group3,
				R.array.content_of_group3, R.string.title_of_group3_item4, R.array.content_of_group3_item4);
	}

	@Test
	public void monthReading() throws Exception
	{
		// 2024, then - and December: December 2023.
		int god = CalendarData.lookupGanTable(CalendarData.create(2023, 12, 20, 12, 0, false).getMonthStem(), ME.getDayStem());
		datedReading(R.id.Button04, "func04", R.id.ButtonDec, R.id.Button12, god, R.string.title_of_group4,
				R.array.content_of_group4, R.string.title_of_group4_item4, R.array.content_of_group4_item4);
	}

	/**
	 * Buys the item, then in its dialog: a year field with no number reports nothing and the dialog
	 * stays; 2024 changed by the button and picked opens the reading and, behind Next, its ten-god one.
	 */
	private void datedReading(int button, String product, int change, int pick, int god, int title, int content,
			int subTitle, int subContent) throws Exception
	{
		bought(button, product);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView year = d.findViewById(R.id.EditYear);
		// An empty field fails parseInt, so the pick must report nothing and leave the dialog
		// open.
		year.setText("");
		tap(d.findViewById(pick));
		assertTrue(d.isShowing());
		assertNull(Host.next());
		// The change button then turns it into 2025 or 2023 before the pick.
		year.setText("2024");
		tap(d.findViewById(change));
		tap(d.findViewById(pick));
		Activity s = Host.next();
		// The reading's content row is the ten god, and row 3 of Next's list opens the matching
		// sub-reading.
		reading(s, res().getString(title), res().getStringArray(content)[god]);
		reading(detail(s, 3), res().getString(subTitle), res().getStringArray(subContent)[god]);
	}

	/**
	 * Driven in Android's order: the covered activity is paused before the next is made and stopped
	 * only after that one has resumed. Purchases then reach the partner menu and, back, the main menu.
	 */
	@Test
	public void partnerMenu() throws Exception
	{
		market = Host.bindMarket();
		ActivityController<MainMenuActivity> main = menu();
		MainMenuActivity m = main.get();
		tap(m, R.id.Button06);
		// Browse lists the records saved so far; menu() saved only "Me".
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.BtnBrowse));
		ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
		assertEquals(1, list.getCount());
		assertEquals("Me", list.getItemAtPosition(0));
		// Picking the record starts GroupMenu6Activity; main is paused before that activity is
		// built.
		list.performItemClick(null, 0, 0);
		main.pause();
		ActivityController<GroupMenu6Activity> group6 = Host.controller(Host.started());
		main.stop();
		GroupMenu6Activity g = (GroupMenu6Activity) Host.settle(group6.get());
		// The partner chart is made from the record's date at 00:00, so it matches create(1985, 7,
		// 9, 0, 0, true), not ME's 14:30.
		assertArrayEquals(CalendarData.create(1985, 7, 9, 0, 0, true).getBytes(), g.globalData.getByteArray("CHART2"));
		tap(g, R.id.Button01);
		assertTrue(Arrays.asList(res().getStringArray(R.array.titles_of_group6_item1)).contains(text(Host.next(), R.id.TextTitle)));
		tap(g, R.id.Button02);
		assertEquals(res().getString(R.string.title_of_group6_item2), text(Host.next(), R.id.TextTitle));
		tap(g, R.id.Button03);
		// The male record makes the title use R.string.he.
		assertEquals(res().getString(R.string.title_of_group6_item3, res().getString(R.string.he)), text(Host.next(), R.id.TextTitle));
		// While group6 is in front, its observer gets this purchase.
		buy(g, R.id.Button08, "func06_item08");
		tap(g, R.id.Button08);
		// The content row is the day-branch relation, from 0 to 3.
		reading(Host.next(), res().getString(R.string.title_of_group6_item8), res().getStringArray(
				R.array.content_of_group6_item8)[CalendarData.relationOf(g.chart1.getDayBranch(), g.chart2.getDayBranch())]);
		// Without the first chart, the partner's ten-god list opens nothing, here and in the main menu.
		g.chart1 = null;
		g.item5Listener.onClick(null, 0);
		assertNull(Host.next());
		// Going back in Android's order: group6 pauses, main restarts and resumes, then group6
		// stops and is destroyed, so main's observer gets the func08 purchase.
		group6.pause();
		main.restart().resume();
		group6.stop().destroy();
		buy(m, R.id.Button08, "func08");
		tap(m, R.id.Button08);
		assertTrue(Host.next() instanceof GroupMenu8Activity);

		tap(m, R.id.Button06);
		// DatePicker months count from 0, so this is 2001-01-30. After the neutral button, the
		// next screen's Button03 uses R.string.she.
		partner(2001, 0, 30, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(res().getString(R.string.btn_group6_item3, res().getString(R.string.she)),
				text(Host.next(), R.id.Button03));
		m.globalData.remove("CHART1");
		m.optionTwoListener.onClick(null, 0);
		assertNull(Host.next());
	}

	@Test
	public void pairingReading() throws Exception
	{
		MainMenuActivity m = bought(R.id.Button07, "func07");
		// Month 2 is March in DatePicker, so CHART2 holds 1987-03-03; the positive button opens
		// the pairing reading at once.
		partner(1987, 2, 3, AlertDialog.BUTTON_POSITIVE);
		assertArrayEquals(CalendarData.create(1987, 3, 3, 0, 0, true).getBytes(), m.globalData.getByteArray("CHART2"));
		Activity s = Host.next();
		// The title picks the row, and the content must come from the same row.
		int i = Arrays.asList(res().getStringArray(R.array.titles_of_group7)).indexOf(text(s, R.id.TextTitle));
		assertEquals(res().getStringArray(R.array.content_of_group7)[i], text(s, R.id.TextContent));
	}

	@Test
	public void group8() throws Exception
	{
		bought(R.id.Button08, "func08");
		Activity g = Host.next();
		for (int i = 1; i <= 10; i++)
		{
			// Zero-padded, so i = 1 looks up Button01 and title_of_group8_item01.
			String n = String.format("%02d", i);
			tap(g, id("Button" + n, "id"));
			Activity s = Host.next();
			assertEquals(res().getString(id("title_of_group8_item" + n, "string")), text(s, R.id.TextTitle));
			assertTrue(Arrays.asList(res().getStringArray(id("content_of_group8_item" + n, "array"))).contains(text(s, R.id.TextContent)));
		}
	}

	/** Restored at the first start only; owned items come back from the database, not the market. */
	@Test
	public void ownedAfterRemakeAndRestoreOnce() throws Exception
	{
		// Granted before the menu starts, so the first start's restore records func08 as owned.
		Host.bindMarket().grant("func08");
		MainMenuActivity m = menu().get();
		tap(m, R.id.Button08);
		assertTrue(Host.next() instanceof GroupMenu8Activity);

		// The new market grants func04 only. No restore runs on this start, so func08 comes from
		// the database and func04 stays unowned.
		m = remake(m, "func04");
		tap(m, R.id.Button08);
		assertTrue(Host.next() instanceof GroupMenu8Activity);
		// Because func04 is unowned, Button04 starts a purchase and opens no year dialog.
		m.findViewById(R.id.Button04).performClick();
		assertEquals(res().getString(R.string.starting_purchase), ShadowToast.getTextOfLatestToast());
		assertNull(m.currentDialog);
	}

	@Test
	public void notSupportedWithoutMarket() throws Exception
	{
		// Bind requests for this action then fail, so bindToBillingService returns false.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.MarketBillingService.BIND");
		MainMenuActivity m = menu().get();
		tap(m, R.id.Button03);
		notSupported();
		tap(m, R.id.Button06);
		// The same not-supported dialog must appear in the partner menu reached after the date
		// dialog.
		partner(2001, 0, 30, AlertDialog.BUTTON_POSITIVE);
		tap(Host.settle(Host.next()), R.id.Button05);
		notSupported();
	}

	/** Purchase data counts only with a nonce of the app's own pending request, and only once. */
	@Test
	public void foreignNonceDroppedAndRefundTakesOwnership() throws Exception
	{
		Host.bindMarket();
		MainMenuActivity m = menu().get();
		// Uses performClick without idling, so the nonce is read from sentRequests before
		// checkResponseCode can remove the request.
		m.findViewById(R.id.Button03).performClick();
		long first = pendingNonce();
		Host.idle(0);
		m.findViewById(R.id.Button04).performClick();
		long second = pendingNonce();
		Host.idle(0);
		// Security never made first + 1, so this report is dropped and func08 stays unowned.
		order(first + 1, 0);
		tap(m, R.id.Button08);
		assertEquals(res().getString(R.string.starting_purchase), ShadowToast.getTextOfLatestToast());
		// The request's own nonce is accepted and then removed.
		order(first, 0);
		assertEquals(res().getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
		tap(m, R.id.Button08);
		assertTrue(Host.next() instanceof GroupMenu8Activity);
		// The second nonce carries order o8 again in state 2, replacing its row, which leaves
		// func08 unowned after the remake. The used first nonce is then dropped.
		order(second, 2);
		order(first, 0);

		// The remade menu reads ownership from the database, so func08 must now be unowned.
		m = remake(m);
		tap(m, R.id.Button08);
		assertNull(Host.next());
		assertEquals(res().getString(R.string.starting_purchase), ShadowToast.getTextOfLatestToast());
	}

	/** From the app's start: a saved person "Me" entered into the main menu, its owned items read. */
	private static ActivityController<MainMenuActivity> menu() throws Exception
	{
		BirthdatesInputActivity in = Host.inputScreen();
		// Set directly to match ME: 1985-07-09 14:30.
		in.birthDateTime = new int[] { 1985, 7, 9, 14, 30 };
		((TextView) in.findViewById(R.id.TextName)).setText("Me");
		// Saved first, so the browse dialog has a record to list.
		tap(in, R.id.ButtonSave);
		tap(in, R.id.ButtonEnter);
		ActivityController<MainMenuActivity> main = Host.controller(Host.started());
		// Waits until the menu lets paid taps through.
		Host.settle(main.get());
		return main;
	}

	/** The activity made again from its intent, with a new market that grants only the given items. */
	private MainMenuActivity remake(MainMenuActivity m, String... granted) throws Exception
	{
		// Clears the old statics, so the new market's connection starts with empty request tables.
		Host.reset();
		market = Host.bindMarket();
		for (String product : granted)
		{
			market.grant(product);
		}
		// Started again from the old activity's intent.
		return (MainMenuActivity) Host.settle(Host.start(m.getIntent()));
	}

	/** From the app's start with a market bound: the item bought through the menu button, then tapped. */
	private MainMenuActivity bought(int button, String product) throws Exception
	{
		market = Host.bindMarket();
		MainMenuActivity m = menu().get();
		buy(m, button, product);
		tap(m, button);
		return m;
	}

	/** Unowned: the tap asks the market and opens nothing; granted, the next tap completes the purchase. */
	private void buy(Activity a, int button, String product) throws Exception
	{
		// An unowned tap must leave the latest dialog unchanged, so no item dialog has opened.
		Dialog before = ShadowDialog.getLatestDialog();
		tap(a, button);
		assertEquals(res().getString(R.string.starting_purchase), ShadowToast.getTextOfLatestToast());
		assertNull(Host.next());
		assertSame(before, ShadowDialog.getLatestDialog());
		// From now on the market grants the product, so the next tap's purchase succeeds.
		market.grant(product);
		tap(a, button);
		assertEquals(res().getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
	}

	private static void partner(int year, int month, int day, int button)
	{
		// Fills the date dialog's picker, whose months count from 0, then presses the given
		// button.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) d.findViewById(R.id.Birthdate)).updateDate(year, month, day);
		tap(d.getButton(button));
	}

	private static void notSupported()
	{
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(res().getString(R.string.purchase_not_support), shadowOf(d).getTitle());
		d.dismiss();
		Host.idle(0);
	}

	private static long pendingNonce()
	{
		// First entry of sentRequests. Call it only while a purchase request waits there, or the
		// cast or next() fails.
		return ((RequestPurchaseRequest) BillingService.sentRequests.values().iterator().next()).nonce;
	}

	/** The market's report of one func08 order in the given state, under the given nonce. */
	private static void order(long nonce, int state)
	{
		// Sent as the market's broadcast to this package, so BillingReceiver passes it to
		// purchaseStateChanged with this nonce. Every report uses order id o8.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
				.setPackage("com.fenvibex.app.thefutures").putExtra("inapp_signed_data", "{\"nonce\":" + nonce
				+ ",\"orders\":[{\"productId\":\"func08\",\"orderId\":\"o8\",\"purchaseState\":" + state + ",\"purchaseTime\":1}]}"));
		Host.idle(0);
	}

	/** Next's list of five sub-readings, and the one at the given row opened. */
	private static Activity detail(Activity s, int row) throws Exception
	{
		tap(s, R.id.ButtonNext);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// Next offers five entries here, so a list dialog opens instead of a direct start.
		assertEquals(5, shadowOf(list).getItems().length);
		shadowOf(list).clickOnItem(row);
		return Host.next();
	}

	private static void reading(Activity s, String title, String content)
	{
		assertEquals(title, text(s, R.id.TextTitle));
		assertEquals(content, text(s, R.id.TextContent));
	}

	private static String text(Activity a, int view)
	{
		return ((TextView) a.findViewById(view)).getText().toString();
	}

	private static void tap(Activity a, int view)
	{
		tap(a.findViewById(view));
	}

	private static void tap(android.view.View view)
	{
		// Each tap runs the main looper, so whatever the click posted has run before the test
		// checks.
		view.performClick();
		Host.idle(0);
	}

	private static int id(String name, String type)
	{
		// Looks up a resource id by name; getIdentifier returns 0 when the name is missing.
		return res().getIdentifier(name, type, "com.fenvibex.app.thefutures");
	}

	private static Resources res()
	{
		return RuntimeEnvironment.getApplication().getResources();
	}
}
