/*
 * Limits how many accounts may be registered per day and per week, keeping counts and timestamps
 * in the "register_helper_file" preferences file. applyLimit sets the limits, canRegister checks
 * them and recordRegister updates the counts. Both canRegister and recordRegister first compare
 * the stored week start with the current one and wipe the file when they differ. Once the daily
 * limit is reached, registration is refused only until coolingTimeLimit seconds have passed since
 * the last registration.
 */
package app.account.popup;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;

import mobi.zendanix.integrate.httputil.bean.InitSdkDataBean;

import smwl.log.DebugLog;
import smwl.util.PrefsStore;

public class RegisterLimiter {

    private static volatile RegisterLimiter instance;

    public static RegisterLimiter getInstance() {
        if (instance == null) {
            synchronized (RegisterLimiter.class) {
                if (instance == null) {
                    instance = new RegisterLimiter();
                }
            }
        }
        return instance;
    }

    // 注册次数限制参数

    //1、同一天：dayNum：>0 限制注册 ，<=0 不限制

    //2、同一周：weekRegNum：>0 限制注册 ，<=0 不限制

    public int dayRegisterLimit = 0;

    public int weekRegisterLimit = 0;

    /**
     * Seconds after the last registration during which the daily limit applies; it stays 0 until
     * applyLimit sets it.
     */
    public int coolingTimeLimit = 0;

    private RegisterLimiter() {

    }


    /**
     * Time of the last registration in milliseconds, or 0 when none has been stored since the file
     * was last cleared.
     */
    private long getCoolingStart(Context context) {
        return PrefsStore.getInstance().getLong(context, "register_helper_file", "cooling_time_key", 0L);
    }


    /**
     * 一天该用户注册的账号数. The count is kept with the time of the last registration (the cooling
     * start), so it counts only while that time is today.
     */
    private int getDayRegisterCount(Context context) {
        if (!DateUtils.isToday(getCoolingStart(context))) {
            return 0;
        }
        return PrefsStore.getInstance().getInt(context, "register_helper_file", "day_register_key", 0);
    }

    /**
     * 一周该用户注册的账号数
     */
    private int getWeekRegisterCount(Context context) {
        return PrefsStore.getInstance().getInt(context, "register_helper_file", "week_register_key", 0);
    }

    /**
     * 缓存的本周起始时间
     */
    private long getWeekTimestamp(Context context) {
        return PrefsStore.getInstance().getLong(context, "register_helper_file", "week_time_key", 0L);
    }

    /**
     * 是否本周
     */
    private boolean isSameWeek(Context context) {
        // Matches only on the exact millisecond of the computed week start, so a missing value (0)
        // or a start computed under another time zone or locale also counts as a new week.
        long thisWeekStartTime = getCurrentWeekStart();
        long timeStamp = getWeekTimestamp(context);

        return timeStamp == thisWeekStartTime;
    }

    private void saveCoolingStart(final Context context) {
        PrefsStore.getInstance().putLong(context, "register_helper_file", "cooling_time_key", System.currentTimeMillis());
    }

    /**
     * 本周注册次数加一
     */
    private void incrementWeekRegisterCount(final Context context) {
        int currentWeekRegisterCount = getWeekRegisterCount(context);
        PrefsStore.getInstance().putInt(context, "register_helper_file", "week_register_key", currentWeekRegisterCount + 1);
    }

    /**
     * 存储周数的缓存
     */
    private void saveWeekTimestamp(final Context context) {
        PrefsStore.getInstance().putLong(context, "register_helper_file", "week_time_key", getCurrentWeekStart());
    }


    // 用于判断是否超过限制
    public boolean canRegister(Context context) {

        // 处理本周用户注册次数
        if (!isSameWeek(context)) { // 仅当确定是新的一周时，删除缓存
            // Clearing wipes the whole file: day count, week count and cooling start. The daily
            // count also starts again each day, as getDayRegisterCount reads it only on the day of
            // the last registration.
            clearRegisterCache(context); // 清空注册缓存
            saveWeekTimestamp(context);
        }

        // 当天限制条件
        if (dayRegisterLimit > 0) {

            int dayRegNum = getDayRegisterCount(context);
            // 注册是否超过每日限制的次数
            if (dayRegNum >= dayRegisterLimit) {

                long coolingStart = getCoolingStart(context);

                long currentTime = System.currentTimeMillis();

                long coolingTimeNow = currentTime - coolingStart;

                // A non-zero day count already implies a start stored today, so this check passes
                // whenever the count has reached the limit.
                if (coolingStart > 0L) {

                    int coolingTime = (int) (coolingTimeNow / 1000L);

                    DebugLog.print("限制注册：coolingTime=" + coolingTimeLimit + ", 已冷却时间=" + coolingTime);

                    // Example: with coolingTimeLimit 3600 and a last registration 1800 s ago, 1800
                    // < 3601, so registration is refused; from 3601 s on, the daily check passes
                    // even though the day count is still at the limit.
                    if (coolingTime < coolingTimeLimit + 1) {
                        DebugLog.printWithTag(" ", "限制注册：同一天次数限制注册<="+coolingTimeLimit + ", 注册次数=" + dayRegNum);
                        return false;
                    }
                }
            }
        }

        // 本周限制条件
        if (weekRegisterLimit > 0) {

            int weekRegNum = getWeekRegisterCount(context);
            // 注册是否大于本周限制次数
            if (weekRegNum >= weekRegisterLimit) {
                DebugLog.printWithTag(" ", "限制注册：同一周注册次数>"+weekRegisterLimit + ", 注册次数=" + weekRegNum);
                return false;
            }
        }

        DebugLog.print("限制注册：不限制");

        return true;
    }

    /**
     * Records one registration: resets a stale week the same way canRegister does, stamps the
     * current time and adds one to the day and week counts.
     */
    public void recordRegister(Context context) {

        if (!isSameWeek(context)) { // 仅当确定是新的一周时，删除缓存
            clearRegisterCache(context); // 清空注册缓存
            saveWeekTimestamp(context);

        }
        // 存储注册缓存数据
        saveCoolingStart(context);

        int currentDayRegCount = getDayRegisterCount(context);

        PrefsStore.getInstance().putInt(context, "register_helper_file", "day_register_key", currentDayRegCount + 1);

        incrementWeekRegisterCount(context);
    }


    /**
     * @return 当前日期所在星期的第一天零点时间
     */
    private long getCurrentWeekStart() {
        // Example: in a locale whose week starts on Monday, any time on a Thursday yields the
        // preceding Monday at 00:00:00.000 local time.
        Calendar calendar = Calendar.getInstance(); // 获取Calendar实例
        calendar.set(Calendar.HOUR_OF_DAY, 0); // 时
        calendar.clear(Calendar.MINUTE); // 分
        calendar.clear(Calendar.SECOND); // 秒
        calendar.clear(Calendar.MILLISECOND); // 毫秒

        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());  // First day of the week.

        return calendar.getTimeInMillis();
    }

    /**
     * 设置注册限制参数
     */
    public void applyLimit(InitSdkDataBean.DataEntity.Limit regLimit) {

        // A null limit keeps the previous values, so the limits stay at 0 (no limit) until
        // non-null data arrives.
        if (regLimit != null) {
            dayRegisterLimit = regLimit.dayNum;
            weekRegisterLimit = regLimit.weekRegNum;
            coolingTimeLimit = regLimit.coolingTime;

            DebugLog.printWithTag(" ", "获取注册限制参数: dayNum = " + dayRegisterLimit + ", weekRegNum = " + weekRegisterLimit + ", coolingTime = " + coolingTimeLimit);
        }
    }

    private void clearRegisterCache(Context context) {
        PrefsStore.getInstance().clear(context, "register_helper_file");
    }
}
