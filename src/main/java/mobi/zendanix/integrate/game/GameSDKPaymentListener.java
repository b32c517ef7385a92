/*
 * Reports a payment as succeeded, failed with code and message, or cancelled.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKPaymentListener {
    void onPaySuccess();

    void onPayFailed(int code, String message);

    void onPayCancel();
}
