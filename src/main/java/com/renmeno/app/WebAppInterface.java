/*
 * Exposes methods to JavaScript running in a web view. Each annotated method can be called from
 * the page and forwards to MainActivity, mostly through the static MainActivity.instance, which
 * must be set before the page calls in. Calls arrive on a background thread of the web view, not
 * the UI thread, so any view work has to be posted by MainActivity. The bridge keeps no state of
 * its own, and hasRewardVideo is the only method that returns a value.
 */
package com.renmeno.app;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * Defines the JavaScript interface for calls from the web app into Java
 */
public class WebAppInterface {	
	private static String TAG = "WebAppInterface";
	public static String[] lastReceivedJson;
	
	WebAppInterface() {
		Log.d(TAG, "WebInterface::constructor()");
	}

	/**
	 * The raw JSON text is passed on without being parsed here.
	 */
	@JavascriptInterface
	public void setupConfig(String jsonMessage) {
		Log.d("WebAppInterface", "setupConfig() JSON:" + jsonMessage);
		MainActivity.instance.handleWebAppMessage(jsonMessage);
	}
	
	@JavascriptInterface
	public void updateSpinnerText(String statusText) {				
		Log.d("WebAppInterface", "updateSpinnerText()");
		MainActivity.instance.showLoadingStatus(statusText);
	}
	
	@JavascriptInterface
	public void updateSpinnerStatusText(String statusText) {				
		Log.d("WebAppInterface", "updateSpinnerStatusText()");
		MainActivity.instance.showLoadingText(statusText);
	}

	/**
	 * The timestamp is forwarded as a long without conversion.
	 */
	@JavascriptInterface
	public void updateSpinnerDate(long epochTs) {
		MainActivity.instance.showProgressDate(epochTs);
	}
	
	/**
	 * This call goes to hideSplashAfterDelay.
	 */
	@JavascriptInterface
	public void hideProgressDialog() {
		MainActivity.instance.hideSplashAfterDelay();
	}
	
	@JavascriptInterface
	public void showProgressDialog() {
		MainActivity.instance.showProgressLayout();
	}
	
	@JavascriptInterface
	public void showVideoInterstitial() {
		Log.d(TAG, "WebInterface::showInterstitial()");
	}
	
	@JavascriptInterface
	public void rateApp() {
		MainActivity.instance.showInterstitialIfAllowed();
	}
	
	@JavascriptInterface
	public void showInterstitial() {
		Log.d(TAG, "WebInterface::showInterstitial()");
		MainActivity.instance.showInterstitialAd();
	}
	
	@JavascriptInterface
	public void sendAppsFlyerTrackingEvent(String eventName, String eventValue) {
		MainActivity.trackAppsFlyerEvent(eventName, eventValue);
	}
	
	@JavascriptInterface
	public void sendMixpanelTrackingEvent(String eventName, String eventData) {
		MainActivity.trackMixpanelEvent(eventName, eventData);
	}
	
	@JavascriptInterface
	public void storeCustomerData(String customerData) {
		MainActivity.instance.storeCustomerData(customerData);
	}
	
	@JavascriptInterface
	public void clearLoginData() {
		MainActivity.instance.clearCustomerData();
	}
	
	@JavascriptInterface
	public void showRewardVideo() {
		MainActivity.instance.showRewardVideo();
	}
	
	/**
	 * The only bridge method with a result; the boolean reaches JavaScript as the return value of
	 * the call.
	 */
	@JavascriptInterface
	public boolean hasRewardVideo() {
		return MainActivity.instance.isRewardVideoAvailable();
	}
	
	/**
	 * Login and sign-up differ only in the first argument, 1 or 2. Null means no story payload,
	 * unlike the call with 4 and a story made by ShareStoryRunnable.
	 */
	@JavascriptInterface
	public void attemptSoccerManagerFacebookLogin() {
		MainActivity.instance.loginWithFacebook(1, null);
	}
	
	@JavascriptInterface
	public void attemptSoccerManagerFacebookSignUp() {
		MainActivity.instance.loginWithFacebook(2, null);
	}
	
	/**
	 * The callback name from the page is passed on as given.
	 */
	@JavascriptInterface
	public void getFacebookAccessToken(String callbackFunction) {
		Log.d(TAG, "WebInterface::getFacebookAccessToken(), callback: " + callbackFunction);
		MainActivity.instance.handleFacebookToken(callbackFunction);
	}
	
	@JavascriptInterface
	public void getGooglePlusAuthOneTimeCode(String callbackArg) {
		MainActivity.instance.fetchGooglePlusToken(callbackArg);
	}
	
	@JavascriptInterface
	public void quickPlayLoad() {
		MainActivity.instance.startGuestLogin();
	}
	
	/**
	 * Login and sign-up are told apart only by the string passed to startGooglePlusLogin.
	 */
	@JavascriptInterface
	public void attemptSoccerManagerGooglePlusLogin() {
		MainActivity.instance.startGooglePlusLogin("login");
	}
	
	@JavascriptInterface
	public void attemptSoccerManagerGooglePlusSignUp() {
		MainActivity.instance.startGooglePlusLogin("signup");
	}
	
	/**
	 * This method and openFacebookInviterDialog both reach onFacebookInvite; only this one logs
	 * the payload first.
	 */
	@JavascriptInterface
	public void sendFacebookRequests(String openGraphJson) {
		Log.d(TAG, "WebInterface::sendFacebookRequests(), payload: " + openGraphJson);
		MainActivity.instance.onFacebookInvite(openGraphJson);
	}
	
	@JavascriptInterface
	public void showFacebookShareStoryDialog(String storyJson) {
		Log.d(TAG, "WebInterface::showFacebookShareDialog(), payload: " + storyJson);
		MainActivity.instance.showFacebookShareDialog(storyJson);
	}
	
	/**
	 * The full game JSON is written to the debug log before isAutoSave and the data are passed on
	 * unchanged.
	 */
	@JavascriptInterface 
	public void saveGameData(String gameData, boolean isAutoSave) {
		Log.d(TAG, "WebInterface::saveGameData(): JSON: " + gameData);
		MainActivity.instance.saveSaveGameSlot(gameData, isAutoSave);
	}
	
	@JavascriptInterface 
	public void invalidateFacebookInviteReward() {
		MainActivity.instance.hideFacebookReward();
	}
	
	@JavascriptInterface	
	public void minimiseApp() {
		MainActivity.instance.minimiseApp();
	}
	
	@JavascriptInterface	
	public void purchaseInAppProduct(String nativeProductId, String developerPayload) {
		MainActivity.instance.handleBillingPurchase(nativeProductId, developerPayload);
	}
	
	@JavascriptInterface
	public void attemptAutoLogins(String encryptedString) {
		MainActivity.instance.attemptGooglePlusAutoLogin();
	}
	
	@JavascriptInterface
	public void openFacebookInviterDialog(String openGraphJson) {
		MainActivity.instance.onFacebookInvite(openGraphJson);
	}
	
	@JavascriptInterface
	public void openInviteFriendsDialog(String inviteMessage) {
		MainActivity.instance.showShareDialog(inviteMessage);
	}
}
