/*
 * Hands a Facebook access token to the page's facebookSingleAppRegister function, quoted as a
 * script string, with the platform tag 'android'.
 */
package com.renmeno.app;

import org.json.JSONObject;

class FacebookRegisterRunnable implements Runnable {
	
	final MainActivity activity;
	private final String accessToken;
	
	FacebookRegisterRunnable(MainActivity act, String arg) {
		activity = act;
		accessToken = arg;
	}
	
	public void run() {
		activity.webView.loadUrl("javascript:facebookSingleAppRegister(" + JSONObject.quote(String.valueOf(accessToken)) 
				+ ", 'android')");
    }
	
}
