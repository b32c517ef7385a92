package mobi.zendanix.integrate.game.sdk;

import smwl.pay.PayItem;

/**
 * Told which pay channel the user chose in the channel chooser.
 */
public interface ChannelPaySelectCallback {
    void onPayItemSelected(PayItem payItem);
}
