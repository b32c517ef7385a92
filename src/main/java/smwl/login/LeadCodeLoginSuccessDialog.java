/*
 * A notice with one button, telling the player that the lead code logged in. The back button is
 * hidden; both the confirm button and onRightClick close it.
 */
package smwl.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

/**
 * Shown after a lead-code login: tells the player the lead code logged in.
 */
public class LeadCodeLoginSuccessDialog extends BaseDialog {

    public LeadCodeLoginSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_new_info_layout";
    }

    @Override
    protected void initView() {
        hideBackButton();
        setTitleText(getStringByName("tips_title"));
        ((TextView) findViewByName("tv_info")).setText(getStringByName("lead_code_success"));
        findViewByName("btn_confirm").setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == getIdByName("btn_confirm")) {
            dismiss();
        }
    }

    @Override
    protected void onRightClick() {
        dismiss();
    }
}
