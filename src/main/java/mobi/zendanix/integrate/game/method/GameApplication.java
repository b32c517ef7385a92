/*
 * Application subclass whose onCreate first calls the crash handler's init and then GameMethod's
 * application-level setup, once per process.
 */
package mobi.zendanix.integrate.game.method;

import android.app.Application;

import smst.crash.CrashHandler;

/**
 * 游戏的 Application：SDK 的应用级初始化和崩溃收集
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(this);
        GameMethod.getInstance().applicationInit(this);
    }
}
