/*
 * Callback for a picked date, with the month zero-based as DatePicker reports it.
 */
package com.fenvibex.app.thefutures;

public interface DatePickListener {
	public void onDateSet(int year, int month, int day);
}
