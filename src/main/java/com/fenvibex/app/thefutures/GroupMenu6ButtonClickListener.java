/*
 * Maps Button01 through Button08 to showMenuItem(1) through showMenuItem(8) of GroupMenu6Activity,
 * but only while the activity has no open dialog.
 */
package com.fenvibex.app.thefutures;

import android.view.View;

final class GroupMenu6ButtonClickListener implements View.OnClickListener
{
	final GroupMenu6Activity activity;
	
	GroupMenu6ButtonClickListener(GroupMenu6Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// A non-null dialog means one is showing, so the tap is dropped. The cancel, dismiss and
		// list listeners set the field back to null.
		if (this.activity.dialog == null)
		{
			switch (view.getId())
			{
				case R.id.Button01:
					this.activity.showMenuItem(1);
					break;
					
				case R.id.Button02:
					this.activity.showMenuItem(2);
					break;
					
				case R.id.Button03:
					this.activity.showMenuItem(3);
					break;
					
				case R.id.Button04:
					this.activity.showMenuItem(4);
					break;
					
				case R.id.Button05:
					this.activity.showMenuItem(5);
					break;
					
				case R.id.Button06:
					this.activity.showMenuItem(6);
					break;
					
				case R.id.Button07:
					this.activity.showMenuItem(7);
					break;
					
				case R.id.Button08:
					this.activity.showMenuItem(8);
					break;
			}
		}
	}
}
