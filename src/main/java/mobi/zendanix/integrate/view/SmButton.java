package mobi.zendanix.integrate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The SDK's button, as layouts name it (mobi.zendanix.integrate.view.SmButton); a Button.
 */
public class SmButton extends Button {

    public SmButton(Context context) {
        super(context);
    }

    public SmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
