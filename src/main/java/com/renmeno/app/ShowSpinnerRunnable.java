/*
 * Shows the progress layout in its starting state: the processing label in the date line, an empty
 * status and a spinning image.
 */
package com.renmeno.app;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ShowSpinnerRunnable implements Runnable {
	final MainActivity activity;
	private final Context context;
	
    ShowSpinnerRunnable(MainActivity activity, Context context) {
    	this.activity = activity;
    	this.context = context;
    }
    
    /**
     * Does nothing while the layout is already visible, so repeated calls neither restart the
     * animation nor overwrite text that was set since.
     */
    @Override
	public void run() {
    	// Only do this if the progress is not visible
    	if (activity.progressLayout.getVisibility() != RelativeLayout.VISIBLE) {
			activity.progressLayout.setVisibility(RelativeLayout.VISIBLE);
			activity.progressDateLayout.setVisibility(TextView.VISIBLE);
			
			// Default the processing text if none was set
			if (activity.processingString == null) {
				// The default is written back to the activity, so ShowProgressRunnable later
				// compares against this same value.
				activity.processingString = "Processing";
			}
			
			activity.progressDateTime.setText(activity.processingString);
			activity.progressStatusText.setText("");
			activity.progressSpinner.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_indefinitely));
    	}
	}
}
