/*
 * Changes the account password and then ends the session. changePassword sends the account with
 * the old and new password; on success it toasts, dismisses the caller's dialog, posts the
 * close-account dialog and logs out through GameMethod, and on failure it only toasts, leaving the
 * dialog open for another try.
 */
package account.flow;

import android.app.Activity;
import android.app.Dialog;

import mobi.zendanix.integrate.account.api.ModifyPwdApi;
import mobi.zendanix.integrate.game.method.GameMethod;
import mobi.zendanix.integrate.httputil.api.BaseApi;

import smwl.login2.UserSession;
import smwl.callback.ApiCallback;
import smwl.util.DialogHelper;
import smwl.util.OverlayManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class PasswordManager {
    /**
     * Returns a new instance on each call, unlike the singletons elsewhere in this package; it
     * keeps no state between calls.
     */
    public static PasswordManager create() {
        return new PasswordManager();
    }

    public void changePassword(final Activity activity,
                               final Dialog dialog, String oldPassword, String newPassword) {
        // The overlay starts before params are built; both callbacks stop it. Only loginAccount
        // and the old and new passwords are sent, with no session id.
        OverlayManager.getInstance().showLoading(activity);
        BaseApi<ModifyPwdApi.Params, ModifyPwdApi.Results> api =new ModifyPwdApi();
        ModifyPwdApi.Params params = new ModifyPwdApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.password = oldPassword;
        // repassword carries the new password, not a repeat of the old one.
        params.repassword = newPassword;
        api.request(activity.getApplicationContext(),
                params,
                new ApiCallback<ModifyPwdApi.Results>() {
                    @Override
                    public void onSuccess(ModifyPwdApi.Results res) {
                        OverlayManager.getInstance().hideLoading();
                        ToastHelper.getInstance().showToast ( activity, ResourceUtil.getStringByName ( activity, "update_password_success" ) );
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The close-account dialog is posted before logout is called, and both
                        // come after the success toast and the dismiss.
                        DialogHelper.postCloseAccountDialog(activity);
                        GameMethod.getInstance().logout(activity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        OverlayManager.getInstance().hideLoading();
                        // Code -20004 shows the localized network_unavailable string; any other
                        // code shows the server message.
                        if(code == -20004) {
                            ToastHelper.getInstance().showToast ( activity , ResourceUtil.getStringByName ( activity , "network_unavailable" ) );
                        }else {
                            ToastHelper.getInstance().showToast (activity, msg);
                        }
                    }
                });
    }
}
