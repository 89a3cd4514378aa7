/* Stand-in for the second interstitial network: with no ad server here, loadAd() holds a blank placeholder ad. */
package com.adnetwork;

import android.util.Log;

public class InterstitialAd {
	private boolean loaded;

	public void loadAd() {
		loaded = true;
		Log.d("InterstitialAd", "loaded a placeholder ad");
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.d("InterstitialAd", "showed the placeholder ad");
		}
	}
}
