/*
 * Closes FamousDetailActivity when its BtnPrev view is clicked; clicks from any other view do
 * nothing.
 */
package com.fenvibex.app.thefutures;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final FamousDetailActivity activity;
	
	FinishClickListener(FamousDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.BtnPrev:
				this.activity.finish();
				break;
		}
	}
}
