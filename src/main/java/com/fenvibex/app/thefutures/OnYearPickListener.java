/*
 * Callback that gets the year confirmed with OK in Func03Dialog.
 */
package com.fenvibex.app.thefutures;

public interface OnYearPickListener {
	public void onYearPick(int year);
}
