package smwl.picker;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.push.api.MessagePushApi;
import mobi.zendanix.integrate.push.api.PopupSettingApi;
import mobi.zendanix.integrate.view.GameWebView;

import smwl.callback.ApiCallback;
import smwl.log.Logger;

/**
 * 公告弹窗: shows the announcements of PushMessageManager.fetchAnnouncements one after another, each
 * its title and its url's page; closing one shows the next, closing the last closes the dialog.
 * One with showBtn 1 offers "don't show again", which tells the server (PopupSettingApi) and closes it.
 */
public class AnnouncementDialog extends BaseDialog {

    private List items = new ArrayList();
    private int index = 0;
    private String loginAccount;

    public AnnouncementDialog(Context context) {
        super(context);
    }

    /**
     * items are MessagePushApi.Item; loginAccount is the account they were fetched for.
     */
    public AnnouncementDialog setItems(List items, String loginAccount) {
        this.items = items;
        this.loginAccount = loginAccount;
        Logger.log("AnnouncementDialog: " + items.size() + " announcements for " + loginAccount);
        return this;
    }

    @Override
    protected String getLayoutName() {
        return "sm_web_layout";
    }

    @Override
    protected void initView() {
        hideBackButton();
        findView("lay_show_again").setOnClickListener(this);
        showItem();
    }

    @Override
    protected void onViewClick(View v) {
        PopupSettingApi.Params params = new PopupSettingApi.Params();
        params.loginAccount = loginAccount;
        params.status = 1;
        params.msgId = ((MessagePushApi.Item) items.get(index)).id;
        new PopupSettingApi().request(appContext, params, new ApiCallback<PopupSettingApi.Results>() {
            @Override
            public void onSuccess(PopupSettingApi.Results result) {
            }

            @Override
            public void onError(int code, String message) {
                Logger.error("PopupSettingApi onError " + code + "==" + message);
            }
        });
        onCloseClick();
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
        findView("lay_show_again").setVisibility(item.showBtn == 1 ? View.VISIBLE : View.GONE);
        ((GameWebView) findView("web_view")).loadUrl(item.url);
    }
}
