/*
 * Keeps the billing connection and the request bookkeeping in static fields. Requests wait in
 * pendingRequests until onServiceConnected sends them in order, and sent ones sit in sentRequests
 * until a response code removes them. Purchase data is checked against Security's nonces before
 * the registry stores it. An instance only binds and unbinds, and handleRemoteException clears the
 * shared interface.
 */
package com.fenvibex.app.thefutures;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IMarketBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The app's side of the market's billing service. It is never started as a service: an activity
 * makes one, attaches itself as its context, and it binds to the market through that context.
 * The connection and the requests are shared by every instance.
 */
final class BillingService extends Service implements ServiceConnection
{
	/** The market's interface; null while unbound. */
	static IMarketBillingService billingInterface = null;
	
	/** Requests waiting for the connection, sent in order once it is made. */
	static final LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();
	
	/** Sent requests by request id, until the market's reply arrives. */
	static final HashMap<Long, BillingRequest> sentRequests = new HashMap<Long, BillingRequest>();
	
	/** Whether this instance bound, so that unbind releases only its own binding. */
	private boolean bound = false;
	
	/**
	 * Must run before bindToBillingService, because bindService and unbindService go through the
	 * attached base context.
	 */
	void setContext(Context context)
	{
		attachBaseContext(context);
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	/** False when the market refuses the binding. */
	boolean bindToBillingService()
	{
		// setPackage limits the intent to the market's package.
		Intent intent = new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending");
		if (bindService(intent, this, Context.BIND_AUTO_CREATE))
		{
			this.bound = true;
			return true;
		}
		return false;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		// Set before the queue drains, because queued requests send through this static field.
		billingInterface = IMarketBillingService.Stub.asInterface(service);
		
		// A request that still cannot be sent stays queued, with those behind it, for the next
		// connection; nothing binds again from here.
		BillingRequest request;
		while ((request = pendingRequests.peek()) != null && request.submitRequest())
		{
			pendingRequests.remove();
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		// Only the interface is dropped; bound stays true, so unbind still releases the binding.
		billingInterface = null;
	}
	
	boolean checkBillingSupported()
	{
		return new CheckBillingSupportedRequest(this).runMaybe();
	}
	
	boolean restoreTransactions()
	{
		return new RestoreTransactionsRequest(this).runMaybe();
	}
	
	boolean requestPurchase(String productId, String itemType)
	{
		return new RequestPurchaseRequest(this, productId, itemType).runMaybe();
	}
	
	void unbind()
	{
		if (this.bound)
		{
			// The flag is cleared first, so a second call does nothing.
			this.bound = false;
			unbindService(this);
		}
	}
	
	static void handleRemoteException()
	{
		// Clears only the shared interface; queued and sent requests stay where they are.
		billingInterface = null;
	}
	
	/** Hands the market's reply to the request it answers, which is then forgotten. */
	static void checkResponseCode(long requestId, BillingResponseCode responseCode)
	{
		// remove both finds and forgets the request, so a second reply with the same id, or an id
		// with no entry, reaches no request.
		BillingRequest request = sentRequests.remove(requestId);
		if (request != null)
		{
			request.onResponseCode(responseCode);
		}
	}
	
	/**
	 * Reads the market's purchase data and hands each order to the registry. Data whose nonce this
	 * app did not make, or that does not parse, is dropped.
	 */
	static void purchaseStateChanged(Context context, String signedData)
	{
		try
		{
			JSONObject data = new JSONObject(signedData);
			long nonce = data.getLong("nonce");
			if (!Security.isNonceKnown(nonce))
			{
				return;
			}
			// The nonce is removed before the orders are read, so the same data arriving again is
			// dropped as unknown.
			Security.removeNonce(nonce);
			
			JSONArray orders = data.getJSONArray("orders");
			// A missing or wrongly typed field throws at that order: earlier orders are already
			// stored, and later ones are skipped.
			for (int i = 0; i < orders.length(); i++)
			{
				JSONObject order = orders.getJSONObject(i);
				BillingObserverRegistry.purchaseResponse(context,
						PurchaseState.fromIndex(order.getInt("purchaseState")),
						order.getString("productId"), order.getString("orderId"),
						order.getLong("purchaseTime"));
			}
		}
		catch (JSONException ex)
		{
			// Malformed data is dropped.
		}
	}
}
