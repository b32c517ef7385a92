package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import smwl.util.ResourceUtil;

/** What the player sees and taps: the latest dialog's views by their resource names, and toasts. */
public final class Screen {
    private Screen() {
    }

    /** The latest dialog, once the main looper has run. */
    public static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    public static View view(Dialog d, String id) {
        return d.findViewById(ResourceUtil.getId(RuntimeEnvironment.getApplication(), id));
    }

    public static void type(Dialog d, String id, String text) {
        ((TextView) view(d, id)).setText(text);
    }

    public static void tap(Dialog d, String id) {
        view(d, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (delayed posts, countdowns). */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Game.waitFor with the main looper's clock moving on, so delayed posts run as time passes. */
    public static void until(BooleanSupplier condition) {
        Game.waitFor(() -> {
            later(20);
            return condition.getAsBoolean();
        });
    }

    /** Runs the action, waits for the next toast and returns its text. */
    public static String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        until(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }
}
