/* Stand-in for the Facebook SDK's SessionState. */
package com.facebook;

/**
 * The real SDK defines more states.
 */
public enum SessionState {
	OPENED, CLOSED_LOGIN_FAILED, CLOSED
}
