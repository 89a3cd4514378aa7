/*
 * Shared setup for the Robolectric tests. Each test gets a fresh activity started against a
 * BillingStore bound as the billing service, plus the bridge object the page would call. Tests
 * call bridge methods directly, then use idle or waitFor so posted and background work lands
 * before they assert.
 */
package com.renmeno.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.android.vending.BillingStore;
import com.facebook.Session;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts MainActivity with the store's billing stand-in bound, and plays the web game's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	BillingStore store;
	MainActivity activity;
	WebAppInterface bridge;

	@Before
	public void startApp() {
		// Facebook session state is static, so it is reset to keep one test's login out of the
		// next. With no account set, logins are refused unless a test sets one.
		Session.setActiveSession(null);
		Session.setAccount(null, null);
		Application application = RuntimeEnvironment.getApplication();
		store = new BillingStore(application);
		// Registered before the activity is built, so the billing binding made at start reaches
		// this store.
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(BillingStore.BIND,
				new ComponentName("com.android.vending", "BillingService"), store);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs what onCreate posted, such as the first interstitial load.
		idle();
		// The same object onCreate registered under "Android".
		bridge = (WebAppInterface) shadowOf(activity.webView).getJavascriptInterface("Android");
	}

	static void idle() {
		// Runs only tasks already due on the paused main looper; delayed posts stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until background work has made the condition true. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of 10 ms, about 5 s, after which the assertion fails if the condition
		// is still false.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	String lastJavascript() {
		// Either the game URL or the last javascript: call sent to the page.
		return shadowOf(activity.webView).getLastLoadedUrl();
	}
}
