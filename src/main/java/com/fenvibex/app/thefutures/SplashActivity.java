/*
 * Shows a splash layout and runs mStartMain after 2000 ms, or at once on the first key press or
 * touch.
 */
package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class SplashActivity extends Activity
{
	private Handler mHandler = new Handler();
	private Runnable mStartMain = new SplashFinishRunnable(this);
	private boolean mSkipped = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash_activity);
		// The delay is in milliseconds, so mStartMain runs two seconds after creation unless
		// skipped.
		this.mHandler.postDelayed(this.mStartMain, 2000);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// mSkipped lets only the first key or touch count. Removing the pending delayed post
		// before posting again keeps mStartMain from running twice.
		if (!this.mSkipped)
		{
			this.mSkipped = true;
			this.mHandler.removeCallbacks(this.mStartMain);
			this.mHandler.post(this.mStartMain);
		}
		
		// Returning true consumes every key event, including any after the skip.
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!this.mSkipped)
		{
			this.mSkipped = true;
			this.mHandler.removeCallbacks(this.mStartMain);
			this.mHandler.post(this.mStartMain);
		}
		
		return true;
	}
}
