// Stand-in for Google Sign-In's sign-in screen: it signs in this app install's own identity at
// once and returns it as the activity result: an account id made once per install and kept, and a
// fresh ID token when one was asked for. No email is made up. Needs a manifest entry.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("com.google.signin.stand_in", MODE_PRIVATE);
        String id = prefs.getString(EXTRA_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(EXTRA_ID, id).apply();
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_ID, id);
        if (getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID) != null) {
            data.putExtra(EXTRA_ID_TOKEN, UUID.randomUUID().toString());
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
