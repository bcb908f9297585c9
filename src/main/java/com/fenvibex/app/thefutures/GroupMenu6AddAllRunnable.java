package com.fenvibex.app.thefutures;

import java.util.Set;

final class GroupMenu6AddAllRunnable implements Runnable
{
	final GroupMenu6Activity activity;
	private final Set items;
	
	GroupMenu6AddAllRunnable(GroupMenu6Activity activity, Set items)
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void run()
	{
		// Turns billing on first, then merges the given set into ownedItems. The set is held by reference,
		// not copied.
		this.activity.onBillingSupported();
		this.activity.ownedItems.addAll(this.items);
	}
}
