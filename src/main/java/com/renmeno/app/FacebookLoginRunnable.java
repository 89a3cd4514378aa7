/*
 * Hands a Facebook access token to the page's facebookSingleAppLogin function, quoted as a script
 * string, with the platform tag 'android'.
 */
package com.renmeno.app;

import org.json.JSONObject;

class FacebookLoginRunnable implements Runnable {
	
	final MainActivity activity;
	private final String accessToken;
	
	FacebookLoginRunnable(MainActivity act, String arg) {
		activity = act;
		accessToken = arg;
	}
	
	public void run() {
		activity.webView.loadUrl("javascript:facebookSingleAppLogin(" + JSONObject.quote(String.valueOf(accessToken)) 
				+ ", 'android')");
    }
	
}
