/*
 * Shows an MG account form whose account and password fields start filled from the last stored
 * account and can be refilled from an AccountDropdown. Two tabs switch the same fields between
 * sign-in and sign-up through showSignUp. Both action buttons must pass checkInput first. Sign-in
 * posts a login_event SdkEvent carrying an MG LoginParams, while sign-up calls
 * LoginManager.registerAccount and posts the same kind of event on success. The dialog registers
 * on EventBus in onCreate, unregisters in dismiss, and closes on close_login_dialog.
 */
package app.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.account.popup.AccountDropdown;
import app.account.web.ServiceDialogBase;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.ChannelSdk;
import mobi.zendanix.integrate.login.view.OtherLoginTypeLayout;
import mobi.zendanix.integrate.login.view.PrivacyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smwl.bean.Account;
import smwl.callback.RegisterCallback;
import smwl.login2.LoginManager;
import smwl.model2.SdkEvent;
import smwl.params.LoginParams;
import smwl.util.AccountStore;
import smwl.util.DialogHelper;

/**
 * MG account form with a sign-in and a sign-up tab over the same account and password fields.
 * Sign-in posts a login_event of kind 1; sign-up registers the account and then signs in with it.
 */
public class MgLoginDialog extends ServiceDialogBase {

    /**
     * Assigned in setupContent and read through getAccount and getPassword, so every click handler
     * depends on setupContent having run.
     */
    private EditText accountInput;
    private EditText passwordInput;
    /**
     * Kept as a field because showSignUp changes its page value on each tab switch.
     */
    private OtherLoginTypeLayout otherLoginTypes;

    public MgLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_mg_login_layout";
    }

    @Override
    protected String getPageName() {
        return "page_mg_login";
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupContent() {
        setTitleText(getStringByName("mg_login_title"));

        accountInput = (EditText) findViewByName("ed_name_login_member");
        passwordInput = (EditText) findViewByName("ed_pwd_login_member");
        // The getters are called on the result directly, so this line relies on getLastAccount
        // returning an object.
        Account last = AccountStore.getLastAccount(activity);
        accountInput.setText(last.getName());
        passwordInput.setText(last.getPassword());

        // Choosing an entry overwrites both fields with that account's stored name and password.
        AccountDropdown dropdown = new AccountDropdown(activity, 1);
        dropdown.bindViews(findViewByName("user_ed_layout"), findViewByName("iv_xiala_login_member"));
        dropdown.setOnSelectListener(new AccountDropdown.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Account account) {
                accountInput.setText(account.getName());
                passwordInput.setText(account.getPassword());
            }
        });

        ((ViewGroup) findViewByName("lay_xieyi_member")).addView(new PrivacyView(activity));
        otherLoginTypes = new OtherLoginTypeLayout(activity);
        otherLoginTypes.setEmailType(1);
        ((ViewGroup) findViewByName("other_login_choose")).addView(otherLoginTypes);

        // Each of these views gets this dialog as its listener, and onContentClick tells them
        // apart by comparing resource ids.
        findViewByName("btn_sign_in_tab").setOnClickListener(this);
        findViewByName("btn_sign_up_tab").setOnClickListener(this);
        findViewByName("btn_sign_login_member").setOnClickListener(this);
        findViewByName("tv_forget_login_member").setOnClickListener(this);
        findViewByName("tv_signup_login_member").setOnClickListener(this);
        findViewByName("tv_register").setOnClickListener(this);
        // Starts on the sign-in tab. This call must come after otherLoginTypes is assigned,
        // because showSignUp calls setPage on it.
        showSignUp(false);
    }

    /**
     * Sign-up shows the agreement and the sign-up button; sign-in the forgotten-password row and
     * the sign-in button.
     */
    private void showSignUp(boolean signUp) {
        // The two tabs are always in opposite selected states, and the page value is 300 on
        // sign-up and 200 on sign-in.
        findViewByName("btn_sign_in_tab").setSelected(!signUp);
        findViewByName("btn_sign_up_tab").setSelected(signUp);
        findViewByName("forget_lay_login_member").setVisibility(signUp ? View.GONE : View.VISIBLE);
        findViewByName("btn_sign_login_member").setVisibility(signUp ? View.GONE : View.VISIBLE);
        findViewByName("register_container").setVisibility(signUp ? View.VISIBLE : View.GONE);
        otherLoginTypes.setPage(signUp ? 300 : 200);
    }

    @Override
    protected void onContentClick(View v) {
        int id = v.getId();
        if (id == getIdByName("btn_sign_in_tab")) {
            showSignUp(false);
        } else if (id == getIdByName("btn_sign_up_tab") || id == getIdByName("tv_signup_login_member")) {
            showSignUp(true);
        } else if (id == getIdByName("tv_forget_login_member")) {
            DialogHelper.showGetBackPasswordDialog(activity);
        } else if (id == getIdByName("btn_sign_login_member")) {
            // Sign-in sends the trimmed account and the password exactly as typed.
            if (checkInput()) {
                EventBus.getDefault().post(new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.MG, getAccount(), getPassword())));
            }
        } else if (id == getIdByName("tv_register")) {
            if (checkInput()) {
                register();
            }
        }
    }

    private void register() {
        // Final because the failure callback reports this same request object to ChannelSdk.
        final LoginParams register = new LoginParams(Constants.ClientLoginType.MG_REGISTER, getAccount(), getPassword());
        LoginManager.getInstance().registerAccount(activity, register, new RegisterCallback() {
            @Override
            public void registerSuccess(LoginParams params) {
                // ChannelSdk is told first. The login_event is then built from the email and
                // emailCode fields of the params the callback returns, not from the input fields.
                ChannelSdk.getInstance().onRegSuccess();
                EventBus.getDefault().post(new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.MG, params.email, params.emailCode)));
            }

            @Override
            public void registerFail(int code, String message) {
                // The callback's message is reported to ChannelSdk and also shown as a toast. The
                // form stays open so the user can retry.
                ChannelSdk.getInstance().onRegFailed(register, code, message);
                showToast(message);
            }
        });
    }

    private boolean checkInput() {
        // The account is checked before the password, so at most one toast appears. An account
        // made only of spaces counts as empty because getAccount trims.
        if (TextUtils.isEmpty(getAccount())) {
            showToast(getStringByName("account_unable_blank"));
            return false;
        }
        if (TextUtils.isEmpty(getPassword())) {
            showToast(getStringByName("password_unable_blank"));
            return false;
        }
        return true;
    }

    private String getAccount() {
        return accountInput.getText().toString().trim();
    }

    private String getPassword() {
        // Not trimmed, so leading or trailing spaces are sent as typed, and a password made only
        // of spaces passes checkInput.
        return passwordInput.getText().toString();
    }

    @Override
    protected void onLeftClick() {
        // The left title button closes only this form.
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent info) {
        // This form and LoginChooseDialog react to the same event name, so a single post closes
        // whichever of them are registered.
        if (info != null && "close_login_dialog".equals(info.name)) {
            dismiss();
        }
    }
}
