/*
 * Opens and closes the SDK's dialogs from any thread. Each method that shows or dismisses a dialog
 * first drops the call when ResourceUtil.isActivityValid rejects the activity, then does its
 * dialog work inside activity.runOnUiThread. Many show methods also pass through a 200 ms
 * debounce. All of those share one last-tap timestamp, while the login choice screen keeps its
 * own. Most dialogs are created with new on every call, but InitFailDialog, PayChannelSelectDialog
 * and AgreementDialog come from getInstance. The two post methods only broadcast close events on
 * the default EventBus.
 */
package smwl.util;

import android.app.Activity;
import android.app.Dialog;

import java.util.List;

import smwl.callback.ResultCallback;
import smwl.dialog.SendLeadCodeDialog;
import smwl.dialog.LeadCodeDialog;
import smwl.log.Logger;
import smwl.login.EmailLoginDialog;
import app.account.ui.CheckCodeDialog;
import app.account.ui.GetBackPasswordDialog;
import app.account.ui.LoginChooseDialog;
import smwl.login.LoginBlockedDialog;
import smwl.login.LeadCodeLoginSuccessDialog;
import smwl.login.LeadCodeLoginDialog;
import app.account.ui.ResetPasswordSuccessDialog;
import app.account.ui.MgLoginDialog;
import app.account.ui.ResetPasswordDialog;
import app.dialog.AccountDialog;
import app.dialog.BindChannelDialog;
import app.dialog.BindEmailDialog;
import app.dialog.BindMgDialog;
import app.dialog.BindRewardDialog;
import app.dialog.BindTipsDialog;
import app.dialog.BundleCheckDialog;
import app.dialog.InfoDialog;
import app.dialog.LoginTypeDialog;
import app.dialog.ModifyPasswordDialog;
import app.dialog.PayErrorDialog;
import app.dialog.PrivacyDialog;
import app.dialog.ServerOpenDialog;
import app.dialog.UnbindAccountDialog;
import app.dialog.UnbindEmailDialog;
import smwl.model2.SdkEvent;
import app.payment.PayChannelSelectDialog;
import smwl.picker.AnnouncementDialog;
import smwl.picker.MessageCenterDialog;
import app.dialog2.InitFailDialog;
import app.dialog2.WebViewDialog;
import app.account.verify.DeleteAccountFinishDialog;
import app.account.verify.DeleteDataSelectDialog;
import app.account.verify.DeleteGameInfoDialog;
import app.account.verify.EmailVerifyDialog;
import app.account.verify.PasswordVerifyDialog;
import app.account.verify.SelectVerifyDialog;
import app.account.verify.VerifyOtherDialog;

import mobi.zendanix.integrate.common.ui.AgreementDialog;
import mobi.zendanix.integrate.common.ui.CommonDialog;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.httputil.bean.InitSdkDataBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 提示工具类
 */
public abstract class DialogHelper {

    // 上次点击时间（登录选择页）
    private static long lastLoginTapTime = 0;
    // 普通操作的点击间隔
    private static final long COMMON_INTERVAL = 200;
    // 登录操作的点击间隔
    private static final long LOGIN_INTERVAL = 200;
    // 上次点击时间（普通操作）
    private static long lastTapTime = 0;

    /**
     * Opens the user agreement page as a WebViewDialog through the two-argument showWebViewDialog,
     * so it gets that method's activity check and shared debounce.
     */
    public static void showUserAgreementDialog(final Activity activity) {
        showWebViewDialog(activity, Constants.WebDialogType.USER_AGREEMENT);
    }

    /**
     * Not debounced: every call that passes the activity check builds and shows a new
     * EmailVerifyDialog, so two quick calls each reach show().
     */
    public static void showEmailVerifyDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so the dialog is always built and shown on the UI thread. Every show and
        // dismiss method below uses the same wrapper.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new EmailVerifyDialog(activity).show();
            }
        });
    }

    /**
     * Same pattern as showEmailVerifyDialog: no debounce, a new dialog on every valid call.
     */
    public static void showManualVerifyDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new app.account.verify.ManualVerifyDialog(activity).show();
            }
        });
    }

    public static void showPasswordVerifyDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PasswordVerifyDialog(activity).show();
            }
        });
    }

    /**
     * Only broadcasts an SdkEvent keyed "close_bind_dialog" on the default EventBus. It has no
     * activity check or thread switch, and nothing is closed here unless a subscriber reacts to
     * that key.
     */
    public static void postCloseBindDialog() {
        EventBus.getDefault().post(new SdkEvent("close_bind_dialog"));
    }

    /**
     * account is handed to CheckCodeDialog as given; the open is dropped when another debounced
     * action happened less than 200 ms earlier.
     */
    public static void showCheckCodeDialog(final Activity activity, final String account) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The debounce runs inside the UI-thread block, so for every debounced method here
                // lastTapTime is read and written on the UI thread, and a rejected tap is decided
                // only after the post.
                if (isRepeatedTap()) return;

                new CheckCodeDialog(activity, account).show();
            }
        });

    }

    /**
     * 判断登录选择页是否重复点击（与普通操作分开计时）
     *
     * @return true-重复，false-不重复
     */
    private static boolean isRepeatedLoginTap() {
        // Any call less than LOGIN_INTERVAL (200 ms) after the previous one counts as repeated,
        // and the timestamp moves forward either way. Calls at 0, 150 and 300 ms give false, true,
        // true, because 300 is measured from 150, not from 0. The very first call compares against
        // 0 and so always passes.
        if (System.currentTimeMillis() - lastLoginTapTime < LOGIN_INTERVAL) {
            lastLoginTapTime = System.currentTimeMillis();
            return true;
        }
        lastLoginTapTime = System.currentTimeMillis();
        return false;
    }

    public static void showAccountDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // lastTapTime is shared with the other debounced dialogs: an AccountDialog
                // requested 100 ms after, say, a BindEmailDialog open is silently dropped.
                if (isRepeatedTap()) return;

                new AccountDialog(activity).show();
            }
        });
    }

    public static void showBindChannelDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Debounced like the other bind dialogs; a rejected tap shows nothing and gives no
                // feedback.
                if (isRepeatedTap()) return;
                new BindChannelDialog(activity).show();

            }
        });
    }

    public static void showBindEmailDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new BindEmailDialog(activity).show();
            }
        });
    }

    public static void showBindMgDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new BindMgDialog(activity).show();
            }
        });
    }

    /**
     * The dialog actually shown is BundleCheckDialog; it is debounced on the shared timer.
     */
    public static void showBindReminderDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new BundleCheckDialog(activity).show();
            }
        });
    }

    /**
     * Opens SelectVerifyDialog. Like the other deletion dialogs below, it has no debounce, so a
     * repeat call opens another instance.
     */
    public static void showDeleteAccountDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new SelectVerifyDialog(activity).show();
            }
        });
    }

    public static void showDeleteAccountFinishDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DeleteAccountFinishDialog(activity).show();
            }
        });
    }

    public static void showDeleteCategoriesDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DeleteDataSelectDialog(activity).show();
            }
        });
    }

    public static void showDeleteGameInfoDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DeleteGameInfoDialog(activity).show();
            }
        });
    }

    /**
     * No debounce, and the dialog comes from InitFailDialog.getInstance instead of new, unlike
     * most dialogs here.
     */
    public static void showInitFailDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Whatever getInstance returns is shown. dismissInitFailDialog fetches it the same
                // way to close it.
                InitFailDialog dialog = InitFailDialog.getInstance(activity);
                dialog.show();
            }
        });
    }

    public static void showGetBackPasswordDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new GetBackPasswordDialog(activity).show();

            }
        });
    }

    /**
     * Debounced, whereas showLeadCodeSuccessDialog below is not.
     */
    public static void showLeadCodeLoginDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new LeadCodeLoginDialog(activity).show();

            }
        });
    }

    public static void showLeadCodeSuccessDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new LeadCodeLoginSuccessDialog(activity).show();
            }
        });
    }

    public static void showLoginChooseDialog(final Activity activity) {
        // Logged on entry even when the activity is rejected; the second log line appears only
        // when the dialog is actually built.
        Logger.log("openLoginChooseDialog()");
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Uses the login-only timer, so a recent debounced tap on any other dialog does
                // not block the login choice screen, and a login choice tap does not block them.
                if (isRepeatedLoginTap()) {
                    return;
                }

                Logger.log("show LoginChooseDialog...");

                new LoginChooseDialog(activity).show();

            }
        });
    }

    public static void showMessageCenterDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new MessageCenterDialog(activity).show();

            }
        });
    }

    public static void showMgLoginDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;

                // applyLanguageLabel runs before MgLoginDialog is constructed, and it is skipped
                // together with the dialog when the tap is rejected.
                LanguageDetector.applyLanguageLabel(activity);
                new MgLoginDialog(activity).show();

            }
        });
    }

    public static void showModifyPasswordDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new ModifyPasswordDialog(activity).show();

            }
        });
    }

    /**
     * Shows the PrivacyDialog class directly with no debounce; showPrivacyPolicyDialog below
     * instead opens a WebViewDialog with the PRIVACY page type.
     */
    public static void showPrivacyDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PrivacyDialog(activity).show();
            }
        });
    }

    public static void showPrivacyPolicyDialog(final Activity activity) {
        showWebViewDialog(activity, Constants.WebDialogType.PRIVACY);
    }

    public static void showResetPasswordSuccessDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new ResetPasswordSuccessDialog(activity).show();

            }
        });
    }

    /**
     * Shows SendLeadCodeDialog on every valid call; there is no debounce.
     */
    public static void showSetLeadCodePasswordDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SendLeadCodeDialog dialog = new SendLeadCodeDialog(activity);
                dialog.show();
            }
        });

    }

    public static void showUnbindEmailDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new UnbindEmailDialog(activity).show();

            }
        });
    }

    public static void showUnbindAccountDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new UnbindAccountDialog(activity).show();

            }
        });
    }

    public static void showPayChannelSelectDialog(final Activity activity, final RoleInfo roleInfo, final PayInfo payInfo, final List items, final PayChannelSelectDialog.PayChannelSelectListener listener) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // payInfo, listener and items are all set on the getInstance dialog before show(),
                // so the shown dialog carries this call's values. No debounce applies.
                PayChannelSelectDialog dialog = PayChannelSelectDialog.getInstance(activity);
                dialog.setPayInfo(payInfo);
                dialog.setPayChannelSelectListener(listener);
                dialog.setPayTypes(items);
                dialog.show();
            }
        });
    }

    /**
     * account and code reach ResetPasswordDialog unchanged; debounced on the shared timer.
     */
    public static void showResetPasswordDialog(final Activity activity, final String account, final String code) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new ResetPasswordDialog(activity, account, code).show();

            }
        });
    }

    /**
     * No debounce, so a blocked-login message is never dropped because of a recent tap; message is
     * passed through unchanged.
     */
    public static void showLoginBlockedDialog(final Activity activity, final String message) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new LoginBlockedDialog(activity, message).show();
            }
        });
    }

    public static void showAnnouncementDialog(final Activity activity, final List items, final String loginAccount) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Debounced on the shared timer; items is a raw List handed on without checks.
                if (isRepeatedTap()) {
                    return;
                }
                // setItems returns the dialog, so items and loginAccount are in place before show().
                new AnnouncementDialog(activity).setItems(items, loginAccount).show();
            }
        });

    }

    /**
     * 关闭 InitFailDialog
     *
     * @param activity
     */
    public static void dismissInitFailDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The dialog is dismissed only when it is non-null and showing, so a call made
                // when nothing is open does nothing beyond the getInstance lookup.
                Dialog dialog = InitFailDialog.getInstance(activity);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * Same pattern as postCloseBindDialog with the key "close_account_dialog": no activity check
     * or thread switch.
     */
    public static void postCloseAccountDialog(final Activity activity) {
        EventBus.getDefault().post(new SdkEvent("close_account_dialog"));
    }

    /**
     * code goes to LeadCodeDialog as given; not debounced.
     */
    public static void showLeadCodeDialog(final Activity activity, final String code) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new LeadCodeDialog(activity, code).show();
            }
        });

    }

    /**
     * type and accounts are passed to VerifyOtherDialog unchanged; not debounced.
     */
    public static void showThirdPartyVerifyDialog(final Activity activity, final int type, final String accounts) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new VerifyOtherDialog(activity, type, accounts).show();
            }
        });

    }

    /**
     * Shared by showUserAgreementDialog and showPrivacyPolicyDialog. pageType is an int such as
     * Constants.WebDialogType.PRIVACY, and the debounce applies to all three entry points.
     */
    public static void showWebViewDialog(final Activity activity, final int pageType) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new WebViewDialog(activity, pageType).show();

            }
        });
    }

    public static void dismissAgreementDialog(final Activity activity) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing unless isPrivacyShown is true. The same condition gates
                // showAgreementDialog.
                if (LoginSettings.getInstance().isPrivacyShown(activity)) {
                    Dialog dialog = AgreementDialog.getInstance(activity);
                    // The null and isShowing checks make a dismiss before any show, or a second
                    // dismiss, do nothing.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * type and tips go to BindRewardDialog unchanged; unlike the bind dialogs above, it has no
     * debounce.
     */
    public static void showBindRewardDialog(final Activity activity, final String type, final String tips) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new BindRewardDialog(activity, type, tips).show();
            }
        });

    }

    /**
     * @param url 地址链接
     */
    public static void showWebViewDialog(final Activity activity, final int pageType, final String url) {
        // Same as the two-argument overload, plus url for WebViewDialog; both overloads share the
        // one debounce timer.
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                new WebViewDialog(activity, pageType, url).show();

            }
        });
    }

    /**
     * tips goes to BindTipsDialog unchanged; not debounced.
     */
    public static void showBindTipsDialog(final Activity activity, final String tips) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new BindTipsDialog(activity, tips).show();
            }
        });
    }

    /**
     * 判断是否重复点击
     *
     * @return true-重复，false-不重复
     */
    private static boolean isRepeatedTap() {
        // Same rule as isRepeatedLoginTap, using COMMON_INTERVAL and lastTapTime. For example, a
        // WebViewDialog requested 100 ms after an AccountDialog is dropped, and a further tap at
        // 250 ms is dropped too, because the stamp moved to 100.
        if (System.currentTimeMillis() - lastTapTime < COMMON_INTERVAL) {
            lastTapTime = System.currentTimeMillis();
            return true;
        }
        lastTapTime = System.currentTimeMillis();
        return false;
    }

    public static void showCommonDialog(final Activity activity,
                                        final String content, final String action, final String cancel, final boolean closeEnabled,
                                        final CommonDialog.Listener listener) {

        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                CommonDialog dialog = new CommonDialog(activity);
                // show() runs before the close button, content, action texts and listener are
                // applied, so these setters act on a dialog that is already showing;
                // showCommonDialogFull keeps the same order.
                dialog.show();
                // The close button is added only when closeEnabled is true; false leaves the
                // dialog as constructed.
                if (closeEnabled) {
                    dialog.showCloseButton();
                }
                dialog.setContent(content);
                dialog.setActionText(action, cancel);
                dialog.setListener(listener);
            }
        });
    }

    public static void showCommonDialogSimple(final Activity activity,
                                              final String content, final String action, final String cancel, final String cancelColor,
                                              final String actionColor, final CommonDialog.Listener listener) {
        // Delegates with a null label, so the activity check and debounce happen in
        // showCommonDialogFull.
        showCommonDialogFull(activity, null, content, action, cancel, cancelColor, actionColor, listener);
    }

    public static void showCommonDialogFull(final Activity activity, final String label,
                                            final String content, final String action, final String cancel, final String cancelColor,
                                            final String actionColor, final CommonDialog.Listener listener) {

        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                CommonDialog dialog = new CommonDialog(activity);
                dialog.show();
                // Colors go cancel first, then action, the reverse of the action-then-cancel order
                // passed to setActionText two lines below.
                dialog.setActionColor(cancelColor, actionColor);
                dialog.setContent(content);
                dialog.setActionText(action, cancel);
                dialog.setListener(listener);
                // A null label leaves the dialog's own title untouched.
                if (label != null) {
                    dialog.setTitleText(label);
                }
            }
        });
    }

    public static void showLoginTypeDialog(final Activity activity, final String text, final List loginTypes) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Unlike CommonDialog, the tip text and login types are set before show(); there
                // is no debounce.
                LoginTypeDialog dialog = new LoginTypeDialog(activity);
                dialog.setTipText(text);
                dialog.addLoginTypes(loginTypes);
                dialog.show();

            }
        });
    }

    public static void showAgreementDialog(final Activity activity, final boolean cancelable, final ResultCallback callback) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Not debounced, so every valid call reaches getInstance and show() when the
                // privacy setting allows it.
                LoginSettings settings = LoginSettings.getInstance();
                // Nothing is shown unless isPrivacyShown is true. cancelable and callback are set on
                // the same instance before show().
                if (settings.isPrivacyShown(activity)) {
                    AgreementDialog.getInstance(activity).setCancelableByBack(cancelable).setCallback(callback).show();
                }
            }
        });
    }

    /**
     * @param type 类型
     */
    public static void showEmailLoginDialog(final Activity activity, final int type) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRepeatedTap()) return;
                // type goes to EmailLoginDialog unchanged; debounced on the shared timer.
                new EmailLoginDialog(activity, type).show();

            }
        });
    }

    public static void showPayErrorDialog(final Activity activity, final String title, final String text, final boolean cancelEnabled) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // title, text and cancelEnabled are passed through unchanged; not debounced.
                new PayErrorDialog(activity, title, text, cancelEnabled).show();
            }
        });
    }

    public static void showInfoDialog(final Activity activity, final String message, final String action, final InfoDialog.Callback callback) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                InfoDialog dialog = new InfoDialog(activity);
                dialog.setMessage(message);
                dialog.setButtonText(action);
                // A null callback is never passed to setCallback, so the dialog keeps whatever
                // callback it was built with. Message and button text are set before show().
                if (callback != null) {
                    dialog.setCallback(callback);
                }
                dialog.show();

            }
        });
    }

    public static void showLoginTypeDialogWithSupportLink(final Activity activity, final String text, final List loginTypes) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Not debounced, like showLoginTypeDialog.
                LoginTypeDialog dialog = new LoginTypeDialog(activity);
                dialog.setTipText(text);
                // Differs from showLoginTypeDialog only in enabling the support link, which is set
                // before the login types are added.
                dialog.setSupportLinkEnabled(true);
                dialog.addLoginTypes(loginTypes);
                dialog.show();

            }
        });
    }

    public static void showServerNoticeDialog(final Activity activity, final InitSdkDataBean.DataEntity.ServerOpenNotice notice, final long rtime) {
        if (!ResourceUtil.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // notice and rtime reach ServerOpenDialog unchanged; not debounced.
                new ServerOpenDialog(activity, notice, rtime).show();
            }
        });
    }
}
