/*
 * Checks CalendarData's calculations without Android: charts on either side of a year boundary,
 * the ten-god table, branch relation codes, hidden-stem slots with 10 marking an empty one, the
 * byte form's round trip and create's refusal of impossible or out-of-range dates. Stems are
 * indexed 0..9 and branches 0..11, as the expected arrays show. pillars flattens a chart into
 * year, month, day and hour stem-branch pairs so that a whole chart compares in one assertion.
 */
package com.fenvibex.app.thefutures.calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public final class CalendarDataTest {
	private static int[] pillars(CalendarData c) {
		return new int[] {c.getYearStem(), c.getYearBranch(), c.getMonthStem(), c.getMonthBranch(),
				c.getDayStem(), c.getDayBranch(), c.getHourStem(), c.getHourBranch()};
	}

	@Test
	public void knownCharts() {
		// 己卯 year, 丙子 month, 戊午 day, 戊午 hour.
		assertArrayEquals(new int[] {5, 3, 2, 0, 4, 6, 4, 6}, pillars(CalendarData.create(2000, 1, 1, 12, 0, false)));
		// 23:00 keeps the day (戊午) and takes the 子 hour: 壬子.
		assertArrayEquals(new int[] {5, 3, 2, 0, 4, 6, 8, 0}, pillars(CalendarData.create(2000, 1, 1, 23, 0, false)));
		// dayStem agrees with the chart's day stem 4 for the same date.
		assertEquals(4, CalendarData.dayStem(2000, 1, 1));
		// Spring starts on 4 Feb 2024 about 16:27: 癸卯 year 乙丑 month before, 甲辰 year 丙寅 month after.
		int[] before = pillars(CalendarData.create(2024, 2, 4, 16, 0, false));
		int[] after = pillars(CalendarData.create(2024, 2, 4, 17, 0, false));
		// Only the year and month pillars are compared, since the boundary changes only those.
		assertArrayEquals(new int[] {9, 3, 1, 1}, new int[] {before[0], before[1], before[2], before[3]});
		assertArrayEquals(new int[] {0, 4, 2, 2}, new int[] {after[0], after[1], after[2], after[3]});
	}

	@Test
	public void tenGods() {
		// Day 甲: 甲..癸 read 比肩..正印 in order.
		for (int s = 0; s < 10; s++) {
			// lookupGanTable takes the other stem first and the day stem second.
			assertEquals(s, CalendarData.lookupGanTable(s, 0));
		}
		// Day 乙 (yin): the pair members swap.
		assertArrayEquals(new int[] {1, 0, 3, 2, 5, 4, 7, 6, 9, 8}, gods(1));
		// Day 癸 wraps round the element cycle.
		assertArrayEquals(new int[] {3, 2, 5, 4, 7, 6, 9, 8, 1, 0}, gods(9));
	}

	private static int[] gods(int dayStem) {
		// r[s] is stem s read against the given day stem. Each expected row is a permutation of
		// 0..9.
		int[] r = new int[10];
		for (int s = 0; s < 10; s++) {
			r[s] = CalendarData.lookupGanTable(s, dayStem);
		}
		return r;
	}

	@Test
	public void relationOf() {
		// relationOf returns a code for a branch pair, with 0 for no relation. Both 0,6 and 11,5
		// give 1, and a branch paired with itself (3,3) can still give a code.
		assertEquals(1, CalendarData.relationOf(0, 6));
		assertEquals(1, CalendarData.relationOf(11, 5));
		assertEquals(2, CalendarData.relationOf(2, 11));
		assertEquals(2, CalendarData.relationOf(0, 8));
		assertEquals(2, CalendarData.relationOf(3, 3));
		assertEquals(3, CalendarData.relationOf(0, 7));
		assertEquals(3, CalendarData.relationOf(6, 1));
		assertEquals(0, CalendarData.relationOf(0, 3));
	}

	@Test
	public void hiddenStemSentinels() {
		// Noon on 1 Jan 2000 gives the chart checked in knownCharts, so its day stem 4 is the one
		// the hidden relations are read against.
		CalendarData c = CalendarData.create(2000, 1, 1, 12, 0, false);
		// Year 卯: 乙 (正官 to 戊), then empty slots.
		assertArrayEquals(new int[] {1, 10, 10, 7, 10, 10}, new int[] {c.getYearHiddenStem1(), c.getYearHiddenStem2(),
				c.getYearHiddenStem3(), c.getYearHiddenRelation1(), c.getYearHiddenRelation2(), c.getYearHiddenRelation3()});
		// Day 午: 丁 (正印), 己 (劫財), empty.
		assertArrayEquals(new int[] {3, 5, 10, 9, 1, 10}, new int[] {c.getDayHiddenStem1(), c.getDayHiddenStem2(),
				c.getDayHiddenStem3(), c.getDayHiddenRelation1(), c.getDayHiddenRelation2(), c.getDayHiddenRelation3()});
	}

	@Test
	public void bytesRoundTrip() {
		CalendarData c = CalendarData.create(2024, 2, 4, 17, 5, true);
		CalendarData d = CalendarData.fromBytes(c.getBytes());
		assertArrayEquals(c.getBytes(), d.getBytes());
		assertArrayEquals(pillars(c), pillars(d));
		assertTrue(d.isMale());
		// fromBytes returns null instead of throwing for null, a too-short array and the two
		// malformed seven-byte arrays.
		assertNull(CalendarData.fromBytes(null));
		assertNull(CalendarData.fromBytes(new byte[3]));
		assertNull(CalendarData.fromBytes(new byte[] {7, -24, 2, 4, 17, 5, 2}));
		assertNull(CalendarData.fromBytes(new byte[] {7, -24, 13, 4, 17, 5, 1}));
	}

	@Test
	public void createRefuses() {
		// create returns null for dates that don't exist (30 February, 29 February 1900, 31 April,
		// month 13, day 0), an hour past 23, a minute past 59, and years before 1900 or after
		// 2100. 2100-12-31 23:59 is still accepted.
		assertNull(CalendarData.create(2023, 2, 30, 0, 0, false));
		assertNull(CalendarData.create(1900, 2, 29, 0, 0, false));
		assertNotNull(CalendarData.create(2000, 2, 29, 0, 0, false));
		assertNull(CalendarData.create(2023, 4, 31, 0, 0, false));
		assertNull(CalendarData.create(2023, 13, 1, 0, 0, false));
		assertNull(CalendarData.create(2023, 1, 0, 0, 0, false));
		assertNull(CalendarData.create(2023, 1, 1, 24, 0, false));
		assertNull(CalendarData.create(2023, 1, 1, 0, 60, false));
		assertNull(CalendarData.create(1899, 12, 31, 0, 0, false));
		assertNull(CalendarData.create(2101, 1, 1, 0, 0, false));
		assertNotNull(CalendarData.create(2100, 12, 31, 23, 59, false));
	}
}
