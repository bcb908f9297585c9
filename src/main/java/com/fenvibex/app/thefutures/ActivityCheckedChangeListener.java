package com.fenvibex.app.thefutures;

import android.widget.RadioGroup;

final class ActivityCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final BirthdatesInputActivity activity;

	ActivityCheckedChangeListener(BirthdatesInputActivity owner) {
		activity = owner;
	}

	/**
	 * Ignores every change; the chosen sex is kept in activity.male instead.
	 */
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
	}
}
