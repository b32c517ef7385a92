/*
 * Shows the logged-in account's lead code, or asks for a password to create one, through two
 * server calls. fetchLeadCode asks for the existing code: a non-empty code opens the lead-code
 * dialog, while missing data, an empty code or any error opens the dialog for setting a lead-code
 * password. sendLeadCode submits a password and its repeat and, when data comes back, closes the
 * given dialog and shows the returned code. Each request runs under the shared loading overlay,
 * which both callbacks hide.
 */
package account.flow;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import mobi.zendanix.integrate.account.api.GetLeadCodeApi;
import mobi.zendanix.integrate.account.api.SendLeadCodeApi;
import mobi.zendanix.integrate.httputil.api.BaseApi;

import smwl.login2.UserSession;
import smwl.util.DeviceHelper;
import smwl.util.DialogHelper;
import smwl.util.OverlayManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;
import smwl.callback.ApiCallback;

public class LeadCodeManager {
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile LeadCodeManager instance;

    public static LeadCodeManager getInstance() {
        if (instance == null) {
            synchronized (LeadCodeManager.class) {
                if (instance == null) {
                    instance = new LeadCodeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends account, session id, username, both password fields and the device type; the two
     * passwords are passed on as given, with no local check that they match.
     */
    public void sendLeadCode(final Activity activity, String password,
                             String repassword, final Dialog dialog) {
        BaseApi<SendLeadCodeApi.Params, SendLeadCodeApi.Results> api = new SendLeadCodeApi();
        SendLeadCodeApi.Params params = new SendLeadCodeApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.username = UserSession.getInstance().getUsername(activity);
        params.password = password;
        params.passwordR = repassword;
        params.deviceType = DeviceHelper.getDeviceType();
        OverlayManager.getInstance().showLoading(activity);
        api.request(activity.getApplicationContext(),
                params,
                new ApiCallback<SendLeadCodeApi.Results>() {
                    @Override
                    public void onSuccess(SendLeadCodeApi.Results res) {
                        OverlayManager.getInstance().hideLoading();
                        SendLeadCodeApi.Data data = res.data;
                        // With no data in the response, only the overlay is hidden: the dialog
                        // stays open and no toast appears.
                        if (data != null) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            DialogHelper.showLeadCodeDialog(activity, data.leadcode);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        OverlayManager.getInstance().hideLoading();
                        // Code -20004 shows the localized network_unavailable string; any other
                        // code shows the server message, and the dialog stays open.
                        if(code == -20004){
                            ToastHelper.getInstance ().showToast ( activity, ResourceUtil.getStringByName ( activity, "network_unavailable" ) );
                        }else
                            ToastHelper.getInstance().showToast(activity, msg);
                    }
                });
    }

    /**
     * Every failure, a missing data object or an empty leadcode all lead to showDialogOB; only a
     * non-empty code opens showLeadCodeDialog.
     */
    public void fetchLeadCode(final Activity activity) {
        // Only loginAccount and sessionId are sent for the lookup.
        BaseApi<GetLeadCodeApi.Params, GetLeadCodeApi.Results> api =new GetLeadCodeApi();
        GetLeadCodeApi.Params params = new GetLeadCodeApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        OverlayManager.getInstance().showLoading(activity);
        api.request(activity.getApplicationContext(),
                params,
                new ApiCallback<GetLeadCodeApi.Results>() {
                    @Override
                    public void onSuccess(GetLeadCodeApi.Results res) {
                        OverlayManager.getInstance().hideLoading();
                        GetLeadCodeApi.Data data = res.data;
                        if (data == null
                                || TextUtils.isEmpty(data.leadcode)) {
                            DialogHelper.showSetLeadCodePasswordDialog(activity);
                        } else {
                            DialogHelper.showLeadCodeDialog(activity, data.leadcode);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        OverlayManager.getInstance().hideLoading();
                        // Unlike the other requests in this package, an error shows no toast and
                        // goes straight to the set-password dialog, so a network failure looks the
                        // same as having no code.
                        DialogHelper.showSetLeadCodePasswordDialog(activity);
                    }
                });
    }
}
