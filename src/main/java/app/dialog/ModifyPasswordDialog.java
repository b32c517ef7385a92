package app.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import account.flow.PasswordManager;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;

/**
 * Validates the three password fields, then hands the old and new passwords to PasswordManager.
 */
public class ModifyPasswordDialog extends BaseDialog {

    private EditText edOldPassword;
    private EditText edPassword;
    private EditText edAgain;
    private ImageView ivPassword;
    private ImageView ivOldPassword;
    /**
     * Each status is 0 while its field is masked and 1 while shown. Every toggle flips it, and
     * initView starts all three masked.
     */
    private int oldPasswordStatus = 0;
    private ImageView ivAgain;
    private int passwordStatus = 0;
    private int againStatus = 0;

    public ModifyPasswordDialog(Context context) {
        super(context);
    }


    /**
     * Toggles edOldPassword, whose eye icon is ivPassword (bound to iv_old). The skin icon is
     * tried first, and the bundled drawable is used only when the skin returns false.
     */
    private void setPasswordStatus() {
        if (oldPasswordStatus == 0) {
            if (!SkinManager.applyImageView(context, ivPassword, "default_conf.page.icon_edit_text_eye_open")) {
                ivPassword.setImageResource(getDrawableId("sm_ic_pwd_show"));
            }
            edOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            oldPasswordStatus = 1;
        } else if (oldPasswordStatus == 1) {
            if (!SkinManager.applyImageView(context, ivPassword, "default_conf.page.icon_edit_text_eye_close")) {
                ivPassword.setImageResource(getDrawableId("sm_ic_pwd_hide"));
            }
            edOldPassword
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordStatus = 0;
        }
    }

    /**
     * Toggles edPassword, whose eye icon is ivOldPassword (bound to iv_new), not the old-password
     * field.
     */
    private void setNewPasswordStatus() {
        if (passwordStatus == 0) {
            if (!SkinManager.applyImageView(context, ivOldPassword, "default_conf.page.icon_edit_text_eye_open")) {
                ivOldPassword.setImageResource(getDrawableId("sm_ic_pwd_show"));
            }
            edPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordStatus = 1;
        } else if (passwordStatus == 1) {
            if (!SkinManager.applyImageView(context, ivOldPassword, "default_conf.page.icon_edit_text_eye_close")) {
                ivOldPassword.setImageResource(getDrawableId("sm_ic_pwd_hide"));
            }
            edPassword
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordStatus = 0;
        }
    }

    private void setAgainStatus() {
        if (againStatus == 0) {
            if (!SkinManager.applyImageView(context, ivAgain, "default_conf.page.icon_edit_text_eye_open")) {
                ivAgain.setImageResource(getDrawableId("sm_ic_pwd_show"));
            }
            edAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            againStatus = 1;
        } else if (againStatus == 1) {
            if (!SkinManager.applyImageView(context, ivAgain, "default_conf.page.icon_edit_text_eye_close")) {
                ivAgain.setImageResource(getDrawableId("sm_ic_pwd_hide"));
            }
            edAgain.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            againStatus = 0;
        }
    }

    /**
     * Checks run in order and only the first failure is shown: old empty, then new empty, then
     * confirmation mismatch. Only the exact empty string counts as blank, so spaces pass.
     */
    private void retrievePasswordBack() {
        if (edOldPassword.getEditableText().toString().equals("")) {
            showToast(ResourceUtil.getString(activity, "old_password_unable_blank"));
        } else if (edPassword.getEditableText().toString().equals("")) {
            showToast((ResourceUtil.getString(activity, "new_password_unable_blank")));
        } else if (!edAgain.getEditableText().toString().equals(edPassword.getEditableText().toString())) {
            showToast(ResourceUtil.getString(activity, "forget_password_inconsistent"));
        } else {
            PasswordManager passwordManager = PasswordManager.create();
            passwordManager.changePassword(activity, this, edOldPassword.getEditableText().toString(), edPassword.getEditableText().toString());
        }
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == getViewId("btn_sign_login_member")) {
            retrievePasswordBack();
        } else if (id == getViewId("iv_old")) {
            setPasswordStatus();
        } else if (id == getViewId("iv_new")) {
            setNewPasswordStatus();
        } else if (id == getViewId("iv_again")) {
            setAgainStatus();
        }
    }

    /**
     * Back also posts the close-account event; the close button only dismisses.
     */
    @Override
    protected void onBackClick() {
        dismiss();
        DialogHelper.postCloseAccountDialog(activity);
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }

    @Override
    protected void initView() {
        setTitleText(getResString("flow_password_update_title"));

        edOldPassword = (EditText) findView("ed_old_login_member");
        // Fields start masked to match status 0 and the eye-closed icons set below.
        edOldPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ivPassword = (ImageView) findView("iv_old");
        edPassword = (EditText) findView("ed_pwd_login_member");
        edPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ivOldPassword = (ImageView) findView("iv_new");

        edAgain = (EditText) findView("ed_again_login_member");
        edAgain.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ivAgain = (ImageView) findView("iv_again");

        Button btnLogin = (Button) findView("btn_sign_login_member");
        btnLogin.setOnClickListener(this);

        ivPassword.setOnClickListener(this);
        ivOldPassword.setOnClickListener(this);
        ivAgain.setOnClickListener(this);

        ImageView ivOldPwd = (ImageView) findView("iv_old_pwd");
        ImageView ivNewPwd = (ImageView) findView("iv_new_pwd");
        // This local shadows the ivAgain field, which is why the field is reached as this.ivAgain
        // below.
        ImageView ivAgain = (ImageView) findView("iv_new_pwd2");
        SkinManager.applyView(this.context,rootView,"page_update_password");
        SkinManager.applyEditText(this.context, edOldPassword,"default_conf.page.edit_text");
        SkinManager.applyEditText(this.context, edPassword,"default_conf.page.edit_text");
        SkinManager.applyEditText(this.context, edAgain,"default_conf.page.edit_text");
        SkinManager.applyImageView(this.context, ivOldPwd,"default_conf.page.icon_edit_text_password");
        SkinManager.applyImageView(this.context, ivNewPwd,"default_conf.page.icon_edit_text_password");
        SkinManager.applyImageView(this.context, ivAgain,"default_conf.page.icon_edit_text_password");
        // Eye-closed skin icons for status 0. Unlike the toggles, there is no fallback drawable
        // here.
        SkinManager.applyImageView(this.context, this.ivPassword,"default_conf.page.icon_edit_text_eye_close");
        SkinManager.applyImageView(this.context, this.ivOldPassword,"default_conf.page.icon_edit_text_eye_close");
        SkinManager.applyImageView(this.context, this.ivAgain,"default_conf.page.icon_edit_text_eye_close");
        SkinManager.applyButton(this.context, btnLogin,"default_conf.page.bottom_button");
    }

    @Override
    protected String getLayoutName() {
        return "sm_modify_pwd_layout";
    }

}
