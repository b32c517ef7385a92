package smwl.model;

public class LoginEntry {

    public String name ;
    public int kind ;
    public int order ;
    public int flags ;

    /**
     * Only the name is set here; kind, order and flags keep the int default of 0.
     */
    public LoginEntry(String name) {
        this.name = name ;
    }

    public LoginEntry(String name, int kind, int order, int flags) {
        this.name = name ;
        this.kind = kind ;
        this.order = order ;
        this.flags = flags ;
    }

}
