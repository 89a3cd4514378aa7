/*
 * Removes the splash image from the layout once an animation on the main activity ends, freeing
 * its space rather than just making it invisible, and switches the window to full screen. The
 * start and repeat callbacks do nothing.
 */
package com.renmeno.app;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final MainActivity activity;
	
    /**
     * Holds the activity so the end callback can reach its splash image and window.
     */
    AnimationEndListener(MainActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {				
		// Hide the splash image once the animation ends
		activity.splashImage.setVisibility(View.GONE);
		// Switch the window to full screen
		activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
