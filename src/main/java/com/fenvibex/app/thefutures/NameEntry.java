/*
 * An immutable record of one saved person, which the browse dialog lists and hands to
 * RecordListener.
 */
package com.fenvibex.app.thefutures;

/**
 * One saved person: sex 0 is male and 1 female; dateString reads yyyy/MM/dd HH:mm.
 */
public final class NameEntry {
	public final String name;
	public final int sex;
	public final String dateString;

	public NameEntry(String name, int sex, String dateString) {
		this.name = name;
		this.sex = sex;
		this.dateString = dateString;
	}
}
