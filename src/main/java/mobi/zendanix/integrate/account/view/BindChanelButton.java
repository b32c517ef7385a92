/*
 * Custom view that shows the login types in two RecyclerViews, bound above a separator and unbound
 * below, and records the row tapped last. The constructor inflates the layout, builds both
 * adapters over the view's own lists, then starts a bind-info fetch. When the fetch returns,
 * showItems clears both lists, rebuilds every row through addItem, sets the separator's visibility
 * and notifies both adapters. addItem asks the user session whether each login type is held and
 * sorts the row into one list or the other.
 */
package mobi.zendanix.integrate.account.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.account.adapter.BindItemAdapter;
import mobi.zendanix.integrate.account.api.BindInfoApi;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;

import account.flow.BindManager;
import app.account.callback.BindInfoCallback;
import smwl.login2.UserSession;
import smwl.model.LoginTypeItem;
import smwl.util.LoginIconResolver;
import smwl.util.LoginSettings;
import smwl.util.ResourceUtil;

/**
 * The bind centre's list: the account's bound login types above the line, the others below, as
 * BindItemAdapter rows. A row is bound when the session's login types hold its server type; the
 * gift mark comes from /muser/bind_user_info.
 */
public class BindChanelButton extends LinearLayout {

    private Activity activity;
    /**
     * Owned by this view; showItems empties and refills them in place, then notifies the adapters
     * built over them.
     */
    private List<LoginTypeItem> bindItems = new ArrayList<>();
    private List<LoginTypeItem> unbindItems = new ArrayList<>();
    private BindItemAdapter bindAdapter;
    private BindItemAdapter unbindAdapter;
    private View lineView;
    /**
     * The row tapped last, or null before any tap.
     */
    private LoginTypeItem curBindItem;

    public BindChanelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast needs an Activity context; inflating this view with any other context throws
        // ClassCastException.
        activity = (Activity) context;
        View.inflate(context, ResourceUtil.getLayoutId(context, "sm_bing_channel_list_layout"), this);
        bindAdapter = initList("rv_bind_list", bindItems);
        unbindAdapter = initList("rv_unbind_list", unbindItems);
        lineView = findViewById(ResourceUtil.getId(context, "view_line_bind_list"));
        // This must run last, because the fetch callback uses both adapters and lineView, which
        // are only set above.
        reloadBindInfo();
    }

    private BindItemAdapter initList(String name, List<LoginTypeItem> items) {
        RecyclerView list = (RecyclerView) findViewById(ResourceUtil.getId(getContext(), name));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        BindItemAdapter adapter = new BindItemAdapter(activity, items);
        adapter.setOnItemClickListener(new BindItemAdapter.OnBindItemClickListener() {
            @Override
            public void onItemClick(LoginTypeItem item) {
                // Both lists share this listener, so a tap in either one replaces the earlier
                // selection. showItems builds new item objects, so after a reload this still holds
                // the object tapped before.
                curBindItem = item;
            }
        });
        list.setAdapter(adapter);
        return adapter;
    }

    /**
     * Reloads the bind info from the server and rebuilds both lists.
     */
    public void reloadBindInfo() {
        // Each call starts another fetch, and each result rebuilds both lists from scratch.
        BindManager.getInstance().fetchBindInfo(activity, new BindInfoCallback() {
            @Override
            public void onBindInfoLoaded(BindInfoApi.Data data) {
                showItems(data);
            }
        });
    }

    public LoginTypeItem getCurBindItem() {
        return curBindItem;
    }

    private void showItems(BindInfoApi.Data data) {
        Context context = getContext();
        // Clearing first keeps a second reload from appending a second copy of every row.
        bindItems.clear();
        unbindItems.clear();
        // Rows are added in a fixed order that each list keeps: MG, Email, Google and Facebook,
        // then Twitter, Line and Yahoo, each only when enabled in LoginSettings.
        addItem(Constants.ClientLoginType.MG, Constants.ServiceLoginType.MG, "sm_ic_mg", ResourceUtil.getString(context, "mg_account"), data.mgBindReward);
        addItem(Constants.ClientLoginType.EMAIL, Constants.ServiceLoginType.EMAIL, "sm_ic_email", "Email", data.emailBindReward);
        addItem(Constants.ClientLoginType.GOOGLE, Constants.ServiceLoginType.GOOGLE, "sm_ic_google", ResourceUtil.getString(context, "google_login"), data.googleBindReward);
        // Facebook's client type, service type, icon file and name come from FacebookController
        // rather than Constants.
        addItem(FacebookController.getFacebookClientLoginType(), FacebookController.getFacebookServiceLoginType(),
                FacebookController.getFacebookIconFilename(), FacebookController.getFacebookBindName(), data.fbBindReward);
        if (LoginSettings.getInstance().isTwitterEnabled(context)) {
            addItem(Constants.ClientLoginType.TWITTER, Constants.ServiceLoginType.TWITTER, "sm_ic_twitter", "Twitter", data.twitterBindReward);
        }
        if (LoginSettings.getInstance().isLineEnabled(context)) {
            addItem(Constants.ClientLoginType.LINE, Constants.ServiceLoginType.LINE, "sm_ic_line", "Line", data.lineBindReward);
        }
        if (LoginSettings.getInstance().isYahooEnabled(context)) {
            addItem(Constants.ClientLoginType.YAHOO, Constants.ServiceLoginType.YAHOO, "sm_ic_yahoo", "Yahoo", data.yahooBindReward);
        }
        // The separator shows only when both sections have rows; for example, 0 bound and 4
        // unbound hides it, and 1 bound and 3 unbound shows it.
        lineView.setVisibility(bindItems.isEmpty() || unbindItems.isEmpty() ? View.GONE : View.VISIBLE);
        bindAdapter.notifyDataSetChanged();
        unbindAdapter.notifyDataSetChanged();
    }

    /**
     * loginType is stored on the row and picks its background colour; serviceType is used only to
     * ask the session whether the account holds that login; reward sets the gift mark.
     */
    private void addItem(int loginType, int serviceType, String icon, String name, boolean reward) {
        Context context = getContext();
        LoginTypeItem item = new LoginTypeItem();
        item.loginType = loginType;
        item.name = name;
        item.iconResId = ResourceUtil.getDrawableId(context, icon);
        item.bgColorResId = LoginIconResolver.getLoginIconResId(context, loginType);
        item.bound = UserSession.getInstance().hasLoginType(context, serviceType);
        item.hasBindReward = reward;
        // Each row goes to exactly one list, so both lists together always hold every row added.
        if (item.bound) {
            bindItems.add(item);
        } else {
            unbindItems.add(item);
        }
    }
}
