// Stand-in for Google Sign-In's GoogleSignIn: builds clients, reads the account out of the sign-in
// screen's activity result, and remembers the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** A result without an account (the screen was left) fails with SIGN_IN_CANCELLED. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(SignInHubActivity.EXTRA_ID) == null) {
            return Tasks.forException(new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        lastAccount = new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_ID),
                data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN), null);
        return Tasks.forResult(lastAccount);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }
}
