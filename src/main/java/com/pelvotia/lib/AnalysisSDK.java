/*
 * Analytics plugin contract: SDKCenter.sendEvent passes each event to every registered
 * implementation.
 */
package com.pelvotia.lib;

import java.util.HashMap;

/**
 * 统计插件
 */
public interface AnalysisSDK {
    void onEvent(String eventType, HashMap<String, String> params);
}
