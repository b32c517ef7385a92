/*
 * Binds an email address to the current account with a verification code. The send-code view
 * validates the email and asks the EmailCodeSender singleton to send a code. The bind button
 * validates both fields and passes a BindInfo built from them to BindManager. The dialog registers
 * with EventBus in onCreate, closes itself on a "close_bind_dialog" event, and on dismiss
 * unregisters and cancels the sender's countdown.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smwl.bind.BindInfo;
import app.email.EmailCodeSender;
import account.flow.BindManager;
import smwl.model2.SdkEvent;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

/**
 * @category 绑定邮箱界面
 */
public class BindEmailDialog extends BaseDialog {

    /**
     * Email address that both the send and bind actions read.
     */
    private EditText emailInput;
    /**
     * Verification code; it is cleared each time a new code is requested.
     */
    private EditText codeInput;
    /**
     * Clickable send-code text, also handed to EmailCodeSender when a code is sent.
     */
    private TextView sendCodeView;

    public BindEmailDialog(Context activity) {
        super(activity);
    }

    @Override
    protected String getLayoutName() {
        return "sm_bind_email_layout";
    }

    @Override
    protected void initView() {
        setTitleText(getResString("flow_account_email_binding"));
        emailInput = (EditText) findView("ed_bundle_email");
        codeInput = (EditText) findView("ed_bundle_email_verify");
        // Keeps the code entry on a single line.
        codeInput.setSingleLine();

        sendCodeView = (TextView) findView("tv_code_bundle_email_verify");
        Button bindButton = (Button) findView("btn_bundle_email");

        bindButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);

        ImageView img_account = (ImageView) findView("iv_account");
        ImageView img_password = (ImageView) findView("iv_password");


        //样式
        SkinManager.applyStyle(this.context, sendCodeView, "default_conf.page.clickable_text");
        // Each skin style is looked up by its string key through SkinManager.
        SkinManager.applyStyle(this.context, emailInput, "default_conf.page.edit_text");
        SkinManager.applyStyle(this.context, codeInput, "default_conf.page.edit_text");
        SkinManager.applyStyle(this.context, img_account, "default_conf.page.icon_edit_text_account");
        SkinManager.applyStyle(this.context, img_password, "default_conf.page.icon_edit_text_password");
        SkinManager.applyStyle(this.context, bindButton, "default_conf.page.bottom_button");
        SkinManager.applyStyle(this.context, contentLayout, "page_email_bind");

    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == getResId("tv_code_bundle_email_verify")) {
            // Only the exact empty string counts as missing, so an address made only of spaces is
            // still sent on.
            if (emailInput.getText().toString().equals("")) {
                ToastHelper.getInstance().showToast(this.activity, getResString("please_email"));
            } else {
                // The send view itself is passed to the sender, and any code typed earlier is
                // cleared from the input.
                EmailCodeSender.getInstance().sendBindEmailCode(this.activity, emailInput.getText().toString(), sendCodeView);
                codeInput.setText("");
            }

        } else if (v.getId() == getResId("btn_bundle_email")) {
            String code = codeInput.getText().toString();
            String email = emailInput.getText().toString();

            // The email is checked before the code, and the two failures use different outputs: a
            // toast for the email and showTips for the code. Only when both are present does the
            // bind request start.
            if (emailInput.getText().toString().equals("")) {
                ToastHelper.getInstance().showToast(this.activity, getResString("please_email"));
            } else if (code.equals("")) {
                showTips(ResourceUtil.getString(activity, "forget_password_input_code_tips"));
            } else {

                //这里做绑定的操作
                BindManager.getInstance().bind(this.activity, BindInfo.create(email, code));
            }
        }
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }

    @Override
    protected void onBackClick() {
        dismiss();
        // Back also calls postCloseAccountDialog, while the close button only dismisses.
        DialogHelper.postCloseAccountDialog(this.activity);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
        // Each dismissal cancels the countdown on the shared EmailCodeSender, after unregistering
        // from EventBus.
        EmailCodeSender.getInstance().cancelCountdown();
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
