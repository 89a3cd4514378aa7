/*
 * Writes the given message into the progress date line and makes that line visible.
 */
package com.renmeno.app;

import android.text.TextUtils;
import android.widget.TextView;

class ShowProgressRunnable implements Runnable {
	final MainActivity activity;
	private final String message;
	
    ShowProgressRunnable(MainActivity activity, String message) {
    	this.activity = activity;
    	this.message = message;
    }
	
    /**
     * TextUtils.equals compares characters, so the CharSequence returned by getText can match the
     * String. A null processingString never matches non-null text, and then the status is left as
     * it is.
     */
    @Override
	public void run() {
    	// Show the date/time
		activity.progressDateLayout.setVisibility(TextView.VISIBLE);
		activity.progressDateTime.setText(message);
		
		// Clear the status text if it still shows the processing string
		if (TextUtils.equals(activity.progressStatusText.getText(), activity.processingString)) {
			activity.progressStatusText.setText("");
		}
	}
}
