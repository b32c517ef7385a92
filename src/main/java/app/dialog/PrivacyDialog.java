/*
 * Asks the user to accept the terms, with links to the user agreement and the privacy policy
 * inside one tip line. Accepting stores the "new_privacy" flag under "privacy", posts a
 * "close_privacy_dialog" SdkEvent and dismisses. The confirm button and the back handler both
 * accept. The close handler does nothing and the dialog is not cancelable, so accepting is the
 * only way out.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import mobi.zendanix.integrate.common.ui.BaseDialog;

import org.greenrobot.eventbus.EventBus;

import smwl.model2.SdkEvent;
import smwl.skin.SkinManager;
import smwl.util.AccountStore;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;
import smwl.util.ViewUtil;

public class PrivacyDialog extends BaseDialog{

    public PrivacyDialog(Context context) {
        super(context);
        // The Back key does not close it either: it stays until accepted.
        setCancelable(false);
    }

    /**
     * Opens the user-agreement dialog (showUserAgreementDialog). The underline comes only from the
     * separate UnderlineSpan.
     */
    private class TermsSpan extends ClickableSpan{

        @Override
        public void onClick(View widget) {
            DialogHelper.showUserAgreementDialog(activity);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Opens the privacy-policy dialog (showPrivacyPolicyDialog), with the default underline switched
     * off.
     */
    private class PrivacySpan extends ClickableSpan{

        @Override
        public void onClick(View widget) {
            DialogHelper.showPrivacyPolicyDialog(activity);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    private void acceptPrivacy(){
        // Stores the flag, then posts the event, then closes, so the event goes out while the
        // dialog is still showing.
        AccountStore.putBoolean(activity,"privacy","new_privacy",true);
        EventBus.getDefault().post(new SdkEvent("close_privacy_dialog"));
        dismiss();
    }

    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getString(context,"terms"));

        Button btnConfirm = (Button)findView("btn_confirm");
        btnConfirm.setOnClickListener(this);

        TextView tvPrivacyTips = (TextView) findView("tv_privacy_tips");
        SkinManager.applyTextView(context,tvPrivacyTips,"default_conf.page.normal_text");
        // Joins four parts, with a single space appended to each of the first three. If their
        // lengths are 20, 15, 4 and 14 (spaces included), the agreement link spans 20 to 35 and
        // the policy link spans 39 to 53.
        String  tipsContent= ResourceUtil.getString(context,"privacy_click_tips")+" ";
        String userContent = ResourceUtil.getString(context,"user_agreement")+" ";
        String connContent = ResourceUtil.getString(context,"and")+" ";
        String policyContent = ResourceUtil.getString(context,"privacy_policy");
        // The link color comes from the skin's clickable_text text_color, defaulting to #0084FF; a
        // non-null value must be a format that Color.parseColor accepts or it throws
        // IllegalArgumentException.
        String textColor = SkinManager.getSkinValue("default_conf.page.clickable_text","text_color");
        if(textColor == null){
            textColor = "#0084FF";
        }
        SpannableString ss = new SpannableString(tipsContent+userContent+connContent+policyContent);
        // Only the agreement link gets an UnderlineSpan; the policy link is colored but not
        // underlined, since both click spans turn off the default underline.
        ss.setSpan(new UnderlineSpan(), tipsContent.length(),(tipsContent+userContent).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new TermsSpan(), tipsContent.length(), (tipsContent+userContent).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new PrivacySpan(), (tipsContent+userContent+connContent).length(), (tipsContent+userContent+connContent+policyContent).length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), tipsContent.length(), (tipsContent+userContent).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), (tipsContent+userContent+connContent).length(), (tipsContent+userContent+connContent+policyContent).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needed so that taps on the two spans reach their onClick methods.
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(ss);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Halves the content height, e.g. 600 becomes 300.
        layoutParams.height =  layoutParams.height/2;
        SkinManager.applyButton(context,btnConfirm, "default_conf.page.bottom_button");
        SkinManager.applyView(context,contentLayout,"dialog_info");
        ViewUtil.applyPressEffect(btnConfirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the back button; onBackClick still accepts if it is invoked.
        hideBackButton();
    }

    @Override
    protected void onCloseClick() {
    }

    @Override
    protected void onBackClick() {
        acceptPrivacy();
    }

    @Override
    protected void onViewClick(View v) {
        if(v.getId() == getViewId("btn_confirm")){
            acceptPrivacy();
        }
    }

    @Override
    protected String getLayoutName() {
        return "sm_new_privacy_layout";
    }
}
