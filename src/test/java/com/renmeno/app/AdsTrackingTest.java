/*
 * Checks the ad and tracking calls the page makes through the bridge. Chartboost results are read
 * back from messages logged under the "ChartBoost" tag. AppsFlyer and Mixpanel results are read
 * from the event lists those classes expose.
 */
package com.renmeno.app;

import static org.junit.Assert.*;

import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTrackingTest extends AppTestBase {
	private static List<String> chartboostLog() {
		return ShadowLog.getLogsForTag("ChartBoost").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void interstitialsAreShownOnceCached() {
		bridge.showInterstitial();
		idle();
		assertTrue(chartboostLog().contains("DID DISPLAY INTERSTITIAL: Default"));
		bridge.showInterstitial();
		idle();
		assertTrue(chartboostLog().contains("DID FAIL TO LOAD INTERSTITIAL 'Default Error: NO_AD_FOUND"));
		bridge.rateApp();
		idle();
		assertFalse(activity.interstitialAd.isLoaded());
	}

	@Test
	public void theRewardVideoIsReadyOnlyWhenCached() {
		assertTrue(bridge.hasRewardVideo());
		bridge.showRewardVideo();
		idle();
		assertTrue(chartboostLog().contains("DID DISPLAY REWARDED VIDEO: 'SM_VIDEO'"));
		// Showing the video uses it up. Caching the SM_VIDEO location again makes it available.
		assertFalse(bridge.hasRewardVideo());
		Chartboost.cacheInterstitial("SM_VIDEO");
		assertTrue(bridge.hasRewardVideo());
	}

	@Test
	public void trackingEventsReachAppsFlyerAndMixpanel() {
		bridge.sendAppsFlyerTrackingEvent("LEVEL UP", "3");
		assertTrue(AppsFlyerLib.events.contains("LEVEL UP=3"));
		bridge.sendMixpanelTrackingEvent("Match played", "{\"won\":true}");
		assertEquals("Match played {\"won\":true}", MainActivity.mixpanel.events.get(0));
		// The malformed JSON "{won" is dropped, so the list still holds only the first event.
		bridge.sendMixpanelTrackingEvent("Broken", "{won");
		assertEquals(1, MainActivity.mixpanel.events.size());
	}
}
