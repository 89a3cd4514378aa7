/* Stand-in for the Facebook SDK's Request: answers, on the main thread, the signed-in account's user. */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	/**
	 * The user comes from the session alone; the real SDK asks the Graph API.
	 */
	public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
		new Handler(Looper.getMainLooper()).post(() ->
				callback.onCompleted(session.isOpened() ? new GraphUser(session.userId) : null, new Response()));
	}
}
