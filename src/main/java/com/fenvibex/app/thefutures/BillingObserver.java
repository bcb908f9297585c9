/*
 * Base class for the objects that get billing replies: the registry calls three of these methods
 * directly and posts purchase-state changes through handler.
 */
package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the billing replies for one activity. Purchase state changes reach it through its
 * handler; the activity is not kept here, each subclass holds its own.
 */
abstract class BillingObserver {

	/**
	 * The registry posts purchase changes to this handler, so onPurchaseStateChanged runs on its
	 * thread, after the purchase is stored.
	 */
	final Handler handler;

	BillingObserver(Activity activity, Handler handler) {
		this.handler = handler;
	}

	public abstract void onBillingSupported(boolean supported, String type);

	public abstract void onPurchaseStateChanged(PurchaseState purchaseState, String itemId);

	public abstract void onRequestPurchaseResponse(BillingResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingResponseCode responseCode);
}
