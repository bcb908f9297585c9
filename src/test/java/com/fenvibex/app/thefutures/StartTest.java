/*
 * Checks the start sequence and the birth-data input screen, and holds the helpers that
 * ReadingsTest imports. text, image and info read what a screen shows. person fills the input
 * screen by writing birthDateTime directly instead of going through the pickers, and menu taps
 * into the main menu and waits on Host.settle before returning it. Tests follow each tap with
 * Host.next to get the started activity and with Host.idle to let posted delays run, and tearDown
 * resets Host between tests.
 */
package com.fenvibex.app.thefutures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenvibex.app.thefutures.calendar.CalendarData;
import com.fenvibex.app.thefutures.database.NameDatabase;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The start and the birth-data screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@After
	public void tearDown() {
		Host.reset();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int image(Activity a, int id) {
		// Returns the resource id the drawable was created from, so the radio states can be
		// compared as R.drawable ids.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static String info(Context c, String name, int sex, String when) {
		// Formats the title line the way the screens do: the name, the sex string resource and the
		// date-time text.
		return c.getString(R.string.title_birthdates_format, name, c.getString(sex), when);
	}

	/** Types the name, taps the sex and sets the date and time the dialogs would give. */
	static BirthdatesInputActivity person(BirthdatesInputActivity in, String name, boolean female, int... when) {
		((TextView) in.findViewById(R.id.TextName)).setText(name);
		in.findViewById(female ? R.id.ImageFemale : R.id.ImageMale).performClick();
		// Copies year, month counted from 1, day, hour and minute. Fewer than five values throws
		// an IndexOutOfBoundsException, and extra values are ignored.
		System.arraycopy(when, 0, in.birthDateTime, 0, 5);
		return in;
	}

	/** Taps the view and returns the main menu it opens, once its purchase read is in. */
	static MainMenuActivity menu(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		// The cast fails if the tap started anything other than the main menu.
		MainMenuActivity m = (MainMenuActivity) Host.next();
		Host.settle(m);
		return m;
	}

	private static MotionEvent touch() {
		// A single touch-down at (100, 300) with times of 0. The splash and the guide each move on
		// from it.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0);
	}

	@Test
	public void start() throws Exception {
		Activity splash = Host.launch();
		// After 1 s nothing has started, so the splash doesn't move on by itself within that time.
		Host.idle(1000);
		assertNull(Host.next());
		splash.dispatchTouchEvent(touch());
		// idle(0) runs the work the touch posted without advancing the clock.
		Host.idle(0);
		Activity guide = Host.next();
		// The guide's background is one of six drawables that varies between launches, so the test
		// only checks membership.
		assertTrue(Arrays.asList(R.drawable.guide_color, R.drawable.guide_lover, R.drawable.guide_me,
				R.drawable.guide_month, R.drawable.guide_sex, R.drawable.guide_year).contains(
				shadowOf(guide.findViewById(R.id.guide_layout).getBackground()).getCreatedFromResId()));
		guide.dispatchTouchEvent(touch());
		Host.idle(2000);
		// Each screen moves on once: the skipped 2 s posts start nothing more.
		assertTrue(Host.next() instanceof BirthdatesInputActivity);
		assertNull(Host.next());
		assertTrue(splash.isFinishing() && guide.isFinishing());
		// A key skips the splash too; the guide moves on by itself after 2 s.
		Host.launch().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Host.idle(0);
		assertTrue(Host.next() instanceof GuideActivity);
		Host.idle(2000);
		assertTrue(Host.next() instanceof BirthdatesInputActivity);
	}

	@Test
	public void birthData() throws Exception {
		BirthdatesInputActivity in = Host.inputScreen();
		in.findViewById(R.id.TextDate).performClick();
		BirthdatePickDialog dd = (BirthdatePickDialog) ShadowDialog.getLatestDialog();
		DatePicker dp = dd.findViewById(R.id.BirthdatePicker);
		// The picker opens on the screen's date (its month counts from 0).
		assertEquals(text(in, R.id.TextDate), String.format("%04d/%02d/%02d", dp.getYear(), dp.getMonth() + 1,
				dp.getDayOfMonth()));
		// updateDate also takes a month counted from 0, so 6 is July and shows as 1980/07/05.
		dp.updateDate(1980, 6, 5);
		dd.findViewById(R.id.BirthdateButtonConfirm).performClick();
		assertFalse(dd.isShowing());
		assertEquals("1980/07/05", text(in, R.id.TextDate));
		in.findViewById(R.id.TextTime).performClick();
		BirthtimePickDialog td = (BirthtimePickDialog) ShadowDialog.getLatestDialog();
		TimePicker tp = td.findViewById(R.id.BirthtimePicker);
		// The 24-hour view lets 14 be set and shown without an AM/PM split.
		assertTrue(tp.is24HourView());
		assertEquals(text(in, R.id.TextTime), String.format("%02d:%02d", tp.getHour(), tp.getMinute()));
		tp.setHour(14);
		tp.setMinute(5);
		td.findViewById(R.id.BirthtimeButtonConfirm).performClick();
		assertEquals("14:05", text(in, R.id.TextTime));
		// birthDateTime stores the month counted from 1, unlike the picker.
		assertArrayEquals(new int[] {1980, 7, 5, 14, 5}, in.birthDateTime);
		// Each pair taps the first image and expects it checked and the other unchecked, first
		// female, then male.
		for (int[] k : new int[][] {{R.id.ImageFemale, R.id.ImageMale}, {R.id.ImageMale, R.id.ImageFemale}}) {
			in.findViewById(k[0]).performClick();
			assertEquals(R.drawable.radio_checked, image(in, k[0]));
			assertEquals(R.drawable.radio_uncheck, image(in, k[1]));
		}
	}

	@Test
	public void save() throws Exception {
		BirthdatesInputActivity in = Host.inputScreen();
		in.findViewById(R.id.ButtonSave).performClick();
		// Saving without a name shows the warning and stores nothing.
		assertEquals(in.getString(R.string.warning_name_input), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(NameDatabase.loadAll(in).isEmpty());
		person(in, "Ann", true, 1980, 7, 5, 14, 30).findViewById(R.id.ButtonSave).performClick();
		assertEquals(in.getString(R.string.save_ok), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		NameEntry e = NameDatabase.loadAll(in).get(0);
		// The female tap is stored as sex 1, and the date and time are joined as yyyy/MM/dd HH:mm.
		assertEquals(Arrays.asList("Ann", 1, "1980/07/05 14:30"), Arrays.asList(e.name, e.sex, e.dateString));
	}

	@Test
	public void browse() throws Exception {
		BirthdatesInputActivity in = Host.inputScreen();
		NameDatabase.saveName(in, new NameEntry("Bob", 0, "1975/12/01 08:00"));
		NameDatabase.saveName(in, new NameEntry("Ann", 1, "1980/07/05 14:30"));
		// Expected rows by loop index: pass 0 clicks list position 1 (Ann) and pass 1 clicks
		// position 0 (Bob).
		String[][] rows = {{"Ann", "1980/07/05", "14:30"}, {"Bob", "1975/12/01", "08:00"}};
		for (int i = 0; i < 2; i++) {
			in.findViewById(R.id.BtnBrowse).performClick();
			ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
			// The list keeps the save order, Bob then Ann, whatever was picked before.
			assertEquals("Bob", list.getAdapter().getItem(0));
			assertEquals("Ann", list.getAdapter().getItem(1));
			list.performItemClick(null, 1 - i, 1 - i);
			assertEquals(Arrays.asList(rows[i]), Arrays.asList(text(in, R.id.TextName), text(in, R.id.TextDate),
					text(in, R.id.TextTime)));
			// Ann's stored 1 checks the female image, and Bob's 0 checks the male one.
			assertEquals(R.drawable.radio_checked, image(in, i == 0 ? R.id.ImageFemale : R.id.ImageMale));
			assertEquals(R.drawable.radio_uncheck, image(in, i == 0 ? R.id.ImageMale : R.id.ImageFemale));
		}
	}

	@Test
	public void enter() throws Exception {
		// The market is bound first because menu waits on the main menu's purchase read.
		Host.bindMarket();
		MainMenuActivity m = menu(person(Host.inputScreen(), "Ann", true, 1980, 7, 5, 14, 30), R.id.ButtonEnter);
		assertEquals(info(m, "Ann", R.string.female, "1980/07/05 14:30"), text(m, R.id.TextMainMenuTitleInfo));
		// The chart keeps the sex: true for a man.
		assertArrayEquals(CalendarData.create(1980, 7, 5, 14, 30, false).getBytes(), m.globalData.getByteArray("CHART1"));
	}
}
