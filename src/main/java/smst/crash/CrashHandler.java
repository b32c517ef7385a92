/*
 * Installs itself as the process-wide uncaught exception handler and turns a crash into
 * stack-trace text passed to SmTjSdk.tjCrash. It then pauses, chains to the previously installed
 * handler and kills the process. init must run before any crash so that context and defaultHandler
 * are set. getInstance supplies one shared instance using double-checked locking on a volatile
 * field.
 */
package smst.crash;

import android.content.Context;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import mobi.zendanix.tj.SmTjSdk;
import mobi.zendanix.tj.bean.TjSdkInfo;

import smst.archive.Logger;

/**
 * 描述：捕获应用的异常，由{@link CrashHandler#reportCrash(Throwable ex)}上报
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * volatile is needed so the double-checked locking in getInstance never exposes a partly
     * constructed instance to another thread.
     */
    public static volatile CrashHandler instance = null;
    /**
     * Set on the first crash and never cleared in this code, so any later call to
     * uncaughtException returns at once.
     */
    public boolean isHandling;
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Overwritten with the newest report text on each reportCrash call.
     */
    public String stackTrace = "";

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 可以考虑在这个地方开发者自己处理相关的异常事件上报
     *
     * @param ex 异常堆栈信息
     * @return 是否处理了此异常事件上报
     */
    public final boolean reportCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }

        stackTrace = buildCrashInfo(ex);
        if (TextUtils.isEmpty(stackTrace)) {
            stackTrace = "java.lang.RuntimeException...";
        }

        TjSdkInfo info = new TjSdkInfo();
        // Returns false on every path, so uncaughtException always goes on to the pause, the
        // default handler and the process kill.
        SmTjSdk.tjCrash(context, info, 4, stackTrace);
        return false;
    }

    public final String stackTraceToString(Throwable thr) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        thr.printStackTrace(printWriter);
        printWriter.close();
        return result.toString();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (isHandling) {
                // Don't try again if we're already in the crash handler.
                return;
            }
            isHandling = true;
            if (!reportCrash(ex)) {
                // if no exception event is reported, calls the default uncaughtException handler
                // wait before handing over to the default handler
                Thread.sleep(2000L);
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
                // no matter if the default handler is null or not, we need to
                // kill the process
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("Error on uncaughtException(): " + e);
        }
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler must be captured before replacing it. A second init call would
        // record this instance as its own default handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final String buildCrashInfo(Throwable ex) {
        // Only one append is made, so the result equals stackTraceToString(ex).
        StringBuffer info = new StringBuffer();
        info.append(stackTraceToString(ex));
        return info.toString();
    }
}
