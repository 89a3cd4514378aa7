/*
 * Sends the activity's Google one-time auth code and the callback argument, both quoted, to the
 * page's sendGoogleOneTimeAuthCode function.
 */
package com.renmeno.app;

import org.json.JSONObject;

class GoogleAuthCodeRunnable implements Runnable {
	
	final GoogleAuthCodeTask task;
	private final String callbackArg;
	
	GoogleAuthCodeRunnable(GoogleAuthCodeTask task, String arg) {
		this.task = task;
		callbackArg = arg;
	}
	
	public void run() {
        // googleAuthCode is read when this runs, so it posts the value GoogleAuthCodeTask just
        // stored.
        task.activity.webView.loadUrl("javascript:sendGoogleOneTimeAuthCode("
    			+ JSONObject.quote(String.valueOf(task.activity.googleAuthCode)) + ", 'android', "
    			+ JSONObject.quote(String.valueOf(callbackArg)) + ")");
	}
	
}
