/*
 * Immutable account and session id pair that ChannelSdk.getUserInfo builds for a logged-in
 * session.
 */
package mobi.zendanix.integrate.game.sdk;

/**
 * 当前登录的渠道用户
 */
public class ChannelUser {
    public final String account;
    public final String sessionId;

    public ChannelUser(String account, String sessionId) {
        this.account = account;
        this.sessionId = sessionId;
    }
}
