/*
 * Callback that receives a picked year and month.
 */
package com.fenvibex.app.thefutures;

public interface Func04Listener {
	/**
	 * month is one-based, so 1 means January.
	 */
	public void onMonthPick(int year, int month);
}
