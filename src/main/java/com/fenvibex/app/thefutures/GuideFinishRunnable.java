/*
 * Opens the birthdate input screen from GuideActivity and closes the guide, at most once per
 * instance.
 */
package com.fenvibex.app.thefutures;

final class GuideFinishRunnable implements Runnable
{
	final GuideActivity activity;
	public boolean finished;
	
	GuideFinishRunnable(GuideActivity activity)
	{
		this.activity = activity;
		this.finished = false;
	}

	@Override
	public final void run()
	{
		// The flag makes repeated runs do nothing, and setting finished to true beforehand blocks
		// the switch entirely.
		if (!this.finished)
		{
			this.finished = true;
			BirthdatesInputActivity.launch(this.activity);
			this.activity.finish();
		}
	}
}
