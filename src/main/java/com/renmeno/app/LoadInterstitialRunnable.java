/*
 * Caches Chartboost interstitials for the Default and SM_VIDEO locations, then starts loading the
 * activity's other interstitial ad. An exception from any of these calls is logged and skips the
 * steps after it.
 */
package com.renmeno.app;

import android.util.Log;

import com.chartboost.sdk.Chartboost;

class LoadInterstitialRunnable implements Runnable {
	final MainActivity activity;
	
    LoadInterstitialRunnable(MainActivity activity) {
    	this.activity = activity;
    }
	
    @Override
	public void run() {
    	try {
    		Log.d("ChartBoost", "downloadInterstitialsFirstTime() run()");
    		Chartboost.cacheInterstitial("Default");
    		Chartboost.cacheInterstitial("SM_VIDEO");
    		activity.interstitialAd.loadAd();
    	} catch (Exception ex) {
    		Log.d("ChartBoost", "downloadInterstitialsFirstTime() exception");
    	}
	}
}
