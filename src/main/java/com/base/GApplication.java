package com.base;

import mobi.zendanix.integrate.game.method.GameApplication;

public class GApplication extends GameApplication {
    @Override
    public void onCreate() {
        // Only forwards to the base class start-up; add any app-wide setup after this call.
        super.onCreate();
    }
}
