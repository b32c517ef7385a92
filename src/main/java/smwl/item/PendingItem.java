package smwl.item;

/**
 * One tickable row of the account deletion screens: a login method to verify, or a kind of data
 * to erase.
 */
public class PendingItem {

    /**
     * The client login type that verifies this row: 1 password, 7 email code, others a login.
     */
    public int clientType;
    /**
     * The server login type the row was matched on.
     */
    public int serviceType;
    public String name;
    public boolean checked;
}
