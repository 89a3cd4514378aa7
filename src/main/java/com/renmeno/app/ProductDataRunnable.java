/*
 * Fetches the price JSON for the given ids through getProductData and passes it to storeShopData.
 * storeShopData receives null when the query fails.
 */
package com.renmeno.app;

import org.json.JSONArray;

class ProductDataRunnable implements Runnable {
	final MainActivity activity;
	private final JSONArray productIds;
	
    ProductDataRunnable(MainActivity activity, JSONArray productIds) {
    	this.activity = activity;
    	this.productIds = productIds;
    }
	
    @Override
	public void run() {
    	String productData = activity.billingHelper.getProductData(productIds);	    	
    	activity.storeShopData(productData);    	
	}
}
