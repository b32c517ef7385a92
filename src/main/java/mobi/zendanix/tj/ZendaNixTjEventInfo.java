/*
 * A plain field holder for one stats event: callers fill it through setters, as SmTjSdk.tjCrash
 * does, and Gson then reads the private fields directly, so each field name is the JSON key that
 * goes out. Renaming a field changes the sent key. Fields that have only a setter are still
 * serialized. String fields left unset stay null, and Gson leaves null fields out by default.
 */
package mobi.zendanix.tj;

/**
 * One stats event as it is sent (by StringCodec, as JSON). urlType picks the endpoint:
 * 1 data, 2 clicks (see EventReporter.uploadEvent).
 */
public class ZendaNixTjEventInfo {
    /**
     * Defaults to 1, so an event whose caller never sets it goes to the data endpoint. As a
     * primitive int it is always written, unlike the string fields.
     */
    private int urlType = 1;
    private String eventKey;
    /**
     * Carries epoch milliseconds as decimal text, as tjCrash fills it from
     * System.currentTimeMillis().
     */
    private String eventTime;
    private String sessionId;
    private String gameId;
    private String packageId;
    private String sdkVersion;
    private String coreAccount;
    private String loginAccount;
    private String gpsAdid;
    private String deviceLanguage;
    /**
     * errorType and errorContent are filled together for "sdk_wrong" events. tjCrash passes its
     * int type through String.valueOf, so a type of 4 is sent as the string "4", not the number.
     */
    private String errorType;
    private String errorContent;
    private String page;
    private String eventType;
    private String action;
    private String result;
    private String eventContent;
    /**
     * Serialized as a nested JSON object under the key extInfo. Left null, it is dropped from the
     * event.
     */
    private ZendaNixTjInnerInfo extInfo;

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getCoreAccount() {
        return coreAccount;
    }

    public void setCoreAccount(String coreAccount) {
        this.coreAccount = coreAccount;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getGpsAdid() {
        return gpsAdid;
    }

    public void setGpsAdid(String gpsAdid) {
        this.gpsAdid = gpsAdid;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public void setExtInfo(ZendaNixTjInnerInfo extInfo) {
        this.extInfo = extInfo;
    }
}
