package smwl.bean;

/**
 * One stored login account: the account name and its password (kept as the token).
 */
public class Account {
    private String name;
    private String token;

    public Account(String name, String token) {
        this.name = name;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
