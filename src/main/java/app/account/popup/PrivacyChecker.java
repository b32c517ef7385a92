/*
 * Gates an action behind the privacy agreement. checkPrivacy calls onPass at once when the prompt
 * is turned off in LoginSettings or the "privacy"/"other_login" flag is already set; otherwise it
 * calls onPass only after the agreement dialog reports a result and is dismissed. Callers must not
 * assume onPass runs before checkPrivacy returns.
 */
package app.account.popup;

import android.app.Activity;

import smwl.callback.ResultCallback;
import smwl.util.AccountStore;
import smwl.util.DialogHelper;
import smwl.util.LoginSettings;

public class PrivacyChecker {

    private static volatile PrivacyChecker instance;

    /**
     * Lazily created singleton using double-checked locking; the volatile field keeps other
     * threads from seeing a half-built instance.
     */
    public static PrivacyChecker getInstance() {
        if (instance == null) {
            synchronized (PrivacyChecker.class) {
                if (instance == null) {
                    instance = new PrivacyChecker();
                }
            }
        }
        return instance;
    }

    public interface PrivacyCallback {
        void onPass();
    }

    public void checkPrivacy(final Activity activity, final PrivacyCallback callback) {

        // 不需要提示
        if (!LoginSettings.getInstance().isPrivacyShown(activity)) {
            callback.onPass();
            return;
        }

        // 授权过了
        if (AccountStore.isFlagSet(activity, "privacy", "other_login")) {
            callback.onPass();
            return;
        }

        DialogHelper.showAgreementDialog(activity, false, new ResultCallback() {
            @Override
            public void onResult() {

                // 关闭弹框
                DialogHelper.dismissAgreementDialog(activity);

                // 执行回调
                callback.onPass();
            }
        });
    }

}
