/* Stand-in for the Facebook SDK's GraphUser: the signed-in user. */
package com.facebook.model;

/**
 * In the real SDK, GraphUser is an interface read with getId().
 */
public class GraphUser {
	public final String id;

	public GraphUser(String id) {
		this.id = id;
	}
}
