/*
 * Downloads an image from a URL string on AsyncTask's background thread, then shows it in the
 * given ImageView on the main thread.
 */
package com.fenvibex.app.thefutures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

final class ImageLoadTask extends AsyncTask
{
	final FamousPeopleActivity activity;
	ImageView imageView;
	
	public ImageLoadTask(FamousPeopleActivity activity, ImageView imageView)
	{
		this.activity = activity;
		this.imageView = imageView;
	}
	
	/**
	 * Reads only the first url. Any exception while opening or decoding leaves the result null,
	 * and try-with-resources closes the stream.
	 */
	private static Bitmap decodeBitmap(String... urls)
	{
		Bitmap bitmap = null;
		String url = urls[0];
		
		try (InputStream in = new URL(url).openStream())
		{
			bitmap = BitmapFactory.decodeStream(in);
		}
		catch (Exception ex)
		{
		}
		
		return bitmap;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		// The first execute argument is cast to String without a check.
		return decodeBitmap((String)params[0]);
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		Bitmap bm = (Bitmap) result;
		
		// A null bitmap, from a failed download or decode, leaves the view's current image
		// unchanged.
		if (bm != null)
		{
			this.imageView.setImageBitmap(bm);
		}
	}
}
