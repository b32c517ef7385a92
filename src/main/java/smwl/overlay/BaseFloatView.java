/*
 * Base for floating layouts. The constructor calls init before subclass field initializers run,
 * and showing records whether the view is attached.
 */
package smwl.overlay;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseFloatView extends RelativeLayout {
  protected boolean showing = false;
  protected String label = "";

  public BaseFloatView(Context context) {
    super(context);
    init(context);
  }

  protected abstract void init(Context context);

  protected abstract void onHide();

  protected abstract void onShow();
}
