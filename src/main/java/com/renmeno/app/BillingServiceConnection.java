/*
 * Connects the platform's bind to the billing service with InAppBilling. On connect it stores the
 * binder as the service interface that all billing calls use, then consumes owned purchases
 * straight away. On disconnect it clears that field.
 */
package com.renmeno.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
	final InAppBilling billing;
	
    BillingServiceConnection(InAppBilling billing) {
    	this.billing = billing;
    }
    
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {    	
    	// Must be assigned before consumeInAppOwnedItems runs, because that method calls through
    	// this field.
    	billing.billingService = IInAppBillingService.Stub.asInterface(service);
    	// Consume any owned purchases as soon as the service is connected
    	billing.consumeInAppOwnedItems();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {    	
    	billing.billingService = null;
    }
}
