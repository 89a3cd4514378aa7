/* Stand-in for the binder side of the in-app billing interface a_2: a local binder gives its interface. */
package com.a.a.a;

import android.os.Binder;
import android.os.IBinder;

public abstract class b extends Binder implements a_2 {
	private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

	public b() {
		attachInterface(this, DESCRIPTOR);
	}

	public static a_2 a(IBinder binder) {
		return binder == null ? null : (a_2) binder.queryLocalInterface(DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
