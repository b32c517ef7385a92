package smwl.util;

import android.app.Activity;

import smwl.loading.LoadingOverlay;

public class OverlayManager {

    private static OverlayManager instance;

    private LoadingOverlay session;

    public static OverlayManager getInstance() {
        if (instance == null) {
            instance = new OverlayManager();
        }
        return instance;
    }

    /**
     * A null activity is ignored. The overlay stays bound to the activity it was first built with
     * until stopSession clears it.
     */
    public void startSession(final Activity activity) {
        if (activity == null) {
            return;
        }

        ThreadDispatcher.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                if (session == null) {
                    session = new LoadingOverlay(activity);
                }

                // hide() then show(), so a second start reuses the one overlay instead of stacking
                // another.
                session.hide();
                session.show();
            }
        });

    }

    public void stopSession() {
        ThreadDispatcher.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                if (session != null) {
                    session.hide();
                }

                // Cleared so the next start builds a fresh overlay for the activity current at
                // that time.
                session = null;
            }
        });

    }

}
