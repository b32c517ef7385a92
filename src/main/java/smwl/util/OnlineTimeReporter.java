/*
 * Sends "online" heartbeat requests to a fixed endpoint: one right away, then one every interval
 * seconds from the shared Timer's background thread. Each request carries the account from
 * UserSession and the server, version, role and login time from Conf. Each report is
 * fire-and-forget, and its outcome is only logged. stopHeartbeat cancels every scheduled report at
 * once.
 */
package smwl.util;

import android.content.Context;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import mobi.zendanix.integrate.game.Conf;
import smwl.callback.HttpCallback;
import smwl.log.Logger;
import smwl.login2.UserSession;
import smwl.network.HttpClient;

/**
 * 在线时长上报
 */
public abstract class OnlineTimeReporter {
    /**
     * One Timer for the whole process. stopHeartbeat cancels it and puts a fresh one in its place,
     * so a later startHeartbeat can schedule again.
     */
    private static Timer timer = new Timer();

    /**
     * 开始上报在线时长给后台
     * @param context 上下文
     * @param interval 上报间隔（单位：秒）
     */
    public static void startHeartbeat(final Context context, final int interval) {
        // An interval of 0 disables reporting. A negative one is not caught here: the immediate
        // report still goes out, then Timer.schedule throws IllegalArgumentException. Each call
        // adds another repeating task, so two starts without a stop report twice per period.
        if (interval == 0) {
            return;
        }
        // 立即上报一次
        reportOnline(context, 0);
        // 设置定时上报的任务
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first timed report comes after one full interval (60 gives 60000 ms for both
                // delay and period) and sends that interval as heart_interval, while the immediate
                // report sends 0.
                reportOnline(context, interval);
            }
        }, interval * 1000L, interval * 1000L);
    }

    /**
     * 调用接口，上报在线时长
     * @param context 上下文
     * @param intervalValue 上报间隔时间，回传给后台
     */
    private static void reportOnline(Context context, int intervalValue) {
        // If this returns null, String.valueOf turns it into the text "null" before encoding.
        String loginAccount = UserSession.getInstance().getLoginAccount(context);
        long timeCurrent = System.currentTimeMillis();

        try {
            // Only login_account is URL-encoded; the Conf values are appended exactly as they are.
            String requestUrl = "https://heart.portaltwo.example/index.html?os=1"
                    + "&login_account=" + URLEncoder.encode(String.valueOf(loginAccount), "utf-8")
                    + "&game_server_id=" + Conf.gameServerId
                    + "&game_version=" + Conf.gameVersion
                    + "&role_id=" + Conf.roleId
                    + "&login_time=" + Conf.loginTime
                    + "&time=" + timeCurrent
                    + "&time_bj=" + toBeijingTimeMillis(timeCurrent)
                    + "&heart_interval=" + intervalValue;
            HttpClient.getInstance().request(context,
                    requestUrl,
                    new HttpCallback() {
                        @Override
                        public void onFinish(String data) {
                            if (data != null) {
                                Logger.log(" ", "在线时长上报成功！");
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            Logger.log(" ", "onError() at upload(): "
                                    + errorMessage);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers an encoding failure and anything request throws synchronously; failures
            // reported later arrive in onError instead.
            Logger.log("【 Exception!!! 】", "在线时长上报失败: ", e);
        }
    }

    /**
     * 停止在线时长上报
     */
    public static void stopHeartbeat() {
        timer.cancel();
        timer = new Timer();
    }

    /**
     * Formats the instant in GMT+08, then parses that text in the device time zone, which shifts
     * the value by eight hours minus the device offset. A device on UTC gets currentTime +
     * 28,800,000; a device already at GMT+8 gets it unchanged. If parsing fails, the input is
     * returned.
     */
    private static long toBeijingTimeMillis(long currentTime) {
        String pattern = "yyyy-MM-dd HH:mm:ss SSS";
        DateFormat dateFormat = new SimpleDateFormat(pattern,
                Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String dateText = dateFormat.format(new Date(currentTime));
        try {
            // Read back as local time, so the result carries Beijing's wall-clock time.
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateText);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }
}
