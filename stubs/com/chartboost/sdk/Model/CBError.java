/* Stand-in for Chartboost's errors: a click's and an impression's. */
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBClickError {
		INTERNAL
	}

	/**
	 * Real Chartboost defines many more error values.
	 */
	public enum CBImpressionError {
		NO_AD_FOUND
	}
}
