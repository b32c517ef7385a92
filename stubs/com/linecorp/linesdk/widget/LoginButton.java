// Stand-in for the LINE SDK's LoginButton: a click opens the stand-in sign-in screen for a result,
// which the host hands to the LoginDelegate set here; the delegate tells this button's listeners.
package com.linecorp.linesdk.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

public class LoginButton extends Button {
    private final Activity activity;
    private String channelId;
    private LoginDelegate loginDelegate;

    public LoginButton(Activity activity) {
        super(activity);
        this.activity = activity;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginButton.this.activity, LineAuthenticationActivity.class);
                intent.putExtra(LineAuthenticationActivity.EXTRA_CHANNEL_ID, channelId);
                LoginButton.this.activity.startActivityForResult(intent, LineLoginApi.REQUEST_CODE);
            }
        });
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /** The stand-in has no LINE app to hand over to; its own sign-in screen is always used. */
    public void enableLineAppAuthentication(boolean enable) {
    }

    public void setAuthenticationParams(LineAuthenticationParams params) {
    }

    public void setLoginDelegate(LoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    public void addLoginListener(LoginListener listener) {
        ((LoginDelegate.Impl) loginDelegate).addLoginListener(listener);
    }
}
