/*
 * Email login dialog. The player enters an address or picks a stored account from the dropdown,
 * requests a code, then submits the address and code. These are posted as a login_event on the
 * event bus. The dialog subscribes to the bus while it exists and closes on a close_login_dialog
 * event. Dismissing it also stops the resend countdown. The type given to the constructor goes
 * with the code request, the login params and the other-login-types bar.
 */
package smwl.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.account.popup.AccountDropdown;
import app.email.EmailCodeSender;
import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.login.view.OtherLoginTypeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smwl.bean.Account;
import smwl.model2.SdkEvent;
import smwl.params.LoginParams;

/**
 * Email login: the code mailed to the address logs in (kind 7). type goes with the code request and
 * the login (the login-type fallback list opens it with 2); a type 1 login also reports a
 * registration when the address was new.
 */
public class EmailLoginDialog extends BaseDialog {

    private int type;
    private EditText emailInput;
    private EditText codeInput;
    private TextView sendCodeView;

    public EmailLoginDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected String getLayoutName() {
        return "sm_email_login_layout";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice if onCreate runs again; the event bus throws when a
        // subscriber is registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
        // Stops the resend countdown bound to sendCodeView, so it does not keep running after the
        // dialog is gone.
        EmailCodeSender.getInstance().cancelCountdown();
    }

    @Override
    protected void initView() {
        setTitleText(getStringByName("email_login"));

        emailInput = (EditText) findViewByName("ied_sm_e");
        codeInput = (EditText) findViewByName("ed_email_code");
        sendCodeView = (TextView) findViewByName("tv_send_code");
        sendCodeView.setOnClickListener(this);
        findViewByName("btn_sign_login_member").setOnClickListener(this);

        // Picking an account fills only the address field; the code still has to be requested.
        AccountDropdown dropdown = new AccountDropdown(activity, 2);
        dropdown.bindViews(findViewByName("user_ed_layout"), findViewByName("iv_xiala_login_member"));
        dropdown.setOnSelectListener(new AccountDropdown.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Account account) {
                emailInput.setText(account.getName());
            }
        });

        OtherLoginTypeLayout otherLoginTypes = new OtherLoginTypeLayout(activity);
        otherLoginTypes.setEmailType(type);
        // The lead-code dialog passes page 500 and a fixed email type 1 here, whereas this dialog
        // passes its own type.
        otherLoginTypes.setPage(400);
        ((ViewGroup) findViewByName("other_login_choose")).addView(otherLoginTypes);
    }

    @Override
    protected void onViewClick(View v) {
        // The address is read and trimmed before either button is checked, so both the send-code
        // and login paths reject an address that is blank or only spaces.
        String email = emailInput.getText().toString().trim();
        if (v.getId() == getIdByName("tv_send_code")) {
            if (TextUtils.isEmpty(email)) {
                showToast(getStringByName("email_unable_blank"));
            } else {
                EmailCodeSender.getInstance().sendEmailCodeByType(activity, email, type, sendCodeView);
            }
        } else if (v.getId() == getIdByName("btn_sign_login_member")) {
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                showToast(getStringByName("email_unable_blank"));
            } else if (TextUtils.isEmpty(code)) {
                showToast(getStringByName("empty_code"));
            } else {
                // The dialog stays open after posting. It closes only on a close_login_dialog
                // event or through the title buttons.
                EventBus.getDefault().post(new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.EMAIL, email, code, type)));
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
