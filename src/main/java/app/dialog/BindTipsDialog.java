/*
 * Shows a titled message with one confirm button, using a content area half its layout height. The
 * confirm, close and back actions all dismiss the dialog. onCreate calls setupWindow, and dismiss
 * unregisters from EventBus.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import org.greenrobot.eventbus.EventBus;

import smwl.skin.SkinManager;

/**
 * @category 提示界面
 */
public class BindTipsDialog extends BaseDialog {

    /**
     * Message given by the caller; it may be null.
     */
    private String tipsMessage;

    public BindTipsDialog(Context context, String tipsMessage) {
        super(context);
        this.tipsMessage = tipsMessage;
    }

    @Override
    protected String getLayoutName() {
        return "sm_bind_reward2_layout";
    }

    @Override
    protected void initView() {
        setTitleText(getResString("tips_title"));
        TextView tvTips = (TextView) findView("tv_tips");
        Button btn_confirm = (Button) findView("btn_confirm");
        btn_confirm.setOnClickListener(this);
        // A null or empty message leaves the tips view blank.
        if (!TextUtils.isEmpty(tipsMessage)) {
            tvTips.setText(tipsMessage);
        } else {
            tvTips.setText("");
        }

        // The content height is halved with integer division, so 600 becomes 300.
        contentLayout.getLayoutParams().height /= 2;

        //样式
        SkinManager.applyStyle(this.context, btn_confirm, "page_manual_check.confirm_button");
        SkinManager.applyStyle(this.context, contentLayout, "dialog_info");
    }

    @Override
    protected void onViewClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == getResId("btn_confirm")) {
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
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }


}
