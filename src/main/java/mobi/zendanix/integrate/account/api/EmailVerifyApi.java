/*
 * Describes the request that checks an email code for an account. It sends the email, the account,
 * the code and the session, and reads the reply's data as a LoginData.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class EmailVerifyApi extends BaseApi<EmailVerifyApi.Params, EmailVerifyApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/api/email_verify";
    }

    public static class Params{

        public String email;

        @SerializedName("login_account")
        public String loginAccount;

        /**
         * Written under the key email_code; UnbindAccountApi and VerifyApi use the same key.
         */
        @SerializedName("email_code")
        public String emailCode;

        @SerializedName("session_id")
        public String sessionId;

    }

    public static class Results{

        public LoginData data;

    }

}
