/*
 * Binds a list of SdkUser objects into pay-channel rows in a RecyclerView. Each row shows token as
 * its text, uses userId to pick both a remote icon and a local placeholder drawable, and uses
 * autoLogin to choose the checked or unchecked mark. Tapping a row passes its adapter position to
 * the CodeCallback set through setListener. The adapter never changes the checked state itself, so
 * the caller must update the items and refresh.
 */
package mobi.zendanix.integrate.pay.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.account.intcallback.CodeCallback;
import app.model.SdkUser;
import smwl.network.HttpClient;
import smwl.skin.SkinManager;
import smwl.util.ResourceUtil;

public class PayItemAdapter extends RecyclerView.Adapter<PayItemAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this list with its argument. Every element must be an SdkUser, or
     * the cast in onBindViewHolder throws ClassCastException.
     */
    private ArrayList items = new ArrayList();
    private CodeCallback listener;

    public PayItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(CodeCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public PayItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(ResourceUtil.getLayoutId(this.context, "sm_pay_channel_item"), null));
    }

    @Override
    public void onBindViewHolder(PayItemAdapter.ViewHolder holder, final int position) {
        SdkUser channel = (SdkUser) this.items.get(position);
        // Text is set in both branches because holders are recycled; skipping the empty case would
        // leave a previous row's token visible.
        if (TextUtils.isEmpty(channel.token)) {
            holder.messageView.setText("");
        } else {
            holder.messageView.setText(channel.token);
        }
        // Picasso loads the icon asynchronously and shows the placeholder found by the same userId
        // until the image arrives.
        Picasso.with(this.context)
                .load(Uri.parse(HttpClient.applyBaseUrl("https://cdn.paycenter.example/sdkicon/pay/" + channel.userId + ".png")))
                .placeholder(ResourceUtil.getDrawableId(this.context, channel.userId))
                .into(holder.iconView);
        // Reads whatever drawable is on the view right after into(). That may be the placeholder
        // or an earlier image, not the loaded icon.
        if (holder.iconView.getDrawable() != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            int width = holder.iconView.getDrawable().getMinimumWidth();
            int height = holder.iconView.getDrawable().getMinimumHeight();
            // If either side of the drawable is 10px or less, the view's layout params are left
            // unchanged.
            if ((width > 10) && (height > 10)) {
                layoutParams.height = ResourceUtil.dpToPx(this.context, 35.0F);
                // Keeps the drawable's aspect ratio at a fixed 35dp height. For example, at a 70px
                // height a 100x50 drawable gives 70 / 50 * 100 = 140px width.
                layoutParams.width = (int) ((float) layoutParams.height / height * width);
                holder.iconView.setLayoutParams(layoutParams);
                holder.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        if (channel.autoLogin) {
            // applyImageView returns false when the skin has no image for the key; only then is
            // the bundled drawable used.
            if (!SkinManager.applyImageView(this.context, holder.checkView, "page_pay_list.selected_state")) {
                holder.checkView.setImageResource(getDrawableId("sm_ic_pay_checked"));
            }
        } else if (!SkinManager.applyImageView(this.context, holder.checkView, "page_pay_list.normal_state")) {
            holder.checkView.setImageResource(getDrawableId("sm_ic_pay_no_checked"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // position is the value captured when this row was bound, not one looked up at
                    // click time.
                    listener.onResult(position);
                }
            }
        });
    }

    private int getDrawableId(String name) {
        return ResourceUtil.getDrawableId(this.context, name);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        private TextView messageView;
        private ImageView checkView;

        public ViewHolder(View view) {
            super(view);
            this.iconView = ((ImageView) view.findViewById(ResourceUtil.getViewId(context, "iv_pay_icon")));
            this.messageView = ((TextView) view.findViewById(ResourceUtil.getViewId(context, "tv_msg_pay")));
            this.checkView = ((ImageView) view.findViewById(ResourceUtil.getViewId(context, "iv_check_pay")));
        }
    }
}
