/*
 * Handles FamousPeopleActivity's buttons. BtnPrev closes the activity. BtnMen and BtnWomen open
 * FamousDetailActivity with maleMaxIdx or femaleMaxIdx and the activity's detail bundle.
 */
package com.fenvibex.app.thefutures;

import android.view.View;

final class PeopleClickListener implements View.OnClickListener
{
	final FamousPeopleActivity activity;
	
	PeopleClickListener(FamousPeopleActivity activity)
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
				
			case R.id.BtnMen:
				FamousDetailActivity.launch(this.activity, this.activity.maleMaxIdx, this.activity.detail);
				break;
				
			case R.id.BtnWomen:
				FamousDetailActivity.launch(this.activity, this.activity.femaleMaxIdx, this.activity.detail);
				break;
		}
	}
}
