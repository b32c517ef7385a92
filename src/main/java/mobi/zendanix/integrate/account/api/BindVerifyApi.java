/*
 * Describes the bind verification request. Params carries only a type string, and Results declares
 * no fields, so nothing from the reply is mapped into it.
 */
package mobi.zendanix.integrate.account.api;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class BindVerifyApi extends BaseApi<BindVerifyApi.Params, BindVerifyApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/bind/verify";
    }

    public static class Params{

        public String type;

    }

    public static class Results{



    }

}
