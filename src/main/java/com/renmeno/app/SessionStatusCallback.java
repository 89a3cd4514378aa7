/*
 * Reacts to Facebook session state changes. Once the session is open, it requests the current
 * user's profile, passing the login mode and pending argument to UserInfoCallback. Other states
 * and the exception are ignored.
 */
package com.renmeno.app;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

class SessionStatusCallback implements StatusCallback {
	
	final MainActivity activity;
	private final int loginMode;
	private final String pendingArg;
	
	SessionStatusCallback(MainActivity act, int mode, String arg) {
		activity = act;
		loginMode = mode;
		pendingArg = arg;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
            Request.executeMeRequestAsync(session, new UserInfoCallback(this, loginMode, pendingArg));           
        }
	}

}
