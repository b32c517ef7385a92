package mobi.zendanix.integrate.common.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Confirm dialog: a message with a confirm and a cancel button (sm_msg_tips_layout). Both buttons
 * dismiss it; confirm then calls the listener. Set its texts after show(), which builds the views.
 */
public class CommonDialog extends BaseDialog {

    public interface Listener {
        void confirm();
    }

    private Listener listener;
    private TextView contentView;
    private TextView actionView;
    private TextView cancelView;

    public CommonDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected String getLayoutName() {
        return "sm_msg_tips_layout";
    }

    @Override
    protected void initView() {
        setTitleText(getResString("tips_title"));
        hideBackButton();
        hideCloseButton();
        contentLayout.getLayoutParams().height /= 2;
        contentView = (TextView) findView("tv_msg_tips");
        actionView = (TextView) findView("tv_confirm_tips");
        cancelView = (TextView) findView("tv_cancel_tips");
        actionView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void showCloseButton() {
        findView("iv_top_right_base").setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * A null or empty text keeps the layout's label (confirm, cancel).
     */
    public void setActionText(String action, String cancel) {
        if (!TextUtils.isEmpty(action)) {
            actionView.setText(action);
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }
    }

    /**
     * Text colours of the buttons, as "#RRGGBB".
     */
    public void setActionColor(String cancelColor, String actionColor) {
        cancelView.setTextColor(Color.parseColor(cancelColor));
        actionView.setTextColor(Color.parseColor(actionColor));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onViewClick(View v) {
        dismiss();
        if (v == actionView && listener != null) {
            listener.confirm();
        }
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }
}
