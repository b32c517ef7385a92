/*
 * A reply's code and message. The no-argument form stands for a reply that could not be read, so
 * its code is -1, never 0 (success).
 */
package mobi.zendanix.integrate.httputil.bean;

public class CodeMessage {

    private int code = -1;
    private String message = "";

    public CodeMessage() {
    }

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
