/*
 * Told when logout has succeeded; there is no failure callback.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKLogoutListener {
    void onLogoutSuccess();
}
