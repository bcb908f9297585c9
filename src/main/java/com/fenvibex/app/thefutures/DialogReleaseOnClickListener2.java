package com.fenvibex.app.thefutures;

import android.content.DialogInterface;

/**
 * Button handler that only sets activity.currentDialog to null, so the activity no longer
 * references the dialog.
 */
final class DialogReleaseOnClickListener2 implements DialogInterface.OnClickListener {

	final MainMenuActivity activity;
	
	DialogReleaseOnClickListener2(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.currentDialog = null;
	}
}
