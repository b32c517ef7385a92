/*
 * Shows the signed-in player's account page: a title bar, the account name with a copy button, a
 * grid of menu rows and, when launched with a url extra, an embedded web view. onCreate builds and
 * skins the views, inflates the menu rows in a fixed order, then registers with EventBus;
 * onDestroy unregisters and tears the web view down. The red dots on the bind, notice and gift
 * rows are switched by showRedDot and hideRedDot, driven by the session's login types, by SdkEvent
 * and UnreadCountEvent messages and by the gift-read request. Every click goes through one onClick
 * that compares view ids resolved by resource name.
 */
package mobi.zendanix.integrate.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.zendanix.overseas.sdk.R;

import mobi.zendanix.integrate.game.method.GameMethod;
import mobi.zendanix.integrate.game.sdk.ChannelSdk;
import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.push.api.GiftReadApi;
import mobi.zendanix.integrate.view.GameWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smwl.message.PushMessageManager;
import smwl.login2.UserSession;
import smwl.model.UnreadCountEvent;
import smwl.model2.SdkEvent;
import smwl.skin.SkinManager;
import smwl.callback.ApiCallback;
import smwl.util.ClipboardUtils;
import smwl.util.DialogHelper;
import smwl.util.LanguageDetector;
import smwl.util.ResourceUtil;
import smwl.util.ThreadDispatcher;
import smwl.util.ToastHelper;
import smwl.util.ViewUtil;
import smwl.log.Logger;

public class AccountCenterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeButton;
    private TextView tvTitle;
    private ImageView copyButton;
    private GridLayout menuContainer;
    /**
     * Menu rows assigned in addMenuItems; passwordItem stays null unless the login type is 1.
     */
    private RelativeLayout passwordItem;
    private RelativeLayout accountBindItem;
    private RelativeLayout noticeItem;
    private RelativeLayout giftItem;
    private RelativeLayout userAgreementItem;
    private RelativeLayout privacyPolicyItem;
    private RelativeLayout deleteAccountItem;
    private RelativeLayout logoutItem;
    /**
     * Created only when the launch intent carries a non-empty url; otherwise null, which
     * onBackPressed and onDestroy check before use.
     */
    private GameWebView webView;
    private String url;
    private FrameLayout webViewContainer;

    /**
     * Starts this screen from the given activity; the url travels as an intent extra read back in
     * onCreate, and a null or empty url means no web view is built.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, AccountCenterActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Hides the bind row's dot when the session reports multiple login types and shows it
     * otherwise; it must run after addMenuItems, because accountBindItem is assigned there.
     */
    private void updateAccountBindState(){
        if(UserSession.getInstance().hasMultipleLoginTypes(getApplicationContext())){
            hideRedDot(accountBindItem);
        }else{
            showRedDot(accountBindItem);
        }
    }

    /**
     * Two steps: the first dialog only asks for confirmation, and the delete-account dialog opens
     * from its confirm callback, so dismissing the first dialog deletes nothing.
     */
    private void confirmDeleteAccount() {
        DialogHelper.showCommonDialogSimple(AccountCenterActivity.this, getStringByName("delete_tips"), getStringByName("confirm_delete"), "", "#5C5C5C", "#FF0000", new CommonDialog.Listener() {
            @Override
            public void confirm() {
                DialogHelper.showDeleteAccountDialog(AccountCenterActivity.this);
            }
        });
    }

    /**
     * Nothing is logged out unless the Yes/No dialog calls confirm.
     */
    private void confirmLogout() {
        // Kept as a final local so the anonymous listener can reach this activity for logout and
        // finish.
        final Activity that = this;
        DialogHelper.showCommonDialog(that, getStringByName("logout"),
                "Yes", "No", false, new CommonDialog.Listener() {
                    @Override
                    public void confirm() {
                        // Logout runs on the screen first; it is closed after.
                        GameMethod.getInstance().logout(that);
                        that.finish();
                    }
                });
    }

    /**
     * Reports the gift list as read, keyed by the session's login account, and clears the gift
     * row's dot when the request succeeds.
     */
    private void requestGiftRead() {
        BaseApi<GiftReadApi.Params, GiftReadApi.Results> api = new GiftReadApi();
        GiftReadApi.Params params = new GiftReadApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(getApplicationContext());
        api.request(getApplicationContext(), params, new ApiCallback() {
            // Helper on the anonymous callback, reached only through onSuccess.
            public void onGiftRead(GiftReadApi.Results data) {
                Logger.log("notify server on gift read");
                hideRedDot(giftItem);
            }

            @Override
            public void onSuccess(Object result) {
                // The untyped result is cast to GiftReadApi.Results; any other type would throw
                // ClassCastException here.
                onGiftRead((GiftReadApi.Results) result);
            }

            @Override
            public void onError(int errcode, String message) {
                // Error code -20003 clears the dot just as success does; any other error leaves
                // the dot as it was and is only logged.
                if (errcode == -20003) {
                    hideRedDot(giftItem);
                }
                Logger.error("read gift onError " + errcode + "==" + message);
            }
        });
    }

    /**
     * Every result delivered to this activity is passed on to ChannelSdk after the superclass has
     * handled it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Back first steps through the embedded page's history; only with no web view or no history
     * left does it close the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by resource name on each click and compared in turn; an id matching no
        // branch does nothing.
        int viewId = view.getId();
        if (viewId == getIdByName("iv_close")) {
            finish();
        } else if (viewId == getIdByName("iv_copy")) {
            String username = UserSession.getInstance().getUsername(getApplicationContext());
            // A null or empty username copies nothing and shows no toast.
            if(!TextUtils.isEmpty(username)){
                ClipboardUtils.copyToClipboard(getApplicationContext(), username);
                ToastHelper.getInstance().showToast(getApplicationContext(), getStringByName("copy_success"));
            }
        } else if (viewId == getIdByName("rl_password")) {
            openPasswordUpdate();
        } else if (viewId == getIdByName("rl_account_bind")) {
            DialogHelper.showBindChannelDialog(AccountCenterActivity.this);
        } else if (viewId == getIdByName("rl_notice")) {
            // The language label is applied before the notice dialog opens, and the same is done
            // for the gift page below.
            LanguageDetector.applyLanguageLabel(getApplicationContext());
            DialogHelper.showMessageCenterDialog(AccountCenterActivity.this);
        } else if (viewId == getIdByName("rl_gift")) {
            LanguageDetector.applyLanguageLabel(getApplicationContext());
            // The gift page opens and the read request goes out in the same click, whatever the
            // user then does on the page.
            DialogHelper.showWebViewDialog(AccountCenterActivity.this, 3);
            requestGiftRead();
        } else if (viewId == getIdByName("rl_user_agreement")) {
            DialogHelper.showUserAgreementDialog(AccountCenterActivity.this);
        } else if (viewId == getIdByName("rl_privacy_policy")) {
            DialogHelper.showPrivacyPolicyDialog(AccountCenterActivity.this);
        } else if (viewId == getIdByName("rl_del_account")) {
            confirmDeleteAccount();
        } else if (viewId == getIdByName("rl_logout")) {
            confirmLogout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden so the layout's own title bar is the only header.
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        PushMessageManager.getInstance().fetchNotices(getApplicationContext());
        PushMessageManager.getInstance().refreshUnreadCount(getApplicationContext());
        // The layout must be set before any findViewByName call, since findViewById finds nothing
        // before content is set.
        setContentView(getLayoutIdByName("sm_activity_account_center"));
        tvTitle = (TextView) findViewByName("tv_title");
        tvTitle.setText(R.string.mg_login_account);
        closeButton = (ImageView) findViewByName("iv_close");
        closeButton.setOnClickListener(this);
        ViewUtil.addPressEffect(closeButton);
        copyButton = (ImageView) findViewByName("iv_copy");
        copyButton.setOnClickListener(this);
        ViewUtil.addPressEffect(copyButton);
        TextView tvAccount = (TextView) findViewByName("tv_account");
        setAccountText(tvAccount);
        menuContainer = (GridLayout) findViewByName("gl_container");
        // Menu rows must exist before updateAccountBindState runs, as it reads accountBindItem.
        addMenuItems(menuContainer);
        updateAccountBindState();
        // The isRegistered check avoids the EventBus exception thrown when the same subscriber
        // registers twice; registering after addMenuItems also means the gift and notice rows
        // exist when events arrive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        url = getIntent().getStringExtra("url");

        // A null or empty url skips the web view, leaving webView and webViewContainer null.
        if (!TextUtils.isEmpty(url)) {
            webViewContainer = (FrameLayout) findViewByName("layout_webview_container");
            webView = createWebView(webViewContainer);
            webView.loadUrl(url);
        }

        View titleBar = findViewByName("lay_title_base");
        View accountBar = findViewByName("layout_account_bar");
        ImageView image = (ImageView) findViewByName("iv_account");

        // Skinning runs last, over views found above, each keyed by a dotted skin path.
        Context context = getApplicationContext();
        SkinManager.applyView(context, titleBar, "default_conf.title_bar");
        SkinManager.applyTextView(context, tvTitle, "default_conf.title_bar.title");
        SkinManager.applyImageView(context, closeButton, "default_conf.title_bar.icon_close");
        SkinManager.applyView(context, menuContainer, "page_account_center");
        SkinManager.applyImageView(context, image, "page_account_center.icon_account");
        SkinManager.applyImageView(context, copyButton, "page_account_center.icon_copy");
        SkinManager.applyTextView(context, tvAccount, "page_account_center.text_account");
        SkinManager.applyView(context, accountBar, "page_account_center.account_bar");
      
      }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching views that are being torn down.
        EventBus.getDefault().unregister(this);

        // The web view is detached from its container before it is stopped, cleared and destroyed.
        if (webViewContainer != null) {
            webViewContainer.removeAllViews();
        }
        if (webView != null) {
            webView.stopLoading();
            webView.clearCache(false);
            webView.clearHistory();
            webView.destroy();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            // Clearing the field drops this activity's reference to the destroyed web view.
            webView = null;
        }
        // The superclass is called last, after all teardown here.
        super.onDestroy();
    }

    /**
     * Gift dot events are matched by name: show_gift_flag shows the dot, hide_gift_flag hides it,
     * and a null event or any other name is ignored; delivery is on the main thread, so the view
     * is touched directly.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEvent(SdkEvent info) {
        if (info != null) {
            if ("show_gift_flag".equals(info.name)) {
                showRedDot(giftItem);
            } else if ("hide_gift_flag".equals(info.name)) {
                hideRedDot(giftItem);
            }
        }
    }

    /**
     * The web view is built with this activity as its context and added as a child of the given
     * container.
     */
    private GameWebView createWebView(FrameLayout container) {
        GameWebView webView = new GameWebView(this);
        container.addView(webView);
        return webView;
    }

    /**
     * Every menu row layout must contain an iv_red_circle view, or findViewById returns null and
     * this call throws.
     */
    private void showRedDot(ViewGroup group) {
        group.findViewById(getIdByName("iv_red_circle")).setVisibility(View.VISIBLE);
    }

    /**
     * Only events named update_float_button change the notice dot; the update is handed to
     * ThreadDispatcher.postToMain rather than run inside the event call.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEvent(final UnreadCountEvent counts) {
        // A null event is ignored.
        if (counts != null) {
            ThreadDispatcher.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    if ("update_float_button".equals(counts.name)) {
                        // The dot shows while push or player (spt) messages are unread.
                        if (counts.pushUnreadCount != 0 || counts.sptUnreadCount != 0) {
                            showRedDot(noticeItem);
                        } else {
                            hideRedDot(noticeItem);
                        }
                    }
                }
            });
        }
    }

    /**
     * Login type 1 shows the display username alone; other types show nickname(username) when a
     * nickname exists, e.g. nickname Hero and username u1001 give Hero(u1001), and the bare
     * username when it does not. Without login data the text is set to empty.
     */
    private void setAccountText(TextView tvAccount) {
        Context context = getApplicationContext();
        String text = "";
        if (null != UserSession.getInstance().getLoginData(context)) {
            if(UserSession.getInstance().getLoginType(context) == 1){
                text = UserSession.getInstance().getUsernameDisplay(context);
            }else{
                String nickName = UserSession.getInstance().getLoginData(context).nickName;
                text = UserSession.getInstance().getUsernameDisplay(context);
                if(!TextUtils.isEmpty(nickName)){
                    text = nickName + "(" + text + ")";
                }
            }
        }
        tvAccount.setText(text);
    }

    /**
     * Rows are appended in a fixed order: password (login type 1 only), account bind, notice,
     * gift, user agreement, privacy policy, delete account, logout. After each inflate with
     * attachToRoot true the new row is the container's last child, which is how each field gets
     * its view, so a row must be inflated and read before the next one is added.
     */
    private void addMenuItems(GridLayout container) {
        LayoutInflater inflater = getLayoutInflater();


        // Only login type 1 gets the password row; openPasswordUpdate checks the login type again
        // on click.
        if(UserSession.getInstance().getLoginType(getApplicationContext()) == 1){
            inflater.inflate(getLayoutIdByName("sm_account_item_password"), container, true);
            passwordItem = (RelativeLayout) container.getChildAt(container.getChildCount() - 1);
            passwordItem.setOnClickListener(this);
            ViewUtil.addPressEffect(passwordItem);
            ImageView icon = (ImageView) passwordItem.findViewById(R.id.iv_icon);
            TextView text = (TextView) passwordItem.findViewById(R.id.tv_text);
            SkinManager.applyView(getApplicationContext(), passwordItem, "page_account_center.item_normal");
            SkinManager.applyTextView(getApplicationContext(), text, "page_account_center.text_normal");
            SkinManager.applyImageView(getApplicationContext(), icon, "page_account_center.icon_lock");
        }

        inflater.inflate(getLayoutIdByName("sm_account_item_account_bind"), container, true);
        accountBindItem = (RelativeLayout) container.getChildAt(container.getChildCount() - 1);
        accountBindItem.setOnClickListener(this);
        ViewUtil.addPressEffect(accountBindItem);
        // icon and text are declared here and reused for each later row.
        ImageView icon = (ImageView) accountBindItem.findViewById(R.id.iv_icon);
        TextView text = (TextView) accountBindItem.findViewById(R.id.tv_text);
        SkinManager.applyView(getApplicationContext(), accountBindItem, "page_account_center.item_normal");
        SkinManager.applyTextView(getApplicationContext(), text, "page_account_center.text_normal");
        SkinManager.applyImageView(getApplicationContext(), icon, "page_account_center.icon_bind");

        inflater.inflate(getLayoutIdByName("sm_account_item_notice"), container, true);
        noticeItem = (RelativeLayout) container.getChildAt(container.getChildCount() - 1);
        noticeItem.setOnClickListener(this);
        ViewUtil.addPressEffect(noticeItem);
        icon = (ImageView) noticeItem.findViewById(R.id.iv_icon);
        text = (TextView) noticeItem.findViewById(R.id.tv_text);
        SkinManager.applyView(getApplicationContext(), noticeItem, "page_account_center.item_normal");
        SkinManager.applyTextView(getApplicationContext(), text, "page_account_center.text_normal");
        SkinManager.applyImageView(getApplicationContext(), icon, "page_account_center.icon_message");

        inflater.inflate(getLayoutIdByName("sm_account_item_gift"), container, true);
        giftItem = (RelativeLayout) container.getChildAt(container.getChildCount() - 1);
        giftItem.setOnClickListener(this);
        ViewUtil.addPressEffect(giftItem);
        icon = (ImageView) giftItem.findViewById(R.id.iv_icon);
        text = (TextView) giftItem.findViewById(R.id.tv_text);
        SkinManager.applyView(getApplicationContext(), giftItem, "page_account_center.item_normal");
        SkinManager.applyTextView(getApplicationContext(), text, "page_account_center.text_normal");
        SkinManager.applyImageView(getApplicationContext(), icon, "page_account_center.icon_gift");

        inflater.inflate(getLayoutIdByName("sm_account_item_user_agreement"), container, true);
        userAgreementItem = (RelativeLayout) container.getChildAt(container.getChildCount() - 1);
        userAgreementItem.setOnClickListener(this);
        ViewUtil.addPressEffect(userAgreementItem);
        icon = (ImageView) userAgreementItem.findViewById(R.id.iv_icon);
        text = (TextView) userAgreementItem.findViewById(R.id.tv_text);
        SkinManager.applyView(getApplicationContext(), userAgreementItem, "page_account_center.item_normal");
        SkinManager.applyTextView(getApplicationContext(), text, "page_account_center.text_normal");
        SkinManager.applyImageView(getApplicationContext(), icon, "page_account_center.icon_user_agreement");


        inflater.inflate(getLayoutIdByName("sm_account_item_privacy_policy"), container, true);
        privacyPolicyItem = (RelativeLayout) container.getChildAt(container.getChildCount() - 1);
        privacyPolicyItem.setOnClickListener(this);
        ViewUtil.addPressEffect(privacyPolicyItem);
        icon = (ImageView) privacyPolicyItem.findViewById(R.id.iv_icon);
        text = (TextView) privacyPolicyItem.findViewById(R.id.tv_text);
        SkinManager.applyView(getApplicationContext(), privacyPolicyItem, "page_account_center.item_normal");
        SkinManager.applyTextView(getApplicationContext(), text, "page_account_center.text_normal");
        SkinManager.applyImageView(getApplicationContext(), icon, "page_account_center.icon_privacy_policy");


        inflater.inflate(getLayoutIdByName("sm_account_item_del_account"), container, true);
        deleteAccountItem = (RelativeLayout) container.getChildAt(container.getChildCount() - 1);
        deleteAccountItem.setOnClickListener(this);
        ViewUtil.addPressEffect(deleteAccountItem);
        icon = (ImageView) deleteAccountItem.findViewById(R.id.iv_icon);
        text = (TextView) deleteAccountItem.findViewById(R.id.tv_text);
        SkinManager.applyView(getApplicationContext(), deleteAccountItem, "page_account_center.item_normal");
        SkinManager.applyTextView(getApplicationContext(), text, "page_account_center.text_normal");
        SkinManager.applyImageView(getApplicationContext(), icon, "page_account_center.icon_del_account");


        inflater.inflate(getLayoutIdByName("sm_account_item_logout"), container, true);
        logoutItem = (RelativeLayout) container.getChildAt(container.getChildCount() - 1);
        logoutItem.setOnClickListener(this);
        ViewUtil.addPressEffect(logoutItem);
        icon = (ImageView) logoutItem.findViewById(R.id.iv_icon);
        text = (TextView) logoutItem.findViewById(R.id.tv_text);
        // Logout alone uses the item_special and text_special skin keys, setting it apart from the
        // item_normal rows.
        SkinManager.applyView(getApplicationContext(), logoutItem, "page_account_center.item_special");
        SkinManager.applyTextView(getApplicationContext(), text, "page_account_center.text_special");
        SkinManager.applyImageView(getApplicationContext(), icon, "page_account_center.icon_logout");

    }

    private void hideRedDot(ViewGroup group) {
        // GONE removes the dot from the layout as well as hiding it, while showRedDot brings it
        // back with VISIBLE.
        group.findViewById(getIdByName("iv_red_circle")).setVisibility(View.GONE);
    }

    /**
     * The password dialog opens only when the session has login type 1 among its types; otherwise
     * a tip toast is shown instead.
     */
    private void openPasswordUpdate(){
        if(UserSession.getInstance().hasLoginType(getApplicationContext(), 1)){
            DialogHelper.showModifyPasswordDialog(this);
        }else{
            ToastHelper.getInstance().showToast(getApplicationContext(), ResourceUtil.getString(getApplicationContext(), "password_update_tips"));
        }
    }

}
