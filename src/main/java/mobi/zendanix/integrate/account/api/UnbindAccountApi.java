/*
 * Describes the request that unbinds an account. Params has slots for several kinds of credential
 * next to the session, device, game version and two int type codes. The reply's data is read as a
 * LoginData.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class UnbindAccountApi extends BaseApi<UnbindAccountApi.Params, UnbindAccountApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/muser/ubind";
    }

    public static class Params{

        /**
         * username, password, token, openid, token_secret and email_code use the same keys as
         * VerifyApi.Params; any that are left unset stay null.
         */
        public String username;

        public String password;

        public String token;

        public String openid;

        @SerializedName("token_secret")
        public String tokenSecret;

        @SerializedName("email_code")
        public String emailCode;

        @SerializedName("session_id")
        public String sessionId;

        @SerializedName("login_account")
        public String loginAccount;

        @SerializedName("device_type")
        public String deviceType;

        @SerializedName("game_version")
        public String gameVersion;

        /**
         * loginType and unbindType are primitive ints, so Gson writes 0 for either one when it is
         * left unset.
         */
        @SerializedName("login_type")
        public int loginType;

        @SerializedName("unbind_type")
        public int unbindType;

    }

    public static class Results{

        public LoginData data;

    }
}
