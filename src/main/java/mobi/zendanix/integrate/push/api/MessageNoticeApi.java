/*
 * Fetches one account's message list. Each entry is read into the shared MessageItem bean, which
 * PushMsgListApi also uses; MessagePushApi instead declares its own Item type.
 */
package mobi.zendanix.integrate.push.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.push.bean.MessageItem;

public class MessageNoticeApi extends BaseApi<MessageNoticeApi.Params,MessageNoticeApi.Results> {

    /**
     *获取消息 .
     *data 下的 items 为消息列表
     * */
    public static class Params{
        @SerializedName("login_account")
        public String loginAccount;//用户登录的账号


    }

    public static class Results{
        public Data data;
    }

    public static class Data{
       /**
        * Gson leaves this null when the reply has no items key, so check it before iterating.
        */
       public List<MessageItem> items;
    }




    @Override
    protected String getUrl() {
        return  "https://api.platform.example/game_center/opt_msg";
    }
}
