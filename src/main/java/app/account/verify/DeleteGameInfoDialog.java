/*
 * Lists game data entries that must all be confirmed before the flow moves on to the
 * delete-categories dialog. initViews sets up a single-column grid with GameInfoItemAdapter over
 * the shared items list. 200 ms later it asks VerifyManager.loadGameInfoList to fill the list, and
 * the callback replaces the contents and refreshes the adapter. Confirm requires isSelect on every
 * GameInfoListApi.Data entry, then dismisses and opens the delete-categories dialog through
 * DialogHelper.
 */
package app.account.verify;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.zendanix.integrate.account.adapter.GameInfoItemAdapter;
import mobi.zendanix.integrate.account.api.GameInfoListApi;
import mobi.zendanix.integrate.common.ui.BaseDialog;

import app.account.callback.ItemsCallback;
import account.flow.VerifyManager;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ThreadDispatcher;
import smwl.util.ToastHelper;

public class DeleteGameInfoDialog extends BaseDialog{
    private GameInfoItemAdapter adapter;
    /**
     * Holds GameInfoListApi.Data entries once loaded and stays empty until the callback runs; read
     * through an unchecked cast.
     */
    private ArrayList items = new ArrayList();

    @Override
    protected void onBack() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initViews() {
        setTitleText(getString("delete_account"));
        GridLayoutManager layoutManager = new GridLayoutManager(context,1);
        RecyclerView recyclerView = (RecyclerView) findView("rv_select_verify");
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GameInfoItemAdapter(activity, items);
        recyclerView.setAdapter(adapter);
        Button button = (Button) findView("btn_select_verify");
        button.setOnClickListener(this);
        SkinManager.applyButton(context, button, "page_select_del_game_data.confirm_button");
        SkinManager.applyTextView(context, this.titleView, "page_select_del_game_data");
        // The load is deferred 200 ms on the main thread, so the list starts empty on screen.
        ThreadDispatcher.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                VerifyManager.getInstance().loadGameInfoList(activity, new ItemsCallback() {
                    @Override
                    public void onItemsLoaded(ArrayList loadedItems) {
                        // Contents are replaced in place rather than assigning a new list, because
                        // the adapter keeps a reference to this same object.
                        items.clear();
                        items.addAll(loadedItems);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        },200L);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewClick(View v) {
        if(v.getId()==getResId("btn_select_verify")){
            // Counts entries with isSelect set; confirmation passes only when every entry is
            // selected. An empty list, such as one tapped before the load arrives, also passes
            // because 0 equals 0.
            int selectItemCount=0;
            for(GameInfoListApi.Data item:(ArrayList<GameInfoListApi.Data>)items){
                if(item.isSelect)selectItemCount++;
            }
            if(items.size()==selectItemCount){
                // Dismissed before the next dialog is shown, so only one step is on screen at a
                // time.
                dismiss();
                DialogHelper.showDeleteCategoriesDialog(activity);
            }else{
                ToastHelper.getInstance().showToast(activity,getString("select_all_tips"));
            }
        }
    }

    @Override
    protected void onCancel() {
         dismiss();
    }

    public DeleteGameInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_delete_game_info_layout";
    }
}
