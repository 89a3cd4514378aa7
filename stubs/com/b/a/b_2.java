/* Stand-in for Chartboost, as the first commit names it. With no ad server here it holds a blank placeholder ad for
 * each location that was asked for, and tells the delegate each step. */
package com.b.a;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 {
	private static final Set<String> cached = ConcurrentHashMap.newKeySet();
	private static q delegate = new q();

	public static void setDelegate(q chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	/** Caches an ad for the location. */
	public static void e(String location) {
		if (delegate.a(location)) {
			cached.add(location);
			delegate.c(location);
		}
	}

	public static void showInterstitial(String location) {
		if (!cached.contains(location)) {
			delegate.a(location, com.b.a.c.d.NO_AD_FOUND);
		} else if (delegate.b(location) && cached.remove(location)) {
			delegate.g(location);
		}
	}

	public static boolean hasRewardedVideo(String location) {
		return cached.contains(location);
	}

	public static void showRewardedVideo(String location) {
		if (!cached.contains(location)) {
			delegate.c(location, com.b.a.c.d.NO_AD_FOUND);
		} else if (delegate.o(location) && cached.remove(location)) {
			delegate.t(location);
		}
	}
}
