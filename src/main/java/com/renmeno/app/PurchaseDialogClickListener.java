/*
 * Sends a choice made in a list dialog to one of the activity's sharing actions, using the texts
 * captured at construction.
 */
package com.renmeno.app;

import android.content.DialogInterface;

class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final String message;
	private final String link;
	private final String invite;
	private final String subject;	
	
	PurchaseDialogClickListener(MainActivity activity, String message, String link,
			String invite, String subject) {
    	this.activity = activity;
    	this.message = message;
    	this.link = link;
    	this.invite = invite;
    	this.subject = subject;
    }
	
    @Override
	public void onClick(DialogInterface dialog, int clickedId) { 
    	// clickedId is the index of the chosen item: 0 is text, 1 is Facebook invite, 2 is link, 3
    	// is email, 4 is message. Any other value, including the negative button ids, does
    	// nothing.
    	switch (clickedId) {
    		case 0: activity.shareViaText(message, link); break;
    		case 1: activity.showFacebookInviteDialog(invite); break;
    		case 2: activity.shareViaLink(message, link); break;
    		case 3: activity.sendEmail(subject, message, message, link); break;
    		case 4: activity.shareViaMessage(message, link); break;
    		default: break;
    	}
	}
}
