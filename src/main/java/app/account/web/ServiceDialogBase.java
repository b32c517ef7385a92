/*
 * Base for dialogs with a customer service icon on the right of the title. initView adds the icon,
 * sets serviceIconShown and then calls setupContent. Content clicks go to onContentClick, and the
 * right icon opens the customer service page.
 */
package app.account.web;

import android.content.Context;
import android.view.View;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.common.ui.WebPageActivity;

import smwl.event.EventLogger;

public abstract class ServiceDialogBase extends BaseDialog {

    protected boolean serviceIconShown;

    public ServiceDialogBase(Context context) {
        super(context);
    }

    protected abstract String getPageName();

    protected abstract void setupContent();
    protected abstract void onContentClick(View v);

    @Override
    protected void initView() {
        setRightIcon(getDrawableId("sm_ic_service"));
        serviceIconShown = true;
        // Runs after the icon is set, so subclasses can rely on serviceIconShown being true inside
        // setupContent.
        setupContent();
    }

    @Override
    protected void onViewClick(View v) {
        // Let subclass handle the click
        onContentClick(v);
    }

    private void openServicePage() {
        WebPageActivity.startCustomerService(activity);
    }

    @Override
    protected void onRightClick() {
        openServicePage();
    }

    // Report event with this page's name
    protected void reportEvent(int eventType, String action, String result) {
        EventLogger.report(context, getPageName(), eventType, action, result);
    }
}
