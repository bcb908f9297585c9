/*
 * Callback for a picked time, with the hour and minute as the time picker reports them.
 */
package com.fenvibex.app.thefutures;

public interface TimePickListener {
	public void onTimeSet(int hour, int minute);
}
