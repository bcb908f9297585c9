package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the binder interface of the market app's billing service, a host service that is
 * not rebuilt. Only the one call the app makes, and only same-process binders.
 */
public interface IMarketBillingService
{
	Bundle sendBillingRequest(Bundle request) throws RemoteException;
	
	abstract class Stub extends Binder implements IMarketBillingService
	{
		/** The binder itself when it is a local service; null for null or any other binder. */
		public static IMarketBillingService asInterface(IBinder binder)
		{
			if (binder instanceof IMarketBillingService)
			{
				return (IMarketBillingService) binder;
			}
			return null;
		}
	}
}
