/*
 * Fills a RecyclerView of account-binding rows, one per LoginTypeItem, showing each row's name,
 * icon, colours and a bind or unbind label chosen from the item's bound flag. onBindViewHolder
 * sets the look and attaches two click handlers. The gift icon opens a bind-reward dialog named
 * through getLoginTypeName, and the whole row goes to handleBindClick, which opens a dialog for MG
 * and email or starts LoginManager for other types. Both handlers first notify the optional
 * OnBindItemClickListener. canUnbindMg reads the current UserSession, and its result both blanks
 * the MG unbind label and blocks that row's click. Skin keys from SkinManager are applied after
 * the default look is set.
 */
package mobi.zendanix.integrate.account.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendanix.overseas.sdk.R;

import java.util.List;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;

import smwl.login2.LoginManager;
import smwl.login2.UserSession;
import smwl.model.LoginTypeItem;
import smwl.params.LoginParams;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;
import smwl.util.ViewUtil;

public class BindItemAdapter extends RecyclerView.Adapter<BindItemAdapter.ViewHolder> {

    /**
     * 上下文
     */
    Context context;

    /**
     * The activity passed in, used to show dialogs and start login, while context holds its
     * application context for inflating and resource lookups.
     */
    Activity activity;

    /**
     * 数据源
     */
    private List items;


    /**
     * Optional. When it is null, clicks still open dialogs or start login, but nothing is
     * notified.
     */
    private OnBindItemClickListener listener;


    public BindItemAdapter(@NonNull Activity activity, @NonNull List items) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row's layout params come
        // from the parent while RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "sm_bind_item"), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindItemAdapter.ViewHolder viewHolder, int position) {
        // Items are held as a raw List, so every element must be a LoginTypeItem or this cast
        // throws ClassCastException.
        final LoginTypeItem item = (LoginTypeItem) items.get(position);

        viewHolder.nameText.setText(item.name);
        viewHolder.iconImage.setImageResource(item.iconResId);
        // Google rows get dark text and all others white. This is set on every bind because
        // holders are reused across positions.
        if (item.loginType == Constants.ClientLoginType.GOOGLE) {
            viewHolder.nameText.setTextColor(Color.parseColor("#333333"));
        } else {
            viewHolder.nameText.setTextColor(Color.parseColor("#ffffff"));
        }
        // The else branch resets the typeface so that a recycled holder that last showed the
        // Google row does not keep the Roboto Medium font. The match is by display name, not by
        // login type.
        if (ResourceUtil.getString(context, "google_login").equals(item.name)) {
            viewHolder.nameText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
        } else {
            viewHolder.nameText.setTypeface(Typeface.DEFAULT);
        }
        // bgColorResId must be a colour resource id, or Resources throws NotFoundException.
        viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(item.bgColorResId));

        if (item.bound) {
            viewHolder.operaText.setText(ResourceUtil.getString(context, "unbind"));
            viewHolder.operaText.setTextColor(Color.parseColor("#FF3B0C"));
            // A bound MG account that may not be unbound shows an empty label. handleBindClick
            // checks canUnbindMg again, so a click on that row opens nothing.
            if (item.loginType == Constants.ClientLoginType.MG && !canUnbindMg()) {
                viewHolder.operaText.setText("");
            }
            // The gift icon appears only for unbound items that carry a reward. It is hidden in
            // every other case so a reused holder does not keep it visible.
            viewHolder.giftTips.setVisibility(View.GONE);

        } else {
            viewHolder.operaText.setText(ResourceUtil.getString(context, "bind"));
            viewHolder.operaText.setTextColor(Color.parseColor("#333333"));
            if (item.hasBindReward) {
                viewHolder.giftTips.setVisibility(View.VISIBLE);
            } else {
                viewHolder.giftTips.setVisibility(View.GONE);
            }
        }
        //绑定礼包图标点击
        viewHolder.giftTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding is
                // still called.
                if (listener != null) {
                    listener.onItemClick(item);
                }
                // getLoginTypeName returns null for a login type that matches none of its
                // branches, and that null is passed on as the name.
                DialogHelper.showBindRewardDialog(activity, getLoginTypeName(item.loginType),
                        ResourceUtil.getString(context, "binding_reward_tips"));
            }
        });

        //绑定点击
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBindClick(item);
            }
        });
        // 设置按下缩放效果
        ViewUtil.setPressScale(viewHolder.itemView, 0.95f);

        // 皮肤动态化
        if (item.bound) {
            // Bound rows take the unbind skin entry and all others the bind entry, including the
            // MG row whose label was blanked above.
            SkinManager.applyView(context, viewHolder.operaText, "page_bind_list.text_unbind");
        } else {
            SkinManager.applyView(context, viewHolder.operaText, "page_bind_list.text_bind");
        }
        // The skin branch is chosen by icon resource id, not by loginType. An icon that matches
        // none of these ids leaves the root, name and icon unskinned.
        if (item.iconResId == R.drawable.sm_ic_google) {
            SkinManager.applyView(context, viewHolder.rootLayout, "page_bind_list.item_google");
            SkinManager.applyView(context, viewHolder.nameText, "page_bind_list.text_google");
            SkinManager.applyView(context, viewHolder.iconImage, "default_conf.login_type.icon_google");
        } else if (item.iconResId == R.drawable.sm_ic_mg) {
            SkinManager.applyView(context, viewHolder.rootLayout, "page_bind_list.item_mg");
            SkinManager.applyView(context, viewHolder.nameText, "page_bind_list.text_mg");
            SkinManager.applyView(context, viewHolder.iconImage, "default_conf.login_type.icon_mg");
        } else if (item.iconResId == R.drawable.sm_ic_email) {
            SkinManager.applyView(context, viewHolder.rootLayout, "page_bind_list.item_email");
            SkinManager.applyView(context, viewHolder.nameText, "page_bind_list.text_email");
            SkinManager.applyView(context, viewHolder.iconImage, "default_conf.login_type.icon_email");
        } else if (item.iconResId == FacebookController.getFacebookIconResId()) {
            SkinManager.applyView(context, viewHolder.rootLayout, "page_bind_list.item_facebook");
            SkinManager.applyView(context, viewHolder.nameText, "page_bind_list.text_facebook");
            SkinManager.applyView(context, viewHolder.iconImage, "default_conf.login_type.icon_facebook");
        } else if (item.iconResId == R.drawable.sm_ic_twitter) {
            SkinManager.applyView(context, viewHolder.rootLayout, "page_bind_list.item_twitter");
            SkinManager.applyView(context, viewHolder.nameText, "page_bind_list.text_twitter");
            SkinManager.applyView(context, viewHolder.iconImage, "default_conf.login_type.icon_twitter");
        } else if (item.iconResId == R.drawable.sm_ic_line) {
            SkinManager.applyView(context, viewHolder.rootLayout, "page_bind_list.item_line");
            SkinManager.applyView(context, viewHolder.nameText, "page_bind_list.text_line");
            SkinManager.applyView(context, viewHolder.iconImage, "default_conf.login_type.icon_line");
        } else if (item.iconResId == R.drawable.sm_ic_yahoo) {
            SkinManager.applyView(context, viewHolder.rootLayout, "page_bind_list.item_yahoo");
            SkinManager.applyView(context, viewHolder.nameText, "page_bind_list.text_yahoo");
            SkinManager.applyView(context, viewHolder.iconImage, "default_conf.login_type.icon_yahoo");
        }

    }

    /**
     * 获取登录类型名称
     */
    private String getLoginTypeName(int loginType) {
        // Maps a login type to a lowercase reward name. Facebook's name comes from
        // FacebookController, MG and MG_REGISTER both map to mg, and any other value yields null.
        String loginTypeName = null;
        if (loginType == Constants.ClientLoginType.GOOGLE) {
            loginTypeName = "google";
        } else if (loginType == FacebookController.getFacebookClientLoginType()) {
            loginTypeName = FacebookController.getFacebookBindRewardType();
        } else if (loginType == Constants.ClientLoginType.LINE) {
            loginTypeName = "line";
        } else if (loginType == Constants.ClientLoginType.TWITTER) {
            loginTypeName = "twitter";
        } else if (loginType == Constants.ClientLoginType.YAHOO) {
            loginTypeName = "yahoo";
        } else if (loginType == Constants.ClientLoginType.EMAIL) {
            loginTypeName = "email";
        } else if (loginType == Constants.ClientLoginType.MG || loginType == Constants.ClientLoginType.MG_REGISTER) {
            loginTypeName = "mg";
        }
        return loginTypeName;
    }

    /**
     * 处理bing点击动作
     */
    private void handleBindClick(LoginTypeItem item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
        // type starts as BIND and becomes UNBIND for bound items. Only the final LoginManager
        // branch uses it.
        int type = Constants.Operation.BIND; // 绑定
        if (item.bound) {
            type = Constants.Operation.UNBIND; // 解绑
        }


        // MG and email use their own dialogs. A bound MG row opens the unbind dialog only while
        // canUnbindMg is true, and otherwise the click does nothing beyond notifying the listener.
        if (item.loginType == Constants.ClientLoginType.MG) {
            if (item.bound) {
                if(canUnbindMg()){
                    DialogHelper.showUnbindAccountDialog(activity);
                }
            } else {
                DialogHelper.showBindMgDialog(activity);
            }

        } else if(item.loginType == Constants.ClientLoginType.EMAIL){
            if (item.bound) {
                DialogHelper.showUnbindEmailDialog(activity);
            } else {
                DialogHelper.showBindEmailDialog(activity);
            }

        } else {
            // Every other type goes through LoginManager with the item's login type and the chosen
            // operation, passing null as the last argument.
            LoginManager.getInstance().login(activity, new LoginParams(item.loginType, type), null);
        }


    }

    /**
     * Returns the unbindMgAccount flag from the session's login data. When there is no login data
     * it returns true, so unbinding is allowed.
     */
    final boolean canUnbindMg(){
        if(UserSession.getInstance().getLoginData(context)!=null){
            return UserSession.getInstance().getLoginData(context).unbindMgAccount;
        }
        return true;
    }

    public void setOnItemClickListener(OnBindItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called on every row click and every gift icon click, before any dialog or login starts.
     */
    public interface OnBindItemClickListener {
        void onItemClick(LoginTypeItem item);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, operaText;
        private ImageView iconImage;
        private LinearLayout rootLayout;
        private ImageView giftTips;

        public ViewHolder(View view) {
            super(view);
            // Ids are resolved by name through ResourceUtil with the adapter's context, so
            // sm_bind_item must define all five.
            nameText = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_name_bind_item"));
            operaText = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_opera_bind_item"));
            iconImage = (ImageView) view.findViewById(ResourceUtil.getId(context, "iv_item_icon"));
            giftTips = (ImageView) view.findViewById(ResourceUtil.getId(context, "iv_gift_tips"));
            rootLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "lay_root_bind_item"));
        }
    }
}
