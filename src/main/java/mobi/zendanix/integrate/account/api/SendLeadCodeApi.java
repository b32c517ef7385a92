/*
 * Describes the request that creates a lead code from the account's username and password fields.
 * The new code comes back in Data.leadcode, the same shape as in GetLeadCodeApi.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class SendLeadCodeApi extends BaseApi<SendLeadCodeApi.Params, SendLeadCodeApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/api/get_lead_code";
    }

    public static class Params{

        @SerializedName("session_id")
        public String sessionId;

        public String username;

        public String password;
        @SerializedName("password_r")
        public String passwordR;

        @SerializedName("device_type")
        public String deviceType;

        @SerializedName("login_account")
        public String loginAccount;

    }

    public static class Results{

        public String message;

        public Data data;

    }

    public static class Data{

        public String leadcode;

    }
}
