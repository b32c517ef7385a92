/*
 * Lead-code login dialog. When both the code and the password are filled, they are posted as a
 * login_event on the event bus with the lead-code login kind. Like the email dialog, it subscribes
 * to the bus while shown and closes on a close_login_dialog event. It also hosts the
 * other-login-types bar with email type 1 and page 500.
 */
package smwl.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.login.view.OtherLoginTypeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smwl.model2.SdkEvent;
import smwl.params.LoginParams;

/**
 * Lead-code login: the lead code and the password set for it log in (kind 11).
 */
public class LeadCodeLoginDialog extends BaseDialog {

    private EditText codeInput;
    private EditText passwordInput;

    public LeadCodeLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_lead_code_login_layout";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so that a repeat onCreate does not register twice, which the event bus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering ends the close_login_dialog subscription, so a dismissed dialog no longer
        // reacts to bus events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        setTitleText(getStringByName("lead_code"));

        codeInput = (EditText) findViewByName("ed_name_login_member");
        passwordInput = (EditText) findViewByName("ed_pwd_login_member");
        findViewByName("btn_sign_login_member").setOnClickListener(this);

        OtherLoginTypeLayout otherLoginTypes = new OtherLoginTypeLayout(activity);
        otherLoginTypes.setEmailType(1);
        otherLoginTypes.setPage(500);
        ((ViewGroup) findViewByName("other_login_choose")).addView(otherLoginTypes);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == getIdByName("btn_sign_login_member")) {
            String code = codeInput.getText().toString().trim();
            // The code is trimmed but the password is not. Leading or trailing spaces stay part of
            // the password, and a password made only of spaces passes the blank check.
            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                showToast(getStringByName("use_lead_code_tips"));
            } else if (TextUtils.isEmpty(password)) {
                showToast(getStringByName("password_unable_blank"));
            } else {
                // Unlike the email dialog, these params carry no type.
                EventBus.getDefault().post(new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.LEAD_CODE, code, password)));
            }
        }
    }

    @Override
    protected void onLeftClick() {
        dismiss();
    }

    @Override
    protected void onRightClick() {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent info) {
        if (info != null && "close_login_dialog".equals(info.name)) {
            dismiss();
        }
    }
}
