/*
 * Shows two tabs in one list. showTab sets mode, switches the adapter and the tab underlines, then
 * either loads page 1 of push messages or copies the kept notices into items. The adapter holds
 * the same items object, so loadPage and showTab refill it in place and call refresh. refresh
 * redraws the rows, shows the page number and toggles the empty text. The pager moves back only
 * from page 2 on, and forward only from a full page.
 */
package smwl.picker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.push.adapter.MessageItemAdapter;
import mobi.zendanix.integrate.push.bean.MessageItem;

import smwl.callback.PushListCallback;
import smwl.message.PushMessageManager;

/**
 * 消息中心: tab 1 pages through the push messages (PushMessageManager.loadPushMessages), tab 2 shows
 * the notices that fetchNotices keeps. Rows are MessageItemAdapter's; an empty list shows the tab's
 * empty text.
 */
public class MessageCenterDialog extends BaseDialog {

    // PushMessageManager asks for pages of 15; a shorter page is the last one.
    private static final int PAGE_SIZE = 15;

    /**
     * This object is handed to MessageItemAdapter in initView, so it is cleared and refilled,
     * never reassigned.
     */
    private List items = new ArrayList();
    private MessageItemAdapter adapter;
    // 1 推送消息, 2 公告
    private int mode = 1;
    /**
     * The push-message page now shown, counting from 1; it changes only when a page's reply
     * arrives.
     */
    private int page = 1;

    public MessageCenterDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_notice_message_layout";
    }

    @Override
    protected void initView() {
        setTitleText(getResString("push_message_title"));
        hideBackButton();

        RecyclerView listView = (RecyclerView) findView("lv_message_notice");
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageItemAdapter(context, items);
        adapter.setDialog(this);
        listView.setAdapter(adapter);

        findView("tv_push_msg_notice").setOnClickListener(this);
        findView("tv_sys_msg_notice").setOnClickListener(this);
        findView("tv_befor_push").setOnClickListener(this);
        findView("tv_next_push").setOnClickListener(this);
        showTab(1);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == getViewId("tv_push_msg_notice")) {
            showTab(1);
        } else if (id == getViewId("tv_sys_msg_notice")) {
            showTab(2);
        } else if (id == getViewId("tv_befor_push") && page > 1) {
            loadPage(page - 1);
        } else if (id == getViewId("tv_next_push") && items.size() == PAGE_SIZE) {
            loadPage(page + 1);
        }
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }

    /**
     * MessageItemAdapter calls this once a message is deleted.
     */
    public void close() {
        dismiss();
    }

    private void showTab(int tab) {
        mode = tab;
        adapter.setMode(tab);
        findView("line_push_msg_notice").setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
        findView("line_sys_msg_notice").setVisibility(tab == 2 ? View.VISIBLE : View.INVISIBLE);
        findView("lay_page_push").setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        if (tab == 1) {
            loadPage(1);
        } else {
            // The notices tab has no paging: its pager is hidden and page keeps the push tab's
            // value.
            items.clear();
            items.addAll(PushMessageManager.getInstance().getNotices());
            refresh();
        }
    }

    private void loadPage(final int index) {
        PushMessageManager.getInstance().loadPushMessages(activity, "", index, new PushListCallback() {
            @Override
            public void onLoaded(List<MessageItem> list) {
                // A reply that arrives after the user switched to the notices tab is dropped, so
                // it can't overwrite the notices.
                if (mode != 1) {
                    return;
                }
                // page is set here, not when the request is sent, so the number shown always
                // matches the rows shown.
                page = index;
                items.clear();
                // A null list shows as an empty page with the no-messages text.
                if (list != null) {
                    items.addAll(list);
                }
                refresh();
            }
        });
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        ((TextView) findView("tv_page_push")).setText(String.valueOf(page));
        TextView emptyView = (TextView) findView("tv_no_message_notice");
        emptyView.setText(getResString(mode == 1 ? "no_push_msg" : "no_notice"));
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
