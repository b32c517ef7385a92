/*
 * Keeps one lazily created OverlayManager that holds at most one LoadingOverlay. showLoading and
 * hideLoading do all their work in runnables handed to ThreadDispatcher.postToMain, so the overlay
 * field is only touched inside those runnables.
 */
package smwl.util;

import android.app.Activity;

import smwl.loading.LoadingOverlay;

public class OverlayManager {

    private static OverlayManager instance;

    private LoadingOverlay overlay;

    public static OverlayManager getInstance() {
        if (instance == null) {
            instance = new OverlayManager();
        }
        return instance;
    }

    /**
     * A null activity is ignored. The overlay stays bound to the activity it was first built with
     * until hideLoading clears it.
     */
    public void showLoading(final Activity activity) {
        if (activity == null) {
            return;
        }

        ThreadDispatcher.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                if (overlay == null) {
                    overlay = new LoadingOverlay(activity);
                }

                overlay.hide();
                overlay.show();
            }
        });

    }

    public void hideLoading() {
        ThreadDispatcher.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                if (overlay != null) {
                    overlay.hide();
                }

                // Cleared even when it was already null, so the next showLoading builds a new
                // overlay for the activity it is given.
                overlay = null;
            }
        });

    }

}
