/*
 * Plain data holder for one snapshot of device attributes. DeviceUtils.collectDeviceInfo fills it,
 * and EventReporter.fillInnerInfo reads it field by field when it enriches events. It has no logic
 * beyond getters, setters and a debug string, so any range or meaning of a value is set by whoever
 * fills it.
 */
package smst.archive;

/**
 * 描述：设备信息描述类。
 */
public class DeviceInfo {

    /**
     * Already 1 before any collection runs; collectDeviceInfo sets it to 1 again explicitly.
     */
    public int os = 1;//操作系统类型, 1为android
    public String mac;//MAC地址
    public String model;//机器型号
    /**
     * Holds a formatted size string with a unit, not a byte count, or "0" when the memory lookup
     * failed.
     */
    public String ramLeft;//剩余内存
    /**
     * Stored as an int code (see getCarrierTypeByOperator); it stays 0 only if collection threw
     * before the carrier step.
     */
    public int carrierName;//运营商, 1中国移动, 2中国联通, 3中国电信, 4其它
    public String osVersion;//操作系统版本号
    /**
     * collectDeviceInfo overwrites this several times in sequence, so the final value is whichever
     * rule ran last; see that method for the order.
     */
    public int networkType;//网络类型, 0为未连接, 1为wifi, 2为2G, 3为3G, 4为设置了代理或API 30及以上, 5为其它
    public int screenWidth;//屏幕宽度, 单位像素
    public int screenHeight;//屏幕高度, 单位像素
    /**
     * May be null if the settings lookup returned nothing or collection failed before reaching it.
     */
    public String androidId;//androidId

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRamLeft() {
        return ramLeft;
    }

    public void setRamLeft(String ramLeft) {
        this.ramLeft = ramLeft;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public int getOs() {
        return os;
    }

    public int getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(int carrierName) {
        this.carrierName = carrierName;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    @Override
    public String toString() {
        // carrierName is wrapped in quotes even though it is an int, while osVersion, a String, is
        // not; anything parsing this text must expect that mix.
        return "DeviceInfo{" +
                "os=" + os +
                ", mac='" + mac + '\'' +
                ", model='" + model + '\'' +
                ", ramLeft='" + ramLeft + '\'' +
                ", carrierName='" + carrierName + '\'' +
                ", osVersion=" + osVersion +
                ", networkType=" + networkType +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", androidId='" + androidId + '\'' +
                '}';
    }
}
