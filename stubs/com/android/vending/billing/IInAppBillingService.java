/* Stand-in for the store's in-app billing service interface; its Stub is the binder side: a local binder gives its
 * interface. */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
	/** Details of the products whose ids stand in ITEM_ID_LIST. */
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

	/** The purchases that are owned. */
	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	/** A buy intent for one product. */
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	/** Consumes an owned purchase by its token. */
	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService {
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A binder with no local interface gives null here, while the real AIDL stub wraps a
		 * remote binder in a proxy.
		 */
		public static IInAppBillingService asInterface(IBinder binder) {
			return binder == null ? null : (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
