package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the market app's billing service, a host service that is not rebuilt. It answers
 * unpaid: a product is paid only after a call to grant. It has no key and signs nothing; its
 * replies come as the market's broadcasts to the calling package.
 */
public final class MarketBillingService extends IMarketBillingService.Stub
{
	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int RESULT_DEVELOPER_ERROR = 5;
	
	final Context context;
	private final Set<String> granted = new LinkedHashSet<String>();
	private long lastRequestId = 0;
	
	public MarketBillingService(Context context)
	{
		this.context = context;
	}
	
	/** Makes the product paid: the only way one becomes so. */
	public void grant(String productId)
	{
		this.granted.add(productId);
	}
	
	@Override
	public Bundle sendBillingRequest(Bundle request)
	{
		String method = request.getString("BILLING_REQUEST");
		Bundle response = new Bundle();
		
		if ("CHECK_BILLING_SUPPORTED".equals(method))
		{
			response.putInt("RESPONSE_CODE", RESULT_OK);
		}
		else if ("REQUEST_PURCHASE".equals(method) || "RESTORE_TRANSACTIONS".equals(method))
		{
			long requestId = ++this.lastRequestId;
			response.putInt("RESPONSE_CODE", RESULT_OK);
			response.putLong("REQUEST_ID", requestId);
			
			// A restore reports every granted product; a purchase only its own, when granted.
			List<String> owned = new ArrayList<String>();
			int code = RESULT_OK;
			if ("RESTORE_TRANSACTIONS".equals(method))
			{
				owned.addAll(this.granted);
			}
			else if (this.granted.contains(request.getString("ITEM_ID")))
			{
				owned.add(request.getString("ITEM_ID"));
			}
			else
			{
				code = RESULT_USER_CANCELED;
			}
			
			String packageName = request.getString("PACKAGE_NAME");
			Intent reply = new Intent("com.android.vending.billing.RESPONSE_CODE").setPackage(packageName);
			reply.putExtra("request_id", requestId);
			reply.putExtra("response_code", code);
			this.context.sendBroadcast(reply);
			
			if (!owned.isEmpty())
			{
				Intent changed = new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED").setPackage(packageName);
				changed.putExtra("inapp_signed_data", purchaseData(request.getLong("NONCE"), owned));
				this.context.sendBroadcast(changed);
			}
		}
		else
		{
			response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
		}
		
		return response;
	}
	
	/** The market's purchase data: the request's nonce and one PURCHASED (0) order per product. */
	private static String purchaseData(long nonce, List<String> productIds)
	{
		JSONArray orders = new JSONArray();
		for (String productId : productIds)
		{
			HashMap<String, Object> order = new HashMap<String, Object>();
			order.put("productId", productId);
			order.put("orderId", "order." + productId);
			order.put("purchaseState", 0);
			order.put("purchaseTime", System.currentTimeMillis());
			orders.put(new JSONObject(order));
		}
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("nonce", nonce);
		data.put("orders", orders);
		return new JSONObject(data).toString();
	}
}
