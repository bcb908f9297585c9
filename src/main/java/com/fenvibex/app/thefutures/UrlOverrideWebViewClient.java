/*
 * Keeps every link inside the same WebView: each requested URL is loaded into the view that asked
 * for it.
 */
package com.fenvibex.app.thefutures;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideWebViewClient extends WebViewClient
{
	final FamousDetailActivity activity;
	
	UrlOverrideWebViewClient(FamousDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		// Returning true tells WebView the load was handled here, so it does not process the URL
		// itself.
		return true;
	}
}
