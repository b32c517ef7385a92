/*
 * Pages through one account's push messages of one event type. Entries come back as shared
 * MessageItem beans.
 */
package mobi.zendanix.integrate.push.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.push.bean.MessageItem;

public class PushMsgListApi extends BaseApi<PushMsgListApi.Params,PushMsgListApi.Results> {

    /**
     * 获取推送消息列表 .
     */
    public static class Params{
        @SerializedName("login_account")
        public String loginAccount;//用户登录的账号

        /**
         * Chooses which event type to list. Each returned MessageItem carries the same key back in
         * its eventType field.
         */
        @SerializedName("event_type")
        public String eventType;//消息类型

        /**
         * page and page_size are Strings, not ints, so callers must turn their numbers into text
         * before setting them.
         */
        public String page;//页码

        @SerializedName("page_size")
        public String pageSize;//每页条数
    }

    public static class Results{
        public Data data;
    }

    public static class Data{
       public List<MessageItem> items;
    }




    @Override
    protected String getUrl() {
        return  "https://api.platform.example/game_center/push_msg";
    }
}
