/*
 * Unbinds an email using a verification code. Half a second after the views are built, it asks
 * EmailCodeSender to send an unbind code, passing the send-code text view, and tapping that view
 * requests another code. Submitting a non-empty code calls BindManager.unbind with an empty first
 * field and the code. The dialog registers on the default EventBus in onCreate, and dismiss
 * unregisters it and cancels the sender's countdown. A "close_bind_dialog" SdkEvent closes it.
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

import account.flow.BindManager;
import smwl.bind.BindInfo;
import app.email.EmailCodeSender;
import smwl.model2.SdkEvent;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;
import smwl.util.ThreadDispatcher;

public class UnbindEmailDialog extends BaseDialog {

    private TextView sendCodeView;
    private EditText emailCodeInput;

    public UnbindEmailDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewClick(View view) {
        // The commit button and the send-code text are the only views handled. Both are wired to
        // this listener in initViews.
        if (view.getId() == getIdByName("btn_bundle_email_verify")) {
            String code = emailCodeInput.getText().toString();
            // Only an exactly empty string is rejected here. A code of spaces passes through to
            // unbind unchanged.
            if (code.equals("")) {
                showToast(ResourceUtil.getString(hostActivity, "forget_password_input_code_tips"));
            } else {

                // The request carries an empty string as its first value and the typed code as its
                // second. The dialog stays open while the request runs.
                BindManager.getInstance().unbind(hostActivity, BindInfo.create("", code));

            }
        } else if (view.getId() == getIdByName("tv_code_bundle_email_verify")) {
            // Asks for another code, passing the same text view that the automatic send used.
            EmailCodeSender.getInstance().sendUnbindEmailCode(hostActivity, sendCodeView);
        }
    }

    @Override
    protected void initViews() {
        setTitleText(getStringByName("unbind_emial"));


        sendCodeView = (TextView) findViewByName("tv_code_bundle_email_verify");
        emailCodeInput = (EditText) findViewByName("ed_bundle_email_verify");
        emailCodeInput.setSingleLine();
        Button commitButton = (Button) findViewByName("btn_bundle_email_verify");

        commitButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);


        // The first code is sent automatically 500 ms after the views are set up, so the user does
        // not have to tap the send text.
        ThreadDispatcher.getInstance().postToMainDelayed(new Runnable() {

            @Override
            public void run() {

                EmailCodeSender.getInstance().sendUnbindEmailCode(hostActivity, sendCodeView);

            }
        }, 500);

        // The input is cleared each time the views are initialized, so the field starts empty.
        emailCodeInput.setText("");

        ImageView iconImageView = (ImageView) findViewByName("iv_password");
        //皮肤
        SkinManager.applyTextView(context, sendCodeView, "default_conf.page.clickable_text");
        SkinManager.applyEditText(context, emailCodeInput, "default_conf.page.edit_text");
        SkinManager.applyImageView(context, iconImageView, "default_conf.page.icon_edit_text_password");
        SkinManager.applyButton(context, commitButton, "default_conf.page.bottom_button");
        SkinManager.applyView(context, rootView, "page_unbind_email");


    }

    @Override
    protected void onCloseClicked() {
        dismiss();
        // Like the unbind-account dialog, this one dismisses itself first and then posts the
        // account and bind close notices.
        DialogHelper.postCloseAccountDialog(hostActivity);
        DialogHelper.postCloseBindDialog();
    }

    @Override
    protected void onBackClicked() {

        dismiss();
    }

    @Override
    protected String getLayoutName() {
        return "sm_unbind_email_layout";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The sender was handed sendCodeView in onViewClick and initViews; its countdown is
        // cancelled here, when the dialog closes.
        EmailCodeSender.getInstance().cancelCountdown();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent event) {
        if (event != null) {
            if ("close_bind_dialog".equals(event.name)) {
                dismiss();
            }
        }
    }


}
