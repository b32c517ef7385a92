package smwl.bind;

import mobi.zendanix.integrate.game.Constants;

/**
 * What one bind or unbind request carries. bindType picks the task in BindManager: 1 an account
 * and password, 9 an email and its code, the other types a third-party openid and token.
 */
public class BindInfo {

    public int bindType;
    public String account;
    public String password;
    public String email;
    public String verifyCode;
    public String openid;
    public String token;
    /**
     * Sent only for type 8.
     */
    public String tokenSecret;

    public static BindInfo create(int bindType, String openid, String token) {
        BindInfo info = new BindInfo();
        info.bindType = bindType;
        info.openid = openid;
        info.token = token;
        return info;
    }

    public static BindInfo create(int bindType, String openid, String token, String tokenSecret) {
        BindInfo info = create(bindType, openid, token);
        info.tokenSecret = tokenSecret;
        return info;
    }

    public static BindInfo create(String email, String verifyCode) {
        BindInfo info = new BindInfo();
        info.bindType = Constants.BindType.EMAIL;
        info.email = email;
        info.verifyCode = verifyCode;
        return info;
    }

    public static BindInfo createAccount(String account, String password) {
        BindInfo info = new BindInfo();
        info.bindType = Constants.BindType.MG;
        info.account = account;
        info.password = password;
        return info;
    }
}
