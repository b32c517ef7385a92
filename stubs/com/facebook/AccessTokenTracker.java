// Stand-in for the Facebook SDK's AccessTokenTracker: while tracking, it hears every change of the
// current AccessToken.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
    static final List<AccessTokenTracker> TRACKERS = new ArrayList<AccessTokenTracker>();

    public AccessTokenTracker() {
        startTracking();
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
        if (!TRACKERS.contains(this)) {
            TRACKERS.add(this);
        }
    }

    public void stopTracking() {
        TRACKERS.remove(this);
    }
}
