/*
 * Shows PendingItem rows, each with a title and a check box, and lets the user toggle a row by
 * tapping it while capping how many rows are checked. A tap writes the checked flag straight into
 * the shared items list. notifyDataSetChanged then rebinds every row from that list, and
 * countChecked reads the same flags to enforce the cap.
 */
package mobi.zendanix.integrate.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import smwl.item.PendingItem;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class SelectVerifyItemAdapter extends RecyclerView.Adapter<SelectVerifyItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Raw list that must hold only PendingItem objects, because onBindViewHolder and countChecked
     * cast its elements. Checked flags are changed in place, so the caller reads the selection
     * from this same list.
     */
    private List items;

    public SelectVerifyItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SelectVerifyItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout id comes from ResourceUtil by its string name rather than from a generated R
        // constant.
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,
                "sm_del_select_verify_item"), null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PendingItem item = (PendingItem) items.get(position);
        holder.title.setText(item.name);
        holder.checkBox.setChecked(item.checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking always succeeds; only checking a new row is limited. Example: with A
                // and B checked, tapping C gets a count of 2, so C stays unchecked and the tip
                // toast shows, while tapping A unchecks it and frees a slot.
                if (item.checked) {
                    ((PendingItem) items.get(position)).checked = false;
                } else {
                    // at most two items may be checked at once
                    if (countChecked() < 2) {
                        ((PendingItem) items.get(position)).checked = true;
                    } else {
                        ToastHelper.getInstance().showToast(context,
                                ResourceUtil.getString(context, "select_max2_tips"));
                    }
                }
                // Runs after every tap, even when the toast blocked the change, so each CheckBox
                // is reset from its item's flag rather than from its own state.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Inner, not static, so its constructor can use the adapter's context to look up the view ids.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(ResourceUtil.getId(context, "cb_item"));
            title = (TextView) itemView.findViewById(ResourceUtil.getId(context, "tv_item"));
        }
    }

    /**
     * Scans the whole list on every tap; an empty list gives 0.
     */
    private int countChecked(){
        int count = 0;
        for (PendingItem item : (List<PendingItem>) items) {
            if (item.checked)
                count++;
        }
        return count;
    }
}
