/*
 * Shows a list of PendingItem rows, each with a name and a checkbox, and toggles an item's checked
 * flag when its row is tapped. The flag is written directly into the items list passed to the
 * constructor, so whoever owns that list reads the selections from it.
 */
package mobi.zendanix.integrate.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import smwl.item.PendingItem;
import smwl.util.ResourceUtil;

public class DeleteModelItemAdapter extends RecyclerView.Adapter<DeleteModelItemAdapter.ViewHolder> {


    private Context context;

    private List items;

    public DeleteModelItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the row's root element are not
        // applied.
        View itemView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "sm_del_model_item"), null);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DeleteModelItemAdapter.ViewHolder viewHolder, final int position) {
        // The list is raw, so every element must be a PendingItem.
        final PendingItem item = (PendingItem) items.get(position);
        viewHolder.itemText.setText(item.name);
        viewHolder.checkBox.setChecked(item.checked);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item and items.get(position) are the same object at bind time. The flag is
                // flipped on that object, so the list, not the checkbox, holds the state.
                if (item.checked) {
                    ((PendingItem)items.get(position)).checked = false;
                } else {
                    ((PendingItem)items.get(position)).checked = true;
                }

                // Rebinds every row so the checkbox shows the flipped flag.
                notifyDataSetChanged();
            }
        });
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView itemText;

        public ViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(ResourceUtil.getId(context, "cb_item"));
            itemText = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_item"));
        }
    }
}
