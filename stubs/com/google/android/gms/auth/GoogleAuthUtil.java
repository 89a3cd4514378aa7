/* Stand-in for Google sign-in's GoogleAuthUtil (no Google service here): it gives a fresh token for the asked scope
 * to a com.google account that is on the device, and refuses any other. */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleAuthUtil {
	public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

	/**
	 * No network is used, and this stub never throws IOException or UserRecoverableAuthException,
	 * unlike the real call.
	 */
	public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
		for (Account account : AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
			if (account.name.equals(accountName)) {
				return scope.substring(0, scope.indexOf(':')) + "-" + UUID.randomUUID();
			}
		}
		throw new GoogleAuthException("Unknown account: " + accountName);
	}
}
