package smwl.callback;

import smwl.params.LoginParams;

/**
 * Result of an MG registration; registerSuccess carries the account and password that were
 * registered.
 */
public interface RegisterCallback {
    void registerSuccess(LoginParams params);

    void registerFail(int code, String message);
}
