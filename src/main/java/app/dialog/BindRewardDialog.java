/*
 * Shows a message inviting the user to bind, and its button starts the binding flow that matches a
 * bind type string. The constructor stores the type and message, and initView shows the message in
 * a dialog half its layout height. The button opens the mg or email bind dialog, or starts a login
 * for other types, and then dismisses this dialog. onCreate calls setupWindow, and dismiss
 * unregisters from EventBus and cancels the email code countdown.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;

import org.greenrobot.eventbus.EventBus;

import app.email.EmailCodeSender;
import smwl.login2.LoginManager;
import smwl.params.LoginParams;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;

/**
 * @category 绑定奖励界面
 */
public class BindRewardDialog extends BaseDialog {
    /**
     * Bind type string given by the caller; onViewClick branches on it.
     */
    private String bindType;
    /**
     * Message shown in the tips view; it may be null.
     */
    private String tipsMessage;

    public BindRewardDialog(Context context, String type, String tipsMessage) {
        super(context);
        this.bindType = type;
        this.tipsMessage = tipsMessage;
    }

    @Override
    protected String getLayoutName() {
        return "sm_bind_reward_tips_layout";
    }

    @Override
    protected void initView() {

        setTitleText(getResString("tips_title"));
        TextView tvTips = (TextView) findView("tv_tips");
        Button btnGotoBind = (Button) findView("btn_goto_bind");
        btnGotoBind.setOnClickListener(this);
        // A null or empty message leaves the tips view blank.
        if (!TextUtils.isEmpty(tipsMessage)) {
            tvTips.setText(tipsMessage);
        } else {
            tvTips.setText("");
        }

        // The content height is halved with integer division, so a layout height of 600 becomes
        // 300 and 601 also becomes 300. The layout must already have layout params.
        contentLayout.getLayoutParams().height /= 2;

        //样式
        SkinManager.applyStyle(this.context, btnGotoBind, "page_manual_check.confirm_button");
        SkinManager.applyStyle(this.context, contentLayout, "dialog_info");
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == getResId("btn_goto_bind")) {
            // "mg" and "email" open their own bind dialogs; every other type goes through
            // mapBindType to a login, with 2 as the second LoginParams argument and no callback.
            if ("mg".equals(bindType)) {
                DialogHelper.showBindMgDialog(this.activity);
            } else if ("email".equals(bindType)) {
                DialogHelper.showBindEmailDialog(this.activity);
            } else {
                LoginParams params = new LoginParams(mapBindType(bindType), 2);
                LoginManager.getInstance().login(this.activity, params, null);
            }
            // Dismissal happens after whichever branch ran.
            dismiss();
        }
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }

    @Override
    protected void onBackClick() {
        dismiss();
        DialogHelper.postCloseAccountDialog(this.activity);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
        // Cancels the shared email-code countdown on every dismissal.
        EmailCodeSender.getInstance().cancelCountdown();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
    }

    /**
     * 绑定类型转换
     *
     * @param type
     * @return 登录类型
     */
    private int mapBindType(String type) {
        // Matches are checked in order, with google before the Facebook value from
        // FacebookController. An unmatched string falls back to MG, so "yahoo" gives YAHOO while
        // any other unknown type gives MG.
        if ("google".equals(type)) {
            return Constants.ClientLoginType.GOOGLE;
        } else if (FacebookController.getFacebookBindRewardType().equals(type)) {
            return FacebookController.getFacebookClientLoginType();
        } else if ("line".equals(type)) {
            return Constants.ClientLoginType.LINE;
        } else if ("twitter".equals(type)) {
            return Constants.ClientLoginType.TWITTER;
        } else if ("yahoo".equals(type)) {
            return Constants.ClientLoginType.YAHOO;
        } else if ("email".equals(type)) {
            return Constants.ClientLoginType.EMAIL;
        }
        return Constants.ClientLoginType.MG;
    }

}
