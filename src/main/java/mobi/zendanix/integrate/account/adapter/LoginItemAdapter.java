/*
 * Shows the available login types as tappable rows, taking the name, icon, text colour and
 * background from each LoginTypeItem. It starts no action itself: a row tap only forwards the item
 * to the OnLoginItemClickListener, if one is set. Inflation and resource lookups use the
 * activity's application context.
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

import java.util.List;

import mobi.zendanix.integrate.game.Constants;

import smwl.model.LoginTypeItem;
import smwl.util.ResourceUtil;
import smwl.util.ViewUtil;

public class LoginItemAdapter extends RecyclerView.Adapter<LoginItemAdapter.ViewHolder> {

    /**
     * 上下文
     */
    private Context context;

    private Activity activity;

    /**
     * 数据源
     */
    private List items;

    private OnLoginItemClickListener listener;


    public LoginItemAdapter(@NonNull Activity activity, @NonNull List items) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed, so layout_ attributes on the row's root element are not applied.
        View itemView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "sm_login_type_item"), null);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LoginItemAdapter.ViewHolder viewHolder, int position) {
        final LoginTypeItem item = (LoginTypeItem) items.get(position);

        viewHolder.nameText.setText(item.name);
        viewHolder.iconImage.setImageResource(item.iconResId);
        // Google rows get dark text and all others white.
        if (item.loginType == Constants.ClientLoginType.GOOGLE) {
            viewHolder.nameText.setTextColor(Color.parseColor("#333333"));
        } else {
            viewHolder.nameText.setTextColor(Color.parseColor("#ffffff"));
        }
        // Only a row whose name equals the google_login string gets the Roboto Medium asset font.
        // This branch sets no typeface for the other rows.
        if (ResourceUtil.getString(context, "google_login").equals(item.name)) {
            viewHolder.nameText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
        }
        // bgColorResId must name a colour resource, or the lookup throws.
        viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(item.bgColorResId));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes on the item bound at this position. Nothing else happens on a click.
                notifyItemClick(item);
            }
        });
        // 设置按下缩放效果
        ViewUtil.setPressScale(viewHolder.itemView, 0.95f);
    }

    /**
     * 点击三方
     */

    private void notifyItemClick(LoginTypeItem item) {
        // With no listener set, a tap has no effect.
        if (listener != null) {
            listener.onItemClick(item);

        }

    }


    public void setOnItemClickListener(OnLoginItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the LoginTypeItem of the tapped row.
     */
    public interface OnLoginItemClickListener {
        void onItemClick(LoginTypeItem item);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView iconImage;
        private LinearLayout rootLayout;

        /**
         * Views are found by resource name, so sm_login_type_item must define these three ids.
         */
        public ViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_item_name"));
            iconImage = (ImageView) view.findViewById(ResourceUtil.getId(context, "iv_item_icon"));
            rootLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "lay_root_login_item"));
        }
    }
}
