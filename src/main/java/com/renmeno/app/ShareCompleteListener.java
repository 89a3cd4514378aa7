/*
 * Handles the result of the Facebook feed dialog. A share counts only when there is no error and a
 * post id comes back. In that case a confirmation message is shown and an AppsFlyer event is
 * logged with the story's name parameter. Any other outcome is ignored without a message.
 */
package com.renmeno.app;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

class ShareCompleteListener implements WebDialog.OnCompleteListener { 
	final ShareStoryRunnable share;
	private final Bundle params;
 
	ShareCompleteListener(ShareStoryRunnable share, Bundle params) {
		this.share = share;
		this.params = params;
    }
 
    @Override
    public void onComplete(Bundle values, FacebookException error) {
        if (error == null) {
            // When the story is posted, report the success
            final String postId = values.getString("post_id");
            if (postId != null) {
                MainActivity.showMessage("Completed share");
                // Log the event in AppsFlyer
        		MainActivity.trackAppsFlyerEvent("FACEBOOK STORY SHARE", params.getString("name"));
        		
                return;
            }
        }
    }
}
