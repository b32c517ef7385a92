package mobi.zendanix.integrate.common.ui;

import android.app.Activity;
import android.view.View;

/**
 * BaseDialog for the payment dialogs, which may drop the title bar to give a page the whole card.
 */
public abstract class BasePayDialog extends BaseDialog {

    public BasePayDialog(Activity activity) {
        super(activity);
    }

    protected void hideTitleBar() {
        findView("lay_title_base").setVisibility(View.GONE);
        findView("view_line_base").setVisibility(View.GONE);
    }
}
