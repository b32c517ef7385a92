package mobi.zendanix.integrate.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanix.overseas.sdk.R;

import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

/**
 * Frame of the SDK's dialogs: sm_base_dialog_layout (title bar with back and close, a line, and the
 * card base_content_layout) with the subclass's getLayoutName() layout in layout_container. Views,
 * ids and strings are found by name. The subclasses name the same hooks in several ways; each
 * name is called here.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    /** The host activity, under every name the subclasses use. */
    protected Activity activity;
    protected Activity hostActivity;
    protected Activity context;
    protected Context appContext;
    /** The frame's root, and the card whose fixed height subclasses may shrink. */
    protected View rootView;
    protected View contentLayout;
    protected TextView titleView;

    public BaseDialog(Context context) {
        super(context, R.style.base_dialog_style);
        this.activity = (Activity) context;
        this.hostActivity = activity;
        this.context = activity;
        this.appContext = context.getApplicationContext();
        // Closed only by its own buttons and Back, which tell the caller; an outside touch would not.
        setCanceledOnTouchOutside(false);
    }

    protected abstract String getLayoutName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        rootView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "sm_base_dialog_layout"), null);
        setContentView(rootView);
        contentLayout = findView("base_content_layout");
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, getLayoutName()), (ViewGroup) findView("layout_container"));
        initTitleBar();
        initView();
        initViews();
    }

    /** Lets the card's rounded corners show. */
    protected void setupWindow() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Binds the title and the back and close buttons of the frame. onCreate calls it.
     */
    protected void initTitleBar() {
        titleView = (TextView) findView("tv_title_base");
        findView("iv_top_left_base").setOnClickListener(this);
        findView("iv_top_right_base").setOnClickListener(this);
    }

    protected void initView() { }

    protected void initViews() { }

    @Override
    public void onClick(View v) {
        if (v.getId() == getResId("iv_top_left_base")) {
            onBackClick();
            onBackClicked();
            onLeftClick();
            onBack();
        } else if (v.getId() == getResId("iv_top_right_base")) {
            onCloseClick();
            onCloseClicked();
            onRightClick();
            onCancel();
            onClose();
        } else {
            onViewClick(v);
        }
    }

    /** Clicks on the subclass's own views. */
    protected void onViewClick(View v) { }

    protected void onBackClick() { }

    protected void onBackClicked() { }

    protected void onLeftClick() { }

    protected void onBack() { }

    protected void onCloseClick() { }

    protected void onCloseClicked() { }

    protected void onRightClick() { }

    protected void onCancel() { }

    protected void onClose() { }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    protected void hideBackButton() {
        findView("iv_top_left_base").setVisibility(View.GONE);
    }

    protected void hideCloseButton() {
        findView("iv_top_right_base").setVisibility(View.GONE);
    }

    /** Puts another icon, such as the service icon, on the close button. */
    protected void setRightIcon(int resId) {
        ((ImageView) findView("iv_top_right_base")).setImageResource(resId);
    }

    protected void showToast(String msg) {
        ToastHelper.getInstance().showToast(activity, msg);
    }

    /** Shows msg in the tip line under the content. */
    protected void showTips(String msg) {
        TextView tips = (TextView) findView("tv_tips_base");
        tips.setText(msg);
        tips.setVisibility(View.VISIBLE);
    }

    protected View findView(String name) {
        return rootView.findViewById(getResId(name));
    }

    protected View findViewByName(String name) {
        return findView(name);
    }

    protected int getResId(String name) {
        return ResourceUtil.getId(context, name);
    }

    protected int getViewId(String name) {
        return getResId(name);
    }

    protected int getIdByName(String name) {
        return getResId(name);
    }

    protected int getDrawableId(String name) {
        return ResourceUtil.getDrawableId(context, name);
    }

    protected String getResString(String name) {
        return ResourceUtil.getString(context, name);
    }

    protected String getStringByName(String name) {
        return getResString(name);
    }

    protected String getString(String name) {
        return getResString(name);
    }

    /**
     * A rounded rectangle: radius and strokeWidth in px, filled with fillColor, or hollow when
     * isSolid is false.
     */
    protected GradientDrawable createRoundDrawable(int radius, int fillColor, int strokeColor, boolean isSolid, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(isSolid ? fillColor : Color.TRANSPARENT);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
