/*
 * Second step of password recovery, where the user types the verification code sent for the
 * account given to the constructor. show clears the input and starts a 60-second countdown on the
 * resend link. Confirm passes the code to PasswordRecoveryManager.verifyCode along with this
 * dialog. The resend link requests a new code and restarts the countdown, and dismiss cancels it.
 */
package app.account.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import smwl.login2.PasswordRecoveryManager;
import smwl.skin.SkinManager;
import smwl.util.ResourceUtil;

public class CheckCodeDialog extends BaseDialog {


    private EditText codeInput;
    private TextView sendCodeView;
    private String account;
    /**
     * Created anew on each show and cancelled in dismiss, so dismiss expects show to have run
     * first.
     */
    private CountDownTimer countDownTimer;

    public CheckCodeDialog(Context context, String account) {
        super(context);
        this.account = account;
    }

    @Override
    protected String getLayoutName() {
        return "sm_retrieve_pwd_check_code_layout";
    }

    @Override
    protected void initView() {
        setTitleText(getStringByName("retrieve_password"));

        sendCodeView = (TextView) findViewByName("tv_code_bundle_email_verify");
        codeInput = (EditText) findViewByName("ed_bundle_email_verify");
        Button checkCodeButton = (Button) findViewByName("btn_bundle_email_verify");

        checkCodeButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);

        ImageView passwordIcon = (ImageView) findViewByName("iv_password");

        SkinManager.applyView(context, rootView, "page_find_password2");
        SkinManager.applyTextView(context, sendCodeView, "default_conf.page.highlight_text");
        SkinManager.applyEditText(context, codeInput, "default_conf.page.edit_text");
        SkinManager.applyImageView(context, passwordIcon, "default_conf.page.icon_edit_text_password");
        SkinManager.applyButton(context, checkCodeButton, "default_conf.page.bottom_button");
    }

    @Override
    protected void onLeftClick() {
        dismiss();
    }

    @Override
    protected void onRightClick() {
        dismiss();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // 退出时取消定时器
        countDownTimer.cancel();
    }

    @Override
    public void show() {
        super.show();

        if (codeInput != null)
            codeInput.setText("");

        //倒计时
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setEnabled(false);
                sendCodeView.setText(millisUntilFinished / 1000L + "S");
            }

            @Override
            public void onFinish() {
                sendCodeView.setEnabled(true);
                sendCodeView.setText(ResourceUtil.getString(activity, "forget_password_send_agin"));
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onViewClick(View v) {

        if (v.getId() == getIdByName("btn_bundle_email_verify")) {
            String code = codeInput.getText().toString();
            // Only the exact empty string is rejected; a code made of spaces is still sent for
            // verification.
            if (code.equals("")) {
                showToast(ResourceUtil.getString(activity, "empty_code"));
            } else {
                PasswordRecoveryManager.getInstance().verifyCode(activity, this, account, code);
            }
        } else if (v.getId() == getIdByName("tv_code_bundle_email_verify")) {
            // Normally reachable only after the countdown ends, since every tick disables this
            // link. It passes no dialog, unlike the first request from GetBackPasswordDialog, and
            // restarts the same timer.
            PasswordRecoveryManager.getInstance().sendVerificationCode(activity, null, account, true);
            //倒计时
            countDownTimer.start();
        }
    }
}
