package launch;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import testutil.Game;

/**
 * The start command (README, "Start"): Robolectric is the Android host. The backend stand-in is
 * already up on 127.0.0.1 (testutil.BackendFirst); this starts com.base.MainActivity with
 * GApplication as Android does, waits for the SDK's init, prints what the user would see and what
 * the game heard, and draws the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    private final List<String> toasts = new ArrayList<>();

    @Test
    public void start() throws Exception {
        System.out.println("[start] backend stand-in at " + Game.server.getBaseUrl());
        Activity activity = Game.launch();
        Game.waitFor(() -> toastsSeen() && Game.heard("onInitSuccess"));
        long settle = System.currentTimeMillis() + 1000;
        Game.waitFor(() -> toastsSeen() && System.currentTimeMillis() > settle);

        System.out.println("[start] requests the stand-in received: " + Game.server.requests);
        System.out.println("[start] the game heard: " + Game.toGame);
        System.out.println("[start] toasts: " + toasts);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> texts = new ArrayList<>();
            View view = dialog.getWindow().getDecorView();
            texts(view, texts);
            System.out.println("[start] dialog " + dialog.getClass().getName()
                    + (dialog.isShowing() ? " (showing): " : " (closed): ") + texts);
            if (dialog.isShowing()) {
                canvas.drawColor(0x99000000);
                canvas.translate((screen.getWidth() - view.getWidth()) / 2f, (screen.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.translate((view.getWidth() - screen.getWidth()) / 2f, (view.getHeight() - screen.getHeight()) / 2f);
            }
        }
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen: target/start-screen.png");
    }

    /** Notes the latest toast when it changes; always true, so it can ride along a wait. */
    private boolean toastsSeen() {
        String text = ShadowToast.getTextOfLatestToast();
        if (ShadowToast.shownToastCount() > toasts.size()) {
            toasts.add(text);
        }
        return true;
    }

    /** The texts of the visible TextViews (buttons too) under the view, in layout order. */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
