package smwl.callback;

/**
 * Result of one login: loginSuccess after the session is saved, loginFail with the server's (or
 * the client's own negative) code, and regSuccess when the login also created the account.
 */
public interface LoginCallback {
    void loginSuccess();

    void loginFail(int code, String message);

    void regSuccess();
}
