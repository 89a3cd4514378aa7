/*
 * Wraps the platform's in-app billing service, passing API version 3 on every call. It binds at
 * construction, then answers price queries with a cached JSON map and starts the purchase screen.
 * On a successful result it consumes the purchase, reports it to the activity and records
 * analytics. billingService is shared with BillingServiceConnection and ConsumeProductTask and
 * stays null until the connection callback fires, so every call here depends on the bind having
 * completed. Owned purchases are consumed each time the service connects.
 */
package com.renmeno.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppBilling {
	MainActivity activity;
	/**
	 * A call made while this is null raises a NullPointerException. getProductData,
	 * consumeInAppOwnedItems and purchaseInAppProduct catch it, and either log it or report it as
	 * a failure.
	 */
	IInAppBillingService billingService;
	private ServiceConnection serviceConnection;
	/**
	 * Holds the first non-empty result of getProductData; once set, it is returned for every later
	 * call, even for different product ids.
	 */
	private String cachedProductData;
	private JSONObject productPrices;
	
	public InAppBilling(MainActivity appActivity) {
		activity = appActivity;
		bindBillingService();
	}
	
	/**
	 * Setting the package makes the intent explicit, which bindService requires. BIND_AUTO_CREATE
	 * starts the service if it is not already running.
	 */
	private void bindBillingService() {
		serviceConnection = new BillingServiceConnection(this);
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		activity.bindService(serviceIntent, serviceConnection, MainActivity.BIND_AUTO_CREATE);
	}
	
	/**
	 * Returns JSON text that maps each product id to its formatted price string, for example
	 * {"coins":"$0.99"}. A non-zero response code or any exception returns null. Null is not
	 * cached, so the next call queries the service again.
	 */
	public String getProductData(JSONArray productIds) {	
		String result = null;
		
		if (cachedProductData != null && cachedProductData.length() > 0) {
			result = cachedProductData;
		} else {
		
			try {
				// Build the skus array to send to the in-app billing service
				ArrayList<String> skuIds = new ArrayList<String>();
				for (int i = 0; i < productIds.length(); i++) {
					skuIds.add(productIds.getString(i));
				}
				
				Bundle querySkus = new Bundle();
				querySkus.putStringArrayList("ITEM_ID_LIST", skuIds);		
				Bundle skuDetails = billingService.getSkuDetails(3, activity.getPackageName(), "inapp", querySkus);
				
	            int response = skuDetails.getInt("RESPONSE_CODE");
	            if (response == 0) {
	               ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");	               
	               JSONObject json = new JSONObject();
	               JSONObject thisProduct = new JSONObject();
	               
	               for (String thisResponse : responseList) {
	            	   thisProduct = new JSONObject(thisResponse);	            	   
	            	   json.put(thisProduct.getString("productId"), thisProduct.getString("price"));
	               }
	               
	               // Only the last product's currency code is applied. With an empty DETAILS_LIST,
	               // thisProduct stays the empty object made above and the currency is left as it
	               // was.
	               if (thisProduct.has("price_currency_code")) {
	            	   AppsFlyerLib.setCurrencyCode(thisProduct.getString("price_currency_code"));
	            	   Log.d("AppsFlyer", "Setting currency code to: " + thisProduct.getString("price_currency_code"));
	               }
	               
	               result = json.toString();	               
	               cachedProductData = result;
	            }
			} catch (Exception ex) {
				Log.d("SM-BILLING", "getProductData(), Exception caught: " + ex.getMessage());				
			}
		}

        return result;
	}
	
	/**
	 * Passing null as the continuation token asks for the first page of owned purchases. Each
	 * listed token is then consumed on its own thread.
	 */
	public void consumeInAppOwnedItems() {
		try {
			Bundle ownedItems = billingService.getPurchases(3, activity.getPackageName(), "inapp", null);
			
		    int response = ownedItems.getInt("RESPONSE_CODE");
		    Log.d("SM-BILLING", "Response code: " + response);
		    
		    if (response == 0) {
		    
		       ArrayList<String> ownedSkus =
		    		   ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
	
		       for (String thisResponse : ownedSkus) {
        		   // A malformed entry throws JSONException and ends the loop, so the entries
        		   // after it wait for the next connection.
        		   JSONObject json = new JSONObject(thisResponse);
        		   String purchaseToken = json.getString("purchaseToken");
        		   Log.d("SM-BILLING", "consumeInAppOwnedItems() purchase object JSON: " + json.toString());
        		   Log.d("SM-BILLING",  "consumeInAppOwnedItems() purchase token from JSON: " + purchaseToken);
        		   consumeInAppProduct(purchaseToken);        		   
		       }
		    }		    
		} catch (RemoteException e) {
			Log.d("SM-BILLING", "RemoteException caught: " + e.getMessage());
		} catch (JSONException e) {
			Log.d("SM-BILLING", "JSONException caught: " + e.getMessage());
		} catch (Exception e) {
			Log.d("SM-BILLING", "Exception caught: " + e.getMessage());
		}
	}
	
	/**
	 * Handles the result of the purchase screen. Only RESULT_OK parses the purchase and reports
	 * success; any other code is logged, and no result is sent to the activity.
	 */
	public void onActivityResult(int resultCode, Intent data) {
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		
		Log.d("SM-BILLING", "onActivityResult(), resultCode: " + resultCode);
		
		if (resultCode == Activity.RESULT_OK) {			
			try {
				JSONObject purchaseObj = new JSONObject(purchaseData);		    	
		    	// Get the product ID
		    	String productId = purchaseObj.getString("productId");
		    	// Get the token, which is required to consume this in-app purchase
		    	String purchaseToken = purchaseObj.getString("purchaseToken");		    		
		    	// Get the developer payload
		    	String devPayload = purchaseObj.getString("developerPayload");		    		
		    	String orderId = purchaseObj.getString("orderId");
		    	Log.d("SM-BILLING", "onActivityResult(), You purchased: " + productId + ", purchaseToken: " + purchaseToken + ", order ID: " + orderId);
		    		    		
		    	// Consume the purchase
		    	consumeInAppProduct(purchaseToken);
		    	
		    	// The success report goes out before the price lookup, so a JSON failure below
		    	// still leaves the purchase reported and its consume started.
		    	activity.sendPurchaseResult(true, productId, orderId, purchaseToken, devPayload);
		    	
		    	// Determine the actual purchase price for this item
		    	double productPrice = 0.0;
		    	
		    	// The price stays 0.0 when no prices were stored or this id is missing. A stored
		    	// value that is neither a number nor a numeric string throws, and the analytics
		    	// calls are skipped.
		    	if (productPrices != null && productPrices.has(productId)) {
		    		productPrice = productPrices.getDouble(productId);
		    	}

		    	JSONObject mixPanelProperties = new JSONObject();		    	
		    	mixPanelProperties.put("Product ID", productId);		    	
		    	mixPanelProperties.put("Order ID", orderId);
		    	mixPanelProperties.put("Price", productPrice);
		    	MainActivity.trackAppPurchase(productPrice, mixPanelProperties);

		    	MainActivity.trackAppsFlyerEvent("PURCHASE PRODUCT", productId);
			} catch (JSONException e) {
				Log.d("SM-BILLING", "onActivityResult(), JSON exception: " + e.getMessage());
				e.printStackTrace();
			}
		} else {
			Log.d("SM-BILLING", "onActivityResult(), failed to make the purchase, result code was not OK");
		}
	}
	
	public void consumeInAppProduct(String purchaseToken) {		
		Log.d("SM-BILLING", "consumeInAppProduct(), purchaseToken: " + purchaseToken);
		
    	// Returns at once. Each token gets its own thread, so the blocking consume call never runs
    	// on the caller's thread.
    	new Thread(new ConsumeProductTask(this, purchaseToken)).start();
	}
	
	public void purchaseInAppProduct(String productId, String developerPayload) {
		// A null or empty payload is replaced by a fixed JSON payload, so getBuyIntent never
		// receives an empty one.
		String purchasePayload = null;
		
		// Send a default payload if nothing was provided
		if (developerPayload != null && !developerPayload.equals("")) {
			purchasePayload = developerPayload;
		} else {
			purchasePayload = "{ \"androidversion\":\"1.8\" }";
		}
	
		Log.d("SM-BILLING", "purchaseInAppProduct(), productID: " + productId + ", payload: " + purchasePayload);
		
		try {
			// Purchase the in-app item
			Bundle buyIntentBundle = billingService.getBuyIntent(3, activity.getPackageName(), productId, "inapp", purchasePayload);
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			
			// A non-zero response starts nothing and reports nothing. Only a thrown exception
			// sends a failure result, with order id and token set to "0".
			if (response == 0) {
				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				
				activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
						MainActivity.REQUEST_PURCHASE, new Intent(), 0, 0, 0);	
			}
		} catch (RemoteException e) {
			Log.d("SM-BILLING", "purchaseInAppProduct(), RemoteException caught: " + e.getMessage());
			activity.sendPurchaseResult(false, productId, "0", "0", purchasePayload);
		} catch (IntentSender.SendIntentException e) {
			Log.d("SM-BILLING", "purchaseInAppProduct(), JSONException caught: " + e.getMessage());
			activity.sendPurchaseResult(false, productId, "0", "0", purchasePayload);
		} catch (Exception e) {
			Log.d("SM-BILLING", "purchaseInAppProduct(), Exception caught: " + e.getMessage());
			activity.sendPurchaseResult(false, productId, "0", "0", purchasePayload);
		}
	}
	
	/**
	 * Store the product prices in memory for reference, these are used to report
	 * the product price when a purchase completes.
	 * 
	 * @param	prices JSONObject keyed on product ID with corresponding price as the value
	 * 			from the app storefront
	 */
	public void setProductPrices(JSONObject prices) {
		// Only the first non-null object is kept, so later calls with new prices are ignored.
		if (productPrices == null) {
			productPrices = prices;
		}
	}
}
