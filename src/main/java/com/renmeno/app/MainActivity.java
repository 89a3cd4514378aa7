/*
 * Hosts the game page and acts as the native end of its bridge. onCreate loads the page with a
 * WebAppInterface registered as "Android", then sets up billing, Mixpanel and Chartboost. It also
 * publishes itself in the static instance that the static tracking and toast helpers read. Methods
 * that touch views or open SDK screens post their work to the UI thread, so they can be called
 * from any thread. Results go back to the page as javascript: URLs through callJavascript.
 * Purchase, account-picker and login results return through onActivityResult, which routes them by
 * request code. One per-activity preferences file holds the kept Google account, customer data,
 * Facebook token, save slots and the invite-reward flag.
 */
package com.renmeno.app;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adnetwork.InterstitialAd;
import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.facebook.Session;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the web game in a WebView and answers its calls through WebAppInterface
 */
public class MainActivity extends Activity {
	private static String TAG = "MainActivity";
	/**
	 * onActivityResult uses these request codes to tell apart the purchase flow, the account
	 * picker and a retry of the Google token fetch. Any other code is passed to the active
	 * Facebook session.
	 */
	static final int REQUEST_PURCHASE = 1001;
	static final int REQUEST_ACCOUNT = 1002;
	static final int REQUEST_RECOVERY = 9000;
	/**
	 * Milliseconds hideSplashAfterDelay waits before it starts the 500 ms fade.
	 */
	static final long SPLASH_DELAY = 1000;
	/**
	 * The availability check and the show call both use this one Chartboost location, so they
	 * always refer to the same rewarded-video slot.
	 */
	static final String VIDEO_LOCATION = "SM_VIDEO";
	/**
	 * Both are set in onCreate and read by the static helpers. Those helpers therefore need an
	 * activity to have been created, and they always use the most recently created one.
	 */
	static MainActivity instance;
	static MixpanelAPI mixpanel;

	WebView webView;
	ImageView splashImage;
	RelativeLayout progressLayout;
	ImageView progressSpinner;
	LinearLayout progressDateLayout;
	TextView progressDateTime;
	TextView progressStatusText;
	ProgressDialog progressDialog;
	/**
	 * Null until a config message sets it. A later message without processingText keeps the
	 * previous value.
	 */
	String processingString;
	InAppBilling billingHelper;
	InterstitialAd interstitialAd;
	int facebookLoginAttempts;
	/**
	 * Name of the chosen Google account, restored from GOOGLE_ACCOUNT at start. Null means the
	 * next login must open the account picker first.
	 */
	String googlePlusAccount;
	/**
	 * Kept in a field because the account picker may run in between. In that case the login
	 * resumes from onActivityResult, which starts the token task with no action argument.
	 */
	String googleLoginAction;
	String googleAuthCode;
	String googleIdToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Published before any SDK setup, so the static helpers can reach this activity as soon as
		// anything calls them.
		instance = this;
		setContentView(R.layout.activity_main);
		webView = (WebView) findViewById(R.id.webView);
		splashImage = (ImageView) findViewById(R.id.splashImage);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		progressSpinner = (ImageView) findViewById(R.id.progressSpinner);
		progressDateLayout = (LinearLayout) findViewById(R.id.progressDateLayout);
		progressDateTime = (TextView) findViewById(R.id.progressDateTime);
		progressStatusText = (TextView) findViewById(R.id.progressStatusText);
		progressDialog = new ProgressDialog(this);
		googlePlusAccount = preferences().getString("GOOGLE_ACCOUNT", null);

		webView.getSettings().setJavaScriptEnabled(true);
		// Registered before loadUrl so the page sees window.Android from its first load.
		webView.addJavascriptInterface(new WebAppInterface(), "Android");
		webView.loadUrl(getString(R.string.game_url));

		billingHelper = new InAppBilling(this);
		mixpanel = MixpanelAPI.getInstance(this);
		interstitialAd = new InterstitialAd();
		Chartboost.setDelegate(new ChartBoostListener(this));
		// Posted rather than run now, so the first interstitial load waits until onCreate has
		// returned.
		new Handler(Looper.getMainLooper()).post(new LoadInterstitialRunnable(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Purchase results go to the billing helper whatever the result code, so it also sees
		// cancelled or failed purchases.
		if (requestCode == REQUEST_PURCHASE) {
			billingHelper.onActivityResult(resultCode, data);
		} else if (requestCode == REQUEST_ACCOUNT && resultCode == RESULT_OK) {
			// The picked account name is saved, so later logins and auto-login skip the picker and
			// go straight to the token task.
			googlePlusAccount = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
			savePreference("GOOGLE_ACCOUNT", googlePlusAccount);
			new GoogleTokenTask(this).execute();
		} else if (requestCode == REQUEST_RECOVERY && resultCode == RESULT_OK) {
			new GoogleTokenTask(this).execute();
		} else if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes the activity here. The posted runnable
		// decides what back does.
		runOnUiThread(new MainActivityCallbackRunnable(this));
	}

	void goBackOnWebView() {
		// Without web history, back does nothing.
		if (webView.canGoBack()) {
			webView.goBack();
		}
	}

	private SharedPreferences preferences() {
		// One private file for this activity holds every key used in this class.
		return getPreferences(MODE_PRIVATE);
	}

	void savePreference(String key, String value) {
		// apply writes to disk later but updates the in-memory values at once, so a read right
		// after sees the new value.
		preferences().edit().putString(key, value).apply();
	}

	private void callJavascript(String call) {
		// Loading a javascript: URL evaluates the call in the current page. The call text is
		// inserted as is, so callers must quote string arguments themselves, as sendPurchaseResult
		// does with JSONObject.quote.
		runOnUiThread(() -> webView.loadUrl("javascript:" + call));
	}

	/** Reads from the web game's config what the native side uses. */
	void handleWebAppMessage(String jsonMessage) {
		try {
			JSONObject config = new JSONObject(jsonMessage);
			// optString falls back to the current value, so a message without processingText
			// leaves it unchanged.
			processingString = config.optString("processingText", processingString);
			if (config.has("productPrices")) {
				billingHelper.setProductPrices(config.getJSONObject("productPrices"));
			}
			if (config.has("productIds")) {
				// Product details are fetched on a new thread, keeping that work off the caller's
				// thread.
				new Thread(new ProductDataRunnable(this, config.getJSONArray("productIds"))).start();
			}
		} catch (JSONException e) {
			// A malformed message is only logged. Anything applied before the error stays applied;
			// for example, processingText is kept even when productPrices is not an object.
			Log.d(TAG, "handleWebAppMessage(), JSON exception: " + e.getMessage());
		}
	}

	void storeShopData(String productData) {
		// Null data is dropped without calling the page. Other data is inserted raw, so it must
		// already be a JavaScript value such as a JSON object.
		if (productData != null) {
			callJavascript("storeShopData(" + productData + ")");
		}
	}

	void handleBillingPurchase(String productId, String developerPayload) {
		billingHelper.purchaseInAppProduct(productId, developerPayload);
	}

	void sendPurchaseResult(boolean success, String productId, String orderId, String purchaseToken, String payload) {
		// Each string becomes a quoted JavaScript literal and the boolean goes in bare. For
		// example, a sale gives purchaseComplete(true, "gold", "order-1", "token-1", "payload-1").
		callJavascript("purchaseComplete(" + success + ", " + JSONObject.quote(productId) + ", " + JSONObject.quote(orderId)
				+ ", " + JSONObject.quote(purchaseToken) + ", " + JSONObject.quote(payload) + ")");
	}

	void showProgressLayout() {
		runOnUiThread(new ShowSpinnerRunnable(this, this));
	}

	void showLoadingStatus(String statusText) {
		runOnUiThread(new ShowProgressRunnable(this, statusText));
	}

	void showLoadingText(String statusText) {
		runOnUiThread(new SetStatusTextRunnable(this, statusText));
	}

	void showProgressDate(long epochTs) {
		// Takes epoch seconds and multiplies by 1000 for Date. For example, 1700000000 becomes
		// 1700000000000 ms, which is then formatted in the device's locale.
		runOnUiThread(new ShowProgressRunnable(this, DateFormat.getDateTimeInstance().format(new Date(epochTs * 1000))));
	}

	void startGuestLogin() {
		// A guest login here only shows the spinner.
		showProgressLayout();
	}

	void hideSplashAfterDelay() {
		// This already runs on the main looper after SPLASH_DELAY, so the runnables below are
		// called directly with run() instead of being posted again.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			Animation fadeOut = new AlphaAnimation(1, 0);
			// With the 1000 ms delay, the splash finishes fading about 1.5 s after this call.
			fadeOut.setDuration(500);
			fadeOut.setAnimationListener(new AnimationEndListener(this));
			splashImage.startAnimation(fadeOut);
			new HideProgressRunnable(this).run();
			new DismissDialogRunnable(this).run();
		}, SPLASH_DELAY);
	}

	void minimiseApp() {
		// true lets the whole task go to the background without finishing the activity.
		runOnUiThread(() -> moveTaskToBack(true));
	}

	void showInterstitialAd() {
		// Uses the "Default" Chartboost location and does not depend on interstitialAd.
		runOnUiThread(() -> Chartboost.showInterstitial("Default"));
	}

	void showInterstitialIfAllowed() {
		runOnUiThread(() -> {
			// Shows only an ad that is already loaded. Otherwise nothing happens, and nothing is
			// loaded here.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		});
	}

	boolean isRewardVideoAvailable() {
		// Answers synchronously on the caller's thread, so the page gets the boolean straight
		// back.
		return Chartboost.hasRewardedVideo(VIDEO_LOCATION);
	}

	void showRewardVideo() {
		runOnUiThread(() -> Chartboost.showRewardedVideo(VIDEO_LOCATION));
	}

	static void trackAppsFlyerEvent(String eventName, String eventValue) {
		AppsFlyerLib.sendTrackingWithEvent(instance, eventName, eventValue);
	}

	static void trackMixpanelEvent(String eventName, String eventData) {
		try {
			// eventData must be a JSON object string. Otherwise the failure is logged and nothing
			// is sent to Mixpanel.
			mixpanel.track(eventName, new JSONObject(eventData));
		} catch (JSONException e) {
			Log.d(TAG, "trackMixpanelEvent(), JSON exception: " + e.getMessage());
		}
	}

	static void trackAppPurchase(double price, JSONObject properties) {
		mixpanel.trackCharge(price, properties);
	}

	static void showMessage(String message) {
		// Static so that code without an activity reference can show a toast. It goes through
		// instance, so onCreate must have run.
		instance.runOnUiThread(() -> Toast.makeText(instance, message, Toast.LENGTH_SHORT).show());
	}

	void storeCustomerData(String customerData) {
		savePreference("CUSTOMER_DATA", customerData);
	}

	void clearCustomerData() {
		// The customer data and the Facebook token are removed in one edit. After that the
		// Facebook logout task starts and the Google account is forgotten.
		preferences().edit().remove("CUSTOMER_DATA").remove("FB_TOKEN").apply();
		logout();
		clearGooglePlusAccount();
	}

	void saveSaveGameSlot(String gameData, boolean isAutoSave) {
		// There are only two slots, so each call overwrites the earlier save of its kind.
		savePreference(isAutoSave ? "AUTO_SAVE" : "MANUAL_SAVE", gameData);
	}

	void hideFacebookReward() {
		preferences().edit().putBoolean("FB_INVITE_REWARD_OFF", true).apply();
	}

	void showShareDialog(String inviteMessage) {
		String[] items = getResources().getStringArray(R.array.share_items);
		if (!preferences().getBoolean("FB_INVITE_REWARD_OFF", false)) {
			// Item 1 shows the reward label until hideFacebookReward sets the flag. Nothing in
			// this class clears that flag again.
			items[1] = getString(R.string.share_facebook_reward);
		}
		// The invite message is passed twice, alongside the game URL and the app name, so each
		// share item has what it needs.
		PurchaseDialogClickListener listener = new PurchaseDialogClickListener(this, inviteMessage,
				getString(R.string.game_url), inviteMessage, getString(R.string.app_name));
		runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(R.string.share_title).setItems(items, listener).show());
	}

	private Intent sendText(String text) {
		return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
	}

	void shareViaText(String message, String link) {
		// The smsto: URI has no number, so the user chooses the recipient. The body joins message
		// and link with a space.
		startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", message + " " + link));
	}

	void shareViaLink(String message, String link) {
		// Here the link is the shared text and the message becomes the subject.
		startActivity(sendText(link).putExtra(Intent.EXTRA_SUBJECT, message));
	}

	void sendEmail(String subject, String text, String htmlText, String link) {
		// ACTION_SENDTO with mailto: limits the targets to mail apps. The plain text gets the link
		// after a space, and the HTML text gets it as an anchor.
		startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, subject)
				.putExtra(Intent.EXTRA_TEXT, text + " " + link)
				.putExtra(Intent.EXTRA_HTML_TEXT, htmlText + " <a href=\"" + link + "\">" + link + "</a>"));
	}

	void shareViaMessage(String message, String link) {
		startActivity(Intent.createChooser(sendText(message + " " + link), null));
	}

	void loginWithFacebook(int mode, String arg) {
		// true allows the SDK to show its login screen. The callback carries mode and arg so it
		// can finish the right action once the session changes.
		runOnUiThread(() -> Session.openActiveSession(this, true, new SessionStatusCallback(this, mode, arg)));
	}

	void onFacebookLoginSuccess(String accessToken) {
		runOnUiThread(new FacebookLoginRunnable(this, accessToken));
	}

	void onFacebookRegisterSuccess(String accessToken) {
		runOnUiThread(new FacebookRegisterRunnable(this, accessToken));
	}

	void handleFacebookToken(String callbackFunction) {
		Session session = Session.getActiveSession();
		// An open session answers the callback at once with the quoted token. Otherwise login runs
		// first, with mode 5 and the callback name as its argument.
		if (session != null && session.isOpened()) {
			runOnUiThread(new AccessTokenCallbackRunnable(this, callbackFunction, JSONObject.quote(session.getAccessToken())));
		} else {
			loginWithFacebook(5, callbackFunction);
		}
	}

	void onFacebookInvite(String openGraphJson) {
		showFacebookInviteDialog(openGraphJson);
	}

	void showFacebookInviteDialog(String invite) {
		runOnUiThread(new FacebookInviteRunnable(this, this, dialogParameters(invite), invite));
	}

	void showFacebookShareDialog(String storyJson) {
		runOnUiThread(new ShareStoryRunnable(this, this, dialogParameters(storyJson), storyJson));
	}

	/** The dialog's parameters from the web game's JSON, or a plain text as its message. */
	private static Bundle dialogParameters(String json) {
		Bundle parameters = new Bundle();
		try {
			JSONObject object = new JSONObject(json);
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				// Every value is copied as a string. For example, {"message":"Join my club"} gives
				// message=Join my club.
				parameters.putString(key, object.getString(key));
			}
		} catch (JSONException e) {
			// Text that is not a JSON object becomes the message. If the error comes after some
			// keys were copied, those keys stay next to it.
			parameters.putString("message", json);
		}
		return parameters;
	}

	void startGooglePlusLogin(String action) {
		googleLoginAction = action;
		if (googlePlusAccount == null) {
			// The picker is limited to Google accounts, and its result comes back through
			// REQUEST_ACCOUNT.
			startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
					new String[] { GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE }, false, null, null, null, null), REQUEST_ACCOUNT);
		} else {
			new GoogleTokenTask(this).execute();
		}
	}

	void attemptGooglePlusAutoLogin() {
		// Does nothing without a kept account, so auto-login never opens the picker.
		if (googlePlusAccount != null) {
			startGooglePlusLogin("autologin");
		}
	}

	void clearGooglePlusAccount() {
		// Clears both the field and the saved key, so the next login opens the picker again.
		googlePlusAccount = null;
		preferences().edit().remove("GOOGLE_ACCOUNT").apply();
	}

	void fetchGooglePlusToken(String callbackArg) {
		new GoogleAuthCodeTask(this, callbackArg).execute();
	}

	void logout() {
		// Logout runs as a task, so it may finish after this method returns.
		new LogoutTask(this).execute();
	}
}
