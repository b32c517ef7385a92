/*
 * Lets the user change the account password through three fields: old, new and a repeat. Each
 * field's eye icon toggles its own 0/1 flag between hidden and visible input and swaps the icon,
 * taking it from the skin first and the bundled drawable otherwise. Confirm checks that old and
 * new are not empty and that the repeat matches new, showing a toast for the first failing check.
 * Otherwise it passes both values and this dialog to PasswordManager.changePassword. initView must
 * run before any toggle, because it binds the views and sets all three fields hidden.
 */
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

public class ModifyPasswordDialog extends BaseDialog {

    private EditText edOldPassword;
    private EditText edPassword;
    private EditText edAgain;
    private ImageView ivOld;
    private ImageView ivNew;
    /**
     * 0 means hidden, the state initView sets, and 1 means visible; each field keeps its own flag,
     * and any other value would make its toggle do nothing.
     */
    private int oldPasswordStatus = 0;
    private ImageView ivAgain;
    private int newPasswordStatus = 0;
    private int againStatus = 0;

    public ModifyPasswordDialog(Context context) {
        super(context);
    }


    /**
     * Toggles edOldPassword, whose eye icon is ivOld (bound to iv_old). The skin icon is
     * tried first, and the bundled drawable is used only when the skin returns false.
     */
    private void setOldPasswordStatus() {
        if (oldPasswordStatus == 0) {
            if (!SkinManager.applyImageView(context, ivOld, "default_conf.page.icon_edit_text_eye_open")) {
                ivOld.setImageResource(getDrawableId("sm_ic_pwd_show"));
            }
            // Visible mode sets only the visible-password variation, while hidden mode restores
            // the text class plus the password variation, the same value initView uses.
            edOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            oldPasswordStatus = 1;
        } else if (oldPasswordStatus == 1) {
            if (!SkinManager.applyImageView(context, ivOld, "default_conf.page.icon_edit_text_eye_close")) {
                ivOld.setImageResource(getDrawableId("sm_ic_pwd_hide"));
            }
            edOldPassword
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordStatus = 0;
        }
    }

    /**
     * Toggles edPassword, whose eye icon is ivNew (bound to iv_new).
     */
    private void setNewPasswordStatus() {
        if (newPasswordStatus == 0) {
            if (!SkinManager.applyImageView(context, ivNew, "default_conf.page.icon_edit_text_eye_open")) {
                ivNew.setImageResource(getDrawableId("sm_ic_pwd_show"));
            }
            edPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            newPasswordStatus = 1;
        } else if (newPasswordStatus == 1) {
            if (!SkinManager.applyImageView(context, ivNew, "default_conf.page.icon_edit_text_eye_close")) {
                ivNew.setImageResource(getDrawableId("sm_ic_pwd_hide"));
            }
            edPassword
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordStatus = 0;
        }
    }

    /**
     * Toggles the repeat field edAgain and its icon ivAgain the same way; the flag flips 0, 1, 0
     * on successive clicks.
     */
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

    private void modifyPassword() {
        // Checks run in order and stop at the first failure: empty old, then empty new, then a
        // repeat not equal to new. Whitespace-only text counts as non-empty, and a new password
        // equal to the old one is not rejected. For example, old "a", new "b" and repeat "c" shows
        // the inconsistent toast.
        if (edOldPassword.getEditableText().toString().equals("")) {
            showToast(ResourceUtil.getString(activity, "old_password_unable_blank"));
        } else if (edPassword.getEditableText().toString().equals("")) {
            showToast((ResourceUtil.getString(activity, "new_password_unable_blank")));
        } else if (!edAgain.getEditableText().toString().equals(edPassword.getEditableText().toString())) {
            showToast(ResourceUtil.getString(activity, "forget_password_inconsistent"));
        } else {
            // A new PasswordManager is created for each attempt and this dialog is passed to it;
            // nothing here dismisses the dialog after the call.
            PasswordManager passwordManager = PasswordManager.create();
            passwordManager.changePassword(activity, this, edOldPassword.getEditableText().toString(), edPassword.getEditableText().toString());
        }
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        // btn_sign_login_member is the confirm button bound in initView.
        if (id == getViewId("btn_sign_login_member")) {
            modifyPassword();
        } else if (id == getViewId("iv_old")) {
            setOldPasswordStatus();
        } else if (id == getViewId("iv_new")) {
            setNewPasswordStatus();
        } else if (id == getViewId("iv_again")) {
            setAgainStatus();
        }
    }

    @Override
    protected void onBackClick() {
        // Back also asks DialogHelper to post a close-account-dialog request after dismissing; the
        // close button only dismisses.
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
        // All three fields start hidden, matching the flags' initial 0 and the closed-eye icons
        // applied below.
        edOldPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ivOld = (ImageView) findView("iv_old");
        edPassword = (EditText) findView("ed_pwd_login_member");
        edPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ivNew = (ImageView) findView("iv_new");

        edAgain = (EditText) findView("ed_again_login_member");
        edAgain.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ivAgain = (ImageView) findView("iv_again");

        Button btnConfirm = (Button) findView("btn_sign_login_member");
        btnConfirm.setOnClickListener(this);

        ivOld.setOnClickListener(this);
        ivNew.setOnClickListener(this);
        ivAgain.setOnClickListener(this);

        // These password icons are only skinned and get no click listener.
        ImageView ivOldPwd = (ImageView) findView("iv_old_pwd");
        ImageView ivNewPwd = (ImageView) findView("iv_new_pwd");
        ImageView ivAgainPwd = (ImageView) findView("iv_new_pwd2");
        SkinManager.applyView(this.context,rootView,"page_update_password");
        SkinManager.applyEditText(this.context, edOldPassword,"default_conf.page.edit_text");
        SkinManager.applyEditText(this.context, edPassword,"default_conf.page.edit_text");
        SkinManager.applyEditText(this.context, edAgain,"default_conf.page.edit_text");
        SkinManager.applyImageView(this.context, ivOldPwd,"default_conf.page.icon_edit_text_password");
        SkinManager.applyImageView(this.context, ivNewPwd,"default_conf.page.icon_edit_text_password");
        SkinManager.applyImageView(this.context, ivAgainPwd,"default_conf.page.icon_edit_text_password");
        // The initial eye icons come only from the skin's closed-eye entry, with no bundled
        // fallback here, unlike in the toggles.
        SkinManager.applyImageView(this.context, this.ivOld,"default_conf.page.icon_edit_text_eye_close");
        SkinManager.applyImageView(this.context, this.ivNew,"default_conf.page.icon_edit_text_eye_close");
        SkinManager.applyImageView(this.context, this.ivAgain,"default_conf.page.icon_edit_text_eye_close");
        SkinManager.applyButton(this.context, btnConfirm,"default_conf.page.bottom_button");
    }

    @Override
    protected String getLayoutName() {
        return "sm_modify_pwd_layout";
    }

}
