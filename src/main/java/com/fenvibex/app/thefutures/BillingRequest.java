package com.fenvibex.app.thefutures;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Base for billing calls. A request that cannot be sent immediately is queued until the service
 * binds.
 */
abstract class BillingRequest
{
	final BillingService service;
	
	/** RequestID */
	protected long requestId;
	
	/** RequestType */
	private final int mRequestType;
	
	/**
	 * 지정한 서비스를 이용하여 지정한 형식의 요청을 발송하는 객체를 생성합니다.
	 * 
	 * @param svc BillingService
	 * @param type RequestType
	 */
	public BillingRequest(BillingService svc, int type)
	{
		this.service = svc;
		this.mRequestType = type;
	}
	
	/**
	 * 응답객체에서 결과 코드를 추출합니다.
	 * 
	 * @param response Response
	 */
	protected static void checkResponseCode(Bundle response)
	{
		// This only converts the code; the result is discarded.
		BillingResponseCode.fromIndex(response.getInt("RESPONSE_CODE"));
	}
	
	/**
	 * 요청 형식을 돌려줍니다.
	 * 
	 * @return RequestType
	 */
	public final int getType()
	{
		return this.mRequestType;
	}
	
	protected final Bundle makeRequestBundle(String method)
	{
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		// Every request bundle carries the method name, API version 2 and the calling package
		// name.
		request.putInt("API_VERSION", 2);
		request.putString("PACKAGE_NAME", this.service.getPackageName());
		return request;
	}
	
	/**
	 * 원격서비스 오류시 수행됩니다.
	 * 
	 * @param ex Exception
	 */
	protected void onRemoteError(RemoteException ex)
	{
		BillingService.handleRemoteException();
	}
	
	/**
	 * 응답객체로부터 오류 코드를 추출하였을때 수행됩니다.
	 * 
	 * @param response BillingResponseCode
	 */
	protected void onResponseCode(BillingResponseCode response)
	{
		//Default Implementation
	}
	
	/**
	 * Sends the request and returns its id. A negative id means no reply is tracked.
	 */
	protected abstract long makeRequest() throws RemoteException;
	
	/**
	 * Tries to send now, otherwise binds and queues. Returns false only when both sending and
	 * binding fail.
	 */
	public final boolean runMaybe()
	{
		boolean success = this.submitRequest();
		
		if (!success)
		{
			// Queue the request until the service is connected
			if (this.service.bindToBillingService())
			{
				BillingService.pendingRequests.add(this);
				success = true;
			}
		}
		
		return success;
	}
	
	public final boolean submitRequest()
	{
		// A null interface means the service is not connected yet.
		if (BillingService.billingInterface != null)
		{
			try
			{
				this.requestId = this.makeRequest();
				
				// Only non-negative ids are recorded, so later replies can be matched to this
				// request.
				if (this.requestId >= 0) BillingService.sentRequests.put(this.requestId, this);
				return true;
			}
			catch (RemoteException ex)
			{
				// A remote failure falls through to false, so runMaybe then binds and queues the
				// request.
				this.onRemoteError(ex);
			}
		}
		
		return false;
	}
}
