/*
 * Marks one system notice as read. The notice is named by msgId, sent together with the login
 * account, and the reply's Data has no fields.
 */
package mobi.zendanix.integrate.push.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class NoticeReadApi extends BaseApi<NoticeReadApi.Params,NoticeReadApi.Results> {

    /**
     * 设置系统通知 已读接口 .
     * */
    @Override
    protected String getUrl() {
        return  "https://api.platform.example/game_center/read";
    }

    public static class Params{
        @SerializedName("login_account")
        public String loginAccount;

        /**
         * Sent under the key msg_id. Together with login_account it picks the notice to mark as
         * read.
         */
        @SerializedName("msg_id")
        public String msgId;
    }

    public static class Results{

        /**
         * Data is empty, so the reply parses to an empty object whatever the server puts under
         * data.
         */
        public Data data;
    }

    public static class Data{

    }

    public static class Item{
        public String id;
        public String game_id;
        public String type;
        public String title;
        public String url;
        public String cp_game_id;
        public String platform;
        public String end_date;
        public String update_time;
        public String uuid;
        /**
         * read is kept as a String, as in MessageItem, so its value comes through exactly as sent
         * and is never parsed to a number.
         */
        public String read;
        public String receipt;
        public String state;
    }


}
