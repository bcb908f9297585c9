package com.fenvibex.app.thefutures;

/**
 * Runnable that calls MainMenuActivity.loadOwnedFeatures for the stored activity.
 */
final class RefreshRunnable implements Runnable {

	final MainMenuActivity activity;
	
	RefreshRunnable(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MainMenuActivity.loadOwnedFeatures(activity);
	}
}
