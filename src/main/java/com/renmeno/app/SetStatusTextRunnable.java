/*
 * Sets the progress status text to the captured string. It touches a view, so it has to run on the
 * UI thread.
 */
package com.renmeno.app;

class SetStatusTextRunnable implements Runnable {
	final MainActivity activity;
	private final String status;
	
    SetStatusTextRunnable(MainActivity activity, String status) {
    	this.activity = activity;
    	this.status = status;
    }
	
    @Override
	public void run() {
    	activity.progressStatusText.setText(status);	
    }
}
