package mobi.zendanix.tj.bean;

/**
 * The game's identifiers that a stats report carries; unset ones are left out of the report.
 */
public class TjSdkInfo {
    public String gameId;
    public String packageId;
    public String sdkVersion;
    public String loginAccount;
}
