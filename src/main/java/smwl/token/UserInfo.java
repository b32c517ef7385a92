package smwl.token;

/**
 * The user-info reply: sub is the user's identifier at the provider.
 */
public class UserInfo {
    private String sub;

    public UserInfo(String sub) {
        this.sub = sub;
    }

    public String getSub() {
        return sub;
    }
}
