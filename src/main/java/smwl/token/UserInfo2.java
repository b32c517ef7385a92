package smwl.token;

/**
 * The user-info reply: sub is the user's identifier at the provider.
 */
public class UserInfo2 {
    private String sub;

    public UserInfo2(String sub) {
        this.sub = sub;
    }

    public String getSub() {
        return sub;
    }
}
