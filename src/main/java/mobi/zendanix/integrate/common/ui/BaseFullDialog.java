package mobi.zendanix.integrate.common.ui;

import android.content.Context;

/**
 * BaseDialog for the list dialogs (LoginTypeDialog).
 */
public abstract class BaseFullDialog extends BaseDialog {

    public BaseFullDialog(Context context) {
        super(context);
    }
}
