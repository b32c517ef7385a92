/*
 * Base flow for linking an account to the signed-in user and for unlinking it. Subclasses supply
 * the API, request body and success hook for each direction. bind() and unbind() store the
 * BindInfo, show a loading overlay and send the request. On reply they hide the overlay, toast,
 * call the hook and post EventBus events so bind dialogs refresh and close.
 */
package app.bind;

import android.app.Activity;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;
import mobi.zendanix.integrate.httputil.api.Api;

import org.greenrobot.eventbus.EventBus;

import smwl.bind.BindInfo;
import smwl.model2.SdkEvent;
import smwl.model2.BindEvent;
import smwl.callback.ApiCallback;
import smwl.util.AccountStore;
import smwl.util.PrefsStore;
import smwl.util.OverlayManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;
import smwl.login2.UserSession;

public abstract class BindController {

    /**
     * Last BindInfo passed to bind() or unbind(); overwritten on each call.
     */
    protected BindInfo bindInfo;


    protected abstract Api bindApi();

    protected abstract  Object bindRequest();

    protected abstract void onBindSuccess(Object result);

    protected abstract Api unbindApi();

    protected abstract Object unbindRequest();

    protected abstract void onUnbindSuccess(Object result);



    protected Activity activity;

    public BindController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Translates the bind type into the login type saved for auto-login. Facebook values come from
     * FacebookController rather than Constants; a null bindInfo or an unmatched type gives 0.
     */
    private int mapBindType() {
        if (bindInfo != null) {
            if (bindInfo.bindType == Constants.BindType.MG) {
                return Constants.ClientLoginType.MG;
            }

            if (bindInfo.bindType == FacebookController.getFacebookBindType()) {
                return FacebookController.getFacebookClientLoginType();
            }

            if (bindInfo.bindType == Constants.BindType.GOOGLE) {
                return Constants.ClientLoginType.GOOGLE;
            }

            if (bindInfo.bindType == Constants.BindType.LINE) {
                return Constants.ClientLoginType.LINE;
            }

            if (bindInfo.bindType == Constants.BindType.EMAIL) {
                return Constants.ClientLoginType.EMAIL;
            }

            if (bindInfo.bindType == Constants.BindType.YAHOO) {
                return Constants.ClientLoginType.YAHOO;
            }

            if (bindInfo.bindType == Constants.BindType.TWITTER) {
                return Constants.ClientLoginType.TWITTER;
            }

        }

        return 0;
    }

    public void bind(BindInfo bindInfo) {
        // Assigned before bindApi() and bindRequest() run, so both can read it.
        this.bindInfo = bindInfo;
        OverlayManager.getInstance().showLoading(activity);
        Api api = bindApi();
        Object bindRequest = bindRequest();
        api.request(activity.getApplicationContext(), bindRequest, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {


                // Auto-login prefs change only when the account has a single login type and that
                // type is 2; otherwise the bind still succeeds without touching them.
                if (!UserSession.getInstance().hasMultipleLoginTypes(activity) && UserSession.getInstance().getLoginType(activity) == 2)
                {
                    PrefsStore.getInstance().putInt(activity.getApplicationContext(), "ZendaNix", "last_login_type", mapBindType());
                    PrefsStore.getInstance().putString(activity.getApplicationContext(), "ZendaNix", "auto_login", "true");
                    // MG binds save account and password both for auto-login and as the bound
                    // account; email binds save only the address; other types save nothing extra.
                    if(bindInfo.bindType==Constants.BindType.MG)
                    {
                        AccountStore.saveAutoLogin(activity, bindInfo.account, bindInfo.password);
                        AccountStore.saveBoundMgAccount(activity, bindInfo.account, bindInfo.password);
                    }
                    else if(bindInfo.bindType==Constants.BindType.EMAIL)
                    {
                        AccountStore.saveBoundEmail(activity,bindInfo.email);
                    }

                }

                // The overlay is hidden before the subclass hook runs, and the hook runs before
                // the dialog events are posted.
                OverlayManager.getInstance().hideLoading();
                ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "bind_success"));
                onBindSuccess(object);
                // Update is posted before close, then a bind_ok event carrying the bind type.
                EventBus.getDefault().post(new SdkEvent("update_bind_dialog"));
                EventBus.getDefault().post(new SdkEvent("close_bind_dialog"));
                EventBus.getDefault().post(new BindEvent("bind_ok", bindInfo.bindType));

            }

            @Override
            public void onError(int code, String msg) {
                OverlayManager.getInstance().hideLoading();

                // Code -20004 shows the localized bind_fail text instead of the server message.
                if (-20004 == code) {
                    ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "bind_fail"));
                } else {
                    ToastHelper.getInstance().showToast(activity,msg);
                }
            }
        });

    }

    public void unbind(BindInfo bindInfo) {
        this.bindInfo = bindInfo;
        OverlayManager.getInstance().showLoading(activity);
        Api api = unbindApi();
        Object unbindRequest = unbindRequest();
        api.request(activity.getApplicationContext(), unbindRequest, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                // Unbind leaves login prefs untouched and posts no BindEvent, unlike bind().
                OverlayManager.getInstance().hideLoading();
                onUnbindSuccess(object);
                ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "unbind_success"));
                EventBus.getDefault().post(new SdkEvent("update_bind_dialog"));
                EventBus.getDefault().post(new SdkEvent("close_bind_dialog"));
            }

            @Override
            public void onError(int code, String msg) {
                OverlayManager.getInstance().hideLoading();
                // Here the same code shows network_unavailable rather than bind_fail.
                if (-20004 == code ) {
                    ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "network_unavailable"));

                } else {

                    ToastHelper.getInstance().showToast(activity,msg);
                }

            }
        });
    }
}
