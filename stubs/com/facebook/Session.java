/* Stand-in for the Facebook SDK's Session (no Facebook service here): it signs in only the account that a caller gave
 * it with setAccount, opening the active session with that account's token; otherwise the login fails. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;
	private static String accountUserId;
	private static String accountToken;
	final String userId;
	private String accessToken;
	private SessionState state;

	private Session(String userId, String accessToken, SessionState state) {
		this.userId = userId;
		this.accessToken = accessToken;
		this.state = state;
	}

	/** The account that the service signs in; null for none. */
	public static void setAccount(String userId, String accessToken) {
		accountUserId = userId;
		accountToken = accessToken;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * The activity and allowLoginUI are ignored and no login screen is shown, unlike the real SDK.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (accountToken == null) {
			callback.call(new Session(null, null, SessionState.CLOSED_LOGIN_FAILED), SessionState.CLOSED_LOGIN_FAILED,
					new FacebookException("Log in attempt failed"));
			return null;
		}
		activeSession = new Session(accountUserId, accountToken, SessionState.OPENED);
		callback.call(activeSession, SessionState.OPENED, null);
		return activeSession;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/** The stand-in shows no login screen, so no result is pending. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The real Session returns true when it handles its login result.
		return false;
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
		state = SessionState.CLOSED;
		if (activeSession == this) {
			activeSession = null;
		}
	}
}
