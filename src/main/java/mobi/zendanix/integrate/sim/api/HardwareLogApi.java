/*
 * Reads a hardware check record from the server: a result code, a device feature string, a
 * timestamp and a fake flag. The request sets no fields.
 */
package mobi.zendanix.integrate.sim.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class HardwareLogApi extends BaseApi<HardwareLogApi.Params, HardwareLogApi.Results> {

    public static class Params {}

    public static class Results {

        public HardwareLogApi.Data data;
    }

    public static class Data {

        // 检测结果
        public int result;

        // 设备特征
        @SerializedName("device_custom")
        public String deviceCustom;

        // 日志时间戳
        public long time;

        // 是否为非真机
        public int fake;
    }



    @Override
    protected String getUrl() {
        return  "https://api.platform.example/hardware/log";
    }
}
