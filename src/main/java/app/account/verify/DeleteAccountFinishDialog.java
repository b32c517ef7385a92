/*
 * Final screen of the account-deletion flow. Every close path (the button, onBack, the back key,
 * cancel) goes through dismiss. dismiss closes the dialog, logs out through GameMethod and then
 * finishes the host activity. onBack also posts the close-account dialog once that dismiss has
 * run.
 */
package app.account.verify;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.game.method.GameMethod;

import smwl.skin.SkinManager;
import smwl.util.DialogHelper;

public class DeleteAccountFinishDialog extends BaseDialog{
    @Override
    public void dismiss() {
        // Order matters: the dialog closes first, then logout runs, and the activity is finished
        // last, only when one is attached.
        super.dismiss();
        GameMethod.getInstance().logout(activity);
        if(activity!=null)activity.finish();
    }

    @Override
    protected void onViewClick(View v) {
        // The single button on this layout only closes the dialog, which triggers the logout in
        // dismiss.
        if (v.getId()==getResId("btn_sign_login_member")){
            dismiss();
        }
    }

    @Override
    protected void initViews() {
        setTitleText(getString("account_binding_title"));
        Button button =(Button) findView("btn_sign_login_member");
        button.setOnClickListener(this);
        SkinManager.applyButton(context, button, "default_conf.page.bottom_button");
        SkinManager.applyTextView(context, this.titleView, "page_deleting_account");
    }

    @Override
    protected void onBack() {
        dismiss();
        // Unlike the other close paths, onBack also posts the close-account dialog, after dismiss
        // has logged out.
        DialogHelper.postCloseAccountDialog(activity);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    public DeleteAccountFinishDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_delete_account_finish_layout";
    }
}
