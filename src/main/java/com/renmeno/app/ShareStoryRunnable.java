/*
 * Shows a Facebook feed dialog for a story when a session is active. Otherwise it starts one
 * Facebook login that carries the story JSON, and tells the user it is connecting. The activity's
 * facebookLoginAttempts limits this to one login per run without a session, and is reset to 0
 * whenever a session exists.
 */
package com.renmeno.app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

class ShareStoryRunnable implements Runnable {
	final MainActivity activity;
	private final Context context;
	private final Bundle params;
	private final String storyJson;
	
	ShareStoryRunnable(MainActivity activity, Context context, Bundle params, String storyJson) {
    	this.activity = activity;
    	this.context = context;
    	this.params = params;
    	this.storyJson = storyJson;
    }
	
    @Override
	public void run() {
    	try {
 
	    	if (Session.getActiveSession() != null) {
	    		activity.facebookLoginAttempts = 0;
	    		WebDialog feedDialog = new WebDialog.FeedDialogBuilder(context,
	                        Session.getActiveSession(),
	                        params)
	                .build();	    	
	            feedDialog.setOnCompleteListener(new ShareCompleteListener(this, params));	            
	            feedDialog.show();	           
	    	} else {	    		
	    		// Attempt to login the user in FB
	    		if (activity.facebookLoginAttempts == 0) {
	    			// The counter is raised before the call, so a repeat run before a session
	    			// exists only shows the toast.
	    			activity.facebookLoginAttempts++;	    			
	    			activity.loginWithFacebook(4, storyJson);	    			
	    		}	    		
	    				    		
	    		Toast.makeText(context, "Connecting to Facebook...", Toast.LENGTH_LONG).show();
	    	}
    	} catch (Exception e) {
    		// Any failure while building or showing the dialog ends here and shows the user a
    		// failure toast.
    		Log.d("Facebook", "showFacebookShareDialog() cannot show the story dialog: " + e);
    		Toast.makeText(context, "Cannot share to Facebook", Toast.LENGTH_LONG).show();
    	}
	}
}
