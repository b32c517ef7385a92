package smwl.model;

public class UnreadCountEvent {

    public String name ;
    public int allUnreadCount ;
    public int pushUnreadCount ;
    public int sptUnreadCount ;

    /**
     * Only the name is set here; the counts keep the int default of 0.
     */
    public UnreadCountEvent(String name) {
        this.name = name ;
    }

    public UnreadCountEvent(String name, int allUnreadCount, int pushUnreadCount, int sptUnreadCount) {
        this.name = name ;
        this.allUnreadCount = allUnreadCount ;
        this.pushUnreadCount = pushUnreadCount ;
        this.sptUnreadCount = sptUnreadCount ;
    }

}
