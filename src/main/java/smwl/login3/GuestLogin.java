/*
 * Registers or logs in a guest account through the server. buildParams sends empty parameters.
 * handleLoginResults saves the session, tells the listener when a new guest was registered, and
 * may show a reminder to bind an account.
 */
package smwl.login3;

import android.app.Activity;

import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.GuestRegisterApi;
import mobi.zendanix.integrate.login.bean.LoginData;

import smwl.login.ApiLoginHandler;
import smwl.login2.UserSession;
import smwl.params.LoginParams;
import smwl.util.AccountStore;
import smwl.util.DialogHelper;

public class GuestLogin extends ApiLoginHandler {

    public GuestLogin(Activity activity) {
        super(activity);
    }

    @Override
    protected GuestRegisterApi.Params buildParams(LoginParams request) {
        return new GuestRegisterApi.Params();
    }

    @Override
    protected void handleResult(Object resultData) {
        handleLoginResults((GuestRegisterApi.Results)resultData);
    }

    protected void handleLoginResults(GuestRegisterApi.Results results) {
        LoginData loginData = results.data;
        if (activity != null) {
            UserSession.getInstance().saveLoginData(activity, loginData);
            if (loginData.guestIsReg) { // 游客注册成功回调
                if (listener != null) {
                    listener.regSuccess();
                }
            }
            // The bind reminder is considered only when the user has a single login type. It
            // appears once more than seven days (604,800,000 ms) have passed since the time stored
            // under seventDayTime. For example, a time stored 8 days ago gives 691,200,000 ms and
            // shows the dialog. Nothing here updates that stored time.
            if (!UserSession.getInstance().hasMultipleLoginTypes(activity)) { // 只有一种登录方式的情况下
                long currentTime = System.currentTimeMillis();
                long frontTime = AccountStore.getLong(activity, "bundle", "seventDayTime");
                long diff = currentTime - frontTime;
                if (diff > 7L * 24 * 60 * 60 * 1000) { // 7天弹窗
                    DialogHelper.showBindReminderDialog(activity);
                }
            }
        }
    }

    @Override
    protected Api createApi() {
        return new GuestRegisterApi();
    }
}
