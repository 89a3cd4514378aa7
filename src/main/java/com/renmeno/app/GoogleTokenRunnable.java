package com.renmeno.app;

import org.json.JSONObject;

class GoogleTokenRunnable implements Runnable {
	
	final GoogleTokenTask task;
	
	GoogleTokenRunnable(GoogleTokenTask task) {
		this.task = task;
	}
	
	public void run() {
        String stringEncodedToken = task.activity.googleIdToken;
        String userAction = task.activity.googleLoginAction;
        
        String toWebview = "javascript:sendGoogleIDToken(" + JSONObject.quote(String.valueOf(stringEncodedToken)) + ", 'android', " + 
			JSONObject.quote(String.valueOf(userAction)) + ")";
        task.activity.webView.loadUrl(toWebview);
	}
	
}
