/*
 * Wraps the Facebook SDK login flow for one activity. The constructor creates a CallbackManager
 * and registers result handlers on the shared LoginManager, and the host must pass activity
 * results to getCallbackManager() for those handlers to fire. requestLogin starts an interactive
 * login, while checkLoginStatus first tries a silent status check and falls back to requestLogin.
 * Every outcome reaches the supplied LoginCallback. Cancellation and errors also run
 * checkValidity, and authorization errors log out and start a new login.
 */
package app.facebook;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.LoginStatusCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import mobi.zendanix.integrate.game.Conf;

import smwl.util.ErrorNotifier;
import smwl.common.ExpiryGuard;
import smwl.log.Logger;

public class FacebookLogin {

    /**
     * Created per instance in initCallbacks and handed out by getCallbackManager; login results
     * reach the handlers below only through it.
     */
    private CallbackManager callbackManager;
    private LoginCallback callback;
    private AccessTokenTracker tokenTracker;
    private Activity activity;

    public FacebookLogin(Activity activity, LoginCallback callback) {

        this.activity = activity;
        this.callback = callback;
        initCallbacks();
    }

    private void initCallbacks() {
        callbackManager = CallbackManager.Factory.create();

        // The registration is on the LoginManager singleton, so login results are routed through
        // this instance's callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        AccessToken token = loginResult.getAccessToken();
                        Logger.debug("\u3010 Callback \u3011", "Facebook Login onSuccess(" + token.getUserId() + ")");


                        // The old-token argument is always null on this path; only the token from
                        // the login result is passed.
                        callback.onLoginSuccess(null, token);

                    }

                    @Override
                    public void onCancel() {
                        Logger.debug("\u3010 Callback \u3011", "Facebook Login onCancel()");
                        if (callback != null) {
                            callback.onLoginFailed(-1, "onCancel()");
                        }
                        // After the failure is reported, the SDK session is cleared so the next
                        // attempt starts without a cached login.
                        checkValidity();
                        LoginManager.getInstance().logOut();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        if (error != null) {
                            Logger.debug("\u3010 Callback \u3011", "Facebook Login onError(: " + error.toString() + ")");
                            // The installed Facebook app's version, or its absence, is appended so
                            // that it travels with the reported message.
                            String appInfo = getAppVersionInfo();
                            String msg = error.getMessage();
                            // "Invalid Signature" errors are not reported
                            if(!"Invalid Signature".equalsIgnoreCase(msg)){
                                ErrorNotifier.getInstance().noticeLoginError(activity, "facebook", msg + appInfo);
                            }

                            if(callback != null){
                                callback.onLoginFailed(-1, error.getMessage());
                            }

                        }
                        // Runs even when error is null.
                        checkValidity();
                        // instanceof is false for null, so a null error neither logs out nor
                        // retries. An authorization error logs out and immediately starts a new
                        // login, whose result comes back through these same handlers.
                        if (error instanceof FacebookAuthorizationException)
                        {
                            Logger.debug("\u3010 Exception!!! \u3011", "FacebookAuthorizationException! ready to logout and re-login...");
                            LoginManager.getInstance().logOut();
                            requestLogin();
                        }
                    }
                }
        );

        // Only logs the user ids of the old and new tokens; token changes are not forwarded to the
        // LoginCallback.
        tokenTracker = new AccessTokenTracker() {
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                Logger.debug("\u3010 Callback \u3011", "Facebook.onCurrentAccessTokenChanged()");
                if (oldAccessToken != null) {
                    Logger.debug(" ", "oldAccessToken.getUserId():"+oldAccessToken.getUserId());
                }
                if (currentAccessToken != null) {
                    Logger.debug(" ", "currentAccessToken.getUserId():"+currentAccessToken.getUserId());
                }
            }
        };
    }

    private void checkValidity() {

        long curTime = System.currentTimeMillis();
        // ExpiryGuard.check runs only while the clock reads earlier than this fixed millisecond
        // cutoff; at or after it the method does nothing.
        if (curTime < 1715356790000L) {

            ExpiryGuard.check(activity.getApplicationContext());
        }
    }

    public void startTracking() {
        tokenTracker.startTracking();
    }

    public void stopTracking() {
        tokenTracker.stopTracking();
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * A silent check: onCompleted reports success with a null old token, while onFailure and
     * onError both fall back to the interactive requestLogin.
     */
    public void checkLoginStatus() {

        LoginManager.getInstance().retrieveLoginStatus(activity.getApplicationContext(), new LoginStatusCallback() {
            @Override
            public void onCompleted(AccessToken accessToken) {
                Logger.debug("\u3010 Callback \u3011", "Facebook LoginStatusCallback.onCompleted(" + accessToken.getUserId() + ")");

                callback.onLoginSuccess(null, accessToken);

            }

            @Override
            public void onFailure() {
                Logger.debug("\u3010 Callback \u3011", "Facebook LoginStatusCallback.onFailure()");
                requestLogin();
            }

            @Override
            public void onError(Exception exception) {
                Logger.debug("\u3010 Callback \u3011", "Facebook LoginStatusCallback.onError(" + exception + ")");
                requestLogin();
            }
        });
    }

    public void requestLogin() {
        // Game ids of 391 and above use logIn with only gaming_profile. Lower ids request
        // public_profile, gaming_profile and email as read permissions; for example, gameId 390
        // takes the second branch.
        if (Conf.gameId >= 391) {
            LoginManager.getInstance().logIn(activity, Arrays.asList(new String[]{"gaming_profile"}));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(new String[]{"public_profile", "gaming_profile", "email"}));
        }
    }

    public static boolean isTokenValid(AccessToken token) {

        // True only for a non-null token that is not expired; a null token yields false without
        // isExpired being called.
        return !((token == null) || token.isExpired());
    }
    
    /**
     * Returns "" when activity is null, the version text when the package lookup succeeds, or "
     * APP NOT FOUND!" when the lookup throws NameNotFoundException.
     */
    private String getAppVersionInfo(){
        String info = "";
        if(null != activity){
            PackageManager pm = activity.getApplicationContext().getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo("com.facebook.katana", 0);
                if(null != pi){
                    info = " Facebook APP Version: " + pi.versionName + "(" + pi.versionCode + ") ";
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                info = " APP NOT FOUND!";
            }
        }
        
        return info;
    }
}
