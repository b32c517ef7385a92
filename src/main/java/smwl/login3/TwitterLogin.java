package smwl.login3;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.RhLoginApi;

import account.flow.BindManager;
import account.flow.VerifyManager;
import smwl.bind.BindInfo;
import smwl.log.Logger;
import smwl.login.ActivityLoginHandler;
import smwl.login2.LoginManager2;
import smwl.login2.UserSession;
import smwl.params.LoginParams;
import smwl.util.ErrorNotifier;
import smwl.util.PopupManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class TwitterLogin extends ActivityLoginHandler {

    private TwitterLoginButton loginButton;

    public TwitterLogin(Activity activity, int requestCode) {
        super(activity, requestCode);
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
                String uid = "" + result.data.getUserId();

                // mode 1 = login, 2 = bind, 3 = unbind, 4 = verify
                if (TwitterLogin.this.requestCode == 1) {
                    Logger.info("twitter Login Acme验证: UserId = " + uid);
                    TwitterLogin.this.request = new LoginParams(9, uid, token, secret);
                    doLogin2();

                } else if (TwitterLogin.this.requestCode == 2) {
                    BindManager.getInstance().bind(activity, BindInfo.create(8, uid, token, secret));

                } else if (TwitterLogin.this.requestCode == 3) {
                    BindManager.getInstance().unbind(activity, BindInfo.create(8, uid, token, secret));

                } else if (TwitterLogin.this.requestCode == 4) {
                    VerifyManager.getInstance().verifyOtherWithSecret(activity, 8, uid, token, secret);
                }
            }

            @Override
            public void failure(TwitterException e) {
                Logger.error("Twitter failure()" + e.getMessage());
                if (requestCode == 1) {
                    if (listener != null) {
                        listener.loginFail(-133, "[Twitter] Login Error: " + e.getMessage());
                    }
                } else if (requestCode == 2) {
                    ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "bind_fail"));
                } else if (requestCode == 3) {
                    ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "unbind_fail"));
                }
                if (requestState == -1) {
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
        RhLoginApi.Params params = new RhLoginApi.Params();
        params.gameServerId = LoginManager2.getInstance().getGameServerId();
        params.openId = request.openId;
        params.token = request.token;
        params.tokenSecret = request.inputId;
        params.channelId = "32";
        params.channelLabel = "twitter";
        params.apiVersion = "1";
        return params;
    }

    @Override
    protected void handleResult(Object resultData) {
        handleLoginResults((RhLoginApi.Results)resultData);
    }

    @Override
    public boolean handleActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        this.requestState = resultCode;
        Logger.debug("Twitter Login handleActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode);
        request = null;
        loginButton.onActivityResult(requestCode, resultCode, data);
        return false;
    }

    protected void handleLoginResults(RhLoginApi.Results results) {
        UserSession.getInstance().saveLoginData(activity, results.data);
        PopupManager.getInstance().showBindRemindPopup(activity, results.data.bindRemindPopup);
    }

}
