/* Stand-in for Chartboost. With no ad server here it holds a blank placeholder ad for each location that was asked
 * for, and tells the delegate each step. */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Chartboost {
	private static final Set<String> cached = ConcurrentHashMap.newKeySet();
	private static ChartboostDelegate delegate = new ChartboostDelegate();

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void cacheInterstitial(String location) {
		if (delegate.shouldRequestInterstitial(location)) {
			cached.add(location);
			delegate.didCacheInterstitial(location);
		}
	}

	public static void showInterstitial(String location) {
		if (!cached.contains(location)) {
			delegate.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND);
		} else if (delegate.shouldDisplayInterstitial(location) && cached.remove(location)) {
			delegate.didDisplayInterstitial(location);
		}
	}

	public static boolean hasRewardedVideo(String location) {
		// Interstitials and rewarded videos share one cache here, while real Chartboost caches
		// them separately.
		return cached.contains(location);
	}

	public static void showRewardedVideo(String location) {
		if (!cached.contains(location)) {
			delegate.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND);
		} else if (delegate.shouldDisplayRewardedVideo(location) && cached.remove(location)) {
			delegate.didDisplayRewardedVideo(location);
		}
	}
}
