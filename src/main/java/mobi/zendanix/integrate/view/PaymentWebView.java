package mobi.zendanix.integrate.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The web view of the pay page: the SDK's web view (pages open inside it; an SSL error asks the
 * user whether to go on).
 */
public class PaymentWebView extends GameWebView {

    public PaymentWebView(Context context) {
        this(context, null);
    }

    public PaymentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
