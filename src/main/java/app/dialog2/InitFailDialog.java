/*
 * Shows a modal dialog that the user cannot dismiss. It is built from the sm_init_fail_layout
 * layout, and its one button hands control back to the caller through a RetryListener. A static
 * field keeps one dialog per activity: getInstance reuses it while the activity stays the same and
 * replaces it otherwise. setRetryListener stores the callback that the button click invokes.
 * Window and view setup happen in onCreate, so the styling is applied the first time the dialog is
 * shown.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import smwl.util.ResourceUtil;
import smwl.util.LanguageDetector;

public class InitFailDialog extends Dialog {

    private Activity activity;

    private RetryListener retryListener;

    public static InitFailDialog instance;

    private InitFailDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Returns the dialog of this activity. A call with another activity (the first one finished or
     * recreated) makes a new dialog for it.
     */
    public static InitFailDialog getInstance(Activity activity) {
        // Activities are compared by reference, so a recreated activity gets a fresh dialog even
        // if it is of the same class.
        if (instance == null || instance.activity != activity) {
            instance = new InitFailDialog(activity);
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView so the language setting is in place before the layout is inflated.
        LanguageDetector.applyLanguageLabel(activity);
        initView();
    }

    /**
     * Description:初始化Dialogview
     */
    private void initView() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires requestFeature before setContentView, which is why the title is removed
        // here and the content is set further down.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setAttributes(window.getAttributes());

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(ResourceUtil.getLayoutId(activity, "sm_init_fail_layout"), null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Fixes the width to 200 dp converted to pixels for the screen density, replacing the
        // WRAP_CONTENT width above.
        params.width = ResourceUtil.dip2px(activity, 200.0F);
        setContentView(layout, params);

        // Together with the empty onBackPressed, this leaves no user gesture that closes the
        // dialog; it goes away only when code such as the retry listener dismisses it.
        setCanceledOnTouchOutside(false);
        Button btn = (Button) findViewById(ResourceUtil.getViewId(activity, "btn_bundle_check"));
        btn.setBackground(createRoundedBackground(10, Color.parseColor("#50AFCB"), Color.parseColor("#50AFCB"), true, 10));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setRetryListener has to be called before the button can be tapped.
                retryListener.onRetry();
            }
        });
    }

    public GradientDrawable createRoundedBackground(int radius, int fillColor, int strokeColor, boolean isSolid, int strokeWidth) {
        // GradientDrawable takes an x and a y radius for each of the four corners, so eight equal
        // values give evenly rounded corners; radius and strokeWidth are in pixels.
        float[] radiusArray = {radius, radius, radius, radius, radius, radius, radius, radius};
        // 创建一个 GradientDrawable 实例
        GradientDrawable background = new GradientDrawable();

        // 设置圆角
        background.setCornerRadii(radiusArray);

        // 设置填充颜色或透明
        background.setColor(isSolid ? fillColor : Color.TRANSPARENT);

        // 设置描边宽度和颜色
        background.setStroke(strokeWidth, strokeColor);

        return background;
    }


    @Override
    public void onBackPressed() {
    }


    public InitFailDialog setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
        return instance;
    }

    public interface RetryListener {
        void onRetry();
    }
}
