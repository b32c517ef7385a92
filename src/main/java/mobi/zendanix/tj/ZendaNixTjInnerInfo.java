/*
 * A setter-only holder whose private fields Gson reads when the enclosing event's extInfo is
 * serialized, with each field name used as the JSON key. The int fields default to 0 and are
 * always written. The String fields are dropped while null.
 */
package mobi.zendanix.tj;

/**
 * The device and app details sent with every stats event (its extInfo).
 */
public class ZendaNixTjInnerInfo {
    private String mac;
    private String androidId;
    private String model;
    /**
     * carrierName, os and networkType are ints, so they are sent as numbers, not text. One left
     * unset goes out as 0.
     */
    private int carrierName;
    private String osVersion;
    private int os;
    private int networkType;
    private int screenWidth;
    private int screenHeight;
    private String appVersion;
    private String reportTime;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setCarrierName(int carrierName) {
        this.carrierName = carrierName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }
}
