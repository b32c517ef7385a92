package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.MainActivity;
import com.pelvotia.lib.SDKCenter;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import sdkserver.BackendServer;

/**
 * The tests' side of the host: one backend stand-in on 127.0.0.1 for the JVM (the SDK pointed at it
 * through the sdk.base_url setting), the game shell started as Android starts it, and what the SDK
 * sends back to the game (SDKCenter.sendToGame, Unity's messages) recorded as "method:message".
 */
public final class Game {
    public static final BackendServer server = new BackendServer();
    public static final List<String> toGame = new CopyOnWriteArrayList<>();
    private static long clock = System.currentTimeMillis();

    static {
        try {
            System.setProperty("sdk.base_url", server.start(0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Game() {
    }

    /** Starts MainActivity (GApplication first) and waits for the game to hear onInitSuccess. */
    public static MainActivity start() {
        MainActivity activity = launch();
        waitFor(() -> heard("onInitSuccess"));
        return activity;
    }

    /** Starts MainActivity as Android does, recording what the game hears from then on. */
    public static MainActivity launch() {
        toGame.clear();
        SDKCenter.setGameCallback((method, message) -> toGame.add(method + ":" + message));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, while the SDK's worker threads talk to the server. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Robolectric's clock moves with real time, so delayed posts (main and worker loopers) come due.
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; the game heard " + toGame);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static boolean heard(String method) {
        for (String m : toGame) {
            if (m.startsWith(method + ":")) {
                return true;
            }
        }
        return false;
    }
}
