/*
 * Fetches the sensitive word list. The request sends the timestamp of the local cache, and the
 * reply returns word_list along with a timestamp of its own.
 */
package mobi.zendanix.integrate.sensitiveword.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class GetSensitiveWordApi extends BaseApi<GetSensitiveWordApi.Params,GetSensitiveWordApi.Results> {



    /**
     * 本地敏感词语缓存的时间戳
     */

    public static class Params {

        /**
         * A primitive long, so it is 0 when never set rather than missing from the request.
         */
        public long  timestamp;
    }

    public static class Results {
        public Data data;
    }

    public static class Data{
        /**
         * The server's timestamp for this list, separate from the one sent in Params.
         */
        public long timestamp;

        @SerializedName("word_list")
        public List<String> wordList;
    }


    @Override
    protected String getUrl() {
        return "https://api.platform.example/detect/get_sensitive_word";
    }
}
