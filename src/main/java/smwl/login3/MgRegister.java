/*
 * Registers a new account from the request's email and emailCode fields, rate-limited by
 * RegisterLimiter. On success it saves the session, stores the last login type, records the
 * registration for the limiter, stores the credentials and calls registerSuccess. On error it
 * calls registerFail with the server's code and message. A loading overlay covers the request and
 * is hidden on either outcome.
 */
package smwl.login3;

import android.app.Activity;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.login.api.MgRegisterApi;
import mobi.zendanix.integrate.login.bean.LoginData;

import app.account.popup.RegisterLimiter;
import smwl.callback.ApiCallback;
import smwl.callback.RegisterCallback;
import smwl.login.RegisterHandler;
import smwl.login2.UserSession;
import smwl.params.LoginParams;
import smwl.util.AccountStore;
import smwl.util.OverlayManager;
import smwl.util.PrefsStore;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class MgRegister implements RegisterHandler {

    private Activity activity;

    public MgRegister(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void register(final LoginParams params, final RegisterCallback callback) {
        // When the limiter refuses, only a toast is shown: no request is sent and neither callback
        // is called.
        if (!RegisterLimiter.getInstance().canRegister(activity)) {
            ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "frequent_registration"));
            return;
        }
        OverlayManager.getInstance().showLoading(activity);
        MgRegisterApi api = new MgRegisterApi();
        MgRegisterApi.Params paras = new MgRegisterApi.Params();
        paras.loginAccount = params.email;
        paras.password = params.emailCode;
        api.request(activity.getApplicationContext(), paras, new ApiCallback() {

            // Called only from onSuccess, and results.data is saved as it arrives.
            protected void handleLoginResults(MgRegisterApi.Results results) {
                OverlayManager.getInstance().hideLoading();
                LoginData loginData = results.data;
                UserSession.getInstance().saveLoginData(activity, loginData);
                PrefsStore.getInstance().putInt(activity.getApplicationContext(), "ZendaNix", "last_login_type", Constants.ClientLoginType.MG);
                // Recorded only after a successful registration, so failed attempts do not count
                // toward the limit.
                RegisterLimiter.getInstance().recordRegister(activity);
                ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "sign_up_success"));
                String password = params.emailCode;
                String email = params.email;
                // The credentials saved are the ones that were sent, taken from params, in the
                // same three stores that MgPasswordLogin uses.
                AccountStore.saveAccount(activity, email, password);
                AccountStore.saveLastAccount(activity, email, password);
                AccountStore.saveLastMgAccount(activity, email, password);

                if (callback != null) {
                    callback.registerSuccess(params);
                }
            }

            @Override
            public void onSuccess(Object resultData) {
                handleLoginResults((MgRegisterApi.Results) resultData);
            }

            @Override
            public void onError(int code, String daMsg) {
                OverlayManager.getInstance().hideLoading();

                if (callback != null) {
                    callback.registerFail(code, daMsg);
                }
            }

        });
    }

}
