/*
 * Sends a popup setting for one message of an account: status and msgId go along with the login
 * account. The reply has the same shape as MessagePushApi, an IpInfo record plus an item list, but
 * it is read into this class's own copies of those types.
 */
package mobi.zendanix.integrate.push.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class PopupSettingApi extends BaseApi<PopupSettingApi.Params,PopupSettingApi.Results> {

    /**
     * 弹窗设置接口 .
     * */
    public static class Params{
        @SerializedName("login_account")
        public String loginAccount;//用户登录的账号

        /**
         * status has no annotation, so it is sent under the key status. It defaults to 0 if the
         * caller never sets it, and nothing here checks its range.
         */
        public int status;

        @SerializedName("msg_id")
        public String msgId;
    }

    public static class Results{
        public Data data;
    }

    public static class Data{
        public IpInfo ipInfo;

        public List<Item> items;
    }

    public static class IpInfo{
        public String ip;

        public String addr;
    }

    /**
     * Item repeats MessagePushApi.Item field for field, and this reply is read into this copy. A
     * change to the shape of one must be made in both classes for them to keep matching.
     */
    public static class Item{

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
        return  "https://api.platform.example/game_center/popup_setting";
    }
}
