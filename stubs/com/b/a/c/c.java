/* Stand-in for Chartboost's click error, as the first commit names it. */
package com.b.a.c;

public enum c {
	INTERNAL
}
