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

    /** A result without an account fails with its status, SIGN_IN_CANCELLED when it has none (the screen was left). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(SignInHubActivity.EXTRA_ID) == null) {
            int status = data == null ? GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    : data.getIntExtra(SignInHubActivity.EXTRA_STATUS, GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
            return Tasks.forException(new ApiException(status, "sign-in failed"));
        }
        lastAccount = new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_ID),
                data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN), null);
        return Tasks.forResult(lastAccount);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }
}
