/*
 * Fetches a Google ID token for the activity's googlePlusAccount off the UI thread and stores it
 * in googleIdToken. It then posts GoogleTokenRunnable so the UI thread hands the token to the
 * page. googleLoginAction decides which tracking event is recorded, and it is reused if the login
 * has to be restarted. doInBackground only delegates, and the result is always true.
 */
package com.renmeno.app;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

class GoogleTokenTask extends AsyncTask<Void, Void, Boolean> {
	
    final MainActivity activity;
    
    GoogleTokenTask(MainActivity act) {
    	activity = act;
    }
	
    protected Boolean fetchGoogleToken(Void... nothing) {
        try {
            activity.googleIdToken = GoogleAuthUtil.getToken(activity.getApplicationContext(), 
            		activity.googlePlusAccount, "audience:server:client_id:" +
				"YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
            activity.showProgressLayout();
            activity.runOnUiThread(new GoogleTokenRunnable(this));
			// "login" and "autologin" record a login event and "signup" a register event. Any
			// other action records nothing, but the token has already been sent.
			if (activity.googleLoginAction.equals("login") || activity.googleLoginAction.equals("autologin"))
				MainActivity.trackAppsFlyerEvent("GOOGLE PLUS LOGIN", null);
			else if (activity.googleLoginAction.equals("signup"))
				MainActivity.trackAppsFlyerEvent("GOOGLE PLUS REGISTER", null);
        }
        catch (UserRecoverableAuthException e) {
        	// Let the user resolve the problem; the result comes back with REQUEST_RECOVERY
        	Log.e("googleplus", "IOException: " + e.getMessage());
        	Intent recover = e.getIntent();
        	activity.startActivityForResult(recover, MainActivity.REQUEST_RECOVERY);
        }
        catch (IOException e) {
        	// I/O failures are only logged, so no token reaches the page and nothing is retried.
        	Log.e("googleplus", "IOException: " + e.getMessage());
        	e.printStackTrace();
		}
        catch (GoogleAuthException e) {
        	Log.e("googleplus", "GoogleAuthException: " + e.getMessage());
        	// A non-recoverable auth error clears the stored account and restarts Google+ login
        	// with the same action, so the user can pick an account again.
        	activity.clearGooglePlusAccount();
        	activity.startGooglePlusLogin(activity.googleLoginAction);
		}
        return true;
    }

    @Override
    protected Boolean doInBackground(Void... nothing) {
        return fetchGoogleToken(nothing);
    }
    
}
