// Stand-in for the Facebook SDK's sign-in screen (com.facebook.FacebookActivity): it signs in this
// app install's own identity at once and returns it as the activity result. The user id is made
// once per install and kept; each sign-in gets a fresh token. Needs a manifest entry.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.UUID;

public class FacebookActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_ACCESS_TOKEN = "access_token";
    static final String EXTRA_APPLICATION_ID = "application_id";
    static final String EXTRA_EXPIRES_AT = "expires_at";

    /** Sixty days, the lifetime of a long-lived Facebook user token. */
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, signIn());
        finish();
    }

    private Intent signIn() {
        SharedPreferences prefs = getSharedPreferences("com.facebook.stand_in", MODE_PRIVATE);
        String userId = prefs.getString(EXTRA_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(EXTRA_USER_ID, userId).apply();
        }
        int appIdRes = getResources().getIdentifier("facebook_app_id", "string", getPackageName());

        Intent data = new Intent();
        data.putExtra(EXTRA_USER_ID, userId);
        data.putExtra(EXTRA_ACCESS_TOKEN, UUID.randomUUID().toString());
        data.putExtra(EXTRA_APPLICATION_ID, appIdRes == 0 ? null : getString(appIdRes));
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        data.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
        data.putExtra(EXTRA_EXPIRES_AT, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        return data;
    }

    /** Reads the identity that signIn put into an activity result. */
    public static AccessToken readToken(Intent data) {
        return new AccessToken(data.getStringExtra(EXTRA_ACCESS_TOKEN), data.getStringExtra(EXTRA_APPLICATION_ID),
                data.getStringExtra(EXTRA_USER_ID), data.getStringArrayListExtra(EXTRA_PERMISSIONS), null,
                data.getLongExtra(EXTRA_EXPIRES_AT, 0L));
    }
}
