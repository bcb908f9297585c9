/*
 * Leaves the splash for GuideActivity exactly once: it starts the guide and finishes the splash no
 * matter how often it is run.
 */
package com.fenvibex.app.thefutures;

import android.content.Intent;

final class SplashFinishRunnable implements Runnable
{
	final SplashActivity activity;
	/**
	 * Per runnable, so only runs of this same instance are suppressed.
	 */
	private boolean finished;
	
	SplashFinishRunnable(SplashActivity activity)
	{
		this.activity = activity;
		this.finished = false;
	}

	@Override
	public final void run()
	{
		// The finished flag stops a second run from launching the guide again.
		if (!this.finished)
		{
			this.finished = true;
			this.activity.startActivity(new Intent(this.activity, GuideActivity.class));
			this.activity.finish();
		}
	}
}
