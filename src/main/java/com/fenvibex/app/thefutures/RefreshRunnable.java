package com.fenvibex.app.thefutures;

/**
 * Runnable that calls MainMenuActivity.refreshMenu for the stored activity.
 */
final class RefreshRunnable implements Runnable {

	final MainMenuActivity activity;
	
	RefreshRunnable(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MainMenuActivity.refreshMenu(activity);
	}
}
