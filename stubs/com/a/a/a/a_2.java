/* Stand-in for the store's in-app billing service interface, as the first commit names it. */
package com.a.a.a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {
	/** Details of the products whose ids stand in ITEM_ID_LIST. */
	Bundle a(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

	/** The purchases that are owned. */
	Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	/** A buy intent for one product. */
	Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	/** Consumes an owned purchase by its token. */
	int b(int apiVersion, String packageName, String purchaseToken) throws RemoteException;
}
