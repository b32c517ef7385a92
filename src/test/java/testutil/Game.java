package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.base.MainActivity;
import com.pelvotia.lib.SDKCenter;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import sdkserver.BackendServer;
import smwl.model2.AccountInfo;
import smwl.params.LoginParams;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;

/**
 * The tests' side of the host: one backend stand-in on 127.0.0.1 for the JVM (the SDK pointed at it
 * through the sdk.base_url setting), the game shell started as Android starts it, and what the SDK
 * sends back to the game (SDKCenter.sendToGame, Unity's messages) recorded as "method:message".
 */
public final class Game {
    public static final BackendServer server = new BackendServer();
    public static final List<String> toGame = new CopyOnWriteArrayList<>();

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
        toGame.clear();
        SDKCenter.setGameCallback((method, message) -> toGame.add(method + ":" + message));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> heard("onInitSuccess"));
        return controller.get();
    }

    /** Runs the main looper until the condition holds, while the SDK's worker threads talk to the server. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Starts the game, which asks to log in, and signs up and in as a new MG account through the MG form. */
    public static MainActivity startAsNewMgAccount(String name, String password) {
        MainActivity activity = start();
        SDKCenter.login();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "btn_confirm")).performClick();
        DialogHelper.showServiceDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(ResourceUtil.getId(activity, "ed_name_login_member"))).setText(name);
        ((EditText) form.findViewById(ResourceUtil.getId(activity, "ed_pwd_login_member"))).setText(password);
        try {
            Thread.sleep(1000); // LoginManager2 takes one login a second (an earlier test's too)
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        form.findViewById(ResourceUtil.getId(activity, "tv_register")).performClick();
        waitFor(() -> heard("onLoginSuccess"));
        return activity;
    }

    /** Logs in with an MG account as the MG form does and returns what the game heard first. */
    public static String signIn(String name, String password) throws InterruptedException {
        Thread.sleep(1000); // LoginManager2 takes one login a second
        toGame.clear();
        EventBus.getDefault().post(new AccountInfo("login_event", new LoginParams(1, name, password)));
        waitFor(() -> !toGame.isEmpty());
        return toGame.get(0);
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
