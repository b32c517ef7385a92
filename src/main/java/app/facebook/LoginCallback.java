/*
 * Receives the outcome of a Facebook login or a silent login-status check.
 */
package app.facebook;

import com.facebook.AccessToken;

public interface LoginCallback {
    void onLoginSuccess(AccessToken oldToken, AccessToken newToken);
    void onLoginFailed(int code, String msg);
}
