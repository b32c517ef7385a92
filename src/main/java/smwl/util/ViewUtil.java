/*
 * Installs touch listeners that give press feedback. The five wrapper methods all call
 * setClickAlpha with PRESSED_ALPHA, while setPressScale shrinks the view instead of dimming it.
 * Each listener changes the view on ACTION_DOWN and restores it on ACTION_UP or ACTION_CANCEL. A
 * View holds one touch listener, so calling either method replaces whatever listener was set
 * before, and the two effects do not combine on one view.
 */
package smwl.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for clickable views: while a finger is down the view is dimmed or shrunk, and
 * it comes back on release. The touch is not consumed, so clicks still reach the view.
 */
public class ViewUtil {

    /** The dimming that the plain press effect uses. */
    private static final float PRESSED_ALPHA = 0.7f;

    public static void applyClickEffect(View view) {
        setClickAlpha(view, PRESSED_ALPHA);
    }

    public static void applyFeedback(View view) {
        setClickAlpha(view, PRESSED_ALPHA);
    }

    public static void applyPressEffect(View view) {
        setClickAlpha(view, PRESSED_ALPHA);
    }

    public static void addPressEffect(View view) {
        setClickAlpha(view, PRESSED_ALPHA);
    }

    public static void enableClickEffect(View view) {
        setClickAlpha(view, PRESSED_ALPHA);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setClickAlpha(View view, final float pressedAlpha) {
        // Replaces any earlier touch listener, including one set by setPressScale.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The raw action is compared, so a second finger's pointer events match neither
                // branch and change nothing.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(pressedAlpha);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // CANCEL restores too, so a press taken over by a scrolling parent does not
                    // leave the view dimmed.
                    v.setAlpha(1f);
                }
                // False leaves the event unconsumed, so the view's own click handling still runs
                // after the alpha change.
                return false;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setPressScale(View view, final float pressedScale) {
        // Like setClickAlpha, but scales both axes around the view's pivot; 1f puts it back to
        // full size.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(pressedScale);
                    v.setScaleY(pressedScale);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                }
                return false;
            }
        });
    }
}
