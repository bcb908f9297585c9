/*
 * Routes clicks on Button01, Button02 and Button03 to showItem1, showItem2 and showItem3 of
 * GroupMenu1Activity; any other view id is ignored.
 */
package com.fenvibex.app.thefutures;

import android.view.View;

final class GroupMenu1ClickListener implements View.OnClickListener
{
	final GroupMenu1Activity activity;
	
	GroupMenu1ClickListener(GroupMenu1Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.Button01:
				this.activity.showItem1();
				break;
				
			case R.id.Button02:
				this.activity.showItem2();
				break;
				
			case R.id.Button03:
				this.activity.showItem3();
				break;
		}
	}
}
