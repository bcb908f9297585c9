/*
 * Callback for a picked date and sex, with the month zero-based as DatePicker gives it.
 */
package com.fenvibex.app.thefutures;

public interface DateSetListener {
	public void onDateSet(int year, int month, int day, boolean isMale);
}
