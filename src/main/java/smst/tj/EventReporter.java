/*
 * Singleton that builds analytics events, adds a device snapshot taken once at construction plus
 * the app version and report time, encodes them with StringCodec and hands them to LogUploader on
 * background executors. sendUrlEvent picks one of two endpoints by urlType through uploadEvent.
 * Any upload result other than "upload success" leads reportErrorEvent to build an error event and
 * send it through sendEvent. sendEvent, reportError and reportUploadFailure all go through
 * uploadErrorLog, which writes to a separate error log file and a fixed endpoint and only logs the
 * outcome.
 */
package smst.tj;

import android.content.Context;
import android.text.TextUtils;

import mobi.zendanix.tj.ZendaNixTjEventInfo;
import mobi.zendanix.tj.ZendaNixTjInnerInfo;

import smst.codec.StringCodec;
import smst.archive.DeviceProperties;
import smst.archive.BackgroundExecutor;
import smst.archive.DeviceInfo;
import smst.archive.DeviceUtils;
import smst.archive.FileUploader;
import smst.archive.LogUploader;
import smst.archive.Logger;
import smst.archive.SyncExecutor;

/**
 * 描述：事件上报，已废弃
 */
@Deprecated
public class EventReporter {

    /**
     * volatile backs the double-checked locking in getInstance.
     */
    public static volatile EventReporter instance;

    /**
     * Collected once in the constructor and never refreshed, so values such as networkType
     * describe the device at construction time.
     */
    public DeviceInfo deviceInfo;
    public Context appContext;

    public EventReporter(Context context) {
        // Keeping the application context rather than the argument means the singleton does not
        // hold on to a short-lived component.
        this.appContext = context.getApplicationContext();
        this.deviceInfo = DeviceUtils.collectDeviceInfo(context);
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static EventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter(context);
                }
            }
        }
        return instance;
    }

    public void reportUploadFailure(Context context) {
        // Empty content makes uploadErrorLog send an empty body; the event key reaches only the
        // debug log.
        uploadErrorLog(context, "sdk_wrong_upload_now", "", true);
    }

    public void reportError(String errorContent) {
        ZendaNixTjEventInfo eventInfo = new ZendaNixTjEventInfo();
        eventInfo.setEventKey("sdk_wrong");
        // Direct error reports use "4"; reportErrorEvent uses "5" for failed uploads.
        eventInfo.setErrorType("4");
        eventInfo.setErrorContent(errorContent);

        sendEvent(this.appContext, eventInfo);
    }

    public void sendEvent(final Context context, ZendaNixTjEventInfo eventInfo) {
        // fillInnerInfo mutates and returns the same object, so the reassignment keeps the same
        // reference.
        eventInfo = fillInnerInfo(context, eventInfo);
        final String eventKey = eventInfo.getEventKey();
        String data = StringCodec.encode(eventInfo);
        // The event key is used only for logging; every event sent this way goes to the error log
        // file and endpoint, whatever its key.
        uploadErrorLog(context, eventKey, data, true);
    }

    public void sendUrlEvent(final Context context, final ZendaNixTjEventInfo eventInfo) {
        ZendaNixTjEventInfo zendaNixTjEventInfo = fillInnerInfo(context, eventInfo);
        final String eventKey = zendaNixTjEventInfo.getEventKey();
        String data = StringCodec.encode(zendaNixTjEventInfo);

        // urlType is read from eventInfo, the same instance fillInnerInfo returned. The original
        // is passed along so that a failure can copy its identifying fields.
        uploadEvent(context, eventInfo.getUrlType(), eventKey, data, true, eventInfo);
    }

    /**
     * Replaces any existing extInfo on the argument. A null deviceInfo leaves the device fields
     * unset but still adds the version and time.
     */
    public ZendaNixTjEventInfo fillInnerInfo(Context context, ZendaNixTjEventInfo eventInfo) {
        ZendaNixTjInnerInfo innerInfo = new ZendaNixTjInnerInfo();
        DeviceInfo deviceInfo = this.deviceInfo;
        if (deviceInfo != null) {
            innerInfo.setMac(deviceInfo.getMac());
            innerInfo.setAndroidId(deviceInfo.getAndroidId());
            innerInfo.setModel(deviceInfo.getModel());
            innerInfo.setCarrierName(deviceInfo.getCarrierName());
            innerInfo.setOsVersion(deviceInfo.getOsVersion());
            innerInfo.setOs(deviceInfo.getOs());
            innerInfo.setNetworkType(deviceInfo.getNetworkType());
            innerInfo.setScreenWidth(deviceInfo.getScreenWidth());
            innerInfo.setScreenHeight(deviceInfo.getScreenHeight());
        }
        innerInfo.setAppVersion(DeviceProperties.getVersionName(context));
        // Report time is epoch milliseconds as a decimal string.
        innerInfo.setReportTime(String.valueOf(System.currentTimeMillis()));

        eventInfo.setExtInfo(innerInfo);
        return eventInfo;
    }

    /**
     * synchronized only serializes scheduling on this instance; the upload itself runs later on
     * SyncExecutor, outside the lock.
     */
    public final synchronized void uploadEvent(final Context context, final int urlType, final String eventKey, final String content, final boolean isRealTime, final ZendaNixTjEventInfo info) {
        final String body;
        if (TextUtils.isEmpty(content)) {
            body = "";
        } else {
            // Each non-empty record ends with CRLF, so appended records stay on separate lines in
            // the log file.
            body = content + "\r\n";
        }
        SyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String result = "";
                // A urlType other than 1 or 2 uploads nothing, leaving result as "", which then
                // counts as a failure below.
                if (urlType == 1) {
                    result = LogUploader.upload(context,
                            "ZendanixOverSeasTjLog.txt",
                            "ZendanixOverSeasTjLog.zip",
                            body,
                            isRealTime,
                            "https://stats.example/api/sdk_data/init",
                            new FileUploader.UploadCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailure() {
                                    Logger.logDebug("upload fail");
                                }
                            });
                } else if (urlType == 2) {
                    result = LogUploader.upload(context,
                            "ZendanixOverSeasTjLog.txt",
                            "ZendanixOverSeasTjLog.zip",
                            body,
                            isRealTime,
                            "https://stats.example/api/sdk_data/clicks",
                            new FileUploader.UploadCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailure() {
                                    Logger.logDebug("upload fail");
                                }
                            });
                }

                Logger.logDebug("upload event[" + eventKey + "] data result: " + result);
                // 如果事件上报出错，记录事件上报的错误
                if (!"upload success".equals(result)) {
                    // Error content is the result joined to the original encoded data, e.g.
                    // "upload fail==" followed by the data. The error event travels through
                    // sendEvent and uploadErrorLog, not uploadEvent, so a failed error report is
                    // only logged and cannot trigger another error event.
                    reportErrorEvent(context, info, result + "==" + content);
                }
            }
        });
    }

    public final void reportErrorEvent(Context context, ZendaNixTjEventInfo eventInfo, String error) {
        try {
            ZendaNixTjEventInfo errorInfo = new ZendaNixTjEventInfo();
            // Marked with urlType 1, but sendEvent never reads urlType; the event still goes to
            // the error log endpoint.
            errorInfo.setUrlType(1);
            errorInfo.setEventKey("sdk_wrong");
            // Identifying fields are copied from the failed event; a null eventInfo throws here
            // and is swallowed by the catch.
            errorInfo.setGameId(eventInfo.getGameId());
            errorInfo.setPackageId(eventInfo.getPackageId());
            errorInfo.setSdkVersion(eventInfo.getSdkVersion());
            errorInfo.setEventTime(String.valueOf(System.currentTimeMillis()));
            errorInfo.setCoreAccount(eventInfo.getCoreAccount());
            errorInfo.setLoginAccount(eventInfo.getLoginAccount());
            errorInfo.setGpsAdid(eventInfo.getGpsAdid());
            errorInfo.setErrorType("5");
            errorInfo.setDeviceLanguage(eventInfo.getDeviceLanguage());
            errorInfo.setErrorContent(error);

            sendEvent(context, errorInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void uploadErrorLog(Context context, final String eventKey, String content, final boolean isRealTime) {
        final String body;
        if (TextUtils.isEmpty(content)) {
            body = "";
        } else {
            body = content + "\r\n";
        }
        // The body is logged before the upload is scheduled, so it appears in the log even if the
        // upload never runs.
        Logger.logDebug(eventKey + "," + body);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String result = LogUploader.upload(context,
                        "ZendanixOverSeasErrorTjLog.txt",
                        "ZendanixOverSeasErrorTjLog.zip",
                        body,
                        isRealTime,
                        "https://stats.example/api/sdk_data/init", new FileUploader.UploadCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure() {
                                Logger.logDebug("upload fail");
                            }
                        });
                // The upload result is only logged here; this path has no retry and no error
                // event.
                Logger.logDebug(eventKey + "," + result);
            }
        });
    }
}
