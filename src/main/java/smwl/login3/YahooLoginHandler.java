/*
 * Starts a Yahoo sign-in through LoginManager and routes the returned user id and access token by
 * the operation passed to the constructor. Login stores them in request and calls loginToServer,
 * while bind, unbind and verify hand them to BindManager or VerifyManager instead. buildParams
 * copies request's openId and token into RhLoginApi.Params with fixed channel values, and
 * handleResult casts the reply, saves it into UserSession and shows its bind-reminder popup.
 * Failures end in a listener error for login or a toast for bind or unbind, plus an ErrorNotifier
 * notice whenever lastResultCode is RESULT_OK.
 */
package smwl.login3;

import android.app.Activity;
import android.content.Intent;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.RhLoginApi;

import account.flow.BindManager;
import account.flow.VerifyManager;
import smwl.bind.BindInfo;
import smwl.log.Logger;
import smwl.login.ActivityLoginHandler;
import smwl.login2.LoginManager;
import smwl.params.LoginParams;
import smwl.login2.UserSession;
import smwl.util.ErrorNotifier;
import smwl.util.PopupManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

/**
 * Routes one third-party callback to login, bind, unbind or verify according to operation.
 */
public class YahooLoginHandler extends ActivityLoginHandler {

    public YahooLoginHandler(Activity activity, int operation) {
        super(activity, operation);
    }

    @Override
    protected Api createApi() {
        // RhLoginApi matches the RhLoginApi.Params built in buildParams and the RhLoginApi.Results
        // cast in handleResult.
        return new RhLoginApi();
    }

    @Override
    protected void startLogin() {
        Logger.log(" ", "Yahoo doLogin()");

        // operation: 1 = login, 2 = bind, 3 = unbind, 4 = verify
        LoginManager.getInstance().startYahooLogin(activity, new LoginManager.YahooLoginListener() {
            @Override
            public void onLogin(String userId, String accessToken) {
                // An operation outside 1 to 4 makes onLogin do nothing.
                if (operation == Constants.Operation.LOGIN) {
                    Logger.info("Yahoo Login 星河验证: UserId = " + userId);
                    // The request must be assigned before loginToServer, because buildParams reads
                    // request.openId and request.token.
                    request = new LoginParams(Constants.ClientLoginType.YAHOO, userId, accessToken, "");
                    // Only the login branch reaches loginToServer; the other operations never use
                    // the server API here.
                    loginToServer();
                } else if (operation == Constants.Operation.BIND) {
                    // Bind, unbind and verify pass BindType.YAHOO, the same 10 that the login path
                    // passes into LoginParams.
                    BindManager.getInstance().bind(activity, BindInfo.create(
                            Constants.BindType.YAHOO, userId, accessToken));
                } else if (operation == Constants.Operation.UNBIND) {
                    BindManager.getInstance().unbind(activity, BindInfo.create(
                            Constants.BindType.YAHOO, userId, accessToken));
                } else if (operation == Constants.Operation.VERIFY) {
                    VerifyManager.getInstance().verifyOther(activity,
                            Constants.BindType.YAHOO, userId, accessToken);
                }
            }

            @Override
            public void onFail(String error) {
                // A verify failure (operation 4) gets no toast and no listener call.
                if (operation == Constants.Operation.LOGIN) {
                    if (listener != null) {
                        // The -133 code and the "[Yahoo] Login Error: " prefix reach the caller
                        // only when a listener is set; otherwise only the notice below may follow.
                        listener.loginFail(-133,
                                "[Yahoo] Login Error: " + error);
                    }
                } else if (operation == Constants.Operation.BIND) {
                    ToastHelper.getInstance().showToast(activity,
                            ResourceUtil.getString(activity, "bind_fail"));
                } else if (operation == Constants.Operation.UNBIND) {
                    ToastHelper.getInstance().showToast(activity,
                            ResourceUtil.getString(activity, "unbind_fail"));
                }

                // This check is separate from the operation branches, so the error notice can
                // follow a toast or a loginFail call.
                if (lastResultCode == Activity.RESULT_OK) {
                    ErrorNotifier.getInstance().noticeLoginError(activity, "yahoo", error);
                }
            }
        });
    }

    @Override
    protected void prepare() {
        // Clears the Yahoo listener that LoginManager holds for this activity.
        LoginManager.getInstance().clearYahooListener(activity);
    }

    @Override
    protected RhLoginApi.Params buildParams() {
        RhLoginApi.Params params = new RhLoginApi.Params();
        // This comes from the LoginManager singleton, so the server id must already be set there
        // when this runs.
        params.gameServerId = LoginManager.getInstance().getGameServerId();
        params.openId = this.request.openId;
        params.token = this.request.token;
        // The channel id, the label "yahoo" and the API version are fixed, so only the server id,
        // openId and token change between calls.
        params.channelId = Constants.LoginChannelId.YAHOO;
        params.channelLabel = "yahoo";
        params.apiVersion = Constants.LOGIN_API_VERSION;
        return params;
    }

    @Override
    protected void handleResult(Object results) {
        // The cast throws ClassCastException if the result is not an RhLoginApi.Results.
        handleResults((RhLoginApi.Results)results);
    }

    @Override
    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.log("Yahoo Login handleActivityResult() requestCode = " + requestCode
                 + ", resultCode = " + resultCode);

        // Returns false for every request code, so this handler never claims an activity result
        // and only logs it.
        return false;
    }

    @Override
    protected void clearSession() {
    }

    protected void handleResults(RhLoginApi.Results response) {
        // The session is saved before the popup is shown, and both lines read response.data, so
        // the reply must carry data.
        UserSession.getInstance().saveLoginData(this.activity, response.data);

        PopupManager.getInstance().show(activity, response.data.bindRemindPopup);
    }

}
