package mobi.zendanix.tj;

import android.content.Context;

import mobi.zendanix.tj.bean.TjSdkInfo;

import smst.tj.EventReporter;

/**
 * Entry point of the stats library for crash reports.
 */
public class SmTjSdk {

    /**
     * Sends a "sdk_wrong" event of the given error type (4 for a crash) with content as its text.
     */
    public static void tjCrash(Context context, TjSdkInfo info, int errorType, String content) {
        ZendaNixTjEventInfo eventInfo = new ZendaNixTjEventInfo();
        eventInfo.setEventKey("sdk_wrong");
        eventInfo.setErrorType(String.valueOf(errorType));
        eventInfo.setErrorContent(content);
        eventInfo.setEventTime(String.valueOf(System.currentTimeMillis()));
        eventInfo.setGameId(info.gameId);
        eventInfo.setPackageId(info.packageId);
        eventInfo.setSdkVersion(info.sdkVersion);
        eventInfo.setLoginAccount(info.loginAccount);
        EventReporter.getInstance(context).sendEvent(context, eventInfo);
    }
}
