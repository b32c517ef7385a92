/*
 * Plain holder for a signed-in user's token, user id, auto-login flag, login type and nickname,
 * all public fields filled by the constructor.
 */
package app.model;

public class SdkUser {

    public String token;
    public String userId;
    public boolean autoLogin;
    public int loginType;
    public String nickname;


    public SdkUser(String token, String userId, boolean autoLogin, int loginType, String nickname) {
        this.token = token;
        this.userId = userId;
        this.autoLogin = autoLogin;
        this.loginType = loginType;
        this.nickname = nickname;
    }


}
