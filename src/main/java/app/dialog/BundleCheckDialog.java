/*
 * Shows the post-bind tips screen with an agree checkbox and a button that leads to the mg bind
 * dialog. Every dismissal checks the box, and when it is ticked the current time is saved in
 * AccountStore under "bundle" and "seventDayTime". Because the button dismisses before opening the
 * mg bind dialog, the time is saved before the next dialog appears.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseSimpleDialog;

import smwl.skin.SkinManager;
import smwl.util.AccountStore;
import smwl.util.DialogHelper;
import smwl.util.ViewUtil;

/**
 * @category 绑定提示界面
 */
public class BundleCheckDialog extends BaseSimpleDialog {
    /**
     * Ticked state read in dismiss to decide whether the time is stored.
     */
    private CheckBox agreeCheckBox;

    public BundleCheckDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_bind_tips_layout";
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText(getResString("account_bundle_success_title"));
        agreeCheckBox = (CheckBox) findView("cb_bind_tips");
        Button bindButton = (Button) findView("btn_bundle_check");

        bindButton.setOnClickListener(this);

        TextView bottomText = (TextView) findView("tv_des_bundle_check");
        TextView tvSave = (TextView) findView("tv_save_bundle_check");

        //样式
        SkinManager.applyStyle(context, bottomText, "default_conf.page.normal_text");
        SkinManager.applyStyle(context, tvSave, "default_conf.page.normal_text");
        SkinManager.applyStyle(context, bindButton, "default_conf.page.bottom_button");
        SkinManager.applyStyle(context, contentLayout, "dialog_info");

        ViewUtil.applyFeedback(bindButton);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == getResId("btn_bundle_check")) {
            // Dismissing first saves the timestamp, if the box is ticked, before the mg bind
            // dialog opens.
            dismiss();
            DialogHelper.showBindMgDialog(activity);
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
    public void dismiss() {
        super.dismiss();

        // Runs on every dismissal, whether from the button, close or back, and needs initView to
        // have assigned the checkbox.
        if (agreeCheckBox.isChecked()) {
            // Current wall-clock time in milliseconds since the epoch.
            long time = System.currentTimeMillis();
            //存储记住七天的时间
            AccountStore.save(activity, "bundle", "seventDayTime", time);
        }
    }
}
