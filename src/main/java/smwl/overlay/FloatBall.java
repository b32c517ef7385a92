package smwl.overlay;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import mobi.zendanix.integrate.common.ui.WebPageActivity;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.method.GameMethod;

import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;

/**
 * 悬浮球: a button at the left edge of the game's screen; a tap opens or folds its items, which open
 * the account centre, the gift page, the notices and customer service.
 */
public class FloatBall {

    private static final String[] ITEMS = {"account", "gif", "notice", "service"};

    private static View floatView;

    public static void show(final Activity activity, final boolean show) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (floatView != null && floatView.getParent() != null) {
                    ((ViewGroup) floatView.getParent()).removeView(floatView);
                }
                floatView = null;
                if (show) {
                    floatView = create(activity);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatView, params);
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
                    DialogHelper.showPickerDialog(activity);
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
}
