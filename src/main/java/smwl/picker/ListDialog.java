package smwl.picker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.push.api.MessagePushApi;
import mobi.zendanix.integrate.view.GameWebView;

import smwl.log.Logger;

/**
 * 公告弹窗: shows the announcements of PushMessageManager.fetchAnnouncements one after another, each
 * its title and its url's page; closing one shows the next, closing the last closes the dialog.
 */
public class ListDialog extends BaseDialog {

    private List items = new ArrayList();
    private int index = 0;

    public ListDialog(Context context) {
        super(context);
    }

    /**
     * items are MessagePushApi.Item; memberId is the account they were fetched for.
     */
    public ListDialog setItems(List items, String memberId) {
        this.items = items;
        Logger.log("ListDialog: " + items.size() + " announcements for " + memberId);
        return this;
    }

    @Override
    protected String getLayoutName() {
        return "sm_web_layout";
    }

    @Override
    protected void initView() {
        hideBackButton();
        showItem();
    }

    @Override
    protected void onCloseClick() {
        index++;
        if (index < items.size()) {
            showItem();
        } else {
            dismiss();
        }
    }

    private void showItem() {
        MessagePushApi.Item item = (MessagePushApi.Item) items.get(index);
        setTitleText(item.title);
        ((GameWebView) findView("web_view")).loadUrl(item.url);
    }
}
