package com.fenvibex.app.thefutures;

/**
 * Wraps loadOwnedItems so it can be posted as a Runnable.
 */
final class GroupMenu6UpdateRunnable implements Runnable
{
	final GroupMenu6Activity activity;
	
	GroupMenu6UpdateRunnable(GroupMenu6Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		this.activity.loadOwnedItems();
	}
}
