// Stand-in for the Adjust SDK's OnAttributionChangedListener (Adjust can't be had here).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
