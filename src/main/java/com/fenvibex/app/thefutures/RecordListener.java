/*
 * Callback for the saved record picked in BrowseDialog.
 */
package com.fenvibex.app.thefutures;

public interface RecordListener {
	public void onRecordLoaded(NameEntry entry);
}
