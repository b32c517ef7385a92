package mobi.zendanix.integrate.common.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import smwl.callback.ResultCallback;
import smwl.util.AccountStore;

/**
 * Asks for consent before a third-party login. Agreeing stores privacy/other_login, so the
 * question is not asked again, and tells the callback; refusing only closes the dialog. One
 * instance per activity, so the caller can close the one it opened.
 */
public class AgreementDialog extends BaseDialog {

    private static AgreementDialog instance;

    private ResultCallback callback;

    private AgreementDialog(Activity activity) {
        super(activity);
    }

    public static AgreementDialog getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new AgreementDialog(activity);
        }
        return instance;
    }

    /**
     * cancelable true lets the back key close the dialog without an answer.
     */
    public AgreementDialog setCancelableByBack(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public AgreementDialog setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected String getLayoutName() {
        return "sm_privacy_notice_layout";
    }

    @Override
    protected void initView() {
        hideBackButton();
        hideCloseButton();
        setTitleText(getStringByName("tips_title"));
        ((TextView) findViewByName("tv_content")).setText(getStringByName("before_using_the_service"));
        findViewByName("agree_btn").setOnClickListener(this);
        findViewByName("refuse_btn").setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == getIdByName("agree_btn")) {
            AccountStore.putBoolean(activity, "privacy", "other_login", true);
            if (callback != null) {
                callback.onResult();
            }
        } else if (v.getId() == getIdByName("refuse_btn")) {
            dismiss();
        }
    }
}
