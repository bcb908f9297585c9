/*
 * Keeps one static observer slot and forwards each billing reply to it, doing nothing while the
 * slot is empty. Purchase reports are first written to FavoritesDatabase and only then posted to
 * the observer's handler.
 */
package com.fenvibex.app.thefutures;

import android.content.Context;

/**
 * Holds the one registered BillingObserver and passes billing replies to it. A reply that arrives
 * with no observer registered reaches no one, but a purchase is still stored. A stopped activity
 * unregisters only its own observer, so it leaves the one of the activity now in front.
 */
final class BillingObserverRegistry {

	private static BillingObserver observer = null;

	static void register(BillingObserver billingObserver) {
		// A later register replaces the earlier observer without telling it.
		observer = billingObserver;
	}

	static void unregister(BillingObserver billingObserver) {
		if (observer == billingObserver) {
			observer = null;
		}
	}

	static void checkBillingSupportedResponse(boolean supported, String type) {
		if (observer != null) {
			observer.onBillingSupported(supported, type);
		}
	}

	static void onRestoreTransactionsResponse(BillingResponseCode responseCode) {
		if (observer != null) {
			observer.onRestoreTransactionsResponse(responseCode);
		}
	}

	static void requestPurchaseResponse(BillingResponseCode responseCode) {
		if (observer != null) {
			observer.onRequestPurchaseResponse(responseCode);
		}
	}

	static void purchaseResponse(Context context, PurchaseState purchaseState, String productId,
			String orderId, long purchaseTime) {
		// A new helper for each report, closed right after the write, so no connection is held
		// between reports.
		FavoritesDatabase database = new FavoritesDatabase(context);
		database.updatePurchase(orderId, productId, purchaseState, purchaseTime);
		database.close();

		if (observer != null) {
			// The runnable keeps this observer, so it still runs on it if another registers before
			// the handler gets to it.
			observer.handler.post(new PurchaseStateChangedRunnable(observer, purchaseState, productId));
		}
	}
}
