/*
 * Base for logins done by a single API call with no Activity hand-off. login shows a loading
 * overlay, sends the subclass's params through its Api and reports the outcome to the callback. On
 * success it saves the login type, then runs handleResult before loginSuccess.
 */
package smwl.login;

import android.app.Activity;

import mobi.zendanix.integrate.httputil.api.Api;

import smwl.callback.LoginCallback;
import smwl.callback.ApiCallback;
import smwl.params.LoginParams;
import smwl.util.OverlayManager;
import smwl.util.PrefsStore;

public abstract class ApiLoginHandler implements LoginHandler {

    protected LoginParams request;
    protected LoginCallback listener;
    protected Activity activity;

    public ApiLoginHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void login(LoginParams request, final LoginCallback callback) {
        this.listener = callback;
        this.request = request;

        OverlayManager.getInstance().showLoading(activity);
        Api api = createApi();
        Object requestParams = buildParams(this.request);
        api.request(activity.getApplicationContext(), requestParams, new ApiCallback() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                OverlayManager.getInstance().hideLoading();
                // Replies go to the callback argument captured by this call, not to the listener
                // field.
                if (callback != null) {
                    callback.loginFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(Object resultObj) {
                OverlayManager.getInstance().hideLoading();
                // loginType is read from the request field when the reply arrives, so a later
                // login call's request would be used.
                PrefsStore.getInstance().putInt(activity.getApplicationContext(), "ZendaNix", "last_login_type", ApiLoginHandler.this.request.loginType);

                handleResult(resultObj);
                if (callback != null) {
                    callback.loginSuccess();
                }
            }
        });
    }

    protected abstract Api createApi();

    protected abstract Object buildParams(LoginParams request);

    protected abstract void handleResult(Object resultObj);

    @Override
    public void logout() {

    }
}
