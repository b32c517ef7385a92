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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.common.ui.AccountCenterActivity;
import mobi.zendanix.integrate.game.method.GameMethod;
import smwl.model2.SdkEvent;
import smwl.params.LoginParams;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;

/**
 * What the player sees and does: the latest dialog's views by their resource names, taps at a
 * player's pace, toasts, and logging in (as a guest, with an MG account, through a sign-in screen).
 */
public final class Screen {
    private Screen() {
    }

    /** The latest dialog, once the main looper has run. */
    public static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the latest dialog is one of this kind and showing, and returns it. */
    public static <T extends Dialog> T waitForDialog(Class<T> kind) {
        Game.waitFor(() -> kind.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return kind.cast(ShadowDialog.getLatestDialog());
    }

    /** The view named id in the latest dialog, if that dialog is showing; else null. */
    public static View view(String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : view(dialog, id);
    }

    public static View view(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id));
    }

    public static View view(Activity activity, String id) {
        return activity.findViewById(ResourceUtil.getId(activity, id));
    }

    public static View view(View parent, String id) {
        return parent.findViewById(ResourceUtil.getId(parent.getContext(), id));
    }

    /** The rows a list (RecyclerView) of the dialog shows. */
    public static List<View> rows(Dialog dialog, String list) {
        ViewGroup group = (ViewGroup) view(dialog, list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            rows.add(group.getChildAt(i));
        }
        return rows;
    }

    /** Scrolls a list (RecyclerView) of the dialog to row i and taps it. */
    public static void tapRow(Dialog dialog, String list, int i) {
        RecyclerView rows = (RecyclerView) view(dialog, list);
        rows.scrollToPosition(i);
        later(20);
        tap(rows.findViewHolderForAdapterPosition(i).itemView);
    }

    /** Types into the view named id in the latest dialog. */
    public static void type(String id, String text) {
        type(dialog(), id, text);
    }

    public static void type(Dialog dialog, String id, String text) {
        ((TextView) view(dialog, id)).setText(text);
    }

    /** Waits for the view named id in the latest dialog and taps it. */
    public static void tap(String id) {
        Game.waitFor(() -> view(id) != null);
        tap(view(id));
    }

    public static void tap(Dialog dialog, String id) {
        tap(view(dialog, id));
    }

    /** Taps as a player does, past the dialogs' repeated-tap guard, and lets the main looper run. */
    public static void tap(View v) {
        pause();
        v.performClick();
        Game.waitFor(() -> true);
    }

    /** The game calls GameMethod.invoke(method, ""), as a player's tap, and the dialog it opens. */
    public static Dialog open(int method) {
        pause();
        GameMethod.getInstance().invoke(method, "");
        return dialog();
    }

    /** The game opens the account centre, which Android starts. */
    public static AccountCenterActivity openAccountCentre(MainActivity game) {
        GameMethod.getInstance().showAccountCenter(game);
        return Robolectric.buildActivity(AccountCenterActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /** A player's taps are more than the dialogs' 200 ms repeated-tap guard (DialogHelper) apart. */
    public static void pause() {
        sleep(250);
    }

    /** Lets time pass on the main looper (delayed posts, countdowns). */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the action, waits for the next toast and returns its text. */
    public static String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        Game.waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A name no earlier test has used. */
    public static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    /** LoginManager turns away a login within a second of the one before (an earlier test's too). */
    public static void waitOutLoginInterval() {
        sleep(1100);
    }

    /** The game asks for a login, a second after the last one. */
    public static void gameAsksForLogin() {
        waitOutLoginInterval();
        SDKCenter.login();
    }

    /** Starts the game, which asks to log in; the player accepts the privacy notice if it is shown. */
    public static MainActivity startLogin() {
        MainActivity activity = Game.start();
        SDKCenter.login();
        Dialog privacy = dialog();
        if (privacy != null && view(privacy, "btn_confirm") != null) {
            tap(privacy, "btn_confirm");
        }
        return activity;
    }

    /** Runs the action, a second after the last login, and returns the login result the game heard. */
    public static String login(Runnable action) {
        waitOutLoginInterval();
        Game.toGame.clear();
        action.run();
        Game.waitFor(() -> Game.heard("onLoginSuccess") || Game.heard("onLoginFailed"));
        return Game.toGame.get(Game.toGame.size() - 1);
    }

    /** Logs in with an MG account as the MG form does and returns the login result the game heard. */
    public static String signIn(String name, String password) {
        return login(() -> EventBus.getDefault().post(new SdkEvent("login_event", new LoginParams(1, name, password))));
    }

    /** Starts the game and signs up and in as a new MG account through the MG form. */
    public static MainActivity startAsNewMgAccount(String name, String password) {
        MainActivity activity = startLogin();
        DialogHelper.showMgLoginDialog(activity);
        Dialog form = dialog();
        type(form, "ed_name_login_member", name);
        type(form, "ed_pwd_login_member", password);
        waitOutLoginInterval();
        tap(form, "tv_register");
        Game.waitFor(() -> Game.heard("onLoginSuccess"));
        return activity;
    }

    /** The game (started) asks for a login and the player logs in as a guest (see chooseGuest). */
    public static void guestLogin() {
        gameAsksForLogin();
        chooseGuest();
    }

    /**
     * Ends a login under way: accepts the privacy notice when asked and picks guest on the login
     * screen, unless the SDK logs the last player in by itself.
     */
    public static void chooseGuest() {
        Game.waitFor(() -> Game.heard("onLoginSuccess") || view("btn_confirm") != null || view("ll_guest") != null);
        if (view("btn_confirm") != null && view("ll_guest") == null) {
            tap("btn_confirm");
            Game.waitFor(() -> Game.heard("onLoginSuccess") || view("ll_guest") != null);
        }
        if (!Game.heard("onLoginSuccess")) {
            tap("ll_guest");
        }
        Game.waitFor(() -> Game.heard("onLoginSuccess"));
    }

    /** Plays the sign-in screen (a third party's stand-in) the SDK started and hands its result back to the game. */
    public static void answerSignIn(Activity game) {
        Game.waitFor(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        Class<? extends Activity> screenClass;
        try {
            screenClass = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity screen = Robolectric.buildActivity(screenClass, started.intent).setup().get();
        shadowOf(game).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
