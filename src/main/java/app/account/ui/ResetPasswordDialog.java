/*
 * Collects a new password twice and hands both entries, the account and the code this dialog was
 * built with to PasswordRecoveryManager.resetPassword, along with the dialog itself. Only
 * emptiness is checked here. Whether the two entries match is left to resetPassword.
 */
package app.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import smwl.login2.PasswordRecoveryManager;

/**
 * Last input step of password recovery: the new password twice, sent with the account and the
 * verified code.
 */
public class ResetPasswordDialog extends BaseDialog {

    /**
     * The account and code come only from the constructor and are passed on to resetPassword
     * unchanged.
     */
    private String account;
    private String code;
    private EditText passwordInput;
    private EditText passwordAgainInput;

    public ResetPasswordDialog(Context context, String account, String code) {
        super(context);
        this.account = account;
        this.code = code;
    }

    @Override
    protected String getLayoutName() {
        return "sm_reset_pwd_layout";
    }

    @Override
    protected void initView() {
        setTitleText(getStringByName("retrieve_password"));

        passwordInput = (EditText) findViewByName("ed_pwd_reset1");
        passwordAgainInput = (EditText) findViewByName("ed_pwd_reset2");
        findViewByName("btn_commit_reset").setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == getIdByName("btn_commit_reset")) {
            String pwd = passwordInput.getText().toString();
            String rpwd = passwordAgainInput.getText().toString();
            // If either entry is empty, one shared toast is shown. Otherwise the dialog is passed
            // in, so the dialog stays open while resetPassword handles the request.
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rpwd)) {
                showToast(getStringByName("new_password_unable_blank"));
            } else {
                PasswordRecoveryManager.getInstance().resetPassword(activity, this, account, pwd, rpwd, code);
            }
        }
    }

    @Override
    protected void onLeftClick() {
        dismiss();
    }

    /**
     * Both title buttons only dismiss, without sending anything.
     */
    @Override
    protected void onRightClick() {
        dismiss();
    }
}
