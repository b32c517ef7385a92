/*
 * Builds the first login screen inside the ServiceDialogBase frame, where setupContent fills three
 * layout containers with a channel view, an other-login view and a privacy view. The dialog
 * registers itself on the default EventBus in onCreate and unregisters in dismiss, so it hears
 * SdkEvent posts only between those two calls. A post named close_login_dialog closes it on the
 * main thread, and that event is the only path this class gives to dismiss.
 */
package app.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.account.web.ServiceDialogBase;
import mobi.zendanix.integrate.login.view.LoginChannelLayout;
import mobi.zendanix.integrate.login.view.OtherLoginTypeLayout;
import mobi.zendanix.integrate.login.view.PrivacyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smwl.model2.SdkEvent;

/**
 * The login chooser: the Google, Facebook and MG bars, the other login types with the guest row,
 * and the agreement line. It stays until a login closes it (close_login_dialog); the back key
 * does not close it.
 */
public class LoginChooseDialog extends ServiceDialogBase {

    public LoginChooseDialog(Context context) {
        super(context);
        // Not cancelable, so the back key does not close it and ending it depends on dismiss being
        // called.
        setCancelable(false);
    }

    @Override
    protected String getLayoutName() {
        return "sm_choose_login_layout";
    }

    @Override
    protected String getPageName() {
        return "page_main_login";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering after super.dismiss stops SdkEvent delivery to a dialog that is no longer
        // shown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupContent() {
        // No back button is shown, which together with setCancelable(false) leaves the close event
        // as the way out.
        hideBackButton();
        setTitleText(getStringByName("default_login_title"));

        ((ViewGroup) findViewByName("login_channel_container")).addView(new LoginChannelLayout(activity));
        OtherLoginTypeLayout otherLoginTypes = new OtherLoginTypeLayout(activity);
        // Email type 1 is the same value MgLoginDialog sets. The page value 100 differs from the
        // 200 and 300 that MgLoginDialog uses.
        otherLoginTypes.setEmailType(1);
        otherLoginTypes.setPage(100);
        ((ViewGroup) findViewByName("other_login_choose")).addView(otherLoginTypes);
        ((ViewGroup) findViewByName("lay_xieyi_member")).addView(new PrivacyView(activity));
    }

    /**
     * Empty because setupContent registers no view of this dialog with this dialog as its click
     * listener.
     */
    @Override
    protected void onContentClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent info) {
        // Null events and events with any other name are ignored.
        if (info != null && "close_login_dialog".equals(info.name)) {
            dismiss();
        }
    }
}
