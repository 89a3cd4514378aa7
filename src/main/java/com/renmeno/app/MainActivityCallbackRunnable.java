/*
 * Wraps a single call to the activity's goBackOnWebView so it can be handed to code that takes a
 * Runnable.
 */
package com.renmeno.app;

class MainActivityCallbackRunnable implements Runnable {
	final MainActivity activity;
	
    MainActivityCallbackRunnable(MainActivity activity) {
    	this.activity = activity;
    }

    @Override
	public void run() {
    	activity.goBackOnWebView();
    }
}
