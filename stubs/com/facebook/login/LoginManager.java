// Stand-in for the Facebook SDK's LoginManager: logIn opens the stand-in sign-in screen
// (com.facebook.FacebookActivity) for a result, which the host hands to the CallbackManager; the
// current token answers retrieveLoginStatus; logOut drops it.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.LoginStatusCallback;
import com.facebook.internal.CallbackManagerImpl;

public class LoginManager {
    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        return onLoginResult(resultCode, data, callback);
                    }
                });
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void retrieveLoginStatus(Context context, LoginStatusCallback callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null && !token.isExpired()) {
            callback.onCompleted(token);
        } else {
            callback.onFailure();
        }
    }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
        } else if (data == null || data.getStringExtra("access_token") == null) {
            callback.onError(new FacebookException("Login result carries no access token"));
        } else {
            AccessToken token = FacebookActivity.readToken(data);
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
