// Stand-in for the LINE SDK's sign-in screen: it signs in this app install's own LINE identity at
// once, keeps its access token as the channel's current token and returns it as the activity
// result. The token is made once per install and channel and kept, so it stands for the same user
// every time. Needs a manifest entry.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class LineAuthenticationActivity extends Activity {
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        SharedPreferences prefs = prefs(this);
        String token = prefs.getString("install_token_" + channelId, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("install_token_" + channelId, token).apply();
        }
        prefs.edit().putString("current_token_" + channelId, token).apply();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCESS_TOKEN, token));
        finish();
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.linecorp.linesdk.stand_in", Context.MODE_PRIVATE);
    }
}
