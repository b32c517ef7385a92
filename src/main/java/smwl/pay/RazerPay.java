/*
 * Sets up order creation for the Razer channel on top of OrderTask, giving its channel id and
 * order endpoint. It reads the reply as an RZOrderIdBean. On success it builds dest_url by
 * attaching the URL-encoded payment URL to the form URL as a query parameter. It does not override
 * addPayway, so no payway value is set here.
 */
package smwl.pay;

import com.google.gson.Gson;

import java.net.URLEncoder;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.object.RZOrderIdBean;

import org.json.JSONObject;

public class RazerPay extends OrderTask {
    
    @Override
    protected JSONObject parseOrderResponse(String response) {
        if (response == null) return null;
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        // Gson returns null for an empty body, so null comes back; malformed JSON throws from here
        // because it is outside the try.
        RZOrderIdBean orderBean = gson.fromJson(response, RZOrderIdBean.class);
        if (orderBean != null) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("response_code", orderBean.getCode());
                jsonObject.put("response_msg", orderBean.getMessage());
                
                if (orderBean.getCode() == 0 && orderBean.getData() != null) {
                    jsonObject.put("order_id", orderBean.getData().getOrder_id());
                    // The payment URL is encoded so its own query characters stay inside the
                    // parameter; for example, a space becomes + and & becomes %26.
                    jsonObject.put("dest_url", orderBean.getData().getForm_url() + "?payment_url=" + URLEncoder.encode(orderBean.getData().getPayment_url(), "utf-8"));
                }
            } catch (Exception e) {
                // This also catches an unsupported-charset error from the encoding; the object
                // still holds code and message.
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    protected int getChannelId() {
        return Constants.PayChannel.RAZER;
    }

    @Override
    protected String getOrderUrl() {
        return "https://pay.shop.example/payment/razer/get_order_id";
    }
    
}
