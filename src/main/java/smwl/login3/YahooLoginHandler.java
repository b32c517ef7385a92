package smwl.login3;

import android.app.Activity;
import android.content.Intent;

import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.RhLoginApi;

import account.flow.BindManager;
import account.flow.VerifyManager;
import smwl.bind.BindInfo;
import smwl.log.Logger;
import smwl.login.ActivityLoginHandler;
import smwl.login2.LoginManager2;
import smwl.params.LoginParams;
import smwl.login2.UserSession;
import smwl.util.ErrorNotifier;
import smwl.util.PopupManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

/**
 * Routes one third-party callback to login, bind, unbind or verify according to requestCode.
 */
public class YahooLoginHandler extends ActivityLoginHandler {

    public YahooLoginHandler(Activity activity, int requestType) {
        super(activity, requestType);
    }

    @Override
    protected Api createApi() {
        return new RhLoginApi();
    }

    @Override
    protected void startLogin() {
        Logger.log(" ", "Yahoo doLogin()");

        // requestCode: 1 = login, 2 = bind, 3 = unbind, 4 = verify
        LoginManager2.getInstance().register(activity, new LoginManager2.LoginListener2() {
            @Override
            public void onLogin(String client, String openId) {
                // A requestCode outside 1 to 4 makes onLogin do nothing.
                if (requestCode == 1) {
                    Logger.info("Yahoo Login 星河验证: UserId = " + client);
                    // The request must be assigned before doLogin2, because buildParams reads
                    // request.openId and request.token.
                    request = new LoginParams(10, client, openId, "");
                    doLogin2();
                } else if (requestCode == 2) {
                    // Bind, unbind and verify pass the same 10 that the login path passes into
                    // LoginParams.
                    BindManager.getInstance().bind(activity, BindInfo.create(
                            10, client, openId));
                } else if (requestCode == 3) {
                    BindManager.getInstance().unbind(activity, BindInfo.create(
                            10, client, openId));
                } else if (requestCode == 4) {
                    VerifyManager.getInstance().verifyOther(activity,
                            10, client, openId);
                }
            }

            @Override
            public void onFail(String error) {
                // A verify failure (requestCode 4) gets no toast and no listener call.
                if (requestCode == 1) {
                    if (listener != null) {
                        listener.loginFail(-133,
                                "[Yahoo] Login Error: " + error);
                    }
                } else if (requestCode == 2) {
                    ToastHelper.getInstance().showToast(activity,
                            ResourceUtil.getString(activity, "bind_fail"));
                } else if (requestCode == 3) {
                    ToastHelper.getInstance().showToast(activity,
                            ResourceUtil.getString(activity, "unbind_fail"));
                }

                // This check is separate from the requestCode branches, so the error notice can
                // follow a toast or a loginFail call.
                if (requestState == -1) {
                    ErrorNotifier.getInstance().noticeLoginError(activity, "yahoo", error);
                }
            }
        });
    }

    @Override
    protected void prepare() {
        LoginManager2.getInstance().unregister(activity);
    }

    @Override
    protected RhLoginApi.Params buildParams() {
        RhLoginApi.Params params = new RhLoginApi.Params();
        params.gameServerId = LoginManager2.getInstance().getGameServerId();
        params.openId = this.request.openId;
        params.token = this.request.token;
        params.channelId = "37";
        params.channelLabel = "yahoo";
        params.apiVersion = "1";
        return params;
    }

    /**
     * The cast throws ClassCastException if results is not an RhLoginApi.Results.
     */
    @Override
    protected void handleResult(Object results) {
        handleResults((RhLoginApi.Results)results);
    }

    @Override
    public boolean handleActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only logs; returning false leaves the activity result unhandled by this handler.
        Logger.log("Yahoo Login handleActivityResult() requestCode = " + requestCode
                 + ", resultCode = " + resultCode);

        return false;
    }

    @Override
    protected void clearSession() {
    }

    /**
     * Both lines dereference response.data, so a response without data fails here. The session is
     * saved before the bind reminder popup is shown.
     */
    protected void handleResults(RhLoginApi.Results response) {
        UserSession.getInstance().saveLoginData(this.activity, response.data);

        PopupManager.getInstance().show(activity, response.data.bindRemindPopup);
    }

}
