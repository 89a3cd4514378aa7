/*
 * Handles the outcome of the Facebook requests dialog. It shows a toast and collects the recipient
 * IDs from the result bundle. When there are any, it records an event and passes the IDs to the
 * page's SPFacebookInviteCallback function. The FacebookInviteRunnable that built the dialog is
 * kept only to reach its activity's web view.
 */
package com.renmeno.app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog.OnCompleteListener;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class InviteCompleteListener implements OnCompleteListener {
	
	private final Context context;
	final FacebookInviteRunnable invite;
	
	InviteCompleteListener(FacebookInviteRunnable act, Context con) {
		invite = act;
		context = con;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (error != null) {
	        // Errors other than a cancel end silently without any toast.
	        if (error instanceof FacebookOperationCanceledException) {
	            Toast.makeText(context, "Request cancelled", Toast.LENGTH_SHORT).show();
	        }
	    } else {
	        final String request = values.getString("request");
	        // A result with no "request" value is treated as a cancel.
	        if (request != null) {            	
            	Set<String> keys = values.keySet();
                ArrayList<String> friends = new ArrayList<String>();
                String suffix;
                
                for (String key : keys) {
                    // Recipient IDs come under indexed keys such as "to[0]" and "to[1]". The list
                    // follows the key set's iteration order, not the index.
                    if (key.contains("to[")) {
                        friends.add(values.getString(key));
                        // Add the friends ID to an array
                    }
                }
                
                // One ID gives "Request sent to 1 friend". Zero or several give the plural, for
                // example "Request sent to 0 friends".
                suffix = (friends.size() == 1) ? " friend" : " friends";
	            Toast.makeText(context, "Request sent to " + friends.size() + suffix,
	                    Toast.LENGTH_SHORT).show();
                
                if (friends.size() > 0) {
	                try {
	                	MainActivity.trackAppsFlyerEvent("FACEBOOK INVITES SENT", Integer.toString(friends.size()));
	                	// IDs "1" and "2" become {"id":["1","2"]}. That text is then quoted as a
	                	// single string literal, so the page receives a JSON string rather than an
	                	// object.
	                	JSONArray friendArray = new JSONArray(friends);
		                JSONObject jsonIDs = new JSONObject();
		                jsonIDs.put("id", friendArray);
		                String script = "javascript:SPFacebookInviteCallback(" + JSONObject.quote(jsonIDs.toString()) + ")";
		                invite.activity.webView.loadUrl(script);
		                Log.d("Facebook", "JS call: " + script);
	                }
	                catch (Exception e) {
	                	// JSON failures are only logged, and the page is not called.
	                	Log.d("Facebook", "Exception doing the JSON stuff");
	                }
                }
	        }
	        else {
	            Toast.makeText(context, "Request cancelled", Toast.LENGTH_SHORT).show();
	        }
	    }		
	}
	
}
