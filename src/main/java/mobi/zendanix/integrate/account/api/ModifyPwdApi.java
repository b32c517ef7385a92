/*
 * Describes the password-change request for an account. Results carries the reply's top-level
 * message and an empty Data.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class ModifyPwdApi extends BaseApi<ModifyPwdApi.Params, ModifyPwdApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/muser/change_password";
    }

    /**
     * password carries the old password and repassword the new one (/muser/change_password).
     */
    public static class Params{

        public String password;

        public String repassword;

        @SerializedName("login_account")
        public String loginAccount;

    }

    public static class Results{

        public String message;

        public Data data;

    }

    /**
     * Declares no fields, so nothing inside the reply's data is mapped; message is the only reply
     * text read.
     */
    public static class Data{

    }
}
