/*
 * Routes bind and unbind requests for a BindInfo to a task chosen by its bindType, and loads the
 * account's current bindings from the server. bind and unbind both get their task from
 * createBindHandler, so a type it does not map does nothing in either. fetchBindInfo shows the
 * shared loading overlay before the request and hides it in both callbacks, then passes the result
 * to the caller or shows a toast. Apart from the lazily created singleton, the class holds no
 * state.
 */
package account.flow;

import android.app.Activity;

import mobi.zendanix.integrate.account.api.BindInfoApi;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;
import mobi.zendanix.integrate.httputil.api.BaseApi;

import app.account.callback.BindInfoCallback;
import app.bind.BindController;
import smwl.binding.BindAccountTask;
import smwl.binding.BindEmailTask;
import smwl.binding.BindOpenIdTask;
import smwl.bind.BindInfo;
import smwl.login2.UserSession;
import smwl.callback.ApiCallback;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;
import smwl.util.OverlayManager;

public class BindManager {
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile BindManager instance;

    public static BindManager getInstance() {
        if (instance == null) {
            synchronized (BindManager.class) {
                if (instance == null) {
                    instance = new BindManager();
                }
            }
        }
        return instance;
    }

    /**
     * MG gets an account task and EMAIL an email task, and the five open-ID types (GOOGLE, the
     * value from getFacebookBindType, LINE, TWITTER, YAHOO) share one open-ID task; any other
     * bindType returns null, which bind and unbind treat as a no-op.
     */
    private BindController createBindHandler(Activity activity, BindInfo info) {
        BindController controller = null;
        if (info.bindType == Constants.BindType.MG) {
            controller = new BindAccountTask(activity);
        } else if (info.bindType == Constants.BindType.EMAIL) {
            controller = new BindEmailTask(activity);
        } else if (info.bindType == Constants.BindType.GOOGLE || info.bindType == FacebookController.getFacebookBindType()
                || info.bindType == Constants.BindType.LINE || info.bindType == Constants.BindType.TWITTER
                || info.bindType == Constants.BindType.YAHOO) {
            controller = new BindOpenIdTask(activity);
        }
        return controller;
    }

    public void unbind(Activity activity, BindInfo info) {
        if (info != null) {
            // info is checked first because createBindHandler reads info.bindType without a null
            // check.
            BindController controller = createBindHandler(activity, info);
            if (controller != null) {
                controller.unbind(info);
            }
        }
    }

    public void bind(Activity activity, BindInfo info) {
        if (info != null) {
            BindController controller = createBindHandler(activity, info);
            if (controller != null) {
                controller.bind(info);
            }
        }
    }

    public void fetchBindInfo(final Activity activity, final BindInfoCallback callback) {
        BaseApi<BindInfoApi.Params, BindInfoApi.Results> api = new BindInfoApi();
        BindInfoApi.Params params = new BindInfoApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        OverlayManager.getInstance().showLoading(activity);
        // The request gets the application context, while the activity is kept for the overlay and
        // toasts in the callbacks.
        api.request(activity.getApplicationContext(),
                params,
                new ApiCallback<BindInfoApi.Results>() {
                    @Override
                    public void onSuccess(BindInfoApi.Results res) {
                        OverlayManager.getInstance().hideLoading();
                        if (callback != null) {
                            callback.onBindInfoLoaded(res.data);
                        }
                    }
                    @Override
                    public void onError(int code, String msg) {
                        OverlayManager.getInstance().hideLoading();
                        // Code -20004 replaces the server text with the localized
                        // network_unavailable string, and every other code shows msg as sent; the
                        // callback is never told of a failure.
                        if(-20004 == code ) {
                            ToastHelper.getInstance().showToast ( activity , ResourceUtil.getStringByName ( activity, "network_unavailable" ) );
                        }else
                            ToastHelper.getInstance().showToast(activity, msg);
                    }
                });
    }
}
