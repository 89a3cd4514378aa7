/* Stand-in for Chartboost's impression error, as the first commit names it. */
package com.b.a.c;

public enum d {
	NO_AD_FOUND
}
