/*
 * Finishes a Facebook login once the user profile loads, acting on the login mode the caller
 * chose. Any loaded user resets the activity's facebookLoginAttempts, so FacebookInviteRunnable
 * may start a login again later. A null user does nothing.
 */
package com.renmeno.app;

import android.util.Log;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class UserInfoCallback implements GraphUserCallback {
		
	private final int loginMode;
	private final String pendingArg;
	final SessionStatusCallback sessionCallback;
	
	UserInfoCallback(SessionStatusCallback callback, int mode, String arg) {
		sessionCallback = callback;
		loginMode = mode;
		pendingArg = arg;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (user != null) {
			Log.d("Facebook", "getFacebookSession, user exists");
			// The token comes from the active session, not from the response.
			String accessToken = Session.getActiveSession().getAccessToken();
            sessionCallback.activity.facebookLoginAttempts = 0;
            // Mode 1 reports a login and mode 2 a registration, and both then save the token as
            // FB_TOKEN. Mode 3, used by FacebookInviteRunnable, calls goBackOnWebView and then
            // reopens the invite dialog with the pending argument. Mode 4 opens the share dialog.
            // Mode 5 passes the argument to handleFacebookToken. Any other value only resets the
            // counter.
            switch (loginMode) {
            default:
            	break;
            case 1:
            	sessionCallback.activity.onFacebookLoginSuccess(accessToken);
            	sessionCallback.activity.savePreference("FB_TOKEN", accessToken);
            	break;
            case 2:
            	sessionCallback.activity.onFacebookRegisterSuccess(accessToken);
            	sessionCallback.activity.savePreference("FB_TOKEN", accessToken);
            	break;
            case 3:
            	sessionCallback.activity.goBackOnWebView();
				sessionCallback.activity.showFacebookInviteDialog(pendingArg);
				break;
            case 4:
            	sessionCallback.activity.showFacebookShareDialog(pendingArg);
            	break;
            case 5:
            	sessionCallback.activity.handleFacebookToken(pendingArg);
            	break;
            }
		}
	}

}
