/*
 * Runs the app's launch the way the tests do and prints where it ends: each activity that
 * Host.next yields gets 2 s of idle time, and the loop stops when nothing further starts. print
 * walks the final window depth-first, writing each visible TextView's resource entry name and
 * text, with an empty name for a view without an id.
 */
package com.fenvibex.app.thefutures;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under its host (Robolectric): binds the market stand-in, launches the launcher
 * activity, lets the splash and the guide run their 2 s and prints the texts of the screen it ends
 * on. Not a test: run it with `mvn -q -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Host.bindMarket();
		Activity screen = Host.launch();
		// screen always holds the last non-null activity, because the null check runs before the
		// assignment.
		for (Activity next = screen; next != null; next = Host.next())
		{
			screen = next;
			Host.idle(2000);
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view)
	{
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
		{
			String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
			System.out.println(id + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
