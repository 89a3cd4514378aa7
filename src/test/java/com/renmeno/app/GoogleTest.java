/*
 * Checks Google sign-in through the bridge: the account picker, reuse of a chosen account,
 * auto-login, clearing a refused account and the one-time code. Each flow ends in a JavaScript
 * call, and waitFor polls for it because the token work runs in the background.
 */
package com.renmeno.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class GoogleTest extends AppTestBase {
	private static final String ACCOUNT = "player@example.com";

	private void addAccountToDevice() {
		// A com.google account on the device lets token fetches for it succeed.
		shadowOf(AccountManager.get(activity)).addAccount(new Account(ACCOUNT, "com.google"));
	}

	private void waitForIdToken(String action) throws InterruptedException {
		// The token starts with audience-, and the call ends with the platform and the action, as
		// in 'android', "login".
		waitFor(() -> lastJavascript().startsWith("javascript:sendGoogleIDToken(\"audience-")
				&& lastJavascript().endsWith("'android', \"" + action + "\")"));
	}

	@Test
	public void loginChoosesAnAccountAndSignUpReusesIt() throws Exception {
		addAccountToDevice();
		bridge.attemptSoccerManagerGooglePlusLogin();
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MainActivity.REQUEST_ACCOUNT, chooser.requestCode);
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
				new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
		waitForIdToken("login");
		assertEquals(android.view.View.VISIBLE, activity.progressLayout.getVisibility());
		assertTrue(AppsFlyerLib.events.contains("GOOGLE PLUS LOGIN=null"));
		bridge.attemptSoccerManagerGooglePlusSignUp();
		// Sign-up reuses the chosen account, so no picker opens.
		waitForIdToken("signup");
	}

	@Test
	public void autoLoginUsesOnlyAKeptAccount() throws Exception {
		addAccountToDevice();
		bridge.attemptAutoLogins("");
		// With no kept account, auto-login opens nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.googlePlusAccount = ACCOUNT;
		bridge.attemptAutoLogins("");
		waitForIdToken("autologin");
	}

	@Test
	public void aRefusedAccountIsClearedAndChosenAgain() throws Exception {
		activity.savePreference("GOOGLE_ACCOUNT", ACCOUNT);
		activity.googlePlusAccount = ACCOUNT;
		bridge.attemptSoccerManagerGooglePlusLogin();
		// The kept account is not on the device, so the fetch fails. The account is then cleared
		// from the field and from preferences, and the picker opens again.
		waitFor(() -> activity.googlePlusAccount == null);
		waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		assertEquals(MainActivity.REQUEST_ACCOUNT, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		assertNull(activity.getPreferences(Activity.MODE_PRIVATE).getString("GOOGLE_ACCOUNT", null));
	}

	@Test
	public void theOneTimeCodeReachesTheWebGame() throws Exception {
		addAccountToDevice();
		activity.googlePlusAccount = ACCOUNT;
		bridge.getGooglePlusAuthOneTimeCode("codeCallback");
		// The code starts with oauth2-, and the call ends with the platform and the callback name.
		waitFor(() -> lastJavascript().startsWith("javascript:sendGoogleOneTimeAuthCode(\"oauth2-")
				&& lastJavascript().endsWith("'android', \"codeCallback\")"));
	}
}
