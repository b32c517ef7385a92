package smwl.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.common.ui.WebPageActivity;

/**
 * Tells the player that the login was refused because the account or the device is blocked
 * (error -145), with the server's message and a way to customer service.
 */
public class LoginBlockedDialog extends BaseDialog {

    private String message;

    public LoginBlockedDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected String getLayoutName() {
        return "sm_login_delete_tips_layout";
    }

    @Override
    protected void initView() {
        hideBackButton();
        setTitleText(getStringByName("tips_title"));
        ((TextView) findViewByName("tv_error_content")).setText(message);
        findViewByName("btn_custom_service").setOnClickListener(this);
        findViewByName("btn_confirm").setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == getIdByName("btn_custom_service")) {
            WebPageActivity.startCustomerService(activity);
        } else if (v.getId() == getIdByName("btn_confirm")) {
            dismiss();
        }
    }

    @Override
    protected void onRightClick() {
        dismiss();
    }
}
