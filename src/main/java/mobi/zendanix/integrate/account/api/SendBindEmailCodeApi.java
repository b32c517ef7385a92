/*
 * Describes the request that sends a binding code to an email address. BindEmailApi takes the same
 * email, login_account, session_id and input_id keys plus the code as verify.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class SendBindEmailCodeApi extends BaseApi<SendBindEmailCodeApi.Params, SendBindEmailCodeApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/api/bind_email_send";
    }

    public static class Params{

        public String email;

        @SerializedName("login_account")
        public String loginAccount;

        @SerializedName("session_id")
        public String sessionId;

        /**
         * A primitive int, so it is written as 0 when unset.
         */
        @SerializedName("input_id")
        public int inputId;

    }

    public static class Results{

        public String message;

        public Data data;

    }

    /**
     * Declares no fields, so only the top-level message of the reply is mapped.
     */
    public static class Data{

    }
}
