/*
 * Describes the verification request made before account deletion. It sends one of several
 * credential kinds together with an int verify_type, and Results declares no fields, so nothing
 * from the reply is mapped.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class VerifyApi extends BaseApi<VerifyApi.Params, VerifyApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/muser/delete_verify";
    }

    public static class Params {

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

        /**
         * Written under verify_type, and written as 0 when unset.
         */
        @SerializedName("verify_type")
        public int verifyType;

    }

    public static class Results{



    }

}
