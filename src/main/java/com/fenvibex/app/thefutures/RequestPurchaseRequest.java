/*
 * Sends one REQUEST_PURCHASE bundle with a fresh nonce and returns the market's request id. The
 * registry hears the response code, and the nonce later admits the matching purchase data.
 */
package com.fenvibex.app.thefutures;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Request that asks the market to sell an item; like RestoreTransactionsRequest it keeps its nonce
 * so a failed call can release it.
 */
final class RequestPurchaseRequest extends BillingRequest {
	final String productId;
	final String itemType;
	long nonce;

	public RequestPurchaseRequest(BillingService service, String productId, String itemType) {
		super(service, -1);
		this.productId = productId;
		this.itemType = itemType;
	}

	@Override
	protected final void onRemoteError(RemoteException e) {
		super.onRemoteError(e);
		// Releases the nonce of a call that failed, so purchase data carrying it is dropped.
		Security.removeNonce(nonce);
	}

	@Override
	protected final void onResponseCode(BillingResponseCode responseCode) {
		BillingObserverRegistry.requestPurchaseResponse(responseCode);
	}

	@Override
	protected final long makeRequest() throws RemoteException {
		// A new nonce is made on every makeRequest; Security must still know it when the purchase
		// data arrives, or BillingService drops that data.
		nonce = Security.generateNonce();
		Bundle request = makeRequestBundle("REQUEST_PURCHASE");
		request.putString("ITEM_ID", productId);
		request.putString("ITEM_TYPE", itemType);
		request.putLong("NONCE", nonce);
		Bundle response = BillingService.billingInterface.sendBillingRequest(request);
		checkResponseCode(response);
		// The returned id keys this request in sentRequests; without a REQUEST_ID the unset
		// constant comes back.
		return response.getLong("REQUEST_ID", BillingConstants.UNSET);
	}
}
