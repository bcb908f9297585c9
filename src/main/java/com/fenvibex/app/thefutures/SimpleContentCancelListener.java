/*
 * Tied to the entry-list dialog that SimpleContentNavClickListener shows; cancelling that dialog
 * resets the activity's mDialog.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

final class SimpleContentCancelListener implements DialogInterface.OnCancelListener
{
	final SimpleContentActivity activity;
	
	SimpleContentCancelListener(SimpleContentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		// Clearing mDialog lets Next open the list again.
		this.activity.mDialog = null;
	}
}
