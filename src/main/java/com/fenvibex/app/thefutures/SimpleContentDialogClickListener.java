/*
 * Handles a pick in the entry list: which indexes the parallel title and content arrays of
 * mDetail.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

/**
 * Opens the picked entry of the detail bundle; the list dialog closes itself after the pick.
 */
final class SimpleContentDialogClickListener implements DialogInterface.OnClickListener
{
	final SimpleContentActivity activity;
	
	SimpleContentDialogClickListener(SimpleContentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Cleared before the start, so when this screen shows again Next can build the list anew.
		this.activity.mDialog = null;
		SimpleContentActivity.start(this.activity,
			this.activity.mDetail.getStringArray("title")[which],
			this.activity.mDetail.getStringArray("content")[which],
			null);
	}
}
