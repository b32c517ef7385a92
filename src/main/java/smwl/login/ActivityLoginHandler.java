/*
 * Base for logins that hand off to another Activity and may then log in to the game server. login
 * stores the request and listener and starts the subclass's login 300 ms later on the main thread.
 * The result comes back through onActivityResult. loginToServer shows a loading overlay, sends the
 * subclass's params through its Api and reports the outcome to the listener.
 */
package smwl.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.httputil.api.Api;

import smwl.callback.LoginCallback;
import smwl.callback.ApiCallback;
import smwl.login2.UserSession;
import smwl.params.LoginParams;
import smwl.util.OverlayManager;
import smwl.util.PrefsStore;
import smwl.util.ResourceUtil;
import smwl.util.ThreadDispatcher;

/**
 * Base for logins that go through another Activity. The result returns through onActivityResult,
 * which decides whether to call the server.
 */
public abstract class ActivityLoginHandler implements LoginHandler {

    protected Activity activity;

    /**
     * Compared with Constants.Operation.LOGIN in onActivityResult to decide whether a server login
     * follows.
     */
    protected int operation;

    protected LoginParams request;
    protected LoginCallback listener;

    protected int lastResultCode = 0;

    public ActivityLoginHandler(Activity activity, int operation) {
        this.activity = activity;
        this.operation = operation;
    }

    @Override
    public void login(LoginParams request, LoginCallback listener) {
        // prepare runs before request and listener are assigned, so it still sees the values from
        // any earlier login call.
        prepare();
        this.request = request;
        this.listener = listener;
        // Because of the delay, startLogin runs after login has returned, with request and
        // listener already set.
        ThreadDispatcher.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                startLogin();
            }
        }, 300L);
    }

    protected abstract void startLogin();

    protected abstract void prepare();


    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The subclass's handleActivityResult always runs. A true return is required for a server
        // login but is not enough on its own.
        boolean needServerLogin = handleActivityResult(activity, requestCode, resultCode, data);
        if (needServerLogin) {
            if (request != null) {
                // Checks the handler's own operation, not the request code passed in. Only handlers
                // created with 1 go on to the server login.
                if (this.operation == Constants.Operation.LOGIN) {
                    loginToServer();
                }
            }
        }
    }

    public abstract boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    protected abstract Api createApi();

    protected abstract Object buildParams();

    @Override
    public void logout() {
        clearSession();
    }

    protected abstract void clearSession();

    protected void loginToServer() {
        OverlayManager.getInstance().showLoading(activity);
        Api api = createApi();
        Object requestParams = buildParams();
        api.request(activity.getApplicationContext(), requestParams, new ApiCallback() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                OverlayManager.getInstance().hideLoading();
                if (listener != null) {
                    listener.loginFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(Object resultObj) {
                OverlayManager.getInstance().hideLoading();
                // If the activity is no longer valid or request is null, the listener hears
                // nothing, though the overlay is still hidden.
                if (ResourceUtil.isActivityValid(activity)) {
                    if (request != null) {
                        Context ctx = activity.getApplicationContext();
                        PrefsStore.getInstance().putInt(ctx, "ZendaNix", "last_login_type", request.loginType);
                        handleResult(resultObj);

                        // The registration check reads session data after handleResult has run. A
                        // new registration calls regSuccess and then loginSuccess as well.
                        if("1".equals(UserSession.getInstance().getLoginData(activity).isReg)) {
                            if(listener != null) {
                                listener.regSuccess();
                            }
                        }

                        if (listener != null) {
                            listener.loginSuccess();
                        }
                    }
                }

            }
        });
    }

    protected abstract void handleResult(Object resultObj);

}
