package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows one entry chosen by index from three parallel resource arrays, with its source loaded in a
 * WebView.
 */
public class FamousDetailActivity extends Activity
{
    public int index = -1;

    public Bundle detail = null;

    protected View.OnClickListener prevClickListener
            = new FinishClickListener(this);

    public static void launch(Context context, int index, Bundle detail)
    {
        context.startActivity(new Intent(context, FamousDetailActivity.class)
                .putExtra("com.fenvibex.app.thefuture.IDX", index)
                .putExtra("com.fenvibex.app.thefuture.DETAIL", detail));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.famous_detail_activity);

        // The index must be in range for all three group10 arrays.
        this.index = getIntent().getIntExtra("com.fenvibex.app.thefuture.IDX", -1);
        this.detail = getIntent().getBundleExtra("com.fenvibex.app.thefuture.DETAIL");

        findViewById(R.id.BtnPrev).setOnClickListener(this.prevClickListener);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // The keys must match the ones written in onSaveInstanceState.
        this.index = savedInstanceState.getInt("mIdx");
        this.detail = savedInstanceState.getBundle("mDetail");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // One index is used for all three arrays, so their entries at the same position must
        // belong together.
        String srcText = getResources().getStringArray(R.array.group10_src_text)[this.index];
        String srcPic = getResources().getStringArray(R.array.group10_src_pic)[this.index];
        String picAuthor = getResources().getStringArray(R.array.group10_pic_author)[this.index];
        ((TextView) findViewById(R.id.TextSrcText)).setText(srcText);
        ((TextView) findViewById(R.id.TextSrcPic)).setText(srcPic);
        ((TextView) findViewById(R.id.TextPicAuthor)).setText(picAuthor);

        WebView webView = findViewById(R.id.WebFamous);
        webView.setWebViewClient(new UrlOverrideWebViewClient(this));
        // The source-text entry is loaded as a URL. Link handling goes to
        // UrlOverrideWebViewClient, which receives this activity.
        webView.loadUrl(srcText);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putInt("mIdx", this.index);
        outState.putBundle("mDetail", this.detail);
        super.onSaveInstanceState(outState);
    }
}
