package smwl.util;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BundleCheckDialog;

/**
 * The reminders shown after a login. When the login reply's BIND_REMIND_POPUP flag is "1", the
 * bind reminder (BundleCheckDialog) is shown; dismissAll closes the reminders still open, for
 * example once the account is bound.
 */
public class PopupManager {
    private static final PopupManager instance = new PopupManager();

    private final List<Dialog> popups = new ArrayList<>();

    public static PopupManager getInstance() {
        return instance;
    }

    public void showBindRemindPopup(final Activity activity, String flag) {
        if (!"1".equals(flag) || !ResourceUtil.isActivityValid(activity)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new BundleCheckDialog(activity);
                popups.add(dialog);
                dialog.show();
            }
        });
    }

    public void showPopup(Activity activity, String flag) {
        showBindRemindPopup(activity, flag);
    }

    public void show(Activity activity, String flag) {
        showBindRemindPopup(activity, flag);
    }

    public void dismissAll(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Dialog dialog : popups) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                popups.clear();
            }
        });
    }
}
