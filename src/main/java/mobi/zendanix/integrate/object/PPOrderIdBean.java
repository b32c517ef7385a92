/*
 * Holds a response made of a code, a message and a DataBean. DataBean carries order, product and
 * env strings, a form URL and a FormParam holding form values: amount, business, currency, item
 * name and number, and cancel, notify, return and submit URLs. Setters store values with no
 * checks, and getters return them as stored. toString on the outer object and on DataBean lets the
 * whole response be printed for logging in one call.
 */
package mobi.zendanix.integrate.object;

public class PPOrderIdBean {

    private int code;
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

    @Override
    public String toString() {
        // String concatenation turns a null message into the text null and calls data's toString,
        // so a null data prints as null instead of throwing.
        return "PPOrderIdBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String env;
        /**
         * Null until setForm_param runs, so check it before reading any FormParam field.
         */
        private FormParam form_param;
        private String form_url;
        private String order_id;
        private String product_desc;
        private String product_id;

        public String getEnv() {
            return env;
        }

        public FormParam getForm_param() {
            return form_param;
        }

        public String getForm_url() {
            return form_url;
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

        public void setEnv(String env) {
            this.env = env;
        }

        public void setForm_param(FormParam form_param) {
            this.form_param = form_param;
        }

        public void setForm_url(String form_url) {
            this.form_url = form_url;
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

        @Override
        public String toString() {
            // Lists fields in a fixed order that differs from declaration order. FormParam has no
            // toString override, so form_param prints with Object's default, showing only its
            // class name and hash code and none of its values.
            return "DataBean{" +
                    "order_id='" + order_id + '\'' +
                    ", product_id='" + product_id + '\'' +
                    ", product_desc='" + product_desc + '\'' +
                    ", env='" + env + '\'' +
                    ", form_url='" + form_url + '\'' +
                    ", form_param=" + form_param +
                    '}';
        }
    }

    /**
     * Plain holder with no toString, equals or hashCode of its own, so two FormParam objects with
     * the same values are not equal.
     */
    public static class FormParam {

        /**
         * Kept as a String like every other FormParam field, so a value such as "9.99" passes
         * along exactly as set, with no parsing or rounding.
         */
        private String amount;
        private String business;
        private String cancel_url;
        private String currency_code;
        private String item_name;
        private String item_number;
        private String notify_url;
        private String return_url;
        private String submit_url;

        public String getAmount() {
            return amount;
        }

        public String getBusiness() {
            return business;
        }

        public String getCancel_url() {
            return cancel_url;
        }

        public String getCurrency_code() {
            return currency_code;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_number() {
            return item_number;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getReturn_url() {
            return return_url;
        }

        public String getSubmit_url() {
            return submit_url;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public void setCancel_url(String cancel_url) {
            this.cancel_url = cancel_url;
        }

        public void setCurrency_code(String currency_code) {
            this.currency_code = currency_code;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setItem_number(String item_number) {
            this.item_number = item_number;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public void setReturn_url(String return_url) {
            this.return_url = return_url;
        }

        public void setSubmit_url(String submit_url) {
            this.submit_url = submit_url;
        }
    }
}
