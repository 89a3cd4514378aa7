/*
 * Checks the share dialog items, the Facebook invite-reward label, and the customer and save data
 * kept in the activity's preferences.
 */
package com.renmeno.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ShareDataTest extends AppTestBase {
	private static final String MESSAGE = "Come and play";

	private SharedPreferences preferences() {
		return activity.getPreferences(Activity.MODE_PRIVATE);
	}

	private ShadowAlertDialog openShareDialog() {
		bridge.openInviteFriendsDialog(MESSAGE);
		idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	private Intent share(int item) {
		// Opens the dialog, clicks one item and returns the activity it started, or null if it
		// started none.
		openShareDialog().clickOnItem(item);
		idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachItemStartsItsShareWithTheMessage() {
		// Item 0 sends an SMS body, 2 shares a link with the message as subject, 3 sends a mailto
		// email and 4 opens a chooser around the text. Item 1 opens the Facebook dialog, which
		// needs an account to log in.
		assertTrue(share(0).getStringExtra("sms_body").startsWith(MESSAGE));
		assertEquals(MESSAGE, share(2).getStringExtra(Intent.EXTRA_SUBJECT));
		Intent email = share(3);
		assertEquals("mailto:", email.getDataString());
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith(MESSAGE));
		Intent chooser = share(4);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith(MESSAGE));
		Session.setAccount("1001", "fb-token");
		share(1);
		assertEquals(MESSAGE, ((WebDialog) ShadowDialog.getLatestDialog()).parameters.getString("message"));
	}

	@Test
	public void theInviteRewardIsNoLongerOfferedOnceInvalidated() {
		assertEquals(activity.getString(R.string.share_facebook_reward), openShareDialog().getItems()[1]);
		bridge.invalidateFacebookInviteReward();
		// After invalidation, item 1 goes back to the plain label from the array.
		assertEquals("Facebook", openShareDialog().getItems()[1]);
	}

	@Test
	public void customerDataIsKeptThenClearedWithTheSignIns() throws Exception {
		bridge.storeCustomerData("{\"user\":\"p1\"}");
		assertEquals("{\"user\":\"p1\"}", preferences().getString("CUSTOMER_DATA", null));
		Session.setAccount("1001", "fb-token");
		bridge.attemptSoccerManagerFacebookLogin();
		activity.googlePlusAccount = "player@example.com";
		bridge.clearLoginData();
		// The customer data and Google account are gone at once. The Facebook session ends later,
		// when the logout task finishes.
		assertNull(preferences().getString("CUSTOMER_DATA", null));
		assertNull(activity.googlePlusAccount);
		waitFor(() -> Session.getActiveSession() == null);
	}

	@Test
	public void autoAndManualSavesAreKeptApart() {
		bridge.saveGameData("{\"week\":3}", true);
		bridge.saveGameData("{\"week\":2}", false);
		// Each kind writes its own key, so the two saves do not overwrite each other.
		assertEquals("{\"week\":3}", preferences().getString("AUTO_SAVE", null));
		assertEquals("{\"week\":2}", preferences().getString("MANUAL_SAVE", null));
	}
}
