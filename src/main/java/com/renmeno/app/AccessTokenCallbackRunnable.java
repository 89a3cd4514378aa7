/*
 * Runs a page function by name in the activity's web view, inserting the argument text into the
 * call as it is, and logs the same script.
 */
package com.renmeno.app;

import android.util.Log;

class AccessTokenCallbackRunnable implements Runnable {
	
	final MainActivity activity;
	private final String callbackName;
	private final String callbackArgument;
	
	AccessTokenCallbackRunnable(MainActivity act, String callbackName, String arg) {
		activity = act;
		this.callbackName = callbackName;
		callbackArgument = arg;
	}

	@Override
	public void run() {
		// With callbackName "f" and argument "x", the loaded URL is "javascript:f(x);".
		activity.webView.loadUrl("javascript:" + 
				callbackName + "(" + callbackArgument + ");");
        Log.d("Facebook", "facebookAccessTokenWebviewCallback(): javascript:" + 
        		callbackName + "(" + callbackArgument + ");");
	}
	
}
