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
        String stringEncodedToken = task.activity.googleAuthCode;
        
        task.activity.webView.loadUrl("javascript:sendGoogleOneTimeAuthCode("
    			+ JSONObject.quote(String.valueOf(stringEncodedToken)) + ", 'android', "
    			+ JSONObject.quote(String.valueOf(callbackArg)) + ")");
	}
	
}
