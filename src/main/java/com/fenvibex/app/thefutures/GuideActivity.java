/*
 * Shows one of six guide images, chosen at random, as the screen background. It then runs
 * GuideFinishRunnable after 2000 ms, or at once on the first key press or touch.
 */
package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class GuideActivity extends Activity {
	private Handler handler = new Handler();
	private Runnable skipTask = new GuideFinishRunnable(this);
	/**
	 * Set by the first key press or touch, so later input does not post skipTask again.
	 */
	private boolean guideSkipped = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.guide_activity);
		
		View layout = findViewById(R.id.guide_layout);
		int[] guides = {R.drawable.guide_color, R.drawable.guide_lover,
				R.drawable.guide_me, R.drawable.guide_month,
				R.drawable.guide_sex, R.drawable.guide_year,
		};
		layout.setBackgroundResource(guides[new Random()
				.nextInt(guides.length)]);
		handler.postDelayed(skipTask, 2000);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!guideSkipped) {
			guideSkipped = true;
			// Removing the pending delayed post first means skipTask runs only once.
			handler.removeCallbacks(skipTask);
			handler.post(skipTask);
		}
		return true;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!guideSkipped) {
			guideSkipped = true;
			handler.removeCallbacks(skipTask);
			handler.post(skipTask);
		}
		return true;
	}
	
	
	@Override
	protected void onDestroy() {
		// A guide closed or remade before the 2000 ms post runs launches nothing.
		handler.removeCallbacks(skipTask);
		super.onDestroy();
	}

}
