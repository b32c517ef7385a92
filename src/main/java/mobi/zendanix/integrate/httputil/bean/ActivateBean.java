/*
 * Reply of the first-run activation call (/muser/active): code, message and a data object that
 * is present on success.
 */
package mobi.zendanix.integrate.httputil.bean;

public class ActivateBean {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
