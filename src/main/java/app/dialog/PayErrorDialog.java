/*
 * Shows a payment error with an error text and a suggestion, both given to the constructor.
 * Confirm closes it. When showCustomService is true, a second button appears that opens customer
 * service and then closes the dialog. The back and close buttons are hidden in onCreate, though
 * their handlers still dismiss.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.common.ui.WebPageActivity;

import smwl.skin.SkinManager;
import smwl.util.ResourceUtil;

public class PayErrorDialog extends BaseDialog {

    private String errorText;
    private String suggestText;
    private boolean showCustomService;

    /**
     * The values are only stored here and applied in initView; a null text is passed straight to
     * setText.
     */
    public PayErrorDialog(Context context,String errorText,String suggestText,boolean showCustomService) {
        super(context);
        this.errorText = errorText;
        this.suggestText = suggestText;
        this.showCustomService = showCustomService;
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId()==getViewId("btn_confirm")){
            dismiss();
        }else if (v.getId() == getViewId("btn_custom_service")){
            WebPageActivity.startCustomerService(activity);
            dismiss();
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

    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getString(context,"error_message"));
        Button btnConfirm = (Button)findView("btn_confirm");
        btnConfirm.setOnClickListener(this);

        // When false, btn_custom_service keeps its layout visibility and gets no listener.
        if (showCustomService){
            Button btnCustom = (Button)findView("btn_custom_service");
            btnCustom.setVisibility(View.VISIBLE);
            btnCustom.setOnClickListener(this);
            SkinManager.applyButton(context,btnCustom,"default_conf.page.bottom_button");
        }

        TextView tvErrorContent = (TextView) findView("tv_error_content");
        tvErrorContent.setText(errorText);

        TextView tvSuggestContent = (TextView) findView("tv_suggest_content");
        tvSuggestContent.setText(suggestText);


        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Shrinks the content height to three quarters, multiplying before dividing: 800 becomes
        // 600, and 801 gives 2403/4 = 600.
        layoutParams.height =  layoutParams.height*3/4;
        SkinManager.applyButton(context,btnConfirm,"default_conf.page.bottom_button");
        SkinManager.applyView(context,contentLayout,"dialog_info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBackButton();
        hideCloseButton();
    }

    @Override
    protected String getLayoutName() {
        return "sm_pay_error_info_layout";
    }
}
