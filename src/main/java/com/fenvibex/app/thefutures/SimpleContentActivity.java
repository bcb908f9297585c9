/*
 * Shows a title and a text passed in through start, with a Prev button and a Next button that
 * appears only when a detail bundle is given. The values arrive as intent extras and are read in
 * onCreate. Saved state replaces them when the activity is recreated, and onResume writes them to
 * the screen. Each instance also creates its own dialog click, cancel and navigation listeners.
 */
package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SimpleContentActivity extends Activity
{
	public String mTitle = null;
	public String mContent = null;
	public Bundle mDetail = null;
	protected AlertDialog mDialog = null;
	protected DialogInterface.OnClickListener mDialogClick = new SimpleContentDialogClickListener(this);
	protected DialogInterface.OnCancelListener mDialogCancel = new SimpleContentCancelListener(this);
	protected View.OnClickListener mNavClick = new SimpleContentNavClickListener(this);
	
	/**
	 * Any of the three values may be null; a null detail hides the Next button.
	 */
	public static void start(Context context, String title, String content, Bundle detail)
	{
		context.startActivity(new Intent(context, SimpleContentActivity.class).
			putExtra("com.fenvibex.app.thefuture.TITLE", title).
			putExtra("com.fenvibex.app.thefuture.CONTENT", content).
			putExtra("com.fenvibex.app.thefuture.DETAIL", detail));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.simple_content_activity);
		this.mTitle = this.getIntent().getStringExtra("com.fenvibex.app.thefuture.TITLE");
		this.mContent = this.getIntent().getStringExtra("com.fenvibex.app.thefuture.CONTENT");
		this.mDetail = this.getIntent().getBundleExtra("com.fenvibex.app.thefuture.DETAIL");
		// Both navigation buttons get the same listener object.
		this.findViewById(R.id.ButtonPrev).setOnClickListener(this.mNavClick);
		this.findViewById(R.id.ButtonNext).setOnClickListener(this.mNavClick);
	}
	
	/**
	 * Android calls this after onCreate and before onResume, so the saved values replace those
	 * just read from the intent.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle inState)
	{
		super.onRestoreInstanceState(inState);
		this.mTitle = inState.getString("mTitle");
		this.mContent = inState.getString("mContent");
		this.mDetail = inState.getBundle("mDetail");
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		Button btnNext = this.findViewById(R.id.ButtonNext);
		// With no detail bundle, Next is removed from the layout.
		btnNext.setVisibility((this.mDetail == null) ? View.GONE : View.VISIBLE);
		
		// The label is replaced only when the detail's "button" array has exactly one entry;
		// otherwise the layout's own text stays.
		if ((this.mDetail != null) && (this.mDetail.getStringArray("button").length == 1))
			btnNext.setText(this.mDetail.getStringArray("button")[0]);
		
		((TextView)this.findViewById(R.id.TextTitle)).setText(this.mTitle);
		((TextView)this.findViewById(R.id.TextContent)).setText(this.mContent);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// These keys match the ones read in onRestoreInstanceState, so the title, text and detail
		// survive recreation.
		outState.putString("mTitle", this.mTitle);
		outState.putString("mContent", this.mContent);
		outState.putBundle("mDetail", this.mDetail);
		super.onSaveInstanceState(outState);
	}
}
