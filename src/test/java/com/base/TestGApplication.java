package com.base;

import testutil.Game;

/**
 * Robolectric's application for tests (it takes Test + the manifest's application name): GApplication
 * with the backend stand-in started first, so that the SDK's first requests at application start
 * already go to it through sdk.base_url.
 */
public class TestGApplication extends GApplication {
    @Override
    public void onCreate() {
        Game.server.getBaseUrl();
        super.onCreate();
    }
}
