/*
 * Gives OrderTask the channel id, the order endpoint and a parser for the order-id response. The
 * parser turns the response into a JSONObject that always holds response_code and response_msg,
 * and adds order_id and dest_url only when the code is 0 and data is present.
 */
package smwl.pay;

import com.google.gson.Gson;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.object.MCOrderIdBean;

import org.json.JSONObject;

public class MyCardOrderRequest extends OrderTask {

    @Override
    protected int getChannelId() {
        return Constants.PayChannel.MYCARD;
    }

    @Override
    protected String getOrderUrl() {
        return "https://billing.vendor.example/payment/mycard/get_order_id";
    }

    /**
     * A null response, or JSON that Gson maps to null, gives null. A non-zero code gives an object
     * with only the code and the message.
     */
    @Override
    protected JSONObject parseOrderResponse(String response) {
        //获取订单号
        if (response == null) {
            return null;
        }

        JSONObject resultObject = null;
        Gson gson = new Gson();
        MCOrderIdBean orderIdBean = gson.fromJson(response, MCOrderIdBean.class);
        if (orderIdBean != null) {
            resultObject = new JSONObject();
            try {
                resultObject.put("response_code", orderIdBean.getCode());
                resultObject.put("response_msg", orderIdBean.getMessage());
                if (orderIdBean.getCode() == 0 && orderIdBean.getData() != null) {

                    // 成功
                    resultObject.put("order_id", orderIdBean.getData().getOrder_id());

                    // dest_url is copied from the redirect URL of the response.
                    resultObject.put("dest_url", orderIdBean.getData().getRedirect_url());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultObject;
    }
}
