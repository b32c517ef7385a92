/*
 * Keeps at most one floating ball, held in static state so that each call to show removes the
 * previous ball before anything else happens. Showing inflates a new ball into the activity's
 * content frame, registers one shared receiver with EventBus and asks PushMessageManager to
 * refresh the unread counts. The counts and the gift flags come back as events on the main thread,
 * set two static flags and redraw the art through showMarks. Each click on the ball or an item
 * also decides whether the item rows are shown.
 */
package smwl.overlay;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import mobi.zendanix.integrate.common.ui.WebPageActivity;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smwl.message.PushMessageManager;
import smwl.model.UnreadCountEvent;
import smwl.model2.SdkEvent;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;

/**
 * 悬浮球: a button at the left edge of the game's screen; a tap opens or folds its items, which open
 * the account centre, the gift page, the notices and customer service. While messages are unread
 * (PushMessageManager's counts, fetched when the ball is shown) the ball, the account and the
 * notice items show their warn art; while a gift is unread the ball, the account and gift items do.
 */
public class FloatBall {

    /**
     * Each name is turned into the row id lay_<name>_float both when listeners are attached and
     * when rows are shown or hidden, so a name here needs a matching row in sm_float_item_layout.
     */
    private static final String[] ITEMS = {"account", "gif", "notice", "service"};
    /**
     * The one subscriber instance: the onEvent methods are instance methods but only write the
     * static flags, and a single object lets isRegistered stop a second registration, which
     * EventBus rejects.
     */
    private static final FloatBall receiver = new FloatBall();

    private static View floatView;
    private static boolean unreadMessages;
    private static boolean unreadGift;

    public static void show(final Activity activity, final boolean show) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old ball leaves its parent before the reference is dropped; otherwise it
                // would stay on screen with nothing left to remove it.
                if (floatView != null && floatView.getParent() != null) {
                    ((ViewGroup) floatView.getParent()).removeView(floatView);
                }
                floatView = null;
                if (show) {
                    floatView = create(activity);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatView, params);
                    if (!EventBus.getDefault().isRegistered(receiver)) {
                        EventBus.getDefault().register(receiver);
                    }
                    // A new ball starts with the layout's own art; the marks change only when an
                    // event arrives and calls showMarks.
                    PushMessageManager.getInstance().refreshUnreadCount(activity);
                }
            }
        });
    }

    private static View create(final Activity activity) {
        final View view = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "sm_float_item_layout"), null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // True only for a tap on the ball while the account row is hidden, since that row
                // stands for the open state. A tap on the notice row while open gives false, folds
                // all rows and then opens the message centre.
                boolean open = id == ResourceUtil.getViewId(activity, "iv_left_logo_float")
                        && view.findViewById(ResourceUtil.getViewId(activity, "lay_account_float")).getVisibility() != View.VISIBLE;
                for (String item : ITEMS) {
                    view.findViewById(ResourceUtil.getViewId(activity, "lay_" + item + "_float")).setVisibility(open ? View.VISIBLE : View.GONE);
                }
                if (id == ResourceUtil.getViewId(activity, "lay_account_float")) {
                    GameMethod.getInstance().showAccountCenter(activity);
                } else if (id == ResourceUtil.getViewId(activity, "lay_gif_float")) {
                    DialogHelper.showWebViewDialog(activity, Constants.WebDialogType.GIFT);
                } else if (id == ResourceUtil.getViewId(activity, "lay_notice_float")) {
                    DialogHelper.showMessageCenterDialog(activity);
                } else if (id == ResourceUtil.getViewId(activity, "lay_service_float")) {
                    WebPageActivity.startCustomerService(activity);
                }
            }
        };
        view.findViewById(ResourceUtil.getViewId(activity, "iv_left_logo_float")).setOnClickListener(listener);
        for (String item : ITEMS) {
            view.findViewById(ResourceUtil.getViewId(activity, "lay_" + item + "_float")).setOnClickListener(listener);
        }
        return view;
    }

    /**
     * Only allUnreadCount is read; any value other than 0, negative included, counts as unread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadCountEvent counts) {
        if ("update_float_button".equals(counts.name)) {
            unreadMessages = counts.allUnreadCount != 0;
            showMarks();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent info) {
        // The flag follows the event's name, and events with any other name leave it as it is.
        if ("show_gift_flag".equals(info.name) || "hide_gift_flag".equals(info.name)) {
            unreadGift = "show_gift_flag".equals(info.name);
            showMarks();
        }
    }

    /**
     * The flags are kept even without a ball; they are only drawn on an existing one.
     */
    private static void showMarks() {
        if (floatView == null) {
            return;
        }
        // The ball sits at the start edge: the right one in a right-to-left layout.
        String side = floatView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? "right" : "left";
        // With messages unread and no gift unread, the ball, account and notice show warn art and
        // the gift item shows its plain art.
        setArt("iv_left_logo_float", unreadMessages || unreadGift ? "sm_ic_float_button_" + side + "_warn" : "sm_ic_float_button");
        setArt("iv_account_float", unreadMessages || unreadGift ? "sm_ic_float_account_warn" : "sm_ic_float_account");
        setArt("iv_notice_float", unreadMessages ? "sm_ic_float_notice_warn" : "sm_ic_float_notice");
        setArt("iv_gif_float", unreadGift ? "sm_ic_float_gift_warn" : "sm_ic_float_gift");
    }

    /**
     * Both the view id and the drawable id are resolved by name against the ball's own context.
     */
    private static void setArt(String view, String drawable) {
        ((ImageView) floatView.findViewById(ResourceUtil.getViewId(floatView.getContext(), view)))
                .setImageResource(ResourceUtil.getDrawableId(floatView.getContext(), drawable));
    }
}
