/*
 * Dismisses the activity's progress dialog only if it is currently showing, so running it again
 * does nothing.
 */
package com.renmeno.app;

class DismissDialogRunnable implements Runnable {
	final MainActivity activity;
	
    DismissDialogRunnable(MainActivity activity) {
    	this.activity = activity;
    }
	
    @Override
	public void run() {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
