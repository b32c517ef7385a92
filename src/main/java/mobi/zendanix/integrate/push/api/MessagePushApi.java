/*
 * Fetches one account's system messages. The reply holds an IpInfo record and a list of Item
 * entries declared in this class, not the shared MessageItem bean.
 */
package mobi.zendanix.integrate.push.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class MessagePushApi extends BaseApi<MessagePushApi.Params,MessagePushApi.Results> {

    /**
     * 获取系统消息 .
     */
    public static class Params{
        @SerializedName("login_account")
        public String loginAccount;//用户登录的账号


    }

    public static class Results{
        public Data data;

    }

    public static class Data{

        public IpInfo ipInfo;

        public List<Item> items;

    }

    /**
     * IpInfo matches PopupSettingApi.IpInfo field for field, but the two are separate types.
     * Changing the shape of one reply leaves the other untouched.
     */
    public static class IpInfo{
        public String ip;

        public String addr;
    }

    public static class Item{

        /**
         * showBtn and readShow are ints while every other field is a String. A reply that leaves
         * them out reads as 0 here, not null.
         */
        public int showBtn;
        public int readShow;//是否需要在消息列表显示

        public String id;//消息编号

        public String game_id;//游戏编号

        public String cp_game_id;//CP方游戏编号

        public String type;

        public String title;//消息标题

        public String url;

        public String ext;

        public String platform;//平台

        public String end_date;//失效日期

        public String update_time;//消息更新时间

        public String uuid;//接收方ID

        public String receipt;//接受方地址

        public String state;//消息状态

        public String valid_period;//有效时间

    }



    @Override
    protected String getUrl() {
        return  "https://api.platform.example/game_center/sys_msg";
    }
}
