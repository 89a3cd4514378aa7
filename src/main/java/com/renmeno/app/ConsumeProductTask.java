/*
 * Consumes one purchase by its token through the billing service and logs the response code.
 * InAppBilling starts it on a new thread for each token.
 */
package com.renmeno.app;

import android.os.RemoteException;
import android.util.Log;

class ConsumeProductTask implements Runnable {
	final InAppBilling billing;
	private final String purchaseToken;
	
    ConsumeProductTask(InAppBilling billing, String purchaseToken) {
    	this.billing = billing;
    	this.purchaseToken = purchaseToken;
    }
		    
    @Override
	public void run() {
		try {
            int response = billing.billingService.consumePurchase(3, billing.activity.getPackageName(), purchaseToken);
            Log.d("SM-BILLING", "Response code in consumeInAppProduct: " + response);
		} catch (RemoteException e) {
			// The failure is only logged, so a purchase whose consume fails stays owned until
			// consumeInAppOwnedItems consumes it on a later connection.
			Log.d("SM-BILLING", "RemoteException when trying to consume a purchase: " + e.getMessage());
		}
	}
}
