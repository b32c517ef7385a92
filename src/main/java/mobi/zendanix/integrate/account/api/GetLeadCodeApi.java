/*
 * Fetches the lead code owned by an account, identified by session and login account. The code
 * comes back as Data.leadcode.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class GetLeadCodeApi extends BaseApi<GetLeadCodeApi.Params, GetLeadCodeApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/api/own_lead_code";
    }

    public static class Params{

        @SerializedName("session_id")
        public String sessionId;

        @SerializedName("login_account")
        public String loginAccount;

    }

    public static class Results{

        /**
         * message sits at the top level of the reply beside data, not inside Data.
         */
        public String message;

        public Data data;

    }

    public static class Data{

        public String leadcode;

    }
}
