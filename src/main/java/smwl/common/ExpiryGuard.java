package smwl.common;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

/**
 * Drops the current Facebook token once it has expired, so the next login asks for a new one.
 */
public class ExpiryGuard {

    public static void check(Context context) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null && token.isExpired()) {
            LoginManager.getInstance().logOut();
        }
    }
}
