/*
 * Clears the activity's dialog field whenever the dialog is dismissed, so the menu buttons respond
 * to taps again.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

final class GroupMenu6DismissListener implements DialogInterface.OnDismissListener
{
	final GroupMenu6Activity activity;
	
	GroupMenu6DismissListener(GroupMenu6Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		this.activity.dialog = null;
	}
}
