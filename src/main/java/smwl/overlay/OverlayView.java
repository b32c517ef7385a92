/*
 * Adds and removes itself as a full-screen application window through its context's WindowManager.
 * The showing flag makes repeated show or hide calls do nothing. show attaches the view first and
 * then calls onShow, while hide calls onHide before detaching. Exceptions are printed and
 * swallowed, and showing is updated only as the last step, so it keeps its old value whenever any
 * earlier step throws.
 */
package smwl.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Overlay 层级的悬浮窗.
 *
 */
public abstract class OverlayView extends BaseFloatView {

  public OverlayView(Context context) {
    super(context);
  }

  public void hide() {
    try {
      if (showing) {
        this.onHide();
        this.setVisibility(View.GONE);
        ((WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE))).removeView(this);
        this.showing = false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void show() {
    try {
      if (!this.showing) {
        final WindowManager.LayoutParams attr = new WindowManager.LayoutParams();
        attr.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        attr.format = PixelFormat.RGBA_8888;
        attr.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attr.gravity = Gravity.CENTER;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        // From Android P onward the window may extend into display cutouts along the short edges.
        // Older releases keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        ((WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE))).addView(this, attr);
        this.onShow();
        this.setVisibility(View.VISIBLE);
        this.showing = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
