/*
 * Immutable login result for the game. Only the account and the session id have getters. packetId
 * and mgLogin show up only in toString.
 */
package mobi.zendanix.integrate.game;

/**
 * 登录成功时交给游戏的用户信息
 */
public class UserInfo {
    private final String loginAccount;
    private final String sessionId;
    private final int packetId;
    private final boolean mgLogin; // 登录方式为 1 (MG 账号) 时为 true

    public UserInfo(String loginAccount, String sessionId, int packetId, boolean mgLogin) {
        this.loginAccount = loginAccount;
        this.sessionId = sessionId;
        this.packetId = packetId;
        this.mgLogin = mgLogin;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        // Prints all four fields, the session id included, with null shown as the text null.
        return "UserInfo{loginAccount=" + loginAccount + ", sessionId=" + sessionId
                + ", packetId=" + packetId + ", mgLogin=" + mgLogin + "}";
    }
}
