/*
 * Shows the third-party binding screen, which is built around a single BindChanelButton, and
 * reacts to binding results sent through EventBus. The dialog registers in onCreate and
 * unregisters in dismiss. An "update_bind_dialog" event makes the button reload its bind info 300
 * ms later. A "bind_ok" BindEvent is first converted from bind type to client login type by
 * mapBindType, then compared with the button's current item by isCurrentBindItem. Only a match on
 * a bound item closes all popups and refreshes the unread message count.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import mobi.zendanix.integrate.account.view.BindChanelButton;
import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smwl.model.LoginTypeItem;
import smwl.message.PushMessageManager;
import smwl.model2.SdkEvent;
import smwl.model2.BindEvent;
import smwl.util.DialogHelper;
import smwl.util.PopupManager;
import smwl.util.ThreadDispatcher;

/**
 * @category 绑定第三方界面
 */
public class BindChannelDialog extends BaseDialog {

    /**
     * Assigned in initView and read by both event handlers.
     */
    private BindChanelButton bindChannelButton;

    public BindChannelDialog(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sm_bind_channel_layout";
    }

    @Override
    protected void initView() {
        setTitleText(getResString("account_binding_title"));
        bindChannelButton = (BindChanelButton) findView("bind_channel_btn");
    }

    /**
     * Left empty because initView wires no click listeners of its own.
     */
    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void onBackClick() {
        // Back also calls postCloseAccountDialog, while the close button and the system back key
        // only dismiss.
        dismiss();
        DialogHelper.postCloseAccountDialog(this.activity);
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering stops update and bind events from reaching the dialog after it closes.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skips registration when already registered, since EventBus.register throws on a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent info) {
        if (info != null && "update_bind_dialog".equals(info.name)) {
            // The reload runs 300 ms after the event, on the main thread, not at once.
            ThreadDispatcher.getInstance().postToMainDelayed(new Runnable() {

                @Override
                public void run() {
                    // Guards against the field not yet having been assigned by initView.
                    if (bindChannelButton != null) {
                        bindChannelButton.reloadBindInfo();
                    }
                }
            }, 300L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindEvent info) {
        // Popups close and the unread count refreshes only when the bind type maps to the current
        // item and the item is bound.
        if (info != null && "bind_ok".equals(info.name) && isCurrentBindItem(info.bindType)) {
            PopupManager.getInstance().dismissAll(this.activity);
            PushMessageManager.getInstance().refreshUnreadCount(this.getContext());
        }

    }

    /**
     * 判断当前绑定的是否是同一通道
     *
     * @param type
     * @return 返回true为同一个通道，false为不是一个通道
     */
    private boolean isCurrentBindItem(int type) {
        // Example: a BindType.GOOGLE event becomes ClientLoginType.GOOGLE, and it matches only if
        // the current item has that login type and is flagged bound. A null item never matches.
        int convertType = mapBindType(type);
        LoginTypeItem item = bindChannelButton.getCurBindItem();

        if (item != null && convertType == item.loginType && item.bound) {
            return true;
        }
        return false;
    }

    /**
     * 绑定类型转换
     *
     * @param bindType
     * @return 登录类型
     */
    private int mapBindType(int bindType) {
        // The checks run in order and the first match wins. The Facebook values come from
        // FacebookController calls rather than constants. Any type not listed gives 0.
        if (bindType == Constants.BindType.GOOGLE)
            return Constants.ClientLoginType.GOOGLE;
        if (bindType == FacebookController.getFacebookBindType())
            return FacebookController.getFacebookClientLoginType();
        if (bindType == Constants.BindType.LINE)
            return Constants.ClientLoginType.LINE;
        if (bindType == Constants.BindType.TWITTER)
            return Constants.ClientLoginType.TWITTER;
        if (bindType == Constants.BindType.YAHOO)
            return Constants.ClientLoginType.YAHOO;
        if (bindType == Constants.BindType.EMAIL)
            return Constants.ClientLoginType.EMAIL;
        if (bindType == Constants.BindType.MG) {
            return Constants.ClientLoginType.MG;
        }
        return 0;
    }
}
