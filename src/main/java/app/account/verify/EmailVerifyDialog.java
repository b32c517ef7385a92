/*
 * Verifies the account with a code sent to the email on record. initViews fills the tip with the
 * session email and, 500 ms later, asks EmailCodeSender to send a code, passing sendCodeView so
 * the sender can update it. Tapping that view asks for another code. Submit passes the typed code
 * and this dialog to VerifyManager.verifyEmailCode, or shows a toast when the field is empty.
 */
package app.account.verify;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import app.email.EmailCodeSender;
import account.flow.VerifyManager;
import smwl.login2.UserSession;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;
import smwl.util.ThreadDispatcher;
import smwl.util.ToastHelper;

public class EmailVerifyDialog extends BaseDialog{
    private EditText codeInput;
    /**
     * Handed to EmailCodeSender on every send request and also serves as the resend link.
     */
    private TextView sendCodeView;

    @Override
    protected void onBack() {
        // onBack also posts the close-account dialog; the back key and cancel only dismiss.
        dismiss();
        DialogHelper.postCloseAccountDialog(activity);
    }

    @Override
    protected void initViews() {
        setTitleText(getString("email")+getString("verify"));
        codeInput = (EditText) findView("ed_pwd_login_member");
        sendCodeView = (TextView) findView("tv_code_bundle_email_verify");
        sendCodeView.setOnClickListener(this);
        TextView tipsText = (TextView) findView("tv_tips");
        // Every "xxx" in the template is replaced by the session email, so a template like "sent
        // to xxx" shows the address itself.
        tipsText.setText(getString("email_verify_tips").replace("xxx", UserSession.getInstance().getEmail(context)));
        Button submitButton = (Button) findView("btn_sign_login_member");
        submitButton.setOnClickListener(this);
        ImageView passwordIcon = (ImageView) findView("iv_password");
        SkinManager.applyTextView(context,sendCodeView, "default_conf.page.clickable_text");
        SkinManager.applyEditText(context,codeInput, "default_conf.page.edit_text");
        SkinManager.applyImageView(context, passwordIcon, "default_conf.page.icon_edit_text_password");
        SkinManager.applyButton(context, submitButton, "default_conf.page.bottom_button");
        SkinManager.applyTextView(context, this.titleView, "page_check_email");
        // A code is sent automatically once on open, 500 ms after the views are set up.
        ThreadDispatcher.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                EmailCodeSender.getInstance().sendVerifyCode(activity,sendCodeView);
            }
        },500L);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId()==getResId("btn_sign_login_member")){
            // Only the empty string is rejected; a code of spaces is passed on as typed.
            if(codeInput.getEditableText().toString().equals("")){
                ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity,"input_code"));
            }else{
                String input=codeInput.getText().toString();
                // The dialog is not dismissed here; it is handed to verifyEmailCode along with the
                // code.
                VerifyManager.getInstance().verifyEmailCode(activity,input,this);
            }
        }else if(v.getId()==getResId("tv_code_bundle_email_verify")){
           EmailCodeSender.getInstance().sendVerifyCode(activity,sendCodeView);
        }
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    public EmailVerifyDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_verify_email_layout";
    }
}
