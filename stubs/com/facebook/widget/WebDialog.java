/* Stand-in for the Facebook SDK's WebDialog (no Facebook page here): a plain Dialog that holds its parameters.
 * Cancelling it completes with FacebookOperationCanceledException; complete(values) gives what the service would. */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

/**
 * No web page loads; the dialog stays plain until complete is called or it is cancelled.
 */
public class WebDialog extends Dialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, com.facebook.FacebookException error);
	}

	public final Bundle parameters;
	private OnCompleteListener listener;

	WebDialog(Context context, Bundle parameters) {
		super(context);
		this.parameters = parameters;
		setOnCancelListener(dialog -> listener.onComplete(null, new FacebookOperationCanceledException()));
	}

	public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
		listener = onCompleteListener;
	}

	/** The user is done: values are what the service gives (request and to[0], to[1], ..., or post_id). */
	public void complete(Bundle values) {
		dismiss();
		listener.onComplete(values, null);
	}

	public static class RequestsDialogBuilder {
		private final Context context;
		private final Bundle parameters;
		private OnCompleteListener listener;

		/**
		 * The session is ignored here; the real builder sends the request with its token.
		 */
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.parameters = parameters;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener onCompleteListener) {
			listener = onCompleteListener;
			return this;
		}

		public WebDialog build() {
			WebDialog dialog = new WebDialog(context, parameters);
			dialog.setOnCompleteListener(listener);
			return dialog;
		}
	}

	public static class FeedDialogBuilder extends RequestsDialogBuilder {
		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, parameters);
		}
	}
}
