/*
 * Lists the login methods the server allows and routes a tap to the matching login flow.
 * addLoginTypes turns server type codes into LoginTypeItem rows through createLoginItem, skipping
 * unknown codes and rows with empty names. It works before or after initView because both use the
 * loginItems list that the adapter wraps. initView builds the tip text, optionally ending in a
 * clickable customer-support link, and a one-column grid with vertical scrolling switched off. The
 * dialog registers with EventBus on create, unregisters on dismiss, and closes itself when a
 * "close_login_dialog" SdkEvent arrives.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.account.adapter.LoginItemAdapter;
import mobi.zendanix.integrate.account.view.GridDivider;
import mobi.zendanix.integrate.common.ui.BaseFullDialog;
import mobi.zendanix.integrate.common.ui.WebPageActivity;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smwl.model.LoginTypeItem;
import smwl.login2.LoginManager;
import smwl.model2.SdkEvent;
import smwl.util.DialogHelper;
import smwl.util.LoginIconResolver;
import smwl.util.ResourceUtil;

/**
 * 登陆方式选择弹窗
 * 用于显示可用的登录方式列表（如Google、Facebook、Twitter等）
 */
public class LoginTypeDialog extends BaseFullDialog {

    /**
     * Handed to the adapter by reference, so rows added later by addLoginTypes appear once
     * notifyDataSetChanged runs; insertion order is display order and duplicates are not filtered.
     */
    private ArrayList loginItems = new ArrayList();
    private RecyclerView recyclerView;
    private LoginItemAdapter adapter;
    private String tipText;
    /**
     * Read only in initView and only when a tip text is set, so it must be set before the view is
     * built.
     */
    private boolean supportLinkEnabled;

    public LoginTypeDialog(Context context){
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the registration in onCreate; every close path here (back, close button, back
        // key, close event) goes through this method.
        EventBus.getDefault().unregister(this);
    }

    public void setTipText(String tipText){
        this.tipText = tipText;
    }


    @Override
    protected void initView() {
        initTitleBar();
        hideBackButton();
        setTitleText(getResString("tips_title"));

        TextView tvInfo = (TextView) findView("tv_info");
        // With no tip text, tv_info keeps the layout's own text.
        if (tipText != null){
            if (supportLinkEnabled){
                // The link text follows the tip and one space. For the tip "Need help?" (10
                // chars), other is 11 long, so a 16-char link label spans 11 to 27 and gets the
                // underline, the click handler and the #0084FF color.
                String other = tipText+" ";
                String linkInfo =  ResourceUtil.getString(context,"customer_support");
                SpannableString ss = new SpannableString(other+linkInfo);
                // This UnderlineSpan draws the underline because SupportSpan switches off
                // ClickableSpan's own.
                ss.setSpan(new UnderlineSpan(), other.length(),other.length()+linkInfo.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new SupportSpan(), other.length(),other.length()+linkInfo.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0084FF")), other.length(),other.length()+linkInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod, taps on the text would not reach
                // SupportSpan.onClick.
                tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
                tvInfo.setText(ss);

            }else {
                tvInfo.setText(tipText);
            }
        }
        recyclerView = (RecyclerView) findView("rv_login_type_list");
        adapter = new LoginItemAdapter(context,loginItems);
        adapter.setOnItemClickListener(new LoginItemAdapter.OnLoginItemClickListener() {
            @Override
            public void onItemClick(LoginTypeItem loginItem) {
                if (loginItem.loginType == Constants.ClientLoginType.EMAIL){
                    DialogHelper.showEmailLoginDialog(activity,2);
                }else if (loginItem.loginType == Constants.ClientLoginType.MG){
                    DialogHelper.showMgLoginDialog(activity);
                }else if (loginItem.loginType == Constants.ClientLoginType.GOOGLE){
                    LoginManager.getInstance().loginWithGoogle();
                }else if (loginItem.loginType == FacebookController.getFacebookClientLoginType()) {
                    LoginManager.getInstance().loginWithFacebook();
                }else if (loginItem.loginType == Constants.ClientLoginType.TWITTER){
                    LoginManager.getInstance().loginWithTwitter();
                }else if (loginItem.loginType == Constants.ClientLoginType.LINE){
                    LoginManager.getInstance().loginWithLine();
                }else if (loginItem.loginType == Constants.ClientLoginType.YAHOO){
                    LoginManager.getInstance().loginWithYahoo();
                }else if (loginItem.loginType == 11){
                    DialogHelper.showGetBackPasswordDialog(activity);
                }
            }
        });
        // One column with vertical scrolling turned off, so the RecyclerView never scrolls on its
        // own.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A 12dp gap between rows, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new GridDivider(ResourceUtil.dp2px(context,12f)));
        // Shows any items that addLoginTypes added before this adapter existed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens customer service on tap and turns off the default underline, leaving the separate
     * UnderlineSpan to draw it.
     */
    private class SupportSpan extends ClickableSpan{

        @Override
        public void onClick(View widget) {
            WebPageActivity.startCustomerService(activity);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBUS 注册
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onViewClick(android.view.View v) {
    }

    /**
     * 监听关闭登录弹窗事件
     * @param info 事件信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent info){
        if (info != null) {
            if ("close_login_dialog".equals(info.name)) {
                dismiss();
            }
        }
    }

    @Override
    protected void onBackClick() {
        dismiss();
    }

    /**
     * 根据登录类型创建登录项对象
     * @param serverType 登录类型代码
     * @return 登录项对象，不支持时返回null
     */
    private LoginTypeItem createLoginItem(int serverType){
        // Each known server code maps to a client login type, an icon, a display name and a
        // background resource from LoginIconResolver, and an unknown code returns null. The Email,
        // Line, Twitter and Yahoo names are fixed strings. The MG and Google names come from
        // string resources and the Facebook name from FacebookController, so they can be empty,
        // and addLoginTypes then drops the row.
        LoginTypeItem item = null;
        if (serverType == Constants.ServiceLoginType.MG) {
            item = new LoginTypeItem();
            item.iconResId = getDrawableId("sm_ic_mg");
            item.loginType = Constants.ClientLoginType.MG;
            item.name = ResourceUtil.getString(context, "mg_account");
            item.bgColorResId = LoginIconResolver.getLoginIconResId(context, item.loginType);
        } else if (serverType == Constants.ServiceLoginType.EMAIL) {
            item = new LoginTypeItem();
            item.iconResId = getDrawableId("sm_ic_email");
            item.loginType = Constants.ClientLoginType.EMAIL;
            item.name = "Email";
            item.bgColorResId = LoginIconResolver.getLoginIconResId(context, item.loginType);
        } else if (serverType == Constants.ServiceLoginType.GOOGLE){
            item = new LoginTypeItem();
            item.iconResId = getDrawableId("sm_ic_google");
            item.loginType = Constants.ClientLoginType.GOOGLE;
            item.name = ResourceUtil.getString(context,"google_login");
            item.bgColorResId = LoginIconResolver.getLoginIconResId(context, item.loginType);
        }else if (serverType == FacebookController.getFacebookServiceLoginType()){
            item = new LoginTypeItem();
            item.iconResId = getDrawableId(FacebookController.getFacebookIconFilename());
            item.loginType = FacebookController.getFacebookClientLoginType();
            item.name = FacebookController.getFacebookBindName();
            item.bgColorResId = LoginIconResolver.getLoginIconResId(context, item.loginType);
        }else if (serverType == Constants.ServiceLoginType.LINE){
            item = new LoginTypeItem();
            item.iconResId = getDrawableId("sm_ic_line");
            item.loginType = Constants.ClientLoginType.LINE;
            item.name = "Line";
            item.bgColorResId = LoginIconResolver.getLoginIconResId(context, item.loginType);
        }else if (serverType == Constants.ServiceLoginType.TWITTER){
            item = new LoginTypeItem();
            item.iconResId = getDrawableId("sm_ic_twitter");
            item.loginType = Constants.ClientLoginType.TWITTER;
            item.name = "Twitter";
            item.bgColorResId = LoginIconResolver.getLoginIconResId(context, item.loginType);
        }else if (serverType == Constants.ServiceLoginType.YAHOO){
            item = new LoginTypeItem();
            item.iconResId = getDrawableId("sm_ic_yahoo");
            item.loginType = Constants.ClientLoginType.YAHOO;
            item.name = "Yahoo";
            item.bgColorResId = LoginIconResolver.getLoginIconResId(context, item.loginType);
        }
        return item;
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }

    @Override
    protected String getLayoutName() {
        return "sm_info_login_type_list_layout";
    }

    /**
     * 添加登录方式列表
     * @param loginTypeList 可用的登录类型列表
     */
    public void addLoginTypes(List loginTypeList){
        if (loginTypeList != null) {
            // Elements must be Integers; each is unboxed for createLoginItem, so a null element
            // throws NullPointerException.
            for (Integer serverType : (List<Integer>) loginTypeList) {
                LoginTypeItem item = createLoginItem(serverType);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.name)){
                        loginItems.add(item);
                    }
                }
            }
            // Before initView the adapter is null; the rows wait in loginItems and initView's
            // notify shows them.
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setSupportLinkEnabled(boolean enabled){
        this.supportLinkEnabled = enabled;
    }
}
