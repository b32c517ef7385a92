/*
 * Lists games as rows with a title and a select checkbox, and each row holds a nested list of that
 * game's roles shown by GameRoleItemAdapter. Tapping a row flips the game's isSelect flag in the
 * items list and refreshes all rows. Each ViewHolder owns one roles list that its nested adapter
 * reads by reference, so binding refills that list instead of building a new adapter.
 */
package mobi.zendanix.integrate.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.account.api.GameInfoListApi;

import smwl.util.ResourceUtil;

public class GameInfoItemAdapter extends RecyclerView.Adapter<GameInfoItemAdapter.ViewHolder> {


    private Context context;

    private List items;

    public GameInfoItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "sm_del_game_info_item"), null);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GameInfoItemAdapter.ViewHolder viewHolder, final int position) {
        // Every element must be a GameInfoListApi.Data, and its list field must be non-null or
        // addAll throws NullPointerException.
        final GameInfoListApi.Data data = (GameInfoListApi.Data) items.get(position);
        viewHolder.titleText.setText(data.cpGameName);
        viewHolder.checkBox.setChecked(data.isSelect);

        // Clearing first drops the roles of whichever game this reused holder showed before. The
        // nested adapter then redraws from the same list.
        viewHolder.roles.clear();
        viewHolder.roles.addAll(data.list);
        viewHolder.roleAdapter.notifyDataSetChanged();


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips isSelect on the same data object fetched at bind time, and the rebind that
                // follows updates the checkbox.
                if (data.isSelect) {
                    ((GameInfoListApi.Data) items.get(position)).isSelect = false;
                } else {
                    ((GameInfoListApi.Data) items.get(position)).isSelect = true;
                }

                notifyDataSetChanged();
            }
        });
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView titleText;

        /**
         * Shared by reference with roleAdapter, and only onBindViewHolder changes its contents.
         */
        private List roles = new ArrayList();
        private RecyclerView roleList;
        private GameRoleItemAdapter roleAdapter;

        public ViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(ResourceUtil.getId(context, "cb_item"));
            titleText = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_item"));
            roleList = (RecyclerView) view.findViewById(ResourceUtil.getId(context,"rv_item"));

            // Each holder builds its own vertical layout manager and nested adapter once, and
            // reuses them on every later bind.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            roleList.setLayoutManager(manager);
            roleAdapter = new GameRoleItemAdapter(context, roles);
            roleList.setAdapter(roleAdapter);
        }
    }
}
