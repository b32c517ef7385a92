package app.account.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.greenrobot.eventbus.EventBus;

import smwl.model2.SdkEvent;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ThreadDispatcher;

/**
 * Last step of password recovery. Every way out (right icon, back key, confirm button) logs out,
 * posts close_login_dialog and then shows the MG login dialog. Keep the three paths in step.
 */
public class ResetPasswordSuccessDialog extends BaseDialog {

    public ResetPasswordSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_reset_pwd_success_layout";
    }

    @Override
    protected void initView() {
        // title
        setTitleText(getStringByName("retrieve_password"));

        Button okButton = (Button) findViewByName("btn_sign_login_member");
        okButton.setOnClickListener(this);

        SkinManager.applyView(context, rootView, "page_find_password4");
        SkinManager.applyButton(context, okButton, "default_conf.page.bottom_button");
    }

    @Override
    protected void onLeftClick() {
        dismiss();
    }

    @Override
    protected void onRightClick() {
        // Same exit sequence as onBackPressed and the confirm button, with the MG login dialog
        // shown at once.
        dismiss();
        GameMethod.getInstance().logout(activity);
        // 发送 dismiss LoginDialog 的事件
        EventBus.getDefault().post(new SdkEvent("close_login_dialog"));

        // 点击确认后，在弹出一窗口显示客服信息
        DialogHelper.showMgLoginDialog(activity);
    }

    @Override
    public void onBackPressed() {
        dismiss();
        GameMethod.getInstance().logout(activity);
        // 发送 dismiss LoginDialog 的事件
        EventBus.getDefault().post(new SdkEvent("close_login_dialog"));

        DialogHelper.showMgLoginDialog(activity);
    }

    @Override
    protected void onViewClick(View v) {

        // Only the confirm button waits 1200 ms on the main thread before showing the MG login
        // dialog. The other exits show it immediately.
        if (v.getId() == getIdByName("btn_sign_login_member")) {
            dismiss();
            GameMethod.getInstance().logout(activity);
            // 发送 dismiss LoginDialog 的事件
            EventBus.getDefault().post(new SdkEvent("close_login_dialog"));

            // 点击完成后，延迟显示客服信息
            ThreadDispatcher.getInstance().postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showMgLoginDialog(activity);
                }
            }, 1200L);
        }
    }
}
