/*
 * Turns a validated birth moment into four stem-branch pairs. The constructor gets the Julian day
 * number of the date and the sun's longitude at the matching UTC instant. The longitude picks the
 * solar year and month, the day number picks the day pair, and the clock hour picks the hour pair.
 * Getters read those arrays directly, as ten gods against the day stem, or through HIDDEN.
 * getBytes and fromBytes turn the input into seven bytes and back through create.
 */
package com.fenvibex.app.thefutures.calendar;

/**
 * The four pillars of a birth moment given in local time at UTC+8. Stems 0-9 run 甲 to 癸,
 * branches 0-11 run 子 to 亥; an empty hidden-stem slot reads 10.
 */
public final class CalendarData {
	// Hidden stems of each branch, main first.
	private static final int[][] HIDDEN = {
		{9, 10, 10}, {5, 9, 7}, {0, 2, 4}, {1, 10, 10}, {4, 1, 9}, {2, 4, 6},
		{3, 5, 10}, {5, 3, 1}, {6, 8, 4}, {7, 10, 10}, {4, 7, 3}, {8, 0, 10}};

	/**
	 * Kept only for getBytes and the getters.
	 */
	private final int year, month, day, hour, minute;
	// The person's sex: true for a man.
	private final boolean male;
	// Index 0 year, 1 month, 2 day, 3 hour.
	private final int[] stem = new int[4];
	private final int[] branch = new int[4];

	private CalendarData(int year, int month, int day, int hour, int minute, boolean male) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.male = male;
		// j counts days from noon, so j - 0.5 is the date's midnight, and the clock time minus 8
		// hours is added as a fraction of a day: for 14:30 that is (14 - 8 + 0.5) / 24, about 0.27
		// day after midnight UTC.
		int j = julianDay(year, month, day);
		double lambda = sunLongitude(j - 0.5 + (hour - 8 + minute / 60.0) / 24);
		// The solar year starts when the sun reaches 315 degrees, early in February.
		int y = month < 3 && lambda < 315 ? year - 1 : year;
		// Solar month 0 starts at 315 degrees and each month spans 30: longitude 320 gives (365 %
		// 360) / 30 = 0, and longitude 107 gives 152 / 30 = 5.
		int m = (int) ((lambda + 45) % 360 / 30);
		// Counting from year 4, 1985 gives stem 1981 % 10 = 1 and branch 1981 % 12 = 1; create
		// keeps y positive.
		stem[0] = (y - 4) % 10;
		branch[0] = (y - 4) % 12;
		// The month stem follows from the year stem: year stem 1 and month 5 give (2 + 2 + 5) % 10
		// = 9, with branch (5 + 2) % 12 = 7.
		stem[1] = (2 * (stem[0] % 5) + 2 + m) % 10;
		branch[1] = (m + 2) % 12;
		// The day pair uses the civil date alone: for 2000-01-01, j = 2451545 gives stem 4 and
		// branch 6.
		stem[2] = (j + 9) % 10;
		branch[2] = (j + 1) % 12;
		// Each branch covers two clock hours and minutes are ignored: hours 23 and 0 give 0, and
		// 14 gives 15 / 2 = 7. Hour 23 keeps the day pair of its own date.
		branch[3] = (hour + 1) / 2 % 12;
		stem[3] = (2 * (stem[2] % 5) + branch[3]) % 10;
	}

	/** Null for a date or time that does not exist or a year outside 1900-2100. */
	public static CalendarData create(int year, int month, int day, int hour, int minute, boolean male) {
		// julianDay(year, 13, 1) is the first of January of the next year.
		if (year < 1900 || year > 2100 || month < 1 || month > 12 || day < 1
				|| julianDay(year, month, day) >= julianDay(year, month + 1, 1)
				|| hour < 0 || hour > 23 || minute < 0 || minute > 59) {
			// A day past the month's end fails the day-number test: 2023-02-30 has the day number
			// of 2023-03-02, which is not below that of 2023-03-01.
			return null;
		}
		return new CalendarData(year, month, day, hour, minute, male);
	}

	public static CalendarData fromBytes(byte[] b) {
		// Needs exactly seven bytes with a last byte of 0 or 1; create checks the other fields, so
		// a bad date also gives null.
		if (b == null || b.length != 7 || b[6] < 0 || b[6] > 1) {
			return null;
		}
		// The year is two unsigned bytes, high byte first: 1985 is stored as 7 and (byte) 0xC1 =
		// -63, and (7 << 8) | (-63 & 0xff) = 1985. The other fields are read as signed bytes.
		return create((b[0] & 0xff) << 8 | b[1] & 0xff, b[2], b[3], b[4], b[5], b[6] == 1);
	}

	public byte[] getBytes() {
		// Only the input is written; the pillars are computed again when the bytes are read.
		return new byte[] {(byte) (year >> 8), (byte) year, (byte) month, (byte) day, (byte) hour, (byte) minute,
				(byte) (male ? 1 : 0)};
	}

	/** Julian day number of a Gregorian date. */
	private static int julianDay(int year, int month, int day) {
		// a is 1 for January and February, which are counted as months 10 and 11 of the previous
		// year so the leap day ends the year; traced through, 2000-01-01 gives 2451545.
		int a = (14 - month) / 12;
		int y = year + 4800 - a;
		int m = month + 12 * a - 3;
		return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
	}

	/** The sun's apparent ecliptic longitude in degrees at Julian date jd (low precision, about 0.01 degree). */
	private static double sunLongitude(double jd) {
		// t is the time in centuries of 36525 days from Julian date 2451545.
		double t = (jd - 2451545) / 36525;
		double m = Math.toRadians(357.52911 + 35999.05029 * t);
		double c = (1.914602 - 0.004817 * t) * Math.sin(m) + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
				+ 0.000289 * Math.sin(3 * m);
		double omega = Math.toRadians(125.04 - 1934.136 * t);
		double l = 280.46646 + 36000.76983 * t + c - 0.00569 - 0.00478 * Math.sin(omega);
		// Java's % keeps the sign, so a remainder of -10 becomes (-10 + 360) % 360 = 350, and the
		// result always lies in [0, 360).
		return (l % 360 + 360) % 360;
	}

	public static int dayStem(int year, int month, int day) {
		// Same formula as the constructor's day stem, but the date is not validated.
		return (julianDay(year, month, day) + 9) % 10;
	}

	/** Ten god of stem against the day stem: 0 比肩 ... 9 正印. */
	public static int lookupGanTable(int stem, int dayStem) {
		// Stems pair up by stem / 2 and alternate by stem % 2, and the +5 keeps the pair
		// difference non-negative. For example, stem 1 against day stem 5 gives 2 * ((0 - 2 + 5) %
		// 5) + 0 = 6.
		return 2 * ((stem / 2 - dayStem / 2 + 5) % 5) + (stem + dayStem) % 2;
	}

	/** 1 clash, 2 combine (six-combine or same triad, equal branches included), 3 harm, 0 none. */
	public static int relationOf(int a, int b) {
		// Opposite branches, for example 0 and 6.
		if ((a - b + 12) % 12 == 6) {
			return 1;
		}
		// Sum of 1 mod 12, for example 2 and 11, or equal mod 4, for example 0, 4 and 8.
		if ((a + b) % 12 == 1 || a % 4 == b % 4) {
			return 2;
		}
		// For example, 0 and 7 sum to 7.
		return (a + b) % 12 == 7 ? 3 : 0;
	}

	private int hidden(int pillar, int slot) {
		return HIDDEN[branch[pillar]][slot];
	}

	private int relation(int pillar, int slot) {
		int s = hidden(pillar, slot);
		// An empty slot stays 10, so the relation getters return 0 to 9, or 10.
		return s == 10 ? 10 : lookupGanTable(s, stem[2]);
	}

	public int getYear() { return year; }
	public int getMonth() { return month; }
	public int getDay() { return day; }
	public boolean isMale() { return male; }

	public int getYearStem() { return stem[0]; }
	public int getMonthStem() { return stem[1]; }
	public int getDayStem() { return stem[2]; }
	public int getHourStem() { return stem[3]; }
	public int getYearBranch() { return branch[0]; }
	public int getMonthBranch() { return branch[1]; }
	public int getDayBranch() { return branch[2]; }
	public int getHourBranch() { return branch[3]; }

	/**
	 * Ten god of each other pillar's stem against the day stem.
	 */
	public int getYearPillar() { return lookupGanTable(stem[0], stem[2]); }
	public int getMonthPillar() { return lookupGanTable(stem[1], stem[2]); }
	public int getHourPillar() { return lookupGanTable(stem[3], stem[2]); }

	public int getYearHiddenStem1() { return hidden(0, 0); }
	public int getYearHiddenStem2() { return hidden(0, 1); }
	public int getYearHiddenStem3() { return hidden(0, 2); }
	public int getMonthHiddenStem1() { return hidden(1, 0); }
	public int getMonthHiddenStem2() { return hidden(1, 1); }
	public int getMonthHiddenStem3() { return hidden(1, 2); }
	public int getDayHiddenStem1() { return hidden(2, 0); }
	public int getDayHiddenStem2() { return hidden(2, 1); }
	public int getDayHiddenStem3() { return hidden(2, 2); }
	public int getHourHiddenStem1() { return hidden(3, 0); }
	public int getHourHiddenStem2() { return hidden(3, 1); }
	public int getHourHiddenStem3() { return hidden(3, 2); }

	public int getYearHiddenRelation1() { return relation(0, 0); }
	public int getYearHiddenRelation2() { return relation(0, 1); }
	public int getYearHiddenRelation3() { return relation(0, 2); }
	public int getMonthHiddenRelation1() { return relation(1, 0); }
	public int getMonthHiddenRelation2() { return relation(1, 1); }
	public int getMonthHiddenRelation3() { return relation(1, 2); }
	public int getDayHiddenRelation1() { return relation(2, 0); }
	public int getDayHiddenRelation2() { return relation(2, 1); }
	public int getDayHiddenRelation3() { return relation(2, 2); }
	public int getHourHiddenRelation1() { return relation(3, 0); }
	public int getHourHiddenRelation2() { return relation(3, 1); }
	public int getHourHiddenRelation3() { return relation(3, 2); }
}
