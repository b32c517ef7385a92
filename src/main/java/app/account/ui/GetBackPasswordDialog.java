/*
 * First step of password recovery: the user enters an account name, and a non-empty entry is
 * passed to PasswordRecoveryManager.sendVerificationCode together with this dialog. The left title
 * icon closes the dialog, and the right one, set to the service icon, opens the customer service
 * page.
 */
package app.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.common.ui.WebPageActivity;

import smwl.login2.PasswordRecoveryManager;
import smwl.skin.SkinManager;

public class GetBackPasswordDialog extends BaseDialog {

    private EditText accountInput;
    private Button submitButton;

    public GetBackPasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_retrieve_pwd_input_account_layout";
    }

    @Override
    protected void initView() {

        setTitleText(getStringByName("retrieve_password"));

        setRightIcon(getDrawableId("sm_ic_service"));

        accountInput = (EditText) findViewByName("ed_bundle_get_back_password");
        submitButton = (Button) findViewByName("btn_bundle_get_back_password");

        // Only the submit button has this dialog as its listener, so it is the sole content view
        // whose clicks reach onViewClick.
        submitButton.setOnClickListener(this);

        ImageView accountIcon = (ImageView) findViewByName("iv_account");

        SkinManager.applyView(context, rootView, "page_find_password1");
        SkinManager.applyEditText(context, accountInput, "default_conf.page.edit_text");
        SkinManager.applyImageView(context, accountIcon, "default_conf.page.icon_edit_text_account");
        SkinManager.applyButton(context, submitButton, "default_conf.page.bottom_button");
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == getIdByName("btn_bundle_get_back_password")) {
            String account = accountInput.getText().toString();
            // TextUtils.isEmpty rejects only null or zero-length text, so whitespace is still
            // sent. The false flag here differs from the true passed when CheckCodeDialog resends
            // a code.
            if (TextUtils.isEmpty(account)) {
                showToast(getStringByName("input_account"));
            } else {
                PasswordRecoveryManager.getInstance().sendVerificationCode(activity, this, account, false);
            }
        }
    }

    @Override
    protected void onLeftClick() {
        dismiss();
    }

    @Override
    protected void onRightClick() {
        WebPageActivity.startCustomerService(activity);
    }


}
