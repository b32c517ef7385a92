/*
 * Shows one line of consent text in which the user agreement and privacy policy titles are
 * tappable and open their dialogs. initView joins three strings found by name, then places
 * underline, click and color spans over the two title ranges, computing offsets from the lengths
 * of the joined pieces. The click targets are two inner ClickableSpan classes that call
 * DialogHelper with the activity stored by the constructor.
 */
package mobi.zendanix.integrate.login.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;

public class PrivacyView extends FrameLayout {
    protected Context context;
    protected Activity activity;

    public PrivacyView(Context context) {
        super(context);
        this.context = context;
        // Needs an Activity context, since the span handlers pass it to DialogHelper; any other
        // Context fails this cast.
        this.activity = (Activity) context;

        initView();
    }

    private void initView() {
        int layoutPrivacyView = ResourceUtil.getLayoutId(context,
                "sm_privacy_text_layout");
        View.inflate(context, layoutPrivacyView, this);

        TextView tvPrivacy = (TextView) findViewById(getResourceId("tv_privacy"));

        SkinManager.applyTextView(context, tvPrivacy,
                "default_conf.page.normal_text");

        String prefix = ResourceUtil.getStringByName(context,
                "mg_register_agree");
        String agreement = ResourceUtil.getStringByName(context,
                "user_agreement");
        String policy = ResourceUtil
                .getStringByName(context, "privacy_policy");

        // Span offsets come from these pieces: with a 10-char prefix and an 8-char agreement, the
        // agreement covers 10 to 18 and, after the two spaces, the policy starts at 20.
        String privacyContent = prefix + agreement + "  " + policy;

        SpannableString ss = new SpannableString(privacyContent);
        // Both click spans switch off the underline that ClickableSpan draws by default, and this
        // separate underline span covers only the agreement range.
        ss.setSpan(new UnderlineSpan(), prefix.length(),
                prefix.length() + agreement.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new UserAgreementSpan(), prefix.length(),
                prefix.length() + agreement.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new PrivacyPolicySpan(),
                (prefix + agreement + "  ").length(),
                (prefix + agreement + "  " + policy).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Falls back to a fixed blue when the skin gives no clickable text color; a non-null value
        // must be in a form Color.parseColor accepts, or it throws IllegalArgumentException.
        String color = SkinManager.getSkinValue("default_conf.page.clickable_text",
                "text_color");
        if (color == null) {
            color = "#0084FF";
        }

        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                prefix.length(), prefix.length() + agreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                (prefix + agreement + "  ").length(),
                (prefix + agreement + "  " + policy).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod makes the TextView pass taps to ClickableSpan ranges; without it
        // neither title would respond.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(ss);
    }

    public PrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.activity = (Activity) context;

        initView();
    }

    public PrivacyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        this.activity = (Activity) context;

        initView();
    }

    protected int getResourceId(String name) {
        return ResourceUtil.getIdByName(context, name);
    }

    /**
     * Opens the user agreement dialog on the activity stored by the outer view.
     */
    private class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            DialogHelper.showUserAgreementDialog(activity);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the paint's link color and underline, then the underline is turned
            // off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Opens the privacy policy dialog; its draw state matches UserAgreementSpan, so the policy
     * title gets color but no underline.
     */
    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            DialogHelper.showPrivacyPolicyDialog(activity);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
