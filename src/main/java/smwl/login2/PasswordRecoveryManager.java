/*
 * Runs the email password reset as three server requests: sendVerificationCode mails a code,
 * verifyCode checks it, and resetPassword sets the new password with that code. Each request shows
 * a loading overlay that its callbacks hide on success and on error. Each success closes the
 * dialog passed in, if any, and opens the next through DialogHelper (code entry, reset form,
 * success notice), so the user moves through the steps in that order. Errors become a toast: code
 * -20004 shows the localized network_unavailable text, any other code the server's message.
 */
package smwl.login2;

import android.app.Activity;
import android.app.Dialog;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.api.ResetPwdApi;
import mobi.zendanix.integrate.login.api.SendGetBackPwdCodeApi;
import mobi.zendanix.integrate.login.api.VerificationCodeApi;

import smwl.callback.ApiCallback;
import smwl.log.Logger;
import smwl.util.DialogHelper;
import smwl.util.OverlayManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class PasswordRecoveryManager {

    /**
     * volatile together with the double-checked lock in getInstance ensures that threads racing on
     * first use share a single instance.
     */
    private static volatile PasswordRecoveryManager instance;

    public static PasswordRecoveryManager getInstance() {
        if (instance == null) {
            synchronized (PasswordRecoveryManager.class) {
                if (instance == null) {
                    instance = new PasswordRecoveryManager();
                }
            }
        }

        return instance;
    }

    /**
     * Shared by sendVerificationCode's success path and its error 1085. On a resend nothing
     * happens, leaving the code dialog as it is; on a first send it toasts, closes the email
     * dialog and opens the code dialog for mailAddr.
     */
    public void handleVerificationResult(final Activity context, Dialog dialog, String mailAddr, boolean isResend) {
        Logger.info(" ", "验证码获取成功");
        if (!isResend){
            ToastHelper.getInstance().showToast(context, ResourceUtil.getString(context, "reset_password_email_send"));
            if (dialog != null) {
                dialog.dismiss();
            }
            DialogHelper.showCheckCodeDialog(context, mailAddr);
        }
    }

    public void verifyCode(final Activity context, final Dialog dialog, final String account, final String code) {
        try {
            // Shown inside the try so that the catch can hide it if building or sending the
            // request throws.
            OverlayManager.getInstance().showLoading(context);
            BaseApi<VerificationCodeApi.Params, VerificationCodeApi.Results> api = new VerificationCodeApi();
            VerificationCodeApi.Params params = new VerificationCodeApi.Params();
            params.loginAccount = account;
            params.code = code;

            api.request(context.getApplicationContext(), params, new ApiCallback() {
                public void handleResults(VerificationCodeApi.Results o) {
                    OverlayManager.getInstance().hideLoading();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The verified code goes to the reset dialog together with the account, for
                    // the later resetPassword request.
                    DialogHelper.showResetPasswordDialog(context, account, code);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResults((VerificationCodeApi.Results) o);
                }

                @Override
                public void onError(int errorCode, String errMsg) {
                    OverlayManager.getInstance().hideLoading();
                    if (-20004 == errorCode) {
                        ToastHelper.getInstance().showToast(context, ResourceUtil.getString(context, "network_unavailable"));
                    }
                    else{
                        ToastHelper.getInstance().showToast(context, errMsg);
                    }

                }

            });
        } catch (Exception e) {
            OverlayManager.getInstance().hideLoading();
            e.printStackTrace();
        }
    }

    /**
     * pwd and rpwd are sent as given; this method does not compare them.
     */
    public void resetPassword(final Activity context, Dialog dialog, String account, String pwd, String rpwd, String code) {

        try {
            BaseApi<ResetPwdApi.Params, ResetPwdApi.Results> api = new ResetPwdApi();
            ResetPwdApi.Params params = new ResetPwdApi.Params();
            params.loginAccount = account;
            params.pwd = pwd;
            params.rpwd = rpwd;
            params.code = code;
            
            OverlayManager.getInstance().showLoading(context);
            api.request(context.getApplicationContext(), params, new ApiCallback() {
            	
                public void handleResults(ResetPwdApi.Results o) {
                	// The success dialog replaces the reset form only after the server accepts the
                	// reset.
                	OverlayManager.getInstance().hideLoading();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    DialogHelper.showResetPasswordSuccessDialog(context);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResults((ResetPwdApi.Results) o);
                }
                
                @Override
                public void onError(int errorCode, String errMsg) {
                    OverlayManager.getInstance().hideLoading();
                    if (errorCode == -20004) {
                        ToastHelper.getInstance().showToast(context, ResourceUtil.getString(context, "network_unavailable"));
                    }
                    else {
                        ToastHelper.getInstance().showToast(context, errMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendVerificationCode(final Activity context, final Dialog dialog, final String account, final boolean isResend) {
        try {
        	OverlayManager.getInstance().showLoading(context);
            BaseApi<SendGetBackPwdCodeApi.Params, SendGetBackPwdCodeApi.Results> api = new SendGetBackPwdCodeApi();
            SendGetBackPwdCodeApi.Params params = new SendGetBackPwdCodeApi.Params();
            // Fixed value sent with every code request from this class.
            params.inputId = 2;
            params.loginAccount = account;
            api.request(context.getApplicationContext(), params, new ApiCallback() {
                public void handleResults(SendGetBackPwdCodeApi.Results o) {
                    OverlayManager.getInstance().hideLoading();
                    handleVerificationResult(context, dialog, account, isResend);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResults((SendGetBackPwdCodeApi.Results) o);
                }

                @Override
                public void onError(int errorCode, String errMsg) {
                	OverlayManager.getInstance().hideLoading();
                    Logger.info(" ", "onError() at getVerificationCode()：" + errorCode + " / " + errMsg);
                    if (-20004 == errorCode) {
                        ToastHelper.getInstance().showToast(context, ResourceUtil.getString(context, "network_unavailable"));
                    }
                    else if (errorCode == 1085){
                        handleVerificationResult(context, dialog, account, isResend);
                    }
                    else{
                        ToastHelper.getInstance().showToast(context, errMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
