/*
 * Routes the ten main menu buttons to the MainMenuActivity methods that open each group or
 * function, ignoring taps while a dialog is recorded in currentDialog.
 */
package com.fenvibex.app.thefutures;

import android.view.View;

final class MainMenuClickListener implements View.OnClickListener
{
	final MainMenuActivity activity;
	
	MainMenuClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// The date and item listeners reset currentDialog to null when they handle a choice, which
		// makes these buttons respond again.
		if (this.activity.currentDialog == null)
		{
			switch (view.getId())
			{
				case R.id.Button01:
					this.activity.openGroup1();
					break;
					
				case R.id.Button02:
					this.activity.openGroup2();
					break;
					
				case R.id.Button03:
					this.activity.openFunc03();
					break;
					
				case R.id.Button04:
					this.activity.openFunc04();
					break;
					
				case R.id.Button05:
					this.activity.openGroup5();
					break;
					
				case R.id.Button06:
					this.activity.openBirthdateInput();
					break;
					
				case R.id.Button07:
					this.activity.openFunc07();
					break;
					
				case R.id.Button08:
					this.activity.openFunc08();
					break;
					
				case R.id.Button09:
					this.activity.openGroup9();
					break;
					
				case R.id.Button10:
					this.activity.openFamousPeople();
					break;
			}
		}
	}
}
