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

    public PayItemAdapter(Context paramContext, ArrayList paramArrayList) {
        this.context = paramContext;
        this.items = paramArrayList;
    }

    public void setListener(CodeCallback paramCodeCallback) {
        this.listener = paramCodeCallback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public PayItemAdapter.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(ResourceUtil.getLayoutId(this.context, "sm_pay_channel_item"), null));
    }

    @Override
    public void onBindViewHolder(PayItemAdapter.ViewHolder paramViewHolder, final int position) {
        SdkUser localSdkUser = (SdkUser) this.items.get(position);
        // Text is set in both branches because holders are recycled; skipping the empty case would
        // leave a previous row's token visible.
        if (TextUtils.isEmpty(localSdkUser.token)) {
            paramViewHolder.messageView.setText("");
        } else {
            paramViewHolder.messageView.setText(localSdkUser.token);
        }
        // Picasso loads the icon asynchronously and shows the placeholder found by the same userId
        // until the image arrives.
        Picasso.with(this.context)
                .load(Uri.parse(HttpClient.applyBaseUrl("https://cdn.paycenter.example/sdkicon/pay/" + localSdkUser.userId + ".png")))
                .placeholder(ResourceUtil.getDrawableId(this.context, localSdkUser.userId))
                .into(paramViewHolder.iconView);
        // Reads whatever drawable is on the view right after into(). That may be the placeholder
        // or an earlier image, not the loaded icon.
        if (paramViewHolder.iconView.getDrawable() != null) {
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
            int width = paramViewHolder.iconView.getDrawable().getMinimumWidth();
            int height = paramViewHolder.iconView.getDrawable().getMinimumHeight();
            // If either side of the drawable is 10px or less, the view's layout params are left
            // unchanged.
            if ((width > 10) && (height > 10)) {
                localLayoutParams.height = ResourceUtil.dpToPx(this.context, 35.0F);
                // Keeps the drawable's aspect ratio at a fixed 35dp height. For example, at a 70px
                // height a 100x50 drawable gives 70 / 50 * 100 = 140px width.
                localLayoutParams.width = (int) (Float.parseFloat("" + localLayoutParams.height) / Float.parseFloat("" + height) * Float.parseFloat("" + width));
                paramViewHolder.iconView.setLayoutParams(localLayoutParams);
                paramViewHolder.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        if (localSdkUser.autoLogin) {
            // applyImageView returns false when the skin has no image for the key; only then is
            // the bundled drawable used.
            if (!SkinManager.applyImageView(this.context, paramViewHolder.checkView, "page_pay_list.selected_state")) {
                paramViewHolder.checkView.setImageResource(getResourceId("sm_ic_pay_checked"));
            }
        } else if (!SkinManager.applyImageView(this.context, paramViewHolder.checkView, "page_pay_list.normal_state")) {
            paramViewHolder.checkView.setImageResource(getResourceId("sm_ic_pay_no_checked"));
        }
        paramViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                if (listener != null) {
                    // position is the value captured when this row was bound, not one looked up at
                    // click time.
                    listener.onResult(position);
                }
            }
        });
    }

    private int getResourceId(String paramString) {
        return ResourceUtil.getDrawableId(this.context, paramString);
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
