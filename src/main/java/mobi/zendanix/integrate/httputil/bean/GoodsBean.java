/*
 * Reply of /sdk/product_ids: the store product ids with the game's own product id for each.
 */
package mobi.zendanix.integrate.httputil.bean;

import java.util.List;

public class GoodsBean {

    private int code;
    private String message;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String product_id;
        private String cp_product_id;

        public String getProduct_id() {
            return product_id;
        }

        public String getCp_product_id() {
            return cp_product_id;
        }
    }
}
