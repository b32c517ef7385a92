// Stand-in for the Adjust SDK's AdjustConfig (Adjust can't be had here): keeps the environment,
// which the stand-in's event log names; the other settings are taken and not kept, as the
// stand-in reaches no Adjust server.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public static final String URL_STRATEGY_CHINA = "url_strategy_china";

    final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.environment = environment;
    }

    public void setFbAppId(String fbAppId) {
    }

    public void setDefaultTracker(String defaultTracker) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public void setUrlStrategy(String urlStrategy) {
    }
}
