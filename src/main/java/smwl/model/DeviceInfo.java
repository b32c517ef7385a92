package smwl.model;

import com.google.gson.Gson;

/**
 * The SDK's device record: smst.archive.DeviceInfo's fields plus the platform, the device id and
 * the API level. Width and height are the screen size.
 */
public class DeviceInfo extends smst.archive.DeviceInfo {
    private int platform;
    private String deviceId;
    private int sdkVersion;

    /** As text, the form the request fields (deviceType) take. */
    public String getPlatform() {
        return String.valueOf(platform);
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setWidth(int width) {
        setScreenWidth(width);
    }

    public void setHeight(int height) {
        setScreenHeight(height);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
