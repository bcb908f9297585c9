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
		// The refresh runs first, so entries are added on top of what enablePurchase leaves
		// in ownedFeatures.
		MainMenuActivity.enablePurchase(activity);
		activity.ownedFeatures.addAll(entries);
	}
}
