/*
 * Fetches emulator detection data from the server: sign strings, flags for a second check, and
 * known emulator apps as name and package pairs. The request sets no fields of its own.
 */
package mobi.zendanix.integrate.sim.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class GetHardwareInfoApi extends BaseApi<GetHardwareInfoApi.Params, GetHardwareInfoApi.Results> {

    public static class Params {}

    public static class Results {

        public Data data;
    }

    /**
     * All three lists stay null if their key is missing from the reply, so check each one before
     * use.
     */
    public static class Data {

        // 模拟器特征列表
        @SerializedName("emulator_sign")
        public ArrayList<String> emulatorSignList;

        // 模拟器二次检测依据
        @SerializedName("emulator_flag")
        public ArrayList<String> emulatorFlagList;

        // 模拟器app数组
        @SerializedName("emulator_app")
        public ArrayList<EmulatorApp> emulatorAppList;
    }

    public static class EmulatorApp {

        // 模拟器app名称
        @SerializedName("app_name")
        public String appName;

        // 模拟器app包名
        @SerializedName("package_name")
        public String packageName;
    }

    @Override
    protected String getUrl() {
        return  "https://api.platform.example/hardware/info";
    }
}
