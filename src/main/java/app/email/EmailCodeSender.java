/*
 * Sends email verification-code requests and runs the resend countdown on the view that triggered
 * them. Most public methods fill request parameters with the logged-in account and session from
 * UserSession plus a numeric mail type. The request then shows a loading overlay and disables the
 * view. On success a 60-second countdown replaces the view's text; on error a toast appears and
 * the view becomes clickable again. The binding path uses its own API and also toasts the server's
 * message on success. One timer field is shared by all calls, so starting a countdown stops any
 * earlier one.
 */
package app.email;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import mobi.zendanix.integrate.account.api.SendBindEmailCodeApi;
import mobi.zendanix.integrate.common.api.SendEmailCodeApi;
import mobi.zendanix.integrate.httputil.api.BaseApi;

import smwl.login2.UserSession;
import smwl.callback.ApiCallback;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;
import smwl.util.OverlayManager;

/**
 * 邮箱发送验证码工具类
 */
public class EmailCodeSender {


    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile EmailCodeSender instance;


    public static EmailCodeSender getInstance() {
        if (instance == null) {
            synchronized (EmailCodeSender.class) {
                if (instance == null) {
                    instance = new EmailCodeSender();
                }
            }
        }
        return instance;
    }

    /**
     * A single timer for the whole singleton, and so for every view passed in; only the most
     * recent countdown keeps running.
     */
    private CountDownTimer countDownTimer;


    /**
     * 绑定邮箱 发送邮箱
     */
    public void sendBindEmailCode(final Activity activity, String email, final TextView textView) {
        try {
            OverlayManager.getInstance().showLoading(activity);
            BaseApi<SendBindEmailCodeApi.Params, SendBindEmailCodeApi.Results> api
                    = new SendBindEmailCodeApi();
            final SendBindEmailCodeApi.Params params = new SendBindEmailCodeApi.Params();
            params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
            params.sessionId = UserSession.getInstance().getSessionId(activity);
            params.email = email;
            params.inputId = 2;
            // Disabled before the request so repeated taps cannot send a second code; success
            // keeps it disabled through the countdown, and an error re-enables it.
            textView.setClickable(false);
            api.request(activity.getApplicationContext(), params, new ApiCallback() {

                public void handleBindResults(SendBindEmailCodeApi.Results results) {
                    OverlayManager.getInstance().hideLoading();
                    ToastHelper.getInstance().showToast(activity, results.message);
                    startCountdown(activity, textView);
                }

                @Override
                public void onSuccess(Object result) {
                    handleBindResults((SendBindEmailCodeApi.Results) result);
                }

                @Override
                public void onError(int code, String message) {
                    OverlayManager.getInstance().hideLoading();
                    // Code -20004 shows the localized network_unavailable text; any other code
                    // shows the server's message as it is.
                    if (code == -20004) {
                        ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "network_unavailable"));
                    } else {
                        ToastHelper.getInstance().showToast(activity, message);
                    }
                    if (textView != null) {
                        textView.setClickable(true);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building or starting the request throws, so the overlay and the view
            // are restored even though no callback will run.
            e.printStackTrace();
            textView.setClickable(true);
            OverlayManager.getInstance().hideLoading();
        }
    }

    /**
     * 开启倒计时
     *
     * @param activity activity对象
     * @param view     用于显示倒计时的TextView
     */
    private void startCountdown(final Activity activity, final TextView view) {
        // Cancelling does not call onFinish, so a view from an earlier countdown keeps its last
        // "NS" text until something else changes it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                view.setClickable(false);
                // Shows whole seconds left, truncated: 45800 ms remaining shows "45S".
                view.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                view.setClickable(true);
                // After 60 seconds the view is clickable again and shows the localized resend
                // text.
                view.setText(ResourceUtil.getString(activity, "resend"));
            }
        };
        countDownTimer.start();
    }

    /**
     * 发送邮件
     *
     * @param activity activity对象
     * @param email    邮箱
     * @param type     邮件类型，仅 1 和 2 会写入请求参数
     */
    public void sendEmailCodeByType(Activity activity, String email, int type, TextView textView) {
        SendEmailCodeApi.Params params = new SendEmailCodeApi.Params();
        params.email = email;
        // Any other type leaves params.type as SendEmailCodeApi.Params sets it; unlike the other
        // senders, no account or session is attached.
        if (type == 1) {
            params.type = 1;
        } else if (type == 2) {
            params.type = 2;
        }
        sendEmailCodeRequest(activity, params, textView);
    }


    /**
     * 以当前登录账号发送类型 3 的验证码邮件
     */
    public void sendUnbindEmailCode(final Activity activity, final TextView view) {
        SendEmailCodeApi.Params params = new SendEmailCodeApi.Params();
        params.type = 3;
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        sendEmailCodeRequest(activity, params, view);
    }

    /**
     * 以当前登录账号发送类型 4 的验证码邮件
     */
    public void sendVerifyCode(final Activity activity, final TextView view) {
        SendEmailCodeApi.Params params = new SendEmailCodeApi.Params();
        params.type = 4;
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        sendEmailCodeRequest(activity, params, view);
    }

    /**
     * 以当前登录账号向指定邮箱发送类型 5 的验证码邮件
     */
    public void sendManualVerifyCode(final Activity activity, String email, final TextView view) {
        SendEmailCodeApi.Params params = new SendEmailCodeApi.Params();
        params.type = 5;
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.email = email;
        sendEmailCodeRequest(activity, params, view);
    }


    /**
     * Shared by the type-based senders: it shows loading and disables the view, then on success
     * starts the countdown without a toast. Errors are handled the same way as in
     * sendBindEmailCode.
     */
    private void sendEmailCodeRequest(final Activity activity,
                                      final SendEmailCodeApi.Params params, final TextView view) {
        OverlayManager.getInstance().showLoading(activity);
        view.setClickable(false);
        BaseApi api = new SendEmailCodeApi();
        api.request(activity.getApplicationContext(), params, new ApiCallback() {

            public void handleSendResults(SendEmailCodeApi.Results results) {
                OverlayManager.getInstance().hideLoading();
                startCountdown(activity, view);
            }

            @Override
            public void onSuccess(Object result) {
                handleSendResults((SendEmailCodeApi.Results) result);
            }

            @Override
            public void onError(int code, String message) {
                OverlayManager.getInstance().hideLoading();
                if (code == -20004) {
                    ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "network_unavailable"));
                } else {
                    ToastHelper.getInstance().showToast(activity, message);
                }
                if (view != null) {
                    view.setClickable(true);
                }
            }
        });
    }

    /**
     * Stops the countdown without running onFinish, so the current view stays disabled with its
     * last countdown text. Call it when the view goes away so that ticks stop touching it.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
