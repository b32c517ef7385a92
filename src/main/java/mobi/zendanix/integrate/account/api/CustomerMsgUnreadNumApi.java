/*
 * Asks for the number of unread customer-service messages for an account and reads it from
 * data.num.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class CustomerMsgUnreadNumApi extends BaseApi<CustomerMsgUnreadNumApi.Params, CustomerMsgUnreadNumApi.Results> {

    @Override
    protected String getUrl() {
        return "https://api.sdk-platform.example/game_center/customer_msg_unread_num";
    }

    public static class Params{

        @SerializedName("login_account")
        public String loginAccount;

    }

    public static class Results{

        public Data data;

    }

    public static class Data{

        /**
         * Stays 0 if the reply omits num, so a missing count looks the same as zero unread.
         */
        public int num;

    }

}
