/*
 * Clears the activity's currentDialog whenever a dialog is dismissed, by any route, so no stale
 * dialog reference remains.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

final class DialogReleaseOnDismissListener implements DialogInterface.OnDismissListener {

	final MainMenuActivity activity;
	
	DialogReleaseOnDismissListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.currentDialog = null;
	}
}
