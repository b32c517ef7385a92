/*
 * Checks the account password by passing the typed text and this dialog to
 * VerifyManager.verifyPassword. A blank field shows a toast instead. onBack also posts the
 * close-account dialog after dismissing, while the back key and cancel only dismiss.
 */
package app.account.verify;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import account.flow.VerifyManager;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

/**
 * 校验密码弹窗
 */
public class PasswordVerifyDialog extends BaseDialog{
    /**
     * Read only when submit is tapped; the text is sent without trimming.
     */
    private EditText passwordInput;

    @Override
    protected void onBack() {
       dismiss();
       DialogHelper.postCloseAccountDialog(activity);
    }

    @Override
    protected void initViews() {
        // The title joins two resource strings, the account label followed by the "verify" word.
        setTitleText(getString("mg_bundle_username")+getString("verify"));
        passwordInput = (EditText) findView("ed_pwd_login_member");
        Button submitButton = (Button) findView("btn_sign_login_member");
        submitButton.setOnClickListener(this);
        ImageView passwordIcon = (ImageView) findView("iv_password");
        SkinManager.applyEditText(context,passwordInput, "default_conf.page.edit_text");
        SkinManager.applyImageView(context, passwordIcon, "default_conf.page.icon_edit_text_password");
        SkinManager.applyButton(context, submitButton, "default_conf.page.bottom_button");
        SkinManager.applyTextView(context, this.titleView, "page_check_account");
    }

    @Override
    public void onBackPressed() {
       dismiss();
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId()==getResId("btn_sign_login_member")){
            // Only an empty field is rejected; spaces count as a password.
            if(passwordInput.getEditableText().toString().equals("")){
                ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity,"password_unable_blank"));
            }else{
                String input=passwordInput.getText().toString();
                // The dialog is not dismissed here; verifyPassword receives it along with the
                // password.
                VerifyManager.getInstance().verifyPassword(activity,input,this);
            }
        }
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    public PasswordVerifyDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_verify_mg_layout";
    }
}
