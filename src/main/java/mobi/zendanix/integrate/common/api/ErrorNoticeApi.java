/*
 * Defines a BaseApi endpoint: a fixed URL, the request fields event, label, msg and device type,
 * and an empty result class.
 */
package mobi.zendanix.integrate.common.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class ErrorNoticeApi extends BaseApi<ErrorNoticeApi.Params, ErrorNoticeApi.Results> {

    @Override
    protected String getUrl() {
        return "https://passport.example/api/error_notice";
    }

    public static class Params {
        public String event;
        public String label;
        public String msg;
        /**
         * Gson writes and reads this field under the snake_case key device_type.
         */
        @SerializedName("device_type")
        public String deviceType;
    }

    public static class Results {

    }
}
