/*
 * Marks push messages as read for an account. Params hold only login_account, unlike
 * NoticeReadApi, which also sends msg_id, so no single message is named.
 */
package mobi.zendanix.integrate.push.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class PushMsgReadApi extends BaseApi<PushMsgReadApi.Params,PushMsgReadApi.Results> {

    /**
     * 设置推送消息 已读接口 .
     * */
    @Override
    protected String getUrl() {
        return  "https://api.platform.example/game_center/push_msg_read";
    }

    public static class Params{
        @SerializedName("login_account")
        public String loginAccount;
    }

    public static class Results{

        /**
         * Data has no fields, so a successful reply carries nothing beyond its arrival.
         */
        public Data data;
    }

    public static class Data{

    }

    /**
     * Item repeats NoticeReadApi.Item field for field, with read kept as a String as in
     * MessageItem.
     */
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
        public String read;
        public String receipt;
        public String state;
    }


}
