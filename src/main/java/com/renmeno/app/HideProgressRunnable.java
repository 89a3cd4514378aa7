/*
 * Hides the progress layout and stops the spinner's animation. It touches views, which Android
 * allows only on the UI thread.
 */
package com.renmeno.app;

import android.widget.RelativeLayout;

class HideProgressRunnable implements Runnable {
	final MainActivity activity;
	
    HideProgressRunnable(MainActivity activity) {
    	this.activity = activity;
    }
	
    @Override
	public void run() {
    	activity.progressLayout.setVisibility(RelativeLayout.GONE);
    	activity.progressSpinner.clearAnimation();
	}
}
