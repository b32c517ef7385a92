/*
 * Marks gift messages as read for one login account. Data has no fields, so a reply gives the
 * caller nothing to read beyond the fact that it arrived.
 */
package mobi.zendanix.integrate.push.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class GiftReadApi extends BaseApi<GiftReadApi.Params,GiftReadApi.Results> {

    /**
     * 设置礼包消息 已读接口 .
     * */
    @Override
    protected String getUrl() {
        return "https://api.platform.example/gift/read";
    }

    public static class Params{
        @SerializedName("login_account")
        public String loginAccount;

    }

    public static class Results{


        public Data data;
    }

    public static class Data{
    }


}
