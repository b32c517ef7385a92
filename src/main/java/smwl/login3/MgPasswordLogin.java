/*
 * Logs in with an account and password through the same API as MgAccountLogin, but without a
 * loginType or device type. On success it saves both the session and the credentials.
 */
package smwl.login3;

import android.app.Activity;

import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.MgLoginApi;
import mobi.zendanix.integrate.login.bean.LoginData;

import smwl.login.ApiLoginHandler;
import smwl.login2.UserSession;
import smwl.params.LoginParams;
import smwl.util.AccountStore;
import smwl.util.PopupManager;

public class MgPasswordLogin extends ApiLoginHandler {

    public MgPasswordLogin(Activity activity) {
        super(activity);
    }

    @Override
    protected MgLoginApi.Params buildParams(LoginParams request) {
        MgLoginApi.Params params = new MgLoginApi.Params();
        params.loginAccount = request.email;
        // The password is carried in the request's emailCode field.
        params.password = request.emailCode;
        return params;
    }

    @Override
    protected void handleResult(Object resultData) {
        handleLoginResults((MgLoginApi.Results)resultData);
    }

    protected void handleLoginResults(MgLoginApi.Results results) {
        LoginData loginData = results.data;
        if (activity != null && loginData != null) {
            UserSession.getInstance().saveLoginData(activity, loginData);
            // The credentials come from the stored request, so it must still hold the values that
            // were sent. They are saved as a known account, as the last account and as the last
            // account of this login kind.
            String password = request.emailCode;
            String email = request.email;
            AccountStore.saveAccount(activity, email, password);
            AccountStore.saveLastAccount(activity, email, password);
            AccountStore.saveLastMgAccount(activity, email, password);
            PopupManager.getInstance().showBindRemindPopup(activity, loginData.bindRemindPopup);
        }
    }

    @Override
    protected Api createApi() {
        return new MgLoginApi();
    }
}
