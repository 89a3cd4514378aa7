/*
 * Sends the activity's Google ID token and its googleLoginAction, both quoted, to the page's
 * sendGoogleIDToken function. Both fields are read at run time.
 */
package com.renmeno.app;

import org.json.JSONObject;

class GoogleTokenRunnable implements Runnable {
	
	final GoogleTokenTask task;
	
	GoogleTokenRunnable(GoogleTokenTask task) {
		this.task = task;
	}
	
	public void run() {
        String toWebview = "javascript:sendGoogleIDToken(" + JSONObject.quote(String.valueOf(task.activity.googleIdToken)) + ", 'android', " + 
			JSONObject.quote(String.valueOf(task.activity.googleLoginAction)) + ")";
        task.activity.webView.loadUrl(toWebview);
	}
	
}
