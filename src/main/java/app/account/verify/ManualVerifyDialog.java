/*
 * Verifies through an email address the user types, with a code sent to that address.
 * SelectVerifyDialog opens it when the session has no email. onCreate registers on EventBus, and
 * dismiss unregisters and cancels EmailCodeSender's countdown, so every close path ends both. The
 * send link requests a code for the typed email. Confirm passes email, code and this dialog to
 * VerifyManager.verifyEmail. A "close_bind_dialog" SdkEvent closes the dialog.
 */
package app.account.verify;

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

import app.email.EmailCodeSender;
import account.flow.VerifyManager;
import smwl.model2.SdkEvent;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class ManualVerifyDialog extends BaseDialog{
    /**
     * Both fields are read as raw text with no trimming or format check.
     */
    private EditText codeInput,emailInput;
    private TextView sendCodeView;

    @Override
    protected void onBack() {
        dismiss();
        // onBack also posts the close-account dialog after dismissing; the back key and cancel
        // only dismiss.
        DialogHelper.postCloseAccountDialog(activity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here ties the subscription to the dialog's lifetime. cancelCountdown acts
        // on the shared EmailCodeSender instance.
        EventBus.getDefault().unregister(this);
        EmailCodeSender.getInstance().cancelCountdown();
    }

    @Override
    protected void initViews() {
        setTitleText(getString("customer_service_verify"));
        emailInput = (EditText) findView("ed_bundle_email");
        codeInput = (EditText) findView("ed_bundle_email_verify");
        codeInput.setSingleLine();
        sendCodeView = (TextView) findView("tv_code_bundle_email_verify");
        TextView tips = (TextView) findView("tv_des_bundle_email");
        tips.setText(getString("input_verify_email_tips"));

        Button confirmButton = (Button) findView("btn_bundle_email");
        confirmButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);

        ImageView accountIcon = (ImageView) findView("iv_account");
        ImageView passwordIcon = (ImageView) findView("iv_password");

        SkinManager.applyTextView(context, sendCodeView, "default_conf.page.clickable_text");
        SkinManager.applyEditText(context, emailInput, "default_conf.page.edit_text");
        SkinManager.applyEditText(context, codeInput, "default_conf.page.edit_text");
        SkinManager.applyImageView(context, accountIcon, "default_conf.page.icon_edit_text_account");
        SkinManager.applyImageView(context, passwordIcon, "default_conf.page.icon_edit_text_password");
        SkinManager.applyButton(context, confirmButton, "page_manual_check.confirm_button");
        SkinManager.applyTextView(context, this.titleView, "page_manual_check");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the guard makes a
        // repeated onCreate harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onViewClick(View v) {
          if(v.getId()==getResId("tv_code_bundle_email_verify")){
              // Sending needs only a non-empty email; the address is not validated here.
              if(emailInput.getText().toString().equals("")){
                  ToastHelper.getInstance().showToast(activity,getString("please_email"));
              }else{
                  EmailCodeSender.getInstance().sendManualVerifyCode(activity,emailInput.getText().toString(),sendCodeView);
              }
          }else if(v.getId()==getResId("btn_bundle_email")){
               String code = codeInput.getText().toString();
               String email = emailInput.getText().toString();
              // Email is checked before code. An empty email shows a toast, while an empty code
              // goes through showTips, so the two errors appear in different places.
              if(emailInput.getText().toString().equals("")){
                  ToastHelper.getInstance().showToast(activity,getString("please_email"));
              }else if(code.equals("")){
                  showTips(ResourceUtil.getString(activity,"forget_password_input_code_tips"));
              }else{
                  // The dialog stays open; it closes through a close action or the
                  // close_bind_dialog event.
                  VerifyManager.getInstance().verifyEmail(activity,email,code,this);
              }
          }
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    public ManualVerifyDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_bind_email_layout";
    }


    /**
     * Delivered on the main thread, so dismiss, and the unregister inside it, run there whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent info) {
        if (info == null) {
            return;
        }
        // Closes when an SdkEvent named "close_bind_dialog" is posted. All other names are
        // ignored.
        if("close_bind_dialog".equals(info.name)){
            dismiss();
        }
    }
}
