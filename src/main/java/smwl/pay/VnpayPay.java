/*
 * Sets up order creation for the VNPay channel on top of OrderTask. It names the channel id, the
 * order endpoint and the payway value. It reshapes the MgOrderBean reply into a JSONObject with
 * code and message. On success it also includes the order id and redirect URL. The
 * common-parameter choice is left to the base class.
 */
package smwl.pay;

import com.google.gson.Gson;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.object.MgOrderBean;

import org.json.JSONException;
import org.json.JSONObject;

public class VnpayPay extends OrderTask {

    @Override
    protected JSONObject parseOrderResponse(String response) {
        if (response == null) return null;
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        // Gson returns null for an empty body, so this method returns null; malformed JSON throws
        // from here, outside the try.
        MgOrderBean orderBean = gson.fromJson(response, MgOrderBean.class);
        if (orderBean != null) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("response_code", orderBean.getCode());
                jsonObject.put("response_msg", orderBean.getMessage());

                // Both conditions must hold: a code of 0 with null data adds nothing beyond code
                // and message.
                if (orderBean.getCode() == 0 && orderBean.getData() != null) {
                    jsonObject.put("order_id", orderBean.getData().getOrder_id());
                    jsonObject.put("dest_url", orderBean.getData().getRedirect_url());
                }
            } catch (Exception e) {
                // A failed put is only logged, and the object filled so far is returned.
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    protected void addPayway(JSONObject params) throws JSONException {
        params.put("payway", "vnpay");
    }

    @Override
    protected int getChannelId() {
        return Constants.PayChannel.VN_PAY;
    }

    @Override
    protected String getOrderUrl() {
        return "https://pay.shop.example/mg/get_order_id";
    }

}
