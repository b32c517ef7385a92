/*
 * Starts in-game payments by passing the role, payment info and channel list to PayHelper's
 * channel picker. Repeated pay calls are throttled, and the channel the player picks is
 * remembered. When the activity resumes, that remembered channel's cancel() is called.
 * attachActivity should run before pay, because the throttle toast reads the application context
 * it sets.
 */
package smwl.pay;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import mobi.zendanix.integrate.game.GameSDKGoodsListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.sdk.ChannelPayCallback;
import mobi.zendanix.integrate.game.sdk.ChannelPaySelectCallback;

import app.billing.PlayBillingManager;
import smwl.log.Logger;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class PayManager {
    private Activity activity;
    private PayItem selectedPayItem;

    /**
     * Starts with PayHelper's default list; setPayItems replaces it.
     */
    private List payItems = PayHelper.getPayItems();

    /**
     * Zero until the first accepted call, so the first pay call always passes the 3-second check.
     */
    private long lastPayTime;
    private Context context;
    private GameSDKGoodsListener goodsListener;

    public void attachActivity(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    public void onResume(Activity activity) {
        this.activity=activity;
       // Cancels the channel chosen in the last pay call every time the activity resumes; nothing
       // happens if none was chosen.
       if(selectedPayItem!=null)
           selectedPayItem.cancel();
    }

    public void setGoodsListener(GameSDKGoodsListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    public void pay(Activity activity, RoleInfo roleInfo,
                    PayInfo payInfo, ChannelPayCallback callback) {
        Logger.log(" ", "SdkPay.pay()");
        long now = System.currentTimeMillis();
        // 3 秒内重复调用时只提示，不再发起支付
        if ((now - lastPayTime) > 3000) {
            // Example: with lastPayTime at 8,000 ms, a call at 10,000 is refused (2,000 is not >
            // 3000), one at exactly 11,000 is still refused because the test is strict, and 11,001
            // passes.
            lastPayTime = now;
            PayHelper.showPaySelect(activity, roleInfo, payInfo,
                    payItems, callback, new ChannelPaySelectCallback() {
                        @Override
                        public void onPayItemSelected(PayItem payItem) {
                            // Stored so that onResume can later cancel this channel.
                            selectedPayItem = payItem;
                            Logger.log(" ", "onPayItemSelected(" + selectedPayItem + ")");
                        }
                    });
        } else {
            // context is set only by attachActivity; if that was never called, it is null here.
            ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(context, "overuse"));
        }
    }

    public void setPayItems(List payItems) {
        if (this.payItems != null) {
            // The old list is emptied in place before the reference is swapped, so any other
            // holder of that list sees it cleared.
            this.payItems.clear();
        }
        this.payItems = payItems;
    }

    /**
     * 注册查询商品信息的监听
     **/
    public void registerGoodsListener() {
        // Passes the listener last given to setGoodsListener, so set it first; if none was set,
        // null is passed on.
        PlayBillingManager.getInstance().queryLocalGoods(goodsListener);
    }

}
