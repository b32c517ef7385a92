/*
 * Asks which login types the device supports, given a login_type. The types come back as a list of
 * Integer in Data.loginTypeList.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class GetLoginTypesByDeviceApi extends BaseApi<GetLoginTypesByDeviceApi.Params, GetLoginTypesByDeviceApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/muser/get_login_types_by_device";
    }

    public static class Params{

        public int login_type;

    }

    public static class Results{

        public Data data;

    }

    public static class Data{

        @SerializedName("login_type_list")
        public List<Integer> loginTypeList;

    }
}
