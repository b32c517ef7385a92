/*
 * Holds a response made of a numeric code, a message and a nested DataBean, which holds order,
 * product and env strings plus a Redirect whose Param carries one more auth code string. Every
 * field is filled only through its setter and read back unchanged through its getter. No method
 * checks or links values, so a caller must check the code and any null fields itself.
 */
package mobi.zendanix.integrate.object;

public class MCOrderIdBean {

    /**
     * Stays 0 when setCode is never called, so a caller cannot tell an unset code from a code of
     * 0.
     */
    private int code;
    /**
     * Null until setData runs; every nested getter call needs a null guard.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String auth_code;
        private String env;
        private String order_id;
        private String product_desc;
        private String product_id;
        /**
         * Kept beside redirect_url; nothing here fills one from the other, so each may be set or
         * null on its own.
         */
        private Redirect redirect;
        private String redirect_url;

        public String getAuth_code() {
            return auth_code;
        }

        public String getEnv() {
            return env;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getProduct_desc() {
            return product_desc;
        }

        public String getProduct_id() {
            return product_id;
        }

        public Redirect getRedirect() {
            return redirect;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setAuth_code(String auth_code) {
            this.auth_code = auth_code;
        }

        public void setEnv(String env) {
            this.env = env;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setProduct_desc(String product_desc) {
            this.product_desc = product_desc;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setRedirect(Redirect redirect) {
            this.redirect = redirect;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }
    }

    public static class Redirect {

        private Param param;
        private String url;

        public Param getParam() {
            return param;
        }

        public String getUrl() {
            return url;
        }

        public void setParam(Param param) {
            this.param = param;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class Param {

        /**
         * Named with a capital first letter, unlike the other fields, and accessed through
         * getAuthCode and setAuthCode; it is a separate value from DataBean.auth_code.
         */
        private String AuthCode;

        public String getAuthCode() {
            return AuthCode;
        }

        public void setAuthCode(String AuthCode) {
            this.AuthCode = AuthCode;
        }
    }
}
