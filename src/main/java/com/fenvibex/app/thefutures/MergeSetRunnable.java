package com.fenvibex.app.thefutures;

import java.util.Set;

final class MergeSetRunnable implements Runnable {

	final MainMenuActivity activity;
	private final Set entries;
	
	MergeSetRunnable(MainMenuActivity activity, Set entries) {
		this.activity = activity;
		this.entries = entries;
	}
	
	@Override
	public final void run() {
		// Purchases are enabled first; the entries are then added to ownedFeatures, keeping what
		// it already holds.
		MainMenuActivity.enablePurchase(activity);
		activity.ownedFeatures.addAll(entries);
	}
}
