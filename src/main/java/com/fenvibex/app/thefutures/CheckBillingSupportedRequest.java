/*
 * Sends a check-billing-supported request through BillingService's shared interface, adding
 * ITEM_TYPE only when itemType is set. It reads the response bundle directly, reports to
 * BillingObserverRegistry whether RESPONSE_CODE equals RESULT_OK's ordinal, and returns UNSET.
 */
package com.fenvibex.app.thefutures;

import android.os.Bundle;
import android.os.RemoteException;

final class CheckBillingSupportedRequest extends BillingRequest {

	public String itemType = null;

	public CheckBillingSupportedRequest(BillingService service) {
		super(service, -1);
	}

	@Override
	protected final long makeRequest() throws RemoteException {
			Bundle bundle = makeRequestBundle("CHECK_BILLING_SUPPORTED");
			if (itemType != null) {
				bundle.putString("ITEM_TYPE", itemType);
			}
			Bundle response = BillingService.billingInterface.sendBillingRequest(bundle);
			int responseCode = response.getInt("RESPONSE_CODE");
			BillingObserverRegistry.checkBillingSupportedResponse(responseCode == BillingResponseCode.RESULT_OK.ordinal(), itemType);
			return BillingConstants.UNSET;
	}
}
