package smwl.login;

import smwl.callback.RegisterCallback;
import smwl.params.LoginParams;

/**
 * Registers an account; the result comes back through the RegisterCallback.
 *
 */
public interface RegisterHandler {
    /**
     * Registers the account and password in request.
     */
    public void register(LoginParams request, RegisterCallback callback);
}
