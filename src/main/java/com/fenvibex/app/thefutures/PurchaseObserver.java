package com.fenvibex.app.thefutures;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

final class PurchaseObserver extends BillingObserver {
	
	final MainMenuActivity activity;
	
    public PurchaseObserver(MainMenuActivity activity, Handler handler) {
    	super(activity, handler);
    	this.activity = activity;
    }

    @Override
    public final void onBillingSupported(boolean success, String type) {
        // A restore happens only for in-app or unspecified types, and only on success. Other types
        // do nothing.
        if (type != null && !type.equals("inapp")) {
            type.equals("subs");
        } else if (success) {
            MainMenuActivity.restorePurchases(activity);
        }
    }

    @Override
    public final void onPurchaseStateChanged(PurchaseState purchaseState, String itemId) {
        // Other purchase states are ignored, and no item is added or removed.
        if (purchaseState == PurchaseState.PURCHASED) {
        	Toast.makeText(activity, R.string.purchase_success, Toast.LENGTH_SHORT).show();
            activity.ownedFeatures.add(itemId);
        }
    }

    @Override
    public final void onRequestPurchaseResponse(BillingResponseCode responseCode) {
    	if(responseCode != BillingResponseCode.RESULT_OK) {
        	if(responseCode != BillingResponseCode.RESULT_USER_CANCELED) {
        		// Failed purchases are not reported to the user
        	}
        }
    }

    @Override
    public final void onRestoreTransactionsResponse(BillingResponseCode response) {
    	if(response == BillingResponseCode.RESULT_OK) {
    		// commit() writes synchronously. Both outcomes enable purchases, but only
    		// RESULT_OK sets db_initialized.
    		SharedPreferences pref = activity.getPreferences(MainMenuActivity.MODE_PRIVATE);
    		SharedPreferences.Editor editor = pref.edit();
    		editor.putBoolean("db_initialized", true);
    		editor.commit();
    		
    		MainMenuActivity.enablePurchase(activity);
    	}
    	else {
			MainMenuActivity.enablePurchase(activity);
    	}
    }
}
