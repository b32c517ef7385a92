/*
 * Saves a device push token for an account, sending it with the login account and session id.
 * Unlike the other push calls, it goes to a separate passport host rather than the api host.
 */
package mobi.zendanix.integrate.push.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class SavePushTokenApi extends BaseApi<SavePushTokenApi.Params,SavePushTokenApi.Results> {

    /**
     * 保存推送 token .
     * 失败时 Results.message 给出原因
     */
    public static class Params{
        @SerializedName("login_account")
        public String loginAccount;

        @SerializedName("session_id")
        public String sessionId;


        public String token;

        /**
         * state is a plain int, so it is 0 if the caller never sets it.
         */
        public int state;

    }

    public static class Results{
        public String message;

        public Data data;
    }

    public static class Data{

    }




    @Override
    protected String getUrl() {
        return  "https://passport.platform.example/muser/change_msg_token";
    }
}
