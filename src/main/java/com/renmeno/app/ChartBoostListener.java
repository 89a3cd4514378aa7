/*
 * Receives Chartboost ad callbacks for interstitials, the more-apps page and rewarded videos, and
 * writes each one to the debug log under the tag ChartBoost. The should hooks return true for
 * every location, so the SDK is never stopped from requesting or showing an ad. The other hooks
 * only log and change no app state. An absent location is printed as the text null, and each error
 * is printed by its enum constant name.
 */
package com.renmeno.app;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError.CBClickError;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

class ChartBoostListener extends ChartboostDelegate {
	final MainActivity activity;
	
    ChartBoostListener(MainActivity activity) {
    	this.activity = activity;
    }
    
	/**
	 * Logs the location and the reward amount that the SDK reports; no reward is granted to the
	 * player in this method.
	 */
	@Override
	public void didCompleteRewardedVideo(String location, int reward)
	{
		Log.d("ChartBoost",
				String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
						location == null ? "null" : location, reward));
	}
	
	/**
	 * Click failures are only logged; nothing here retries the click or tells the user.
	 */
	@Override
	public void didFailToRecordClick(String location, CBClickError error)
	{
		Log.d("ChartBoost",
				"DID FAILED TO RECORD CLICK " + ((location == null) ? "null" : location) + ", error: "
						+ error.name());
	}
	
	@Override
	public void didFailToLoadInterstitial(String location, CBImpressionError error)
	{
		Log.d("ChartBoost", "DID FAIL TO LOAD INTERSTITIAL '" + ((location == null) ? "null" : location) + " Error: " + error.name());
	}
	
	/**
	 * Returning true lets the SDK go ahead with an interstitial request at any location; returning
	 * false would hold the request back.
	 */
	@Override
	public boolean shouldRequestInterstitial(String location)
	{
		Log.d("ChartBoost", "SHOULD REQUEST INTERSTITIAL '" + ((location == null) ? "null" : location));
		return true;
	}
	
	@Override
	public void didFailToLoadMoreApps(String location, CBImpressionError error)
	{
		Log.d("ChartBoost", "DID FAIL TO LOAD MOREAPPS " + ((location == null) ? "null" : location) + " Error: " + error.name());
	}
	
	/**
	 * Always true, so a cached interstitial is shown wherever it is asked for; false here would
	 * suppress the display.
	 */
	@Override
	public boolean shouldDisplayInterstitial(String location)
	{
		Log.d("ChartBoost", "SHOULD DISPLAY INTERSTITIAL '" + ((location == null) ? "null" : location));
		return true;
	}
	
	/**
	 * Caching is only logged, so nothing in the app keeps track of whether an interstitial is
	 * ready.
	 */
	@Override
	public void didCacheInterstitial(String location)
	{
		Log.d("ChartBoost", "DID CACHE INTERSTITIAL '" + ((location == null) ? "null" : location));
	}
	
	@Override
	public void didFailToLoadRewardedVideo(String location, CBImpressionError error)
	{
		Log.d("ChartBoost",
				String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
						location == null ? "null" : location, error.name()));
	}
	
	/**
	 * Dismiss, close, click and display events for interstitials are logged the same way and start
	 * no further action.
	 */
	@Override
	public void didDismissInterstitial(String location)
	{
		Log.d("ChartBoost", "DID DISMISS INTERSTITIAL: " + ((location == null) ? "null" : location));
	}
	
	@Override
	public void didCloseInterstitial(String location)
	{
		Log.d("ChartBoost", "DID CLOSE INTERSTITIAL: " + ((location == null) ? "null" : location));
	}
	
	@Override
	public void didClickInterstitial(String location)
	{
		Log.d("ChartBoost", "DID CLICK INTERSTITIAL: " + ((location == null) ? "null" : location));
	}
	
	@Override
	public void didDisplayInterstitial(String location)
	{
		Log.d("ChartBoost", "DID DISPLAY INTERSTITIAL: " + ((location == null) ? "null" : location));
	}
	
	/**
	 * Always allows the more-apps page to be fetched, whatever the location.
	 */
	@Override
	public boolean shouldRequestMoreApps(String location)
	{
		Log.d("ChartBoost", "SHOULD REQUEST MORE APPS: " + ((location == null) ? "null" : location));
		return true;
	}
	
	@Override
	public void didCacheMoreApps(String location)
	{
		Log.d("ChartBoost", "DID CACHE MORE APPS: " + ((location == null) ? "null" : location));
	}
	
	/**
	 * Always allows the more-apps page to be shown once it is fetched.
	 */
	@Override
	public boolean shouldDisplayMoreApps(String location)
	{
		Log.d("ChartBoost", "SHOULD DISPLAY MORE APPS: " + ((location == null) ? "null" : location));
		return true;
	}
	
	@Override
	public void didDismissMoreApps(String location)
	{
		Log.d("ChartBoost", "DID DISMISS MORE APPS " + ((location == null) ? "null" : location));
	}
	
	@Override
	public void didCloseMoreApps(String location)
	{
		Log.d("ChartBoost", "DID CLOSE MORE APPS: " + ((location == null) ? "null" : location));
	}
	
	@Override
	public void didClickMoreApps(String location)
	{
		Log.d("ChartBoost", "DID CLICK MORE APPS: " + ((location == null) ? "null" : location));
	}
	
	@Override
	public void didDisplayMoreApps(String location)
	{
		Log.d("ChartBoost", "DID DISPLAY MORE APPS: " + ((location == null) ? "null" : location));
	}
	
	/**
	 * Always allows a rewarded video to be shown at any location.
	 */
	@Override
	public boolean shouldDisplayRewardedVideo(String location)
	{
		Log.d("ChartBoost", String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location == null ? "null" : location));
		return true;
	}
	
	@Override
	public void didCacheRewardedVideo(String location)
	{
		Log.d("ChartBoost", String.format("DID CACHE REWARDED VIDEO: '%s'", location == null ? "null" : location));
	}
	
	@Override
	public void didDismissRewardedVideo(String location)
	{
		Log.d("ChartBoost", String.format("DID DISMISS REWARDED VIDEO '%s'", location == null ? "null" : location));
	}
	
	@Override
	public void didCloseRewardedVideo(String location)
	{
		Log.d("ChartBoost", String.format("DID CLOSE REWARDED VIDEO '%s'", location == null ? "null" : location));
	}
	
	@Override
	public void didClickRewardedVideo(String location)
	{
		Log.d("ChartBoost", String.format("DID CLICK REWARDED VIDEO '%s'", location == null ? "null" : location));
	}
	
	@Override
	public void didDisplayRewardedVideo(String location)
	{
		Log.d("ChartBoost", String.format("DID DISPLAY REWARDED VIDEO: '%s'", location == null ? "null" : location));
	}
	
	/**
	 * Here the location goes straight into String.format, which renders a null argument as the
	 * text null, so the output matches the guarded form used elsewhere.
	 */
	@Override
	public void willDisplayVideo(String location)
	{
		Log.d("ChartBoost", String.format("WILL DISPLAY VIDEO '%s", location));
	}
}
