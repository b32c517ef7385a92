package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.MainActivity;
import com.pelvotia.lib.SDKCenter;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mobi.zendanix.integrate.game.method.GameMethod;
import smwl.model2.AccountInfo;
import smwl.params.LoginParams;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;

/**
 * What the player sees and does: the latest dialog's views by their resource names, taps at a
 * player's pace, toasts, and logging in with an MG account.
 */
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

    public static View view(Activity a, String id) {
        return a.findViewById(ResourceUtil.getId(a, id));
    }

    /** The rows a list (RecyclerView) of the dialog shows. */
    public static List<View> rows(Dialog d, String list) {
        ViewGroup group = (ViewGroup) view(d, list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            rows.add(group.getChildAt(i));
        }
        return rows;
    }

    /** Scrolls a list (RecyclerView) of the dialog to row i and taps it. */
    public static void tapRow(Dialog d, String list, int i) {
        RecyclerView rows = (RecyclerView) view(d, list);
        rows.scrollToPosition(i);
        later(20);
        tap(rows.findViewHolderForAdapterPosition(i).itemView);
    }

    public static void type(Dialog d, String id, String text) {
        ((TextView) view(d, id)).setText(text);
    }

    public static void tap(Dialog d, String id) {
        tap(view(d, id));
    }

    /** Taps as a player does, not within 200 ms of the last tap (DialogHelper drops such taps). */
    public static void tap(View v) {
        pause();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game calls GameMethod.invoke(method, ""), as a player's tap, and the dialog it opens. */
    public static Dialog open(int method) {
        pause();
        GameMethod.getInstance().invoke(method, "");
        return dialog();
    }

    private static void pause() {
        sleep(200);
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

    /** Starts the game, which asks to log in; the player accepts the privacy notice if it is shown. */
    public static MainActivity startLogin() {
        MainActivity activity = Game.start();
        SDKCenter.login();
        Dialog privacy = dialog();
        if (privacy != null && view(privacy, "btn_confirm") != null) {
            tap(privacy, "btn_confirm"); // unless an earlier test accepted it (PrefsStore outlives a test)
        }
        sleep(1000); // LoginManager2 takes one login a second (an earlier test's too)
        Game.toGame.clear();
        return activity;
    }

    /** Starts the game and signs up and in as a new MG account through the MG form. */
    public static MainActivity startAsNewMgAccount(String name, String password) {
        MainActivity activity = startLogin();
        DialogHelper.showServiceDialog(activity);
        Dialog form = dialog();
        type(form, "ed_name_login_member", name);
        type(form, "ed_pwd_login_member", password);
        tap(form, "tv_register");
        until(() -> Game.heard("onLoginSuccess"));
        return activity;
    }

    /** Logs in with an MG account as the MG form does and returns what the game heard first. */
    public static String signIn(String name, String password) {
        sleep(1000); // LoginManager2 takes one login a second
        Game.toGame.clear();
        EventBus.getDefault().post(new AccountInfo("login_event", new LoginParams(1, name, password)));
        until(() -> !Game.toGame.isEmpty());
        return Game.toGame.get(0);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
