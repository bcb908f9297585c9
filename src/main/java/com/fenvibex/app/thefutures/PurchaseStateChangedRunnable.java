/*
 * Carries one purchase change to the observer's handler thread. The observer is fixed when the
 * registry posts the runnable, even if another observer registers before it runs.
 */
package com.fenvibex.app.thefutures;

/**
 * Runs BillingObserver.onPurchaseStateChanged on the observer's handler.
 */
final class PurchaseStateChangedRunnable implements Runnable {

	final BillingObserver observer;
	private final PurchaseState purchaseState;
	private final String productId;

	PurchaseStateChangedRunnable(BillingObserver observer, PurchaseState purchaseState, String productId) {
		this.observer = observer;
		this.purchaseState = purchaseState;
		this.productId = productId;
	}

	@Override
	public final void run() {
		observer.onPurchaseStateChanged(purchaseState, productId);
	}
}
