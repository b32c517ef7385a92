/*
 * Looks up the core user linked to the device. Params declares no fields, so the request adds no
 * fields of its own, and the answer is read from Data.coreUser.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class GetCoreUserByDeviceApi extends BaseApi<GetCoreUserByDeviceApi.Params, GetCoreUserByDeviceApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/muser/get_core_user_by_device";
    }

    public static class Params{

    }

    public static class Results{

        public Data data;

    }

    public static class Data{

        @SerializedName("core_user")
        public String coreUser;

    }
}
