/*
 * Clears the activity's currentDialog when a dialog is cancelled, so the activity no longer holds
 * a reference to it.
 */
package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

final class DialogReleaseOnCancelListener implements DialogInterface.OnCancelListener {

	final MainMenuActivity activity;
	
	DialogReleaseOnCancelListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.currentDialog = null;
	}
}
