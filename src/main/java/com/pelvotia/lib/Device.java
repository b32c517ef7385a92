/*
 * Singleton that holds the device brand, the model and the top cutout height in px. Call init
 * first, then call initBrandDevice once the Activity's window is attached; otherwise the log line
 * shows a null brand and model.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * 设备基本信息
 */
public class Device {
    private static Device instance;

    private String brand;
    private String model;
    private int cutoutTop; // 刘海区高度（px），没有刘海时为 0

    public static Device getInstance() {
        if (instance == null) {
            instance = new Device();
        }
        return instance;
    }

    public void init() {
        brand = Build.BRAND;
        model = Build.MODEL;
    }

    // 窗口挂上后才能读到刘海区
    public void initBrandDevice(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Cutout insets exist only from API 28, and getRootWindowInsets returns null until the
        // decor view is attached, so both cases give a cutoutTop of 0.
        DisplayCutout cutout = Build.VERSION.SDK_INT >= 28 && insets != null ? insets.getDisplayCutout() : null;
        cutoutTop = cutout != null ? cutout.getSafeInsetTop() : 0;
        Log.i("Device", "brand=" + brand + ", model=" + model + ", cutoutTop=" + cutoutTop);
    }
}
