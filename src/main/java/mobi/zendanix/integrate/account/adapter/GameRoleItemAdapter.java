/*
 * Renders one game's roles as rows showing the role name and the server name, each prefixed with a
 * localized label. It reads the list it is given without copying it, so the owner refills that
 * list and calls notifyDataSetChanged to refresh the rows.
 */
package mobi.zendanix.integrate.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.zendanix.integrate.account.api.GameInfoListApi;

import smwl.util.ResourceUtil;

public class GameRoleItemAdapter extends RecyclerView.Adapter<GameRoleItemAdapter.ViewHolder> {


    private Context context;

    /**
     * A raw List whose elements must be GameInfoListApi.GameItem. It is the list that
     * GameInfoItemAdapter's holder refills on each bind.
     */
    private List roles;

    public GameRoleItemAdapter(Context context, List roles) {
        this.context = context;
        this.roles = roles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed, so layout_ attributes on the row's root element are not applied.
        View itemView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "sm_game_role_item"), null);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GameRoleItemAdapter.ViewHolder viewHolder, final int position) {
        final GameInfoListApi.GameItem item = (GameInfoListApi.GameItem) roles.get(position);
        // The label and the value are joined by a colon with no space, and a null roleName appears
        // as the text null.
        viewHolder.roleNameText.setText(ResourceUtil.getString(context, "role") + ":" + item.roleName);
        viewHolder.serverText.setText(ResourceUtil.getString(context, "server") + ":" + item.serverName);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView roleNameText;
        private TextView serverText;

        public ViewHolder(View view) {
            super(view);
            roleNameText = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_name_item"));
            serverText = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_server_item"));
        }
    }
}
