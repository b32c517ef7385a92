/*
 * Forwards each game analytics event to GameMethod.firebaseLogEvent, copying every parameter into
 * a Bundle as a string.
 */
package com.lib.sdk.shoumeng;

import android.os.Bundle;

import com.pelvotia.lib.AnalysisSDK;

import java.util.HashMap;
import java.util.Map;

import mobi.zendanix.integrate.game.method.GameMethod;

/**
 * 统计插件：游戏事件交给 GameMethod 的 Firebase 事件
 */
public class SMAnalysis implements AnalysisSDK {

    @Override
    public void onEvent(String eventType, HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        // A null map still logs the event, with an empty Bundle.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        GameMethod.getInstance().firebaseLogEvent(eventType, bundle);
    }
}
