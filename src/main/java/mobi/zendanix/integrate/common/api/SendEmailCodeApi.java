/*
 * Defines a BaseApi endpoint with a fixed URL, a request made of a numeric type, an email, a
 * session id and a login account, and a result holding a message and an empty data object.
 */
package mobi.zendanix.integrate.common.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class SendEmailCodeApi extends BaseApi<SendEmailCodeApi.Params, SendEmailCodeApi.Results> {

    @Override
    protected String getUrl() {
        return "https://passport.example/api/reg_login_email_send";
    }

    public static class Params {

        public int type;

        public String email;

        /**
         * Gson maps this field and loginAccount below to the snake_case keys session_id and
         * login_account.
         */
        @SerializedName("session_id")
        public String sessionId;

        @SerializedName("login_account")
        public String loginAccount;

    }

    public static class Results {
        public Data data;
        public String message;
    }

    public static class Data {
    }
}
