/*
 * Maps Button01 through Button10 to showMenuItem(1) through showMenuItem(10) of
 * GroupMenu8Activity; other view ids are ignored.
 */
package com.fenvibex.app.thefutures;

import android.view.View;

final class GroupMenu8ClickListener implements View.OnClickListener
{
	final GroupMenu8Activity activity;
	
	GroupMenu8ClickListener(GroupMenu8Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// No dialog check guards this switch, so every tap on a listed button calls showMenuItem
		// straight away.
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
				
			case R.id.Button09:
				this.activity.showMenuItem(9);
				break;
				
			case R.id.Button10:
				this.activity.showMenuItem(10);
				break;
		}
	}
}
