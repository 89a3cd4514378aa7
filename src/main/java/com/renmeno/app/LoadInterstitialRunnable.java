package com.renmeno.app;

import android.util.Log;

import com.b.a.b_2;

class LoadInterstitialRunnable implements Runnable {
	final MainActivity activity;
	
    LoadInterstitialRunnable(MainActivity activity) {
    	this.activity = activity;
    }
	
    @Override
	public void run() {
    	try {
    		Log.d("ChartBoost", "downloadInterstitialsFirstTime() run()");
    		b_2.e("Default");
    		b_2.e("SM_VIDEO");
    		activity.interstitialAd.loadAd();
    	} catch (Exception ex) {
    		Log.d("ChartBoost", "downloadInterstitialsFirstTime() exception");
    	}
	}
}
