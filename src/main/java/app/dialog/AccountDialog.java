/*
 * Shows the signed-in account screen and keeps it in step with UserSession. initView looks up the
 * views, wires every clickable one to onViewClick, and then fills in the account name, password
 * row and binding state. onViewClick routes each click to a private helper or a DialogHelper call
 * that opens another dialog, copies the account, or logs out. The dialog registers with EventBus
 * in onCreate and unregisters in dismiss. While registered, a "close_account_dialog" event closes
 * it and an "update_bind_dialog" event reads the session again to refresh the screen.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.common.ui.CommonDialog;
import mobi.zendanix.integrate.game.method.GameMethod;
import mobi.zendanix.integrate.view.SmButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.flow.LeadCodeManager;
import smwl.login2.UserSession;
import smwl.model2.SdkEvent;
import smwl.util.ClipboardUtils;
import smwl.util.DialogHelper;
import smwl.util.LoginSettings;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;
import smwl.util.ViewUtil;

/**
 * @category 账号界面
 */
public class AccountDialog extends BaseDialog {

    /**
     * Holds the text built by getDisplayName and is rewritten on every refreshBindState.
     */
    private TextView accountText;
    /**
     * Hidden at the start of each getDisplayName call and shown again only when a nickname is put
     * in front of the account text.
     */
    private TextView rightAccountText;
    /**
     * Clickable label that opens the bind channel dialog; refreshBindState switches its text
     * between the bound and binding strings.
     */
    private TextView bindAccountText;
    /**
     * Visible only while the session's login type is 1.
     */
    private RelativeLayout changePwdLayout;
    /**
     * Red dot shown while the session has no more than one login type.
     */
    private TextView pointView;


    public AccountDialog(Context activity) {
        super(activity);
    }

    @Override
    protected String getLayoutName() {
        return "sm_account_layout";
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    protected void initView() {

        setTitleText(getResString("mg_login_account"));

        accountText = (TextView) findView("tv_account");
        rightAccountText = (TextView) findView("tv_right_k_account");
        ImageView copyIcon = (ImageView) findView("iv_copy_account");
        SmButton logoutButton = (SmButton) findView("btn_bind");
        changePwdLayout = (RelativeLayout) findView("change_pwd_layout");
        pointView = (TextView) findView("tv_point");

        copyIcon.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        //注销账号
        View delTextView = findView("del_account");
        delTextView.setOnClickListener(this);
        ViewUtil.applyFeedback(delTextView);

        //用户协议
        View userAgreementTextView = findView("tv_user_agreement");
        userAgreementTextView.setOnClickListener(this);
        ViewUtil.applyFeedback(userAgreementTextView);

        //隐私协议
        View privacyAgreementTextView = findView("tv_privacy_policy");
        privacyAgreementTextView.setOnClickListener(this);
        ViewUtil.applyFeedback(privacyAgreementTextView);

        //成为推广号布局
        RelativeLayout succeedingLayout = (RelativeLayout) findView("succeeding_layout");
        // Decided once here from LoginSettings; refreshBindState does not change this row's
        // visibility again.
        if (LoginSettings.getInstance().isLeadcodeEnabled(this.activity)) {
            succeedingLayout.setVisibility(View.VISIBLE);
        } else {
            succeedingLayout.setVisibility(View.GONE);
        }

        //绑定的密码账号
        View bindPwdTextView = findView("tv_bind_pwd_account");
        bindPwdTextView.setOnClickListener(this);
        ViewUtil.applyFeedback(bindPwdTextView);

        //成为推广号
        View sendTextView = findView("tv_send");
        sendTextView.setOnClickListener(this);
        ViewUtil.applyFeedback(sendTextView);

        //绑定的邮箱或者其他授权平台账号
        bindAccountText = (TextView) findView("tv_bind_account");
        bindAccountText.setOnClickListener(this);
        ViewUtil.applyFeedback(bindAccountText);

        //刷新账号及绑定状态
        refreshBindState();

    }

    @Override
    protected void onViewClick(View v) {
        // IDs are looked up by resource name on every click and compared in turn, so a view whose
        // ID matches none of them is ignored.
        final int i = v.getId();
        if (i == getResId("tv_bind_pwd_account")) {
            changePassword();
        } else if (i == getResId("iv_copy_account")) {
            copyAccount();
        } else if (i == getResId("tv_bind_account")) {
            DialogHelper.showBindChannelDialog(this.activity);
        } else if (i == getResId("btn_bind")) {
            confirmLogout();
        } else if (i == getResId("tv_user_agreement")) {
            DialogHelper.showUserAgreementDialog(this.activity);
        } else if (i == getResId("tv_privacy_policy")) {
            DialogHelper.showPrivacyPolicyDialog(this.activity);
        } else if (i == getResId("del_account")) {
            confirmDeleteAccount();
        } else if (i == getResId("tv_send")) {
            //点击成为推广号
            LeadCodeManager.getInstance().fetchLeadCode(this.activity);
        }
    }



    /**
     * 修改密码
     */
    private void changePassword() {
        // Only a session that has login type 1 gets the modify-password dialog; any other session
        // gets a toast instead.
        if (UserSession.getInstance().hasLoginType(this.activity, 1)) {
            DialogHelper.showModifyPasswordDialog(this.activity);
        } else {
            ToastHelper.getInstance().showToast(this.activity, ResourceUtil.getString(this.activity, "password_update_tips"));
        }
    }

    /**
     * 复制账号
     */
    private void copyAccount() {

        String account = UserSession.getInstance().getUsername(this.activity);
        // When the session has no username (null or empty), nothing is copied and no toast
        // appears.
        if (!TextUtils.isEmpty(account)) {
            ClipboardUtils.copyToClipboard(this.context, account);
            ToastHelper.getInstance().showToast(this.activity, getResString("copy_success"));
        }

    }


    /**
     * 删除账号
     */
    private void confirmDeleteAccount() {

        // Deleting takes two confirmations: this common dialog first and, on confirm, the
        // delete-account dialog. The two colour strings go to the helper unchanged.
        DialogHelper.showCommonDialogSimple(this.activity, getResString("delete_tips"), getResString("confirm_delete"), "", "#5C5C5C", "#FF0000", new CommonDialog.Listener() {
            @Override
            public void confirm() {
                DialogHelper.showDeleteAccountDialog(AccountDialog.this.activity);
            }
        });
    }

    /**
     * 退出登录
     */
    public void confirmLogout() {
        DialogHelper.showCommonDialog(this.activity, getResString("logout"), "Yes", "No", false, new CommonDialog.Listener() {
            @Override
            public void confirm() {
                // The dialog is dismissed, which also unregisters it from EventBus, before logout
                // starts.
                AccountDialog.this.dismiss();
                GameMethod.getInstance().logout(AccountDialog.this.activity);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters after the base dismissal so that later close or update events no longer
        // reach this closed dialog.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onBackClick() {
        dismiss();
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }

    /**
     * 获取要显示的账号名称
     */
    private String getDisplayName() {
        String result = "";
        // Hidden first so that a refresh after the nickname has gone does not leave the right-hand
        // text showing.
        rightAccountText.setVisibility(View.GONE);
        // Without login data, no branch runs and the empty string is returned.
        if (UserSession.getInstance().getLoginData(this.activity) != null) {

            int type = UserSession.getInstance().getLoginType(context);
            // For login type 1 the display username is returned as it is, and the right-hand text
            // stays hidden.
            if (type == 1) {
                return UserSession.getInstance().getUsernameDisplay(context);
            }

            String name = UserSession.getInstance().getLoginData(this.activity).nickName;

            result = UserSession.getInstance().getUsernameDisplay(context);

            // Example: nickname Kai and display username u123 give the text Kai(u123 and make the
            // right-hand view visible; an empty nickname leaves just u123.
            if (!TextUtils.isEmpty(name)) {

                rightAccountText.setVisibility(View.VISIBLE);
                result = name + "(" + result;

            }
        }

        return result;
    }


    /**
     * 判断用户是否绑定过信息
     */
    private boolean isAccountBound() {
        // The account counts as bound when the session reports more than one login type.
        return UserSession.getInstance().hasMultipleLoginTypes(this.activity);
    }


    /**
     * 刷新界面信息
     */
    private void refreshBindState() {
        accountText.setText(getDisplayName());

        //登录类型为1时才显示修改密码
        if (UserSession.getInstance().getLoginType(this.context) == 1) {
            changePwdLayout.setVisibility(View.VISIBLE);
        } else {
            changePwdLayout.setVisibility(View.GONE);
        }

        //未绑定时显示红点提示
        if (isAccountBound()) {
            bindAccountText.setText(getResString("flow_account_bound"));
            // INVISIBLE keeps the dot's space in the layout, which GONE would not.
            pointView.setVisibility(View.INVISIBLE);
        } else {
            // The round red background is rebuilt on each refresh while the account is unbound.
            pointView.setBackground(createRoundDrawable(60, 0xFFFF0000, 0xFFFF0000, true, 10));
            bindAccountText.setText(getResString("flow_account_binding"));
            pointView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // EventBus.register throws if this subscriber is already registered, so the check keeps a
        // repeated registration from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread because both branches change views; any other event name is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent info) {

        if (info != null && "close_account_dialog".equals(info.name)) {
            dismiss();
        } else if (info != null && "update_bind_dialog".equals(info.name)) {
            refreshBindState();
        }
    }
}
