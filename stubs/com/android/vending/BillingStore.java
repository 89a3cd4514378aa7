/* Stand-in for the store's billing service (no store here). It prices the products that a caller gave it, keeps the
 * owned purchases, consumes them by their token, and answers a buy unpaid unless a test's own call lets it sell. */
package com.android.vending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingStore extends IInAppBillingService.Stub {
	/**
	 * Unlike the Play billing service, this stub ignores apiVersion, packageName and type, and its
	 * product details carry only productId, price and price_currency_code.
	 */
	public static final Intent BIND = new Intent("com.android.vending.billing.InAppBillingService.BIND")
			.setPackage("com.android.vending");
	private static final int BILLING_UNAVAILABLE = 3;
	private static final int ITEM_NOT_OWNED = 8;
	private final Context context;
	private final Map<String, String> products = new HashMap<String, String>();
	private final Map<String, String> owned = new LinkedHashMap<String, String>();
	private boolean selling;
	private int orders;

	public BillingStore(Context context) {
		this.context = context;
	}

	public synchronized void addProduct(String productId, String price, String currencyCode) throws JSONException {
		products.put(productId, new JSONObject().put("productId", productId).put("price", price)
				.put("price_currency_code", currencyCode).toString());
	}

	/** Records an owned purchase and gives its data, as the store's purchase screen returns it. */
	public synchronized String addPurchase(String productId, String developerPayload) throws JSONException {
		orders++;
		String purchase = new JSONObject().put("productId", productId).put("orderId", "order-" + orders)
				.put("purchaseToken", "token-" + orders).put("developerPayload", developerPayload).toString();
		owned.put("token-" + orders, purchase);
		return purchase;
	}

	public synchronized void setSelling(boolean selling) {
		this.selling = selling;
	}

	public synchronized boolean owns(String purchaseToken) {
		return owned.containsKey(purchaseToken);
	}

	@Override
	public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
		ArrayList<String> details = new ArrayList<String>();
		for (String productId : skus.getStringArrayList("ITEM_ID_LIST")) {
			if (products.containsKey(productId)) {
				details.add(products.get(productId));
			}
		}
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		result.putStringArrayList("DETAILS_LIST", details);
		return result;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		// The real service also returns INAPP_PURCHASE_ITEM_LIST and INAPP_DATA_SIGNATURE_LIST;
		// this stub returns only the purchase data.
		result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned.values()));
		return result;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle result = new Bundle();
		if (!selling) {
			result.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
			return result;
		}
		// The purchase is recorded as soon as the intent is made, and an owned product is sold
		// again; the real store records it only after the user confirms.
		try {
			// The purchase screen: it returns the purchase data that this intent carries
			Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
					.putExtra("INAPP_PURCHASE_DATA", addPurchase(sku, developerPayload));
			result.putInt("RESPONSE_CODE", 0);
			result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, orders, screen, PendingIntent.FLAG_IMMUTABLE));
		} catch (JSONException e) {
			result.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
		}
		return result;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? 0 : ITEM_NOT_OWNED;
	}
}
