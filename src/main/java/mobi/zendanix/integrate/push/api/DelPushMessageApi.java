/*
 * Describes the request and reply for deleting one push message; BaseApi is typed with the Params
 * and Results classes, and this class adds only the endpoint address. The reply carries unread
 * counts per category, so a caller can update badges straight from it.
 */
package mobi.zendanix.integrate.push.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class DelPushMessageApi extends BaseApi<DelPushMessageApi.Params,DelPushMessageApi.Results> {
    /**
     * 删除消息 .
     * */
    public static class Params{
        @SerializedName("login_account")
        public String loginAccount;//用户登录的账号

        @SerializedName("event_type")
        public String eventType;

        public String id;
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
    }



    @Override
    protected String getUrl() {
        return  "https://api.platform.example/game_center/push_msg_delete";
    }
}
