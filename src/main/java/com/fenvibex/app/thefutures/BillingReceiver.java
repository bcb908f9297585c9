/*
 * Sorts the market's billing broadcasts by action: a response code goes with its request id to
 * BillingService.checkResponseCode, and signed purchase data goes to purchaseStateChanged. Other
 * actions are ignored.
 */
package com.fenvibex.app.thefutures;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the market's billing broadcasts and passes them to BillingService.
 */
public final class BillingReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
			// A missing code reads as -1, which fromIndex turns into RESULT_ERROR.
			BillingService.checkResponseCode(intent.getLongExtra("request_id", BillingConstants.UNSET),
					BillingResponseCode.fromIndex(intent.getIntExtra("response_code", -1)));
		} else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
			// The context is passed on so the registry can open the purchase database.
			BillingService.purchaseStateChanged(context, intent.getStringExtra("inapp_signed_data"));
		}
	}
}
