/*
 * Describes the account-binding request for BaseApi. getUrl names the binding endpoint, Params
 * holds the request fields, and Results reads the reply's data into a LoginData.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class BindAccountApi extends BaseApi<BindAccountApi.Params, BindAccountApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/muser/account_binding";
    }

    public static class Params {

        public String token;

        public String openid;

        @SerializedName("token_secret")
        public String tokenSecret;

        @SerializedName("session_id")
        public String sessionId;

        @SerializedName("bind_account")
        public String bindAccount;

        public String password;

        /**
         * bindType and loginType are primitive ints, so Gson writes 0 for them when they are left
         * unset.
         */
        @SerializedName("bind_type")
        public int bindType;

        @SerializedName("login_account")
        public String loginAccount;

        @SerializedName("device_type")
        public String deviceType;

        @SerializedName("game_version")
        public String gameVersion;

        @SerializedName("login_type")
        public int loginType;

    }

    public static class Results{

        public LoginData data;

    }
}
