/* Stand-in for Mixpanel: keeps and logs the events and the revenue that reach it. */
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class MixpanelAPI {
	public final List<String> events = new CopyOnWriteArrayList<String>();

	/**
	 * A new instance is made on each call, so each one keeps its own events.
	 */
	public static MixpanelAPI getInstance(Context context) {
		return new MixpanelAPI();
	}

	public void track(String eventName, JSONObject properties) {
		events.add(eventName + " " + properties);
		Log.d("Mixpanel", "track " + eventName + " " + properties);
	}

	public void trackCharge(double amount, JSONObject properties) {
		events.add("charge " + amount + " " + properties);
		Log.d("Mixpanel", "charge " + amount + " " + properties);
	}
}
