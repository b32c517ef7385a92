/*
 * Contract each payment channel implements, so PayManager can start a payment on it and later
 * cancel it.
 */
package smwl.pay;

import android.app.Activity;

import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.sdk.ChannelPayCallback;

/**
 * 支付渠道接口
 */
public interface PayItem {
    public void pay(Activity activity, RoleInfo roleInfo, PayInfo payInfo, ChannelPayCallback callback);
    public void cancel();
}
