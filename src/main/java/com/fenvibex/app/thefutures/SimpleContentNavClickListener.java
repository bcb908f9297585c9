/*
 * Routes the navigation buttons of a SimpleContentActivity. Prev finishes it, and Next opens the
 * next content screen or a pick list, with mDialog marking a list that is showing.
 */
package com.fenvibex.app.thefutures;

import android.app.AlertDialog;
import android.view.View;

/**
 * Prev closes the screen. Next opens the detail bundle's one entry directly, or lists several in
 * mDialog; the parallel "button", "title" and "content" arrays describe the entries.
 */
final class SimpleContentNavClickListener implements View.OnClickListener
{
	final SimpleContentActivity activity;
	
	SimpleContentNavClickListener(SimpleContentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.ButtonPrev:
				this.activity.finish();
				break;
				
			case R.id.ButtonNext:
				// While the list is showing, Next does nothing.
				if (this.activity.mDialog == null)
				{
					String[] buttons = this.activity.mDetail.getStringArray("button");
					
					// With one entry the list is skipped: buttons {A} opens title[0] and
					// content[0], while buttons {A, B} shows two rows.
					if (buttons.length == 1)
					{
						SimpleContentActivity.start(this.activity,
							this.activity.mDetail.getStringArray("title")[0],
							this.activity.mDetail.getStringArray("content")[0],
							null);
					}
					else
					{
						// The items are the button labels, so list row i stands for title[i] and
						// content[i].
						this.activity.mDialog = new AlertDialog.Builder(this.activity).
							setItems(buttons, this.activity.mDialogClick).
							setOnCancelListener(this.activity.mDialogCancel).
							show();
					}
				}
				break;
		}
	}
}
