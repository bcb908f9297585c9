/*
 * Prev closes the chart screen; Next opens the main menu with the same globalData, but only in
 * mode 0, and other modes ignore it.
 */
package com.fenvibex.app.thefutures;

import android.view.View;

final class ChartClickListener implements View.OnClickListener {
	final ChartActivity activity;

	ChartClickListener(ChartActivity owner) {
		activity = owner;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ButtonPrev:
			activity.finish();
			break;
		case R.id.ButtonNext:
			switch (activity.mode) {
			case 0:
				MainMenuActivity.launch(activity, activity.globalData);
				break;
			}
			break;
		}
	}
}
