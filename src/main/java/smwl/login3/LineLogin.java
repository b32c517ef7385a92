package smwl.login3;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.linecorp.linesdk.widget.LoginButton;

import java.util.Arrays;

import mobi.zendanix.integrate.game.Conf;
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

public class LineLogin extends ActivityLoginHandler {

    private LineApiClient apiClient;
    private LoginDelegate loginDelegate;
    private LoginButton loginButton;

    public LineLogin(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

    @Override
    protected Api createApi() {
        return new RhLoginApi();
    }

    @Override
    protected void startLogin() {
        Logger.debug(" ", "Line doLogin()");

        boolean verified = apiClient.getCurrentAccessToken() != null && apiClient.getCurrentAccessToken().isSuccess();
        if (!verified) {
            loginButton.performClick();

        } else {
            LineAccessToken accessToken = apiClient.getCurrentAccessToken().getResponseData();
            String accessTokenString = accessToken.getTokenString();
            String channelId = Conf.lineChannelId;
            // mode 1 = login, 2 = bind, 3 = unbind, 4 = verify
            if (this.requestCode == 1) {
                request = new LoginParams(5, channelId, accessTokenString, "");
                doLogin2();
            } else if (this.requestCode == 2) {
                BindManager.getInstance().bind(activity, BindInfo.create(7, channelId, accessTokenString));
            } else if (this.requestCode == 3) {
                BindManager.getInstance().unbind(activity, BindInfo.create(7, channelId, accessTokenString));
            } else if (this.requestCode == 4) {
                VerifyManager.getInstance().verifyOther(activity, 7, channelId, accessTokenString);
            }
        }
    }

    @Override
    protected void clearSession() {
        if (apiClient != null) {
            apiClient.logout();
        }
    }

    @Override
    protected void prepare() {
        // ApiClient, responsible for sending API requests.
        LineApiClientBuilder apiClientBuilder = new LineApiClientBuilder(activity.getApplicationContext(), Conf.lineChannelId);
        apiClient = apiClientBuilder.build();
        loginButton =  new LoginButton(activity);
        loginButton.setChannelId(Conf.lineChannelId);
        loginButton.enableLineAppAuthentication(true);
        // Optional scope
        loginButton.setAuthenticationParams(new LineAuthenticationParams.Builder()
                .scopes(Arrays.asList(Scope.PROFILE)).build());

        loginDelegate = LoginDelegate.Factory.create();
        loginButton.setLoginDelegate(loginDelegate);
        loginButton.addLoginListener(new LoginListener() {
            @Override
            public void onLoginFailure(LineLoginResult result) {
                Logger.debug("【 Callback 】", getClass().getName() + ".onLoginFailure() LineLoginResult = " + result);
                if (result != null) {
                    String errorMsg = result.getResponseCode() + "/" + result.getErrorData().getMessage();
                    if (requestCode == 1) {
                        if (listener != null) {
                            listener.loginFail(-133, "[Line] Login Error: " + errorMsg);
                        }
                    } else if (requestCode == 2) {
                        ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "bind_fail"));
                    } else if (requestCode == 3) {
                        ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "unbind_fail"));
                    }
                    if (result.getErrorData() != null && requestState == -1) {
                        ErrorNotifier.getInstance().noticeLoginError(activity, "line", result.getErrorData().getMessage());
                    }
                }
            }

            @Override
            public void onLoginSuccess(LineLoginResult result) {
                String accessTokenStr = result.getLineCredential().getAccessToken().getTokenString();
                String userId = Conf.lineChannelId;
                Logger.debug("【 Callback 】", getClass().getName() + ".onLoginSuccess() LINE accessToken received");
                if (requestCode == 1) {
                    request = new LoginParams(5, userId, accessTokenStr, "");
                    doLogin2();
                } else if (requestCode == 2) {
                    BindManager.getInstance().bind(activity, BindInfo.create(7, userId, accessTokenStr));
                } else if (requestCode == 3) {
                    BindManager.getInstance().unbind(activity, BindInfo.create(7, userId, accessTokenStr));
                } else if (requestCode == 4) {
                    VerifyManager.getInstance().verifyOther(activity, 7, userId, accessTokenStr);
                }
            }

        });
    }

    @Override
    protected RhLoginApi.Params buildParams() {
        RhLoginApi.Params params = new RhLoginApi.Params();
        params.gameServerId = LoginManager2.getInstance().getGameServerId();
        params.openId = request.openId;
        params.token = request.token;
        params.channelId = "30";
        params.channelLabel = "line";
        params.apiVersion = "1";
        return params;
    }

    @Override
    protected void handleResult(Object resultData) {
        handleLoginResults((RhLoginApi.Results)resultData);
    }

    @Override
    public boolean handleActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        LineLoginApi.getLoginResultFromIntent(data);
        if(loginDelegate != null) {
            this.requestState = resultCode;
            loginDelegate.onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    protected void handleLoginResults(RhLoginApi.Results results) {
        UserSession.getInstance().saveLoginData(activity, results.data);
        PopupManager.getInstance().showBindRemindPopup(activity, results.data.bindRemindPopup);
    }

}
