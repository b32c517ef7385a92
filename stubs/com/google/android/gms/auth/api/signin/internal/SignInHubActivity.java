// Stand-in for Google Sign-In's sign-in screen: it signs in this app install's own identity at
// once and returns it as the activity result: an account id made once per install and kept, and a
// fresh ID token when one was asked for. No email is made up. Offline it fails with
// NETWORK_ERROR, its status code in the result. Needs a manifest entry.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.UUID;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "id_token";
    public static final String EXTRA_STATUS = "status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, CommonStatusCodes.NETWORK_ERROR));
            finish();
            return;
        }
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
