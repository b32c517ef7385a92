/*
 * Common contract for login handlers: start a login with a callback, or log out.
 */
package smwl.login;

import smwl.callback.LoginCallback;
import smwl.params.LoginParams;

public interface LoginHandler {
    void login(LoginParams loginParam, LoginCallback callback);

    void logout();
}
