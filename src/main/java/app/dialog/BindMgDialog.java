/*
 * Binds an account-and-password login to the current account. initView pre-fills the account field
 * with "G" plus eight random digits and applies skin styles. The bind button checks both fields
 * and passes them to BindManager as a BindInfo account. The dialog registers with EventBus in
 * onCreate, dismisses itself on a "close_bind_dialog" event, and unregisters in dismiss.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smwl.bind.BindInfo;
import account.flow.BindManager;
import smwl.model2.SdkEvent;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.RandomStrings;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

/**
 * @category 绑定插卡账号界面
 */
public class BindMgDialog extends BaseDialog {
    /**
     * Account name; it starts with a generated value that the user may edit.
     */
    private EditText accountInput;
    /**
     * Password entered by the user.
     */
    private EditText passwordInput;

    public BindMgDialog(Context activity) {
        super(activity);
    }

    @Override
    protected String getLayoutName() {
        return "sm_bind_mg_layout";
    }

    @Override
    protected void initView() {

        setTitleText(getResString("account_binding_title"));
        accountInput = (EditText) findView("ed_name_login_member");
        passwordInput = (EditText) findView("ed_pwd_login_member");
        Button bindButton = (Button) findView("btn_sign_login_member");
        bindButton.setOnClickListener(this);
        String text = generateRandomAccount();
        // Example: the digits 04718263 give the account G04718263, which is nine characters long.
        accountInput.setText("G" + text);


        //样式
        ImageView imgAccount = (ImageView) findView("iv_account");
        ImageView imgPassword = (ImageView) findView("iv_password");
        SkinManager.applyStyle(this.context, accountInput, "default_conf.page.edit_text");
        SkinManager.applyStyle(this.context, passwordInput, "default_conf.page.edit_text");
        SkinManager.applyStyle(this.context, imgAccount, "default_conf.page.icon_edit_text_account");
        SkinManager.applyStyle(this.context, imgPassword, "default_conf.page.icon_edit_text_password");
        SkinManager.applyStyle(this.context, bindButton, "default_conf.page.bottom_button");
        SkinManager.applyStyle(this.context, contentLayout, "page_mg_bind");

    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == getResId("btn_sign_login_member")) {
            // The account is checked before the password, each with its own toast, and only the
            // exact empty string counts as blank.
            if (accountInput.getEditableText().toString().equals("")) {
                ToastHelper.getInstance().showToast(this.activity, ResourceUtil.getString(activity, "account_unable_blank"));
            } else if (passwordInput.getEditableText().toString().equals("")) {
                ToastHelper.getInstance().showToast(this.activity, ResourceUtil.getString(activity, "password_unable_blank"));
            } else {
                // The values are read again after validation, and only these are sent to
                // BindManager.
                String account = accountInput.getEditableText().toString();
                String pwd = passwordInput.getEditableText().toString();

                //绑定
                BindManager.getInstance().bind(this.activity, BindInfo.createAccount(account, pwd));

            }
        }
    }

    /**
     * 生成8位随机账号后缀
     */
    public static String generateRandomAccount() {
        // The value comes back as a string, so leading zeros are kept, for example 00529147.
        return RandomStrings.randomDigits(8);
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }

    @Override
    protected void onBackClick() {
        dismiss();
        // Back also calls postCloseAccountDialog, while the close button and the system back key
        // only dismiss.
        DialogHelper.postCloseAccountDialog(this.activity);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering stops close events from reaching a dialog that is already gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Avoids a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent info) {
        // Any other event name is ignored.
        if (info != null && "close_bind_dialog".equals(info.name)) {
            dismiss();
        }
    }
}
