// Stand-in for Twitter Kit's TwitterLoginButton: a click opens the stand-in sign-in screen for a
// result; the host hands that result to onActivityResult, which tells the callback.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {
    /** Request code of the sign-in screen. */
    public static final int REQUEST_CODE = 140;

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(final Activity activity) {
        super(activity);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivityForResult(new Intent(activity, OAuthActivity.class), REQUEST_CODE);
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    /**
     * Hands the session to the callback and stores it nowhere; Twitter Kit's sign-in also saves it
     * as the active session in its session manager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(OAuthActivity.EXTRA_TOKEN)) {
            TwitterAuthToken token = new TwitterAuthToken(data.getStringExtra(OAuthActivity.EXTRA_TOKEN),
                    data.getStringExtra(OAuthActivity.EXTRA_SECRET));
            callback.success(new Result<TwitterSession>(new TwitterSession(token,
                    data.getLongExtra(OAuthActivity.EXTRA_USER_ID, 0L))));
        } else {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
        }
    }
}
