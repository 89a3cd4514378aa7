/*
 * Opens the Facebook requests dialog for the activity, or starts a login first when no session is
 * active. It shares the activity's facebookLoginAttempts counter. The first run without a session
 * calls loginWithFacebook in mode 3 with the invite argument. An open session resets the counter
 * to zero. The dialog's outcome goes to InviteCompleteListener.
 */
package com.renmeno.app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

class FacebookInviteRunnable implements Runnable {
	
	final MainActivity activity;
	private final Context context;
	private final Bundle bundle;
	private final String invite;
	
	FacebookInviteRunnable(MainActivity act, Context con, Bundle bun, String invite) {
		activity = act;
		context = con;
		bundle = bun;
		this.invite = invite;
	}
	
	public void run() {
        try {
        	if (Session.getActiveSession() == null) {                        	
            	// Until the counter is reset, only one login is started. Later runs without a
            	// session just show the toast again.
            	if (activity.facebookLoginAttempts == 0) {
            		activity.facebookLoginAttempts++;
        			activity.loginWithFacebook(3, invite);
        		}
            	Toast.makeText(context, "Connecting to Facebook...", Toast.LENGTH_LONG).show();
            }
            else {
            	activity.facebookLoginAttempts = 0;
            	WebDialog dialog = new WebDialog.RequestsDialogBuilder(context, Session.getActiveSession(), bundle).
                		setOnCompleteListener(new InviteCompleteListener(this, context)).build();
            	// The fullscreen flag is set on the dialog's window before show, so the dialog
            	// opens fullscreen.
            	dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
            			WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.show();
            }            
        }
        catch (Exception e) {
        	Log.d("Facebook", String.valueOf(e.getMessage()));
        	Toast.makeText(context, "Cannot send Facebook requests", Toast.LENGTH_LONG).show();
        }                    	
    }
	
}
