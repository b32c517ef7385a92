/*
 * Logout result: success, or failure with an error code and message.
 */
package mobi.zendanix.integrate.game.sdk;

public interface ChannelLogoutCallback {
    void onLogoutSuccess();

    void onLogoutFailed(int errorCode, String errorMessage);
}
