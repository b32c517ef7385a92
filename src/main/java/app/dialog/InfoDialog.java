/*
 * Shows a one-message tip dialog with a single confirm button. The caller sets the message, an
 * optional button label and a callback before the view is built, and initView reads them once.
 * Confirm dismisses and then fires the callback. Back and close only dismiss, without calling it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import smwl.skin.SkinManager;
import smwl.util.ResourceUtil;

public class InfoDialog extends BaseDialog {

    public interface Callback{
        void onConfirm();
    }

    private Callback callback;

    private String message;

    private String buttonText;

    public InfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewClick(View v) {
        // The dialog is dismissed before onConfirm runs; with no callback set, confirm just closes
        // it.
        if (v.getId()==getViewId("btn_confirm")){
           dismiss();
           if (callback != null){
               callback.onConfirm();
           }
        }
    }

    @Override
    protected void onBackClick() {
        dismiss();
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }

    /**
     * Read only in initView; a null or empty value keeps the layout's own button label.
     */
    public void setButtonText(String buttonText){
        this.buttonText = buttonText;
    }

    /**
     * Runs once when the view is built, so setMessage, setButtonText and setCallback must come
     * before it to show up.
     */
    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getString(context,"tips_title"));

        Button btnConfirm = (Button)findView("btn_confirm");
        if (!TextUtils.isEmpty(this.buttonText)){
            btnConfirm.setText(this.buttonText);
        }
        btnConfirm.setOnClickListener(this);
        TextView tvInfo = (TextView)findView("tv_info");
        tvInfo.setText(message);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Halves the content area's height with integer division, e.g. 600 becomes 300 and 601
        // becomes 300.
        layoutParams.height =  layoutParams.height/2;

        SkinManager.applyButton(context,btnConfirm,"default_conf.page.bottom_button");
        SkinManager.applyView(context,rootView,"dialog_info");
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the back button; onBackClick still dismisses if it is invoked.
        hideBackButton();
    }

    @Override
    protected String getLayoutName() {
        return "sm_new_info_layout";
    }
}
