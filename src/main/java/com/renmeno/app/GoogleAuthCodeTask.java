/*
 * Fetches a Google one-time server auth code off the UI thread and stores it in the activity's
 * googleAuthCode. It then posts GoogleAuthCodeRunnable to the UI thread to pass the code to the
 * page. doInBackground only delegates, and the result is always true.
 */
package com.renmeno.app;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

class GoogleAuthCodeTask extends AsyncTask<Void, Void, Boolean>{
	
	final MainActivity activity;
	private final String callbackArg;
	
	GoogleAuthCodeTask(MainActivity act, String arg) {
		activity = act;
		callbackArg = arg;
	}

	protected Boolean fetchAuthCode(Void... nothing) {
		try {
	        activity.googleAuthCode = GoogleAuthUtil.getToken(activity.getApplicationContext(), 
	        		activity.googlePlusAccount, "oauth2:server:client_id:" +
				"YOUR_WEB_CLIENT_ID.apps.googleusercontent.com:api_scope:"
				+ "https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/userinfo.email");
	        activity.runOnUiThread(new GoogleAuthCodeRunnable(this, callbackArg));
	    }
		catch (UserRecoverableAuthException e) {
			Intent recover = e.getIntent();
			activity.startActivityForResult(recover, MainActivity.REQUEST_RECOVERY);
		}
		catch (IOException e) {
			e.printStackTrace();
	    } catch (GoogleAuthException e) {
	    	activity.logout();
	        e.printStackTrace();
	    }
		return true;
	}

	@Override
	protected Boolean doInBackground(Void... nothing) {
		return fetchAuthCode(nothing);
	}
	
}
