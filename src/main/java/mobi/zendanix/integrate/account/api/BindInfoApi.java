/*
 * Fetches which external accounts are bound to the logged-in user and which bind rewards apply.
 * Params identifies the session and account. The reply's data is read into Data, one flat object
 * with a field for each upper-case key.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class BindInfoApi extends BaseApi<BindInfoApi.Params, BindInfoApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/muser/bind_user_info";
    }

    public static class Params {

        @SerializedName("session_id")
        public String sessionId;

        @SerializedName("login_account")
        public String loginAccount;

    }

    /**
     * data stays null if the reply has no data key.
     */
    public static class Results{

        public Data data;

    }

    /**
     * Six providers each get the same three fields: an account id, a display name and a
     * bind-reward flag. If a key is missing from the reply, Gson leaves the String fields null and
     * the boolean fields false.
     */
    public static class Data{

        /**
         * These two reward flags have no matching account or name fields, unlike the six provider
         * groups below them.
         */
        @SerializedName("MG_BIND_REWARD")
        public boolean mgBindReward;

        @SerializedName("EMAIL_BIND_REWARD")
        public boolean emailBindReward;

        /**
         * Each provider group maps KEY_ACCOUNT, KEY_NAME and KEY_BIND_REWARD onto camelCase
         * fields.
         */
        @SerializedName("FB_ACCOUNT")
        public String fbAccount;

        @SerializedName("FB_NAME")
        public String fbName;

        @SerializedName("FB_BIND_REWARD")
        public boolean fbBindReward;

        @SerializedName("TWITTER_ACCOUNT")
        public String twitterAccount;

        @SerializedName("TWITTER_NAME")
        public String twitterName;

        @SerializedName("TWITTER_BIND_REWARD")
        public boolean twitterBindReward;

        @SerializedName("LINE_ACCOUNT")
        public String lineAccount;

        @SerializedName("LINE_NAME")
        public String lineName;

        @SerializedName("LINE_BIND_REWARD")
        public boolean lineBindReward;

        @SerializedName("NAVER_ACCOUNT")
        public String naverAccount;

        @SerializedName("NAVER_NAME")
        public String naverName;

        @SerializedName("NAVER_BIND_REWARD")
        public boolean naverBindReward;

        @SerializedName("GOOGLE_ACCOUNT")
        public String googleAccount;

        @SerializedName("GOOGLE_NAME")
        public String googleName;

        @SerializedName("GOOGLE_BIND_REWARD")
        public boolean googleBindReward;

        @SerializedName("YAHOO_ACCOUNT")
        public String yahooAccount;

        @SerializedName("YAHOO_NAME")
        public String yahooName;

        @SerializedName("YAHOO_BIND_REWARD")
        public boolean yahooBindReward;

    }

}
