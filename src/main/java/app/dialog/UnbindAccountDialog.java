/*
 * Asks for the account password and starts unbinding the logged-in user's account through
 * BindManager, pairing the session's username with the typed password. The dialog registers on the
 * default EventBus in onCreate and unregisters in dismiss, and a "close_bind_dialog" SdkEvent
 * closes it while it is registered. The close button also posts close notices for the bind and
 * account dialogs. The back button closes only this dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.flow.BindManager;
import smwl.bind.BindInfo;
import smwl.login2.UserSession;
import smwl.model2.SdkEvent;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class UnbindAccountDialog extends BaseDialog {


    private EditText passwordInput;

    public UnbindAccountDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewClick(View view) {
        // Only the commit button is handled. An empty password shows a toast, and no unbind
        // request is made.
        if (view.getId() == getIdByName("btn_password_bundle_email")) {
            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastHelper.getInstance().showToast(hostActivity, ResourceUtil.getString(hostActivity, "email_password_input"));
            } else {
                // When the session has no login data, the click does nothing, with no request and
                // no toast. Login data is fetched again on the next line for the username.
                if (UserSession.getInstance().getLoginData(context) != null) {
                    BindManager.getInstance().unbind(hostActivity, BindInfo.createAccount(UserSession.getInstance().getLoginData(context).username, password));
                }
            }
        }
    }

    @Override
    protected void initViews() {
        setTitleText(getStringByName("account_unbind"));


        passwordInput = (EditText) findViewByName("ed_password_bundle_email");

        Button commitButton = (Button) findViewByName("btn_password_bundle_email");
        commitButton.setOnClickListener(this);

        ImageView iconImageView = (ImageView) findViewByName("iv_password");


        //皮肤
        SkinManager.applyEditText(context, passwordInput, "default_conf.page.edit_text");
        SkinManager.applyImageView(context, iconImageView, "default_conf.page.icon_edit_text_password");
        SkinManager.applyButton(context, commitButton, "default_conf.page.bottom_button");
        SkinManager.applyView(context, rootView, "page_unbind_mg");


    }


    @Override
    protected void onCloseClicked() {
        dismiss();
        // This dialog is dismissed first, so it is already unregistered from EventBus when these
        // close notices are posted.
        DialogHelper.postCloseBindDialog();
        DialogHelper.postCloseAccountDialog(hostActivity);
    }

    @Override
    protected void onBackClicked() {
        dismiss();
    }

    @Override
    protected String getLayoutName() {
        return "sm_unbind_mg_layout";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a second register call for the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();

        // This pairs with the registration in onCreate, so the dialog stops receiving SdkEvents
        // once it is closed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent event) {
        if (event != null) {
            // Any other event name is ignored. A matching name closes this dialog through dismiss,
            // which also unregisters it.
            if ("close_bind_dialog".equals(event.name)) {
                dismiss();
            }
        }
    }

}
