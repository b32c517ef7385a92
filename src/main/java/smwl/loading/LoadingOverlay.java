/*
 * Builds a full-screen, dimmed layer that blocks touches and centres a 320 dp wide ProgressView
 * reading "Loading..."; onShow starts that view's spinner and onHide hides it again.
 */
package smwl.loading;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;

import smwl.overlay.OverlayView;
import smwl.util.ResourceUtil;

public class LoadingOverlay extends OverlayView {

    private ProgressView progressView;

    public LoadingOverlay(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        RelativeLayout.LayoutParams lp;
        lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        // Alpha 50 of 255 gives a roughly one-fifth-opaque dark grey, so the screen beneath stays
        // visible.
        setBackgroundColor(Color.argb(50, 40, 40, 40));
        setGravity(Gravity.CENTER);
        // Clickable so the layer consumes taps instead of letting them reach the views under it.
        setClickable(true);

        progressView = new ProgressView(context);
        // These params replace the full-size ones that ProgressView sets on itself in its
        // constructor.
        progressView.setLayoutParams(new RelativeLayout.LayoutParams(ResourceUtil.dpToPx(context, 320.0F), LayoutParams.WRAP_CONTENT));
        progressView.setMessage("Loading...");
        addView(progressView);

        this.showing = false;
    }

    @Override
    protected void onShow() {
        progressView.startSpinning();
    }

    @Override
    protected void onHide() {
        progressView.hide();
    }

}
