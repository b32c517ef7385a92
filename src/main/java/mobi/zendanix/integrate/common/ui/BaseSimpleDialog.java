package mobi.zendanix.integrate.common.ui;

import android.content.Context;

/**
 * BaseDialog for the short notice dialogs (BundleCheckDialog).
 */
public abstract class BaseSimpleDialog extends BaseDialog {

    public BaseSimpleDialog(Context context) {
        super(context);
    }
}
