/*
 * Describes the request that confirms an email binding with a verification code held in verify.
 * The reply's data is read as a LoginData. SendBindEmailCodeApi uses the same email,
 * login_account, session_id and input_id keys.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class BindEmailApi extends BaseApi<BindEmailApi.Params, BindEmailApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/api/bind_email_verify";
    }

    public static class Params {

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

        public String verify;

        public String username;

        @SerializedName("game_version")
        public String gameVersion;

        @SerializedName("device_type")
        public String deviceType;

        @SerializedName("login_type")
        public int loginType;

    }

    public static class Results{

        public LoginData data;

    }
}
