package mobi.zendanix.integrate.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import smwl.util.ResourceUtil;

/**
 * The card LeadCodeDialog draws into a picture for saving: the lead code under its label.
 */
public class LeadCodePictureView extends FrameLayout {

    private TextView codeText;

    public LeadCodePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, ResourceUtil.getLayoutId(context, "sm_lead_code_picture_layout"), this);
        codeText = (TextView) findViewById(ResourceUtil.getId(context, "tv_lead_code_info2"));
    }

    public void setInfo(String leadCode) {
        codeText.setText(leadCode);
    }
}
