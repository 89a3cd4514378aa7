/*
 * Drives billing through the bridge against the BillingStore. It covers product prices for the
 * shop, a sold purchase from launch to consumption, the two refusals, and the consumption of owned
 * purchases at start.
 */
package com.renmeno.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;

public class BillingTest extends AppTestBase {
	@Test
	public void configPricesTheProductsForTheWebGame() throws Exception {
		store.addProduct("gold", "£0.99", "GBP");
		bridge.setupConfig("{\"productIds\":[\"gold\",\"silver\"],\"productPrices\":{\"gold\":0.99},\"processingText\":\"Working\"}");
		waitFor(() -> lastJavascript().startsWith("javascript:storeShopData("));
		// Only gold is in the store, so the shop data lists gold alone even though silver was
		// asked for. The store's GBP currency also reaches AppsFlyer.
		assertEquals("javascript:storeShopData({\"gold\":\"£0.99\"})", lastJavascript());
		assertEquals("GBP", AppsFlyerLib.currencyCode);
		assertEquals("Working", activity.processingString);
	}

	@Test
	public void aSoldPurchaseIsConsumedTrackedAndReported() throws Exception {
		// The configured price is what the later Mixpanel charge of 0.99 carries.
		bridge.setupConfig("{\"productPrices\":{\"gold\":0.99}}");
		store.setSelling(true);
		bridge.purchaseInAppProduct("gold", "payload-1");
		IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
		assertEquals(MainActivity.REQUEST_PURCHASE, request.requestCode);
		// The purchase is launched as an IntentSender with REQUEST_PURCHASE. send starts the
		// purchase screen, and that screen's intent is then passed back as the result.
		request.send();
		Intent screen = shadowOf(activity).getNextStartedActivity();
		assertTrue(store.owns("token-1"));
		activity.onActivityResult(MainActivity.REQUEST_PURCHASE, Activity.RESULT_OK, screen);
		// The store owns token-1 until the app consumes it, which happens in the background after
		// the result.
		waitFor(() -> !store.owns("token-1"));
		idle();
		assertEquals("javascript:purchaseComplete(true, \"gold\", \"order-1\", \"token-1\", \"payload-1\")", lastJavascript());
		String charge = MainActivity.mixpanel.events.get(0);
		assertTrue(charge, charge.startsWith("charge 0.99 ") && charge.contains("\"Order ID\":\"order-1\""));
	}

	@Test
	public void theUnpaidAnswerStartsNoPurchase() {
		// Without setSelling the store does not sell, so no purchase screen is launched.
		bridge.purchaseInAppProduct("gold", "");
		assertNull(shadowOf(activity).getLastIntentSenderRequest());
	}

	@Test
	public void aPurchaseWithoutTheServiceFailsToTheWebGame() {
		activity.billingHelper.billingService = null;
		bridge.purchaseInAppProduct("gold", "");
		idle();
		// With no service, the page gets a failed purchaseComplete with "0" as order and token,
		// plus this payload.
		assertEquals("javascript:purchaseComplete(false, \"gold\", \"0\", \"0\", \"{ \\\"androidversion\\\":\\\"1.8\\\" }\")",
				lastJavascript());
	}

	@Test
	public void ownedPurchasesAreConsumedWhenTheServiceConnects() throws Exception {
		store.addPurchase("gold", "");
		store.addPurchase("silver", "");
		// A second activity starting with two owned purchases consumes both tokens once its
		// service connects.
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> !store.owns("token-1") && !store.owns("token-2"));
	}
}
