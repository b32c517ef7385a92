/*
 * Shows saved accounts in a ListPopupWindow under an input layout and reports the picked account
 * to a listener. bindViews loads the list for the type given to the constructor, sets up the popup
 * and makes the dropdown view toggle it. setOnSelectListener may be called before or after
 * bindViews, because the listener is read only when an item is tapped. Each bindViews call builds
 * a new popup and refills the shared item list.
 */
package app.account.popup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import smwl.adapter.HistoryAccountAdapter;
import smwl.bean.Account;
import smwl.util.AccountStore;
import smwl.util.ResourceUtil;

/**
 * Dropdown of saved accounts anchored under an input layout. Type 1 lists getAccounts and type 2
 * getEmailAccounts. Any other type leaves the list empty.
 */
public class AccountDropdown {

    private Activity activity;
    private ListPopupWindow popupWindow;
    private int listType;
    private OnItemSelectedListener selectListener;
    /**
     * Raw list of Account objects shared by the adapter and the item click handler, which casts
     * each entry back to Account.
     */
    private List items = new ArrayList<>();

    // 列表类型：1 或 2
    public AccountDropdown(Activity activity, int type) {
        this.activity = activity;
        this.listType = type;
    }

    public void bindViews(final View inputLayoutView, View dropdownView) {

        // 绑定 popupWindow
        popupWindow = new ListPopupWindow(activity);
        // Cleared first so that a repeated bindViews call does not append the accounts again after
        // the old ones.
        items.clear();

        if (listType == 1) {
            items.addAll(AccountStore.getAccounts(activity));

        } else if (listType == 2) {
            items.addAll(AccountStore.getEmailAccounts(activity));
        }

        // With no accounts this clears any listener an earlier call set and returns, so tapping the
        // dropdown view does nothing.
        if (items.size() == 0) {
            dropdownView.setOnClickListener(null);
            return;
        }

        // 创建 list adapter
        final HistoryAccountAdapter adapter = new HistoryAccountAdapter(activity, items, listType);
        popupWindow.setAdapter(adapter);

        // 设置参照View
        popupWindow.setAnchorView(inputLayoutView);
        // 设置为模态窗口
        popupWindow.setModal(true);

        //设置好背景后，点击空白处就可以让其dismiss了
        Drawable drawable = activity.getResources().getDrawable(ResourceUtil.getDrawableId(activity, "sm_ed_bg"));
        popupWindow.setBackgroundDrawable(drawable);

        if (items.size() == 0) {
            popupWindow.setHeight(ResourceUtil.dip2px(activity, 100.0F));
        }

        // Each tap toggles the popup: it shows when hidden and closes when already open.
        dropdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                else
                    popupWindow.show();
            }
        });

        // 为popupWindow中的项目绑定事件监听器
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                // With no listener set, the tap is ignored and the popup stays open; the index
                // check keeps get from reading past the end of the list.
                if (selectListener != null && position < items.size()) {
                    // 关闭弹窗
                    popupWindow.dismiss();

                    // 通知结果
                    selectListener.onItemSelected((Account) items.get(position));
                }
            }
        });
    }

    public void setOnSelectListener(OnItemSelectedListener listener) {
        this.selectListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Account account);
    }

}
