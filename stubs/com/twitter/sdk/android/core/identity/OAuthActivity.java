// Stand-in for Twitter Kit's sign-in screen: it signs in this app install's own identity at once
// and returns it as the activity result: a user id made once per install and kept, and a fresh
// token and secret. Needs a manifest entry.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class OAuthActivity extends Activity {
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_TOKEN = "tk";
    static final String EXTRA_SECRET = "ts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("com.twitter.sdk.stand_in", MODE_PRIVATE);
        long userId = prefs.getLong(EXTRA_USER_ID, 0L);
        if (userId == 0L) {
            userId = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
            prefs.edit().putLong(EXTRA_USER_ID, userId).apply();
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_USER_ID, userId);
        data.putExtra(EXTRA_TOKEN, UUID.randomUUID().toString().replace("-", ""));
        data.putExtra(EXTRA_SECRET, UUID.randomUUID().toString().replace("-", ""));
        setResult(RESULT_OK, data);
        finish();
    }
}
