/*
 * Drives Robolectric the way Android would drive the app. It registers a MarketBillingService for
 * the market's billing component, builds each activity the app starts from its intent, and runs
 * the main looper. Tests reach the next screen with next() after a tap, and call reset between
 * tests because the billing state lives in statics.
 */
package com.fenvibex.app.thefutures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.MarketBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The host's part that Android plays for the app: binds the market stand-in for the billing
 * intent and launches the activities the app starts; for the tests, it also waits for the app's
 * threads and forgets its static billing state.
 */
final class Host
{
	/** Makes the next binds to the market's billing service get a new stand-in. */
	static MarketBillingService bindMarket()
	{
		Application app = RuntimeEnvironment.getApplication();
		// Built on the application; each call replaces the object that later binds to this
		// component receive.
		MarketBillingService market = new MarketBillingService(app);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending",
				MarketBillingService.class.getName()), market);
		return market;
	}

	/** Starts the launcher activity as Android would. */
	static Activity launch() throws ClassNotFoundException
	{
		Application app = RuntimeEnvironment.getApplication();
		// Uses the package's launcher intent, as a device would.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Runs the start through the splash and the guide to the birth-data screen. */
	static BirthdatesInputActivity inputScreen() throws ClassNotFoundException
	{
		launch();
		// The 2000 ms waits give each screen time to start the next one; next() then builds it.
		idle(2000);
		next();
		idle(2000);
		return (BirthdatesInputActivity) next();
	}

	/** Forgets the billing state the app keeps in static fields. */
	static void reset()
	{
		BillingService.billingInterface = null;
		BillingService.pendingRequests.clear();
		BillingService.sentRequests.clear();
		// unregister only clears a matching observer, so register(null) is how the slot is
		// emptied.
		BillingObserverRegistry.register(null);
	}

	/** Creates, starts and resumes the activity the intent names. */
	static Activity start(Intent intent) throws ClassNotFoundException
	{
		return controller(intent).get();
	}

	/** The controller of the activity the intent names, which it has created, started and resumed. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> controller(Intent intent) throws ClassNotFoundException
	{
		// Loads the activity class named by the intent's component, which must be set.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (ActivityController<T>) Robolectric.buildActivity(type, intent).setup();
	}

	/** The intent of the activity the app started last, or null when it started none. */
	static Intent started()
	{
		// Robolectric removes the intent it returns, so a second call without a new start gives
		// null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The activity the app started last, made by the host, or null when it started none. */
	static Activity next() throws ClassNotFoundException
	{
		Intent intent = started();
		return intent == null ? null : start(intent);
	}

	/** Waits for the activity's owned-items thread (and the market's replies) to let paid taps through. */
	static Activity settle(Activity a) throws InterruptedException
	{
		// Polls at most 500 times, 20 ms apart, and returns even if the flag never turns true.
		// Only a MainMenuActivity or a GroupMenu6Activity may be passed; anything else fails the
		// cast.
		for (int i = 0; i < 500 && !(a instanceof MainMenuActivity ? ((MainMenuActivity) a).purchaseEnabled
				: ((GroupMenu6Activity) a).billingSupported); i++)
		{
			Thread.sleep(20);
			idle(0);
		}
		return a;
	}

	/** Lets the main looper run for the given milliseconds. */
	static void idle(long millis)
	{
		// idleFor moves the looper's clock ahead and runs what falls due; 0 runs only what is
		// already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
