/*
 * Checks the state right after start, and the spinner, splash, back and minimise calls of the
 * activity.
 */
package com.renmeno.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;

import com.chartboost.sdk.Chartboost;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTestBase {
	@Test
	public void startShowsTheSplashOverTheGameAndSetsUpItsServices() {
		assertEquals(View.VISIBLE, activity.splashImage.getVisibility());
		assertEquals(activity.getString(R.string.game_url), lastJavascript());
		assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
		assertNotNull(bridge);
		assertSame(store, activity.billingHelper.billingService);
		// Both Chartboost locations have a rewarded video at start, and the first interstitial has
		// loaded.
		assertTrue(Chartboost.hasRewardedVideo("Default") && Chartboost.hasRewardedVideo("SM_VIDEO"));
		assertTrue(activity.interstitialAd.isLoaded());
	}

	@Test
	public void spinnerShowsRotatingWithItsTextsAndDate() {
		bridge.showProgressDialog();
		assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
		assertNotNull(activity.progressSpinner.getAnimation());
		// Before any update, the date line shows "Processing".
		assertEquals("Processing", activity.progressDateTime.getText().toString());
		bridge.updateSpinnerStatusText("Loading squad");
		assertEquals("Loading squad", activity.progressStatusText.getText().toString());
		bridge.updateSpinnerText("Matchday");
		assertEquals("Matchday", activity.progressDateTime.getText().toString());
		bridge.updateSpinnerDate(1700000000L);
		// The bridge takes seconds, so 1700000000 is expected as 1700000000000 ms, formatted in
		// the default locale.
		String date = DateFormat.getDateTimeInstance().format(new Date(1700000000000L));
		assertEquals(date, activity.progressDateTime.getText().toString());
	}

	@Test
	public void hideProgressDialogFadesTheSplashOutAfterADelay() {
		bridge.hideProgressDialog();
		idle();
		// idle runs only what is due, so the 1 s delayed fade has not begun and the splash still
		// shows.
		assertEquals(View.VISIBLE, activity.splashImage.getVisibility());
		bridge.showProgressDialog();
		activity.progressDialog.show();
		// Two seconds cover the 1000 ms delay and the 500 ms fade. After that the splash is gone,
		// the window is fullscreen, the spinner is stopped and hidden, and the dialog is
		// dismissed.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.GONE, activity.splashImage.getVisibility());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(View.GONE, activity.progressLayout.getVisibility());
		assertNull(activity.progressSpinner.getAnimation());
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void backKeyGoesBackInTheWebView() {
		// Two history entries make canGoBack true, so back calls goBack once.
		shadowOf(activity.webView).pushEntryToHistory("https://localhost/game/index.html");
		shadowOf(activity.webView).pushEntryToHistory("https://localhost/game/shop.html");
		activity.onBackPressed();
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
	}

	@Test
	public void minimiseMovesTheAppToTheBackground() {
		bridge.minimiseApp();
		// runOnUiThread runs at once on the main thread, so no idle is needed before checking.
		assertTrue(shadowOf(activity).isTaskMovedToBack());
	}

	@Test
	public void quickPlayShowsTheSpinner() {
		bridge.quickPlayLoad();
		assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
	}
}
