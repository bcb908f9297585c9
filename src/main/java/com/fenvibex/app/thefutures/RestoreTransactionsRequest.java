/*
 * Sends a RESTORE_TRANSACTIONS billing request carrying a fresh nonce and returns the request id
 * from the reply. The nonce is kept in a field so a remote error can remove it again, and response
 * codes are forwarded to the observer registry.
 */
package com.fenvibex.app.thefutures;

import android.os.Bundle;
import android.os.RemoteException;

final class RestoreTransactionsRequest extends BillingRequest {
	long nonce;

    public RestoreTransactionsRequest(BillingService service) {
        super(service, -1);
    }

    @Override
    protected final void onRemoteError(RemoteException e) {
        super.onRemoteError(e);
        Security.removeNonce(nonce);
    }

    @Override
    protected final void onResponseCode(BillingResponseCode responseCode) {
        BillingObserverRegistry.onRestoreTransactionsResponse(responseCode);
    }

    @Override
    protected final long makeRequest() throws RemoteException {
        // The nonce is generated before the request is sent, so onRemoteError always has the value
        // to remove.
        nonce = Security.generateNonce();
        Bundle request = makeRequestBundle("RESTORE_TRANSACTIONS");
        request.putLong("NONCE", nonce);
        Bundle response = BillingService.billingInterface.sendBillingRequest(request);
        checkResponseCode(response);
        // A reply without REQUEST_ID yields BillingConstants.UNSET.
        return response.getLong("REQUEST_ID", BillingConstants.UNSET);
    }
}
