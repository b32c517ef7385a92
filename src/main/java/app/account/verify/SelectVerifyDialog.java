/*
 * Lists the login methods bound to the account and requires exactly two to be chosen for
 * verification. initViews builds the tip with a clickable customer-service link, then sets up the
 * grid with SelectVerifyItemAdapter on the shared items list. Two columns are used in landscape.
 * The list is filled from the session's loginTypeList. On confirm, the two checked PendingItems go
 * to VerifyManager.setPendingItems, and verifyNextItem starts the sequence. The link dismisses
 * instead and opens the delete-account page for the session email, or ManualVerifyDialog when
 * there is none.
 */
package app.account.verify;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.account.adapter.SelectVerifyItemAdapter;
import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;

import account.flow.VerifyManager;
import smwl.item.PendingItem;
import smwl.log.Logger;
import smwl.login2.UserSession;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ToastHelper;

public class SelectVerifyDialog extends BaseDialog{
    private SelectVerifyItemAdapter adapter;
    /**
     * PendingItems built from bound login types. Their clientType and serviceType travel on to
     * VerifyManager.
     */
    private ArrayList items = new ArrayList();

    @Override
    protected void onBack() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initViews() {
        setTitleText(getString("delete_account"));
        TextView tips = (TextView) findView("tv_auth_tips");
        String startString = getString("delete_auth_tips");
        String clickString = getString("customer_service_verify");

        // Link color comes from the skin's clickable-text setting, with a fixed fallback when the
        // skin has none.
        String color = SkinManager.getSkinValue("default_conf.page.clickable_text", "text_color");
        if (color==null)color = "#006CFF";

        // All three spans cover only the appended link text. With a 10-character tip and an
        // 8-character link, they span [10, 18).
        SpannableString span = new SpannableString(startString+clickString);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        //给文章添加可点击的范围
        span.setSpan(new ClickableLinkSpan(),startString.length(), startString.length()+clickString.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //添加下划线
        span.setSpan(underlineSpan,startString.length(), startString.length()+clickString.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //添加文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        span.setSpan(colorSpan,startString.length(), startString.length()+clickString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps to ClickableSpan.onClick; without it the link
        // text would not respond.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        tips.setText(span);

        // Landscape gives two columns; any other orientation keeps one.
        int orientation = activity.getResources().getConfiguration().orientation;
        int spanCount = 1;
        if(orientation==Configuration.ORIENTATION_LANDSCAPE){
            Logger.log("横屏");
            spanCount = 2;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context,spanCount);
        RecyclerView recyclerView = (RecyclerView) findView("rv_select_verify");
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectVerifyItemAdapter(activity, items);
        recyclerView.setAdapter(adapter);
        Button button = (Button) findView("btn_select_verify");
        button.setOnClickListener(this);
        SkinManager.applyButton(context, button, "page_del_account.confirm_button");
        SkinManager.applyTextView(context, this.titleView, "page_del_account");
        // Must follow the adapter assignment, since loadVerifyItems calls notifyDataSetChanged on
        // it.
        loadVerifyItems();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 根据绑定信息添加需要校验的模块
     */
    private void loadVerifyItems() {
        items.clear();
        // With no login data or no type list, items stays empty, so confirm can never reach two
        // and always shows the toast.
        if(UserSession.getInstance().getLoginData(activity)!=null){
            List<Integer> loginTypes = UserSession.getInstance().getLoginData(activity).loginTypeList;

            if(loginTypes!=null){
                // Call order sets display order. Each method appears only if its service type is
                // in loginTypeList. Facebook's codes and name come from FacebookController rather
                // than Constants.
                addVerifyItem(loginTypes,Constants.ClientLoginType.MG,Constants.ServiceLoginType.MG,getString("mg_bundle_username"));
                addVerifyItem(loginTypes,Constants.ClientLoginType.EMAIL,Constants.ServiceLoginType.EMAIL,getString("email"));
                addVerifyItem(loginTypes,Constants.ClientLoginType.GOOGLE,Constants.ServiceLoginType.GOOGLE,"Google Play");
                addVerifyItem(loginTypes,FacebookController.getFacebookClientLoginType(),FacebookController.getFacebookServiceLoginType(),FacebookController.getFacebookBindName());
                addVerifyItem(loginTypes,Constants.ClientLoginType.TWITTER,Constants.ServiceLoginType.TWITTER,"Twitter");
                addVerifyItem(loginTypes,Constants.ClientLoginType.LINE,Constants.ServiceLoginType.LINE,"Line");
                addVerifyItem(loginTypes,Constants.ClientLoginType.YAHOO,Constants.ServiceLoginType.YAHOO,"Yahoo");
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void addVerifyItem(List<Integer> loginTypes,int clientType,int serviceType, String name) {
        // Membership is tested by serviceType alone; the int is boxed and matched by equals.
        // clientType is only stored for later steps.
        if(loginTypes.contains(serviceType)){
            PendingItem item = new PendingItem();
            item.clientType = clientType;
            item.serviceType = serviceType;
            // Label is the method name plus the "verify" string, and every item starts unchecked.
            item.name = name+getString("verify");
            item.checked = false;
            items.add(item);
        }
    }

    @Override
    protected void onViewClick(View v) {
        if(v.getId()==getResId("btn_select_verify")){
            ArrayList selectItems = new ArrayList();
            for(PendingItem item:(ArrayList<PendingItem>)items){
                if(item.checked)selectItems.add(item);
            }
            // Exactly two are required: one or three checked both fail with the same toast. For
            // example, three bound methods all ticked gives size 3 and is refused.
            if(selectItems.size()==2){
                // Dismissed before handing off, so verifyNextItem can open the first verification
                // dialog on its own.
                dismiss();
                VerifyManager.getInstance().setPendingItems(selectItems);
                VerifyManager.getInstance().verifyNextItem(activity);
            }else{
                ToastHelper.getInstance().showToast(activity,getString("select_min2_tips"));
            }
        }
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    public SelectVerifyDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_select_verify_channel_layout";
    }

    /**
     * The span for the customer-service link. updateDrawState lets the superclass style the paint,
     * then turns its underline off. onClick dismisses this dialog and branches on whether the
     * session has an email.
     */
    private class ClickableLinkSpan extends ClickableSpan{
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            dismiss();
            String email = UserSession.getInstance().getEmail(activity);
            // With an email on record, the deletion page is opened for it. Otherwise the user must
            // type an address in ManualVerifyDialog.
            if(!TextUtils.isEmpty(email)){
                VerifyManager.getInstance().openDeleteAccountPage(activity,email);
            }else{
                DialogHelper.showManualVerifyDialog(activity);
            }
        }
    }
}
