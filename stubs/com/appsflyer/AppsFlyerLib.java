/* Stand-in for AppsFlyer: keeps and logs the currency code and the events. */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerLib {
	public static final List<String> events = new CopyOnWriteArrayList<String>();
	public static volatile String currencyCode;

	public static void setCurrencyCode(String currency) {
		currencyCode = currency;
		Log.d("AppsFlyer", "currency code " + currency);
	}

	/** Tracks an event as "name=value". */
	public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
		// The event is only recorded and logged; the real SDK reports it to its servers.
		events.add(eventName + "=" + eventValue);
		Log.d("AppsFlyer", "event " + eventName + "=" + eventValue);
	}
}
