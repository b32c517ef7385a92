package smwl.login;

import smwl.callback.AuthError;
import smwl.params.LoginParams;

/**
 * Registers an account; the result comes back through the AuthError callback.
 *
 */
public interface RegisterHandler {
    /**
     * Registers the account and password in request.
     */
    public void register(LoginParams request, AuthError error);
}
