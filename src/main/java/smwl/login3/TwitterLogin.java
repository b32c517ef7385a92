/*
 * Signs in with Twitter and uses the token, secret and user id for the operation chosen at
 * construction: logging in to the game server, binding, unbinding or verifying. startLogin creates
 * a Twitter login button with a callback and clicks it. The activity result must then be passed to
 * handleActivityResult, which forwards it to that button so the callback's success or failure
 * method runs. For a login, success fills request and calls loginToServer, after which buildParams
 * and handleLoginResults build the server request and save the session.
 */
package smwl.login3;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.RhLoginApi;

import account.flow.BindManager;
import account.flow.VerifyManager;
import smwl.bind.BindInfo;
import smwl.log.Logger;
import smwl.login.ActivityLoginHandler;
import smwl.login2.LoginManager;
import smwl.login2.UserSession;
import smwl.params.LoginParams;
import smwl.util.ErrorNotifier;
import smwl.util.PopupManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class TwitterLogin extends ActivityLoginHandler {

    /**
     * Created anew on every startLogin call. handleActivityResult uses it, so a result arriving
     * before the first startLogin would find it null.
     */
    private TwitterLoginButton loginButton;

    public TwitterLogin(Activity activity, int operation) {
        super(activity, operation);
    }

    @Override
    protected Api createApi() {
        return new RhLoginApi();
    }

    @Override
    protected void startLogin() {
        Logger.debug(" ", "Twitter doLogin()");
        loginButton = new TwitterLoginButton(activity);
        loginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterAuthToken authToken = result.data.getAuthToken();
                String token = authToken.token;
                String secret = authToken.secret;
                // The numeric user id becomes a string used as openId and in the bind and verify
                // calls.
                String uid = "" + result.data.getUserId();

                // operation 1 = login, 2 = bind, 3 = unbind, 4 = verify
                if (TwitterLogin.this.operation == Constants.Operation.LOGIN) {
                    Logger.info("twitter Login Acme验证: UserId = " + uid);
                    // For Twitter, the token secret is passed as the fourth request value, where
                    // the Google and LINE handlers pass an empty string.
                    TwitterLogin.this.request = new LoginParams(Constants.ClientLoginType.TWITTER, uid, token, secret);
                    loginToServer();

                } else if (TwitterLogin.this.operation == Constants.Operation.BIND) {
                    BindManager.getInstance().bind(activity, BindInfo.create(Constants.BindType.TWITTER, uid, token, secret));

                } else if (TwitterLogin.this.operation == Constants.Operation.UNBIND) {
                    BindManager.getInstance().unbind(activity, BindInfo.create(Constants.BindType.TWITTER, uid, token, secret));

                } else if (TwitterLogin.this.operation == Constants.Operation.VERIFY) {
                    VerifyManager.getInstance().verifyOtherWithSecret(activity, Constants.BindType.TWITTER, uid, token, secret);
                }
            }

            @Override
            public void failure(TwitterException e) {
                Logger.error("Twitter failure()" + e.getMessage());
                if (operation == Constants.Operation.LOGIN) {
                    if (listener != null) {
                        listener.loginFail(-133, "[Twitter] Login Error: " + e.getMessage());
                    }
                } else if (operation == Constants.Operation.BIND) {
                    ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "bind_fail"));
                } else if (operation == Constants.Operation.UNBIND) {
                    ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "unbind_fail"));
                }
                // As in LineLogin, the error notice is sent only when the last activity result was
                // RESULT_OK. lastResultCode is set only in handleActivityResult.
                if (lastResultCode == Activity.RESULT_OK) {
                    ErrorNotifier.getInstance().noticeLoginError(activity, "twitter", e.getMessage());
                }
            }
        });
        loginButton.performClick();
    }

    @Override
    protected void clearSession() {}

    @Override
    protected void prepare() {

    }

    @Override
    protected RhLoginApi.Params buildParams() {
        // Unlike LINE, Twitter also sends a token secret, and openId here is the Twitter user id.
        RhLoginApi.Params params = new RhLoginApi.Params();
        params.gameServerId = LoginManager.getInstance().getGameServerId();
        params.openId = request.openId;
        params.token = request.token;
        params.tokenSecret = request.inputId;
        params.channelId = Constants.LoginChannelId.TWITTER;
        params.channelLabel = "twitter";
        params.apiVersion = Constants.LOGIN_API_VERSION;
        return params;
    }

    @Override
    protected void handleResult(Object resultData) {
        handleLoginResults((RhLoginApi.Results)resultData);
    }

    @Override
    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The result code is kept for the failure method's error-notice check. request is cleared
        // so that only a new success can set it again before loginToServer.
        this.lastResultCode = resultCode;
        Logger.debug("Twitter Login handleActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode);
        request = null;
        loginButton.onActivityResult(requestCode, resultCode, data);
        return false;
    }

    protected void handleLoginResults(RhLoginApi.Results results) {
        // Saves the session and shows the bind reminder popup taken from the server data.
        UserSession.getInstance().saveLoginData(activity, results.data);
        PopupManager.getInstance().showBindRemindPopup(activity, results.data.bindRemindPopup);
    }

}
