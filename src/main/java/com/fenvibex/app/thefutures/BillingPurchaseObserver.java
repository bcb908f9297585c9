package com.fenvibex.app.thefutures;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

/**
 * Handles billing callbacks for GroupMenu6Activity: records purchases, reports availability and
 * marks restores.
 */
final class BillingPurchaseObserver extends BillingObserver
{
	final GroupMenu6Activity activity;
	
	public BillingPurchaseObserver(GroupMenu6Activity activity, Handler handler)
	{
		super(activity, handler);
		this.activity = activity;
	}
	
	// A callback to notify observer that the purchase state of an item has changed
	@Override
	public final void onPurchaseStateChanged(PurchaseState purchaseState, String itemId)
	{
		// Only PURCHASED adds the item; any other state leaves ownedItems unchanged.
		if (purchaseState == PurchaseState.PURCHASED)
		{
			Toast.makeText(this.activity, R.string.purchase_success, Toast.LENGTH_SHORT).show();
			
			// Update Item Ownership
			this.activity.ownedItems.add(itemId);
		}
	}
	
	// A callback to notify observer of the response to a purchase request
	@Override
	public final void onRequestPurchaseResponse(BillingResponseCode responseCode)
	{
		if (responseCode != BillingResponseCode.RESULT_OK &&
			responseCode == BillingResponseCode.RESULT_USER_CANCELED)
		{
		}
	}
	
	// A callback to notify observer that billing is supported/not supported
	@Override
	public final void onBillingSupported(boolean supported, String type)
	{
		// A null type counts as "inapp". Only a supported in-app type calls restorePurchasesIfNeeded.
		if (type == null || type.equals("inapp"))
		{
			if (supported)
				this.activity.restorePurchasesIfNeeded();
		}
		else if (type.equals("subs"))
		{
		}
	}
	
	// A callback to notify observer of the response to a restore request
	@Override
	public final void onRestoreTransactionsResponse(BillingResponseCode responseCode)
	{
		// db_initialized is set only on RESULT_OK; otherwise it keeps its previous value.
		if (responseCode == BillingResponseCode.RESULT_OK)
		{
			// Remember that the items have been restored
			SharedPreferences.Editor preferences = this.activity.getPreferences(Context.MODE_PRIVATE).edit();
			preferences.putBoolean("db_initialized", true);
			// commit writes synchronously, so the flag is stored before onBillingSupported runs.
			preferences.commit();
		}
		
		// Whether the restore was successful or not, continue the normal operation
		this.activity.onBillingSupported();
	}
}
