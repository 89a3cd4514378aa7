/*
 * Closes the active Facebook session and clears its stored token on a background thread, doing
 * nothing when no session exists. The post-execute step just returns, whether or not the activity
 * is finishing.
 */
package com.renmeno.app;

import android.os.AsyncTask;

import com.facebook.Session;

class LogoutTask extends AsyncTask<Void, Void, Boolean> {

	final MainActivity activity;
	
	LogoutTask(MainActivity act) {
		activity = act;
	}

	protected Boolean clearSession(Void... nothing) {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}
		return true;
	}
	
	protected void handleResult(Boolean result) {
		if (activity.isFinishing()) return;
	}
	
	@Override
	protected Boolean doInBackground(Void... nothing) {
		return clearSession(nothing);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}
	
}
