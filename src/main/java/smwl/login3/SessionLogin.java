/*
 * Logs in again from a stored session: the request's openId, token and inputId become the account,
 * session id and username. A non-null result is saved and followed by the bind reminder popup.
 */
package smwl.login3;

import android.app.Activity;

import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.SessionLoginApi;
import mobi.zendanix.integrate.login.bean.LoginData;

import smwl.login.ApiLoginHandler;
import smwl.login2.UserSession;
import smwl.params.LoginParams;
import smwl.util.PopupManager;

public class SessionLogin extends ApiLoginHandler {

    public SessionLogin(Activity activity) {
        super(activity);
    }

    @Override
    protected SessionLoginApi.Params buildParams(LoginParams request) {
        SessionLoginApi.Params params = new SessionLoginApi.Params();
        params.loginAccount = request.openId;
        params.sessionId = request.token;
        params.username = request.inputId;
        return params;
    }

    @Override
    protected void handleResult(Object resultData) {
        handleLoginResults((SessionLoginApi.Results)resultData);
    }

    protected void handleLoginResults(SessionLoginApi.Results results) {
        LoginData loginData = results.data;
        // A null data object leaves the current session untouched and shows no popup.
        if (loginData != null) {
            UserSession.getInstance().saveLoginData(activity, loginData);
            PopupManager.getInstance().showBindRemindPopup(activity, loginData.bindRemindPopup);
        }
    }


    @Override
    protected Api createApi() {
        return new SessionLoginApi();
    }
}
