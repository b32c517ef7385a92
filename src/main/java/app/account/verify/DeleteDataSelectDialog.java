/*
 * Shows a fixed checklist of six data categories, all of which must be ticked before deletion is
 * requested. initViews builds a grid with two columns in landscape and one otherwise. It binds
 * DeleteModelItemAdapter to the shared items list and then fills that list with loadItems. On
 * confirm, onViewClick reads the checked flags of the same PendingItem objects the adapter was
 * given. Only when every item is checked does it call VerifyManager.applyAccountDeletion with this
 * dialog; otherwise a toast asks for all to be selected.
 */
package app.account.verify;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.zendanix.integrate.account.adapter.DeleteModelItemAdapter;
import mobi.zendanix.integrate.common.ui.BaseDialog;

import account.flow.VerifyManager;
import smwl.item.PendingItem;
import smwl.log.Logger;
import smwl.skin.SkinManager;
import smwl.util.ToastHelper;

public class DeleteDataSelectDialog extends BaseDialog{
    private DeleteModelItemAdapter adapter;
    /**
     * The raw list holds PendingItem entries and is cast to ArrayList<PendingItem> when read. It
     * is cleared and refilled in place, so the adapter keeps working on the same object.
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
        int orientation = activity.getResources().getConfiguration().orientation;
        int spanCount = 1;
        // Landscape gives two columns; any other orientation keeps one.
        if(orientation== Configuration.ORIENTATION_LANDSCAPE){
            Logger.log("横屏");
            spanCount = 2;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context,spanCount);
        RecyclerView recyclerView = (RecyclerView) findView("rv_select_verify");
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DeleteModelItemAdapter(activity, items);
        recyclerView.setAdapter(adapter);
        Button button = (Button) findView("btn_select_verify");
        button.setOnClickListener(this);
        SkinManager.applyButton(context, button, "page_select_del_data.confirm_button");
        SkinManager.applyTextView(context, this.titleView, "page_select_del_data");
        // Must run after adapter is assigned, because loadItems ends with
        // adapter.notifyDataSetChanged().
        loadItems();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 添加需要确认删除的数据模块
     */
    private void loadItems() {
        // Clearing first means a repeated call leaves exactly six items rather than twelve.
        items.clear();
        addItem(getString("erase_account"));
        addItem(getString("erase_purchase"));
        addItem(getString("erase_vip"));
        addItem(getString("erase_customer_service"));
        addItem(getString("erase_community"));
        addItem(getString("erase_platform"));
        adapter.notifyDataSetChanged();
    }

    private void addItem(String name) {
        PendingItem item = new PendingItem();
        // Each label is the category text followed by the "verify" string. Every item starts
        // unchecked, so the user must tick all six.
        item.name = name+getString("verify");
        item.checked = false;
        items.add(item);
    }

    @Override
    protected void onViewClick(View v) {
        if(v.getId()==getResId("btn_select_verify")){
            // Counts the checked items and compares the count with the list size. For example,
            // five of six checked gives 5 != 6 and shows the toast; six of six proceeds.
            int selectItemCount=0;
            for(PendingItem item:(ArrayList<PendingItem>)items){
                if(item.checked)selectItemCount++;
            }
            if(items.size()==selectItemCount){
                // The dialog is not dismissed here; it is handed to applyAccountDeletion instead.
                VerifyManager.getInstance().applyAccountDeletion(activity,this);
            }else{
                ToastHelper.getInstance().showToast(activity,getString("select_all_tips"));
            }
        }
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    public DeleteDataSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_select_verify_channel_layout";
    }
}
