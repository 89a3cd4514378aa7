/*
 * Checks the Facebook login, sign-up, token and dialog calls from the page. Session.setAccount
 * decides whether a login succeeds; with no account it is refused. Dialog results are fed in by
 * completing or cancelling the latest WebDialog. The test then checks the toasts, JavaScript calls
 * and AppsFlyer events.
 */
package com.renmeno.app;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FacebookTest extends AppTestBase {
	private String savedToken() {
		return activity.getPreferences(MainActivity.MODE_PRIVATE).getString("FB_TOKEN", null);
	}

	private static WebDialog shownDialog() {
		// Idles first because dialogs are shown from posted work.
		idle();
		return (WebDialog) ShadowDialog.getLatestDialog();
	}

	private static Bundle values(String... keysAndValues) {
		// Takes alternating keys and values; for example, values("request", "5001") gives
		// request=5001. An odd count throws ArrayIndexOutOfBoundsException.
		Bundle values = new Bundle();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			values.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		return values;
	}

	@Test
	public void loginAndSignUpHandTheTokenToTheWebGame() {
		Session.setAccount("1001", "fb-token");
		bridge.attemptSoccerManagerFacebookLogin();
		idle();
		// The quoted token goes to the page with the platform name and is also kept under
		// FB_TOKEN.
		assertEquals("javascript:facebookSingleAppLogin(\"fb-token\", 'android')", lastJavascript());
		assertEquals("fb-token", savedToken());
		bridge.attemptSoccerManagerFacebookSignUp();
		idle();
		assertEquals("javascript:facebookSingleAppRegister(\"fb-token\", 'android')", lastJavascript());
	}

	@Test
	public void aRefusedLoginSendsNothing() {
		bridge.attemptSoccerManagerFacebookLogin();
		idle();
		// The last URL is still the page itself, so no JavaScript was called.
		assertEquals(activity.getString(R.string.game_url), lastJavascript());
		assertNull(savedToken());
	}

	@Test
	public void theTokenCallLogsInFirstAndAnswersTheCallback() {
		Session.setAccount("1001", "fb-token");
		// No session is open, so the call logs in first and then answers onToken.
		bridge.getFacebookAccessToken("onToken");
		idle();
		assertEquals("javascript:onToken(\"fb-token\");", lastJavascript());
	}

	@Test
	public void anInviteWithNoSessionLogsInThenSendsTheRequests() {
		Session.setAccount("1001", "fb-token");
		bridge.sendFacebookRequests("{\"message\":\"Join my club\"}");
		WebDialog dialog = shownDialog();
		assertEquals("Join my club", dialog.parameters.getString("message"));
		dialog.complete(values("request", "5001", "to[0]", "2001", "to[1]", "2002"));
		// The two to[] entries count as two friends in the toast, the callback and the AppsFlyer
		// value.
		assertEquals("Request sent to 2 friends", ShadowToast.getTextOfLatestToast());
		assertTrue(lastJavascript().startsWith("javascript:SPFacebookInviteCallback("));
		assertTrue(lastJavascript().contains("2001") && lastJavascript().contains("2002"));
		assertTrue(AppsFlyerLib.events.contains("FACEBOOK INVITES SENT=2"));
	}

	@Test
	public void aCancelledInviteSaysSo() {
		Session.setAccount("1001", "fb-token");
		bridge.openFacebookInviterDialog("{\"message\":\"Join my club\"}");
		shownDialog().cancel();
		idle();
		assertEquals("Request cancelled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aStoryShareCompletes() {
		Session.setAccount("1001", "fb-token");
		bridge.showFacebookShareStoryDialog("{\"name\":\"Cup winners\",\"link\":\"https://localhost/game\"}");
		WebDialog dialog = shownDialog();
		assertEquals("Cup winners", dialog.parameters.getString("name"));
		dialog.complete(values("post_id", "1001_7"));
		idle();
		assertEquals("Completed share", ShadowToast.getTextOfLatestToast());
		// The AppsFlyer value is the story's name parameter.
		assertTrue(AppsFlyerLib.events.contains("FACEBOOK STORY SHARE=Cup winners"));
	}
}
