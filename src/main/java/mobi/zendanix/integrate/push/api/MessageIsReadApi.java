/*
 * Asks for one account's unread message counts, split into player interaction, system and gift
 * messages, plus a total.
 */
package mobi.zendanix.integrate.push.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class MessageIsReadApi extends BaseApi<MessageIsReadApi.Params,MessageIsReadApi.Results> {

    /**
     * 查询各个消息未读计数 .
     * */
    public static class Params{
        @SerializedName("login_account")
        public String loginAccount;
    }

    public static class Results{
        public Data data;
    }

    public static class Data{
        @SerializedName("spt_msg")
        public int sptMsg;//玩家互动 未读消息数

        @SerializedName("push_msg")
        public int pushMsg;//系统消息 未读消息数

        @SerializedName("all_msg")
        public int allMsg;//总未读消息数


        /**
         * gift_msg is what sets this Data apart from DelPushMessageApi.Data, which shares the
         * other three keys. Only this reply reports an unread count for gift messages.
         */
        @SerializedName("gift_msg")
        public int giftMsg;//礼包消息 未读消息数


    }


    @Override
    protected String getUrl() {
        return  "https://api.platform.example/game_center/msg_is_read";
    }
}
