/*
 * Clears the activity's dialog field when the dialog is cancelled, so
 * GroupMenu6ButtonClickListener accepts button taps again.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

final class GroupMenu6CancelListener implements DialogInterface.OnCancelListener
{
	final GroupMenu6Activity activity;
	
	GroupMenu6CancelListener(GroupMenu6Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		this.activity.dialog = null;
	}
}
