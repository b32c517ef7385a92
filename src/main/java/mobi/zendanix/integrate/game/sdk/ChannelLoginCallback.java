/*
 * Channel login outcomes, registration results included. Failures carry the LoginParams that were
 * tried, with a code and message.
 */
package mobi.zendanix.integrate.game.sdk;

import smwl.params.LoginParams;

public interface ChannelLoginCallback {
    void onLoginCancel();

    void onLoginFailed(LoginParams loginParams, int errorCode, String errorMessage);

    void onLoginSuccess();

    void onRegFailed(LoginParams loginParams, int errorCode, String errorMessage);

    void onRegSuccess();
}
