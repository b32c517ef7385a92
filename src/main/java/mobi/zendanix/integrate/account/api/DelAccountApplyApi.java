/*
 * Describes the account-deletion application request. It is sent with the username, session and
 * account, plus an int type. The reply's data is read as a LoginData.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class DelAccountApplyApi extends BaseApi<DelAccountApplyApi.Params, DelAccountApplyApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/muser/delete_apply";
    }

    public static class Params {

        public String username;

        @SerializedName("session_id")
        public String sessionId;

        @SerializedName("login_account")
        public String loginAccount;

        public int type;

    }

    public static class Results{

        public LoginData data;

    }
}
