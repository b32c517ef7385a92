// Stand-in for the Facebook SDK's CallbackManagerImpl: the request codes of its screens and the
// callback registered for each.
package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import com.facebook.CallbackManager;

public class CallbackManagerImpl implements CallbackManager {
    /** Request code of the login screen (com.facebook.FacebookActivity). */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
