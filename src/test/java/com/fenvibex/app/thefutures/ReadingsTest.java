/*
 * Drives the app's reading screens under Robolectric for one fixed birth record and checks each
 * shown text against the chart that CalendarData.create computes for the same record, looked up by
 * index in the app's string arrays. setUp binds the market and tearDown resets Host, so every test
 * starts from a fresh launch. The helpers chain taps: jack fills the input screen, open taps a
 * view and returns the activity that tap started, and reading compares a screen's title and
 * content. The recreation test rebuilds each screen through an ActivityController and compares a
 * flattened dump of every TextView's text and visibility taken before and after.
 */
package com.fenvibex.app.thefutures;

import static com.fenvibex.app.thefutures.StartTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvibex.app.thefutures.calendar.CalendarData;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The chart, the free readings and recreation. */
@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {
	// Born on the first famous man's day; 18:00 gives the 酉 hour (one hidden stem) whose ten god
	// repeats the year's.
	private static final int[] JACK = {1917, 5, 29, 18, 0};

	@Before
	public void setUp() {
		// Every test here reaches the main menu, and StartTest.menu waits on that menu's purchase
		// read; StartTest.enter binds the market the same way before calling menu.
		Host.bindMarket();
	}

	@After
	public void tearDown() {
		Host.reset();
	}

	/**
	 * Fills a fresh input screen with JACK as a man (female false). Callers then tap the returned
	 * screen to open the chart or the menu.
	 */
	private static BirthdatesInputActivity jack() throws Exception {
		return StartTest.person(Host.inputScreen(), "Jack", false, JACK);
	}

	/**
	 * Callers expect the tap to start exactly one activity and cast or read the result as that
	 * screen.
	 */
	private static Activity open(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		return Host.next();
	}

	/**
	 * Looks a view up by its resource entry name, so the chart's ids can be built as strings such
	 * as TextYS or TextHSSC.
	 */
	private static String shown(Activity a, String id) {
		return text(a, a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	/**
	 * This is the same lookup for string arrays, so a name such as content_of_group5_stem plus a
	 * digit can be put together at run time.
	 */
	private static String[] array(Activity a, String name) {
		return a.getResources().getStringArray(a.getResources().getIdentifier(name, "array", a.getPackageName()));
	}

	private static CalendarData chart(int[] k) {
		// The last argument marks a man, which matches person's female false.
		return CalendarData.create(k[0], k[1], k[2], k[3], k[4], true);
	}

	private static int get(CalendarData cd, String value) throws Exception {
		// Calls a getter by reflection, so get(cd, "YearStem") invokes getYearStem. This lets the
		// chart test loop over Year, Month, Day and Hour, and the getter must be public and return
		// an int.
		return (Integer) CalendarData.class.getMethod("get" + value).invoke(cd);
	}

	private static void reading(Activity s, String title, String content) {
		// All readings share the TextTitle and TextContent views, so one check covers every
		// reading screen.
		assertEquals(title, text(s, R.id.TextTitle));
		assertEquals(content, text(s, R.id.TextContent));
	}

	@Test
	public void chart() throws Exception {
		// ButtonLife on the input screen opens the chart directly, without passing the main menu.
		ChartActivity c = (ChartActivity) open(jack(), R.id.ButtonLife);
		CalendarData cd = chart(JACK);
		String[] stems = array(c, "heavenly_stems_array"), gods = array(c, "ten_gods_array");
		String[] p = {"Year", "Month", "Day", "Hour"};
		for (int i = 0; i < 4; i++) {
			// Ids take the pillar's initial: Year gives TextYS for the stem, TextYB for the
			// branch, TextYG for the ten god, and TextYSSA to TextYSGC for the hidden slots.
			String v = "Text" + p[i].charAt(0);
			assertEquals(stems[get(cd, p[i] + "Stem")], shown(c, v + "S"));
			assertEquals(array(c, "earthly_branches_array")[get(cd, p[i] + "Branch")], shown(c, v + "B"));
			// The day column shows the day_master string instead of a looked-up ten god. The other
			// columns index ten_gods_array_h, a different array from the hidden slots'
			// ten_gods_array.
			assertEquals(i == 2 ? c.getString(R.string.day_master) : array(c, "ten_gods_array_h")[get(cd, p[i] + "Pillar")],
					shown(c, v + "G"));
			for (int s = 1; s <= 3; s++) {
				// ('@' + s) turns 1..3 into A..C. CalendarDataTest shows that an empty slot holds
				// 10, so entry 10 of both arrays is what an empty slot displays.
				assertEquals(stems[get(cd, p[i] + "HiddenStem" + s)], shown(c, v + "SS" + (char) ('@' + s)));
				assertEquals(gods[get(cd, p[i] + "HiddenRelation" + s)], shown(c, v + "SG" + (char) ('@' + s)));
			}
		}
		// The empty slots of the hour branch show nothing.
		assertEquals("", shown(c, "TextHSSC") + shown(c, "TextHSGC"));
		// The title line formats name, sex string and date-time. The chart and the menu reached
		// through the chart's Next button must show the identical string.
		String info = StartTest.info(c, "Jack", R.string.male, "1917/05/29 18:00");
		assertEquals(info, text(c, R.id.TextChartTitleInfo));
		assertEquals(info, text(StartTest.menu(c, R.id.ButtonNext), R.id.TextMainMenuTitleInfo));
		// Prev finishes the chart instead of starting another screen.
		c.findViewById(R.id.ButtonPrev).performClick();
		assertTrue(c.isFinishing());
	}

	@Test
	public void group1() throws Exception {
		CalendarData cd = chart(JACK);
		// Button01 on the menu opens the group-1 screen, whose three buttons each open one
		// reading.
		Activity g = open(StartTest.menu(jack(), R.id.ButtonEnter), R.id.Button01);
		int d = cd.getDayStem(), b = cd.getMonthBranch();
		// Item 1 is indexed by the day stem and item 2 by the month branch, each with its own
		// title array.
		reading(open(g, R.id.Button01), array(g, "titles_of_group1_item1")[d], array(g, "content_of_group1_item1")[d]);
		reading(open(g, R.id.Button02), array(g, "titles_of_group1_item2")[b], array(g, "content_of_group1_item2")[b]);
		// The hour's ten god repeats the year's, so it is read once.
		String[] c3 = array(g, "content_of_group1_item3");
		// Item 3 has one fixed title and joins the year's and the month's ten-god texts with a
		// blank line, in that order.
		reading(open(g, R.id.Button03), g.getString(R.string.title_of_group1_item3),
				c3[cd.getYearPillar()] + "\n\n" + c3[cd.getMonthPillar()]);
	}

	@Test
	public void monthBranchReadings() throws Exception {
		MainMenuActivity m = StartTest.menu(jack(), R.id.ButtonEnter);
		int b = chart(JACK).getMonthBranch();
		// Groups 2 and 9 both index their content by the month branch under a fixed title.
		reading(open(m, R.id.Button02), m.getString(R.string.title_of_group2), array(m, "content_of_group2")[b]);
		reading(open(m, R.id.Button09), m.getString(R.string.title_of_group9), array(m, "content_of_group9")[b]);
	}

	/** A day of January 2000 and an hour giving today's ten god t and the hour's ten god h. */
	private static int[] born(int today, int t, int h) {
		// The day stem steps by one each day, so for any t the scan finds a day within the first
		// ten days of January. Hours are then tried upward from 0 on that day.
		int d = 1, hour = 0;
		while (CalendarData.lookupGanTable(today, CalendarData.dayStem(2000, 1, d)) != t) {
			d++;
		}
		while (chart(new int[] {2000, 1, d, hour, 0}).getHourPillar() != h) {
			hour++;
		}
		return new int[] {2000, 1, d, hour, 0};
	}

	@Test
	public void todaysReading() throws Exception {
		Calendar now = Calendar.getInstance();
		// Today's stem comes from the device clock, so the expected texts change from day to day.
		// Calendar.MONTH counts from 0, which is why 1 is added.
		int today = CalendarData.dayStem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
		// Jack's ten gods hold neither 2 nor 9, so the sub-reading matches today's ten god; ten god 8
		// with a 2 reads the sub-reading 10, ten god 5 with a 9 the sub-reading 11.
		int[][] cases = {JACK, born(today, 8, 2), born(today, 5, 9)};
		for (int i = 0; i < 3; i++) {
			MainMenuActivity m = StartTest.menu(StartTest.person(Host.inputScreen(), "T", false, cases[i]), R.id.ButtonEnter);
			// god is today's stem read against the birth day stem. It is the index into that day
			// stem's group-5 array.
			int d = chart(cases[i]).getDayStem(), god = CalendarData.lookupGanTable(today, d);
			Activity s = open(m, R.id.Button05);
			reading(s, m.getString(R.string.title_of_group5), array(m, "content_of_group5_stem" + d)[god]);
			// The reading's Next button carries the btn_group5_item1_v label and leads to the
			// sub-reading.
			assertEquals(m.getString(R.string.btn_group5_item1_v), text(s, R.id.ButtonNext));
			reading(open(s, R.id.ButtonNext), m.getString(R.string.title_of_group5_item1),
					array(m, "content_of_group5_item1_stem" + d)[i == 0 ? god : 9 + i]);
		}
	}

	@Test
	public void famousPeople() throws Exception {
		// Button10 on the menu opens the famous-people screen, which shows one man and one woman
		// with a score each.
		Activity f = open(StartTest.menu(jack(), R.id.ButtonEnter), R.id.Button10);
		String[] names = array(f, "group10_name");
		// The score suffix is four spaces, the score label and a full-width colon, followed
		// directly by the number.
		String score = "    " + f.getString(R.string.score) + "：";
		// The man born on Jack's day matches fully; the score stops at 98.
		assertEquals(names[0] + score + 98, text(f, R.id.TextMen));
		// The test does not fix which woman is shown, so it finds her index from the name the text
		// starts with. It then checks that the group10_gender entry for that index is F.
		int w = 0;
		while (!text(f, R.id.TextWomen).startsWith(names[w] + score)) {
			w++;
		}
		assertEquals("F", array(f, "group10_gender")[w]);
		// Each pair is a button and its index into the group10 arrays. The detail screen shows the
		// source and picture credits and loads the source text as the WebView's URL.
		for (int[] k : new int[][] {{R.id.BtnMen, 0}, {R.id.BtnWomen, w}}) {
			Activity d = open(f, k[0]);
			String src = array(f, "group10_src_text")[k[1]];
			assertEquals(src, text(d, R.id.TextSrcText));
			assertEquals(array(f, "group10_src_pic")[k[1]], text(d, R.id.TextSrcPic));
			assertEquals(array(f, "group10_pic_author")[k[1]], text(d, R.id.TextPicAuthor));
			assertEquals(src, shadowOf((WebView) d.findViewById(R.id.WebFamous)).getLastLoadedUrl());
			d.findViewById(R.id.BtnPrev).performClick();
			assertTrue(d.isFinishing());
		}
		// Prev finishes the list screen too.
		f.findViewById(R.id.BtnPrev).performClick();
		assertTrue(f.isFinishing());
	}

	@Test
	public void readingScreen() throws Exception {
		Bundle detail = new Bundle();
		// The detail bundle holds three parallel arrays: label i opens a reading with title i and
		// content i.
		detail.putStringArray("button", new String[] {"b0", "b1"});
		detail.putStringArray("title", new String[] {"t0", "t1"});
		detail.putStringArray("content", new String[] {"c0", "c1"});
		// Any activity starts it; the app does so with several entries only behind a purchase.
		SimpleContentActivity.start(Host.launch(), "t", "c", detail);
		Activity s = Host.next();
		reading(s, "t", "c");
		// On a screen given a detail bundle, Next shows a list dialog of the button labels.
		s.findViewById(R.id.ButtonNext).performClick();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] {"b0", "b1"}, shadowOf(list).getItems());
		// Cancelling the list lets Next open it again.
		list.cancel();
		// Host.idle(0) lets the work queued by the cancel run before the second tap.
		Host.idle(0);
		s.findViewById(R.id.ButtonNext).performClick();
		assertNotSame(list, ShadowAlertDialog.getLatestAlertDialog());
		// Choosing item 1 opens a reading titled t1 with content c1, and that screen hides its
		// Next button.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Activity sub = Host.next();
		reading(sub, "t1", "c1");
		assertEquals(View.GONE, sub.findViewById(R.id.ButtonNext).getVisibility());
		sub.findViewById(R.id.ButtonPrev).performClick();
		assertTrue(sub.isFinishing());
	}

	private static String texts(View v) {
		// Builds a depth-first dump with one "text/visibility|" piece per TextView, so a visible
		// TextView showing Ann adds "Ann/0|". Views that aren't TextViews add nothing themselves,
		// but their children are still visited.
		String s = v instanceof TextView ? ((TextView) v).getText() + "/" + v.getVisibility() + "|" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += texts(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	/** Taps the view (if any) and builds the activity the app starts. */
	private static ActivityController<? extends Activity> build(View click) throws Exception {
		// A null view skips the tap and builds the screen that is already started.
		if (click != null) {
			click.performClick();
		}
		// Host.controller wraps the started activity in an ActivityController so that the caller
		// can recreate it.
		return Host.controller(Host.started());
	}

	/** Recreates the activity and checks that its screen shows the same texts. */
	private static Activity same(ActivityController<? extends Activity> c) throws Exception {
		// The main menu is settled first, so that its purchase-dependent texts are final before
		// the snapshot.
		if (c.get() instanceof MainMenuActivity) {
			Host.settle((MainMenuActivity) c.get());
		}
		String before = texts(c.get().getWindow().getDecorView());
		// recreate replaces the activity with a new instance; c.get() then returns that new
		// instance, which the second snapshot and the return value use.
		c.recreate();
		assertEquals(before, texts(c.get().getWindow().getDecorView()));
		return c.get();
	}

	@Test
	public void recreation() throws Exception {
		// The splash and the guide each get their 2 s, so the activity started next is the input
		// screen.
		Host.launch();
		Host.idle(2000);
		Host.next();
		Host.idle(2000);
		ActivityController<? extends Activity> c = build(null);
		BirthdatesInputActivity in = (BirthdatesInputActivity) c.get();
		((TextView) in.findViewById(R.id.TextName)).setText("Ann");
		// The listener is called directly with a month that counts from 0, so 4 is May. This gives
		// the 1917/05/29 that the last check expects.
		in.dateListener.onDateSet(1917, 4, 29);
		in.timeListener.onTimeSet(18, 0);
		// Each same(build(...)) taps a view on a screen that is still alive, builds what the tap
		// started and checks that it survives recreation.
		same(build(in.findViewById(R.id.ButtonLife)));
		MainMenuActivity m = (MainMenuActivity) same(build(in.findViewById(R.id.ButtonEnter)));
		Host.settle(m);
		Activity g = same(build(m.findViewById(R.id.Button01)));
		same(build(g.findViewById(R.id.Button01)));
		Activity f = same(build(m.findViewById(R.id.Button10)));
		same(build(f.findViewById(R.id.BtnWomen)));
		// The input screen keeps the entered date and time.
		m = StartTest.menu(same(c), R.id.ButtonEnter);
		// No sex image was tapped, so male here is the screen's default, and it is kept through
		// recreation.
		assertEquals(StartTest.info(m, "Ann", R.string.male, "1917/05/29 18:00"), text(m, R.id.TextMainMenuTitleInfo));
	}
}
