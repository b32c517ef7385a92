// Stand-in for Google Sign-In's GoogleSignInClient: its sign-in intent opens the stand-in sign-in
// screen (internal.SignInHubActivity); sign-out and revoke forget the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(activity, SignInHubActivity.class);
        intent.putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.lastAccount = null;
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.lastAccount = null;
        return Tasks.forResult(null);
    }
}
