package com.renmeno.app;

import android.content.DialogInterface;

class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final String productId;
	private final String payload;
	private final String title;
	private final String message;	
	
	PurchaseDialogClickListener(MainActivity activity, String productId, String payload,
			String title, String message) {
    	this.activity = activity;
    	this.productId = productId;
    	this.payload = payload;
    	this.title = title;
    	this.message = message;
    }
	
    @Override
	public void onClick(DialogInterface dialog, int clickedId) { 
    	switch (clickedId) {
    		case 0: activity.shareViaText(productId, payload); break;
    		case 1: activity.showFacebookInviteDialog(title); break;
    		case 2: activity.shareViaLink(productId, payload); break;
    		case 3: activity.sendEmail(message, productId, productId, payload); break;
    		case 4: activity.shareViaMessage(productId, payload); break;
    		default: break;
    	}
	}
}
