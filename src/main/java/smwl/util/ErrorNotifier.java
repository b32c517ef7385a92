package smwl.util;

import android.app.Activity;

import mobi.zendanix.integrate.common.api.ErrorNoticeApi;
import mobi.zendanix.integrate.httputil.api.BaseApi;
import smwl.callback.ApiCallback;
import smwl.log.Logger;

public class ErrorNotifier {
    private static volatile ErrorNotifier instance = null;

    public static ErrorNotifier getInstance() {
        if (instance == null) {
            synchronized (ErrorNotifier.class) {
                if (instance == null) {
                    instance = new ErrorNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Reports a login failure with event "login", the given type and the message. The result is
     * only logged. activity must be non-null, and getDeviceInfo must return a DeviceInfo, because
     * both are dereferenced here.
     */
    public void noticeLoginError(final Activity activity, String strType, String msg) {
        BaseApi<ErrorNoticeApi.Params, ErrorNoticeApi.Results> api = new ErrorNoticeApi();
        ErrorNoticeApi.Params params = new ErrorNoticeApi.Params();
        params.event = "login";
        params.label = strType;
        params.msg = msg;
        // This is the platform value set by DeviceInfoProvider.
        params.deviceType = DeviceInfoProvider.getInstance().getDeviceInfo(activity.getApplicationContext()).getPlatform();
        api.request(activity.getApplicationContext(), params, new ApiCallback<ErrorNoticeApi.Results>() {
            @Override
            public void onSuccess(ErrorNoticeApi.Results results) {
                Logger.log("ErrorNoticeApi.onSuccess()");
            }

            @Override
            public void onError(int statCode, String message) {
                Logger.log(" ", "onError() at noticeLoginError(): " + statCode + " / " + message);
            }
        });
    }
}
