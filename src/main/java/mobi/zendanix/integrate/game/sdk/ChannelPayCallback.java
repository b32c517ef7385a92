/*
 * Pay result: success with order and channel id, failure, or cancel.
 */
package mobi.zendanix.integrate.game.sdk;

public interface ChannelPayCallback {
    void onPaySuccess(String orderId, int channelId);

    void onPayFailed(int errorCode, String errorMessage);

    void onPayCancel();
}
