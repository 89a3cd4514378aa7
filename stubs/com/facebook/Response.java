/* Stand-in for the Facebook SDK's Response to a request. */
package com.facebook;

public class Response {
}
