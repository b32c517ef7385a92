package smwl.model;

/**
 * One login or bind entry in the login-type and bind lists. loginType is the client login type
 * (1 MG, 2 Facebook, 3 Google, 5 LINE, 7 email, 9 Twitter, 10 Yahoo); iconResId is a drawable,
 * bgColorResId a colour resource.
 */
public class LoginTypeItem {
    public String name;
    public int loginType;
    public int iconResId;
    public int bgColorResId;
    public boolean bound;
    public boolean hasBindReward;
}
