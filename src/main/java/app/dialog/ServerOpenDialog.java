/*
 * Shows a centered notice that the user can't dismiss themselves, with a title, an HTML body, up
 * to two link buttons and a clock counting down from a given number of seconds. When the countdown
 * ends, it posts a "countdown_finish" SdkEvent on the default EventBus and dismisses itself. The
 * constructor copies the notice fields into private fields before calling setupViews, which reads
 * them, so that order matters. The countdown starts during construction, before the dialog is
 * shown. The close icon asks for confirmation and then finishes the activities and ends the
 * process.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendanix.overseas.sdk.R;

import mobi.zendanix.integrate.common.ui.CommonDialog;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.method.GameMethod;
import mobi.zendanix.integrate.httputil.bean.InitSdkDataBean;

import org.greenrobot.eventbus.EventBus;

import smwl.model2.SdkEvent;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;

public class ServerOpenDialog extends Dialog {

    /**
     * The constructor's context cast to Activity; the close flow needs it to finish activities,
     * and the timer checks it with isDestroyed on each tick and at the finish.
     */
    private Activity activity;

    /**
     * Countdown length in seconds; startCountdown turns it into milliseconds.
     */
    private long countdownSeconds;

    private String title;
    private String content;

    /**
     * A switch of 1 shows the button with its name, link and skin, and 0 hides it and its image.
     * Any other value matches neither branch, so the button keeps its layout state with no text or
     * click handler.
     */
    private int leftSwitch;
    private String leftButtonName;
    private String leftButtonLink;

    private int rightSwitch;
    private String rightButtonName;
    private String rightButtonLink;


    private View containerView;
    private TextView subTitleView;
    private TextView contentView;
    private TextView countdownView;
    private ImageView quitImage;

    private TextView leftButtonText;
    private ImageView leftImage;
    private TextView rightButtonText;
    private ImageView rightImage;
    /**
     * Kept so that a later startCountdown call cancels the running timer before it starts a new
     * one.
     */
    private CountDownTimer countdownTimer;


    public ServerOpenDialog(Context context, InitSdkDataBean.DataEntity.ServerOpenNotice serverOpenNotice, long countdownSeconds) {
        super(context, R.style.custom_dialog);

        // The cast throws ClassCastException if the dialog is built with a context that is not an
        // Activity.
        this.activity = (Activity) context;
        setContentView(ResourceUtil.getLayoutId(context, "sm_server_open_dialog_layout"));
        Window window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

            // A transparent window background leaves the layout's own drawable as the only visible
            // frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.countdownSeconds = countdownSeconds;

        this.title = serverOpenNotice.title;
        this.content = serverOpenNotice.content;

        this.leftSwitch = serverOpenNotice.leftBtnSwitch;
        this.leftButtonName = serverOpenNotice.leftBtnName;
        this.leftButtonLink = serverOpenNotice.leftBtnLink;

        this.rightSwitch = serverOpenNotice.rightBtnSwitch;
        this.rightButtonName = serverOpenNotice.rightBtnName;
        this.rightButtonLink = serverOpenNotice.rightBtnLink;

        // setupViews reads the title, content, switch and link fields set above, so it has to run
        // after them.
        setupViews();
    }

    private void setupViews() {
        // Back presses and outside touches do nothing. In this class only the finished countdown
        // or the exit confirmation closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);


        containerView = findViewById(ResourceUtil.getViewId(getContext(), "layout_container"));
        View contentLayout = findViewById(ResourceUtil.getViewId(getContext(), "content_layout"));


        subTitleView = findViewById(ResourceUtil.getViewId(getContext(), "tv_sub_title"));
        if (title != null) {
            subTitleView.setText(title);
        }

        contentView = findViewById(ResourceUtil.getViewId(getContext(), "tv_content"));
        if (content != null) {
            // The content is parsed as HTML, so markup tags in the notice render as styling rather
            // than as literal text.
            contentView.setText(Html.fromHtml(content));
        }

        countdownView = findViewById(ResourceUtil.getViewId(getContext(), "tv_countdown"));

        quitImage = findViewById(ResourceUtil.getViewId(getContext(), "iv_quit"));
        quitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the dialog is dismissed, the activity and those below it in its task
                // affinity are finished, and System.exit(0) then ends the whole process.
                DialogHelper.showCommonDialog(activity, ResourceUtil.getString(getContext(), "exit_game"), "Yes", "No", false, new CommonDialog.Listener() {
                    @Override
                    public void confirm() {
                        dismiss();
                        activity.finishAffinity();
                        activity.finish();
                        System.exit(0);
                    }
                });
            }
        });

        leftImage = findViewById(ResourceUtil.getViewId(getContext(), "iv_left_img"));
        rightImage = findViewById(ResourceUtil.getViewId(getContext(), "iv_right_img"));
        leftButtonText = findViewById(ResourceUtil.getViewId(getContext(), "tv_left"));
        rightButtonText = findViewById(ResourceUtil.getViewId(getContext(), "tv_right"));
        if (leftSwitch == 1) {
            leftButtonText.setText(leftButtonName);
            leftButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameMethod.getInstance().invoke(Constants.MethodType.OPEN_BROWSER, leftButtonLink);
                }
            });
            SkinManager.applyTextView(getContext(), leftButtonText, "countdown_dialog.left_button");
            SkinManager.applyImageView(getContext(), leftImage, "countdown_dialog.left_btn_img");
        }

        // With the left button gone, the right button's END_OF rule is dropped so it is not
        // anchored beside a hidden view and takes the free position.
        if (leftSwitch == 0) {
            leftButtonText.setVisibility(View.GONE);
            leftImage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightButtonText.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.END_OF);
            rightButtonText.setLayoutParams(layoutParams);
        }

        if (rightSwitch == 1) {
            rightButtonText.setText(rightButtonName);
            rightButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameMethod.getInstance().invoke(Constants.MethodType.OPEN_BROWSER, rightButtonLink);
                }
            });
            SkinManager.applyTextView(getContext(), rightButtonText, "countdown_dialog.right_button");
            SkinManager.applyImageView(getContext(), rightImage, "countdown_dialog.right_btn_img");
        }

        // This mirrors the left case: once the right button is hidden, the left button loses its
        // START_OF anchor.
        if (rightSwitch == 0) {
            rightButtonText.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftButtonText.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.START_OF);
            leftButtonText.setLayoutParams(layoutParams);
        }


        // 启动倒计时
        startCountdown(countdownView, countdownSeconds);


        //皮肤
        SkinManager.applyTextView(getContext(), subTitleView, "countdown_dialog.countdown_title");
        SkinManager.applyTextView(getContext(), countdownView, "countdown_dialog.countdown_time");
        SkinManager.applyImageView(getContext(), quitImage, "countdown_dialog.close_img");
        SkinManager.applyView(getContext(), contentLayout, "countdown_dialog.content_layout");


    }

    /**
     * Any earlier timer is cancelled first, so only one timer updates the clock. A tick's
     * remaining milliseconds are floored to whole seconds and split into hours, minutes and
     * seconds.
     */
    private void startCountdown(TextView timerTextView, long countdownSeconds) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // The value is a long, so large second counts don't overflow int. A value of zero or less
        // makes CountDownTimer finish immediately on start.
        long countdownMillis = countdownSeconds * 1000;

        countdownTimer = new CountDownTimer(countdownMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (activity.isDestroyed()) {
                    // the host activity is gone: stop, letting go of it and this dialog
                    cancel();
                    return;
                }
                // For example, a tick reporting 3,725,000 ms gives 3725 s, which is 1 hour with
                // 125 s left, then 2 minutes with 5 s left, and displays "01:02:05".
                long seconds = millisUntilFinished / 1000;
                long hours = seconds / 3600;
                seconds %= 3600;
                long minutes = seconds / 60;
                seconds %= 60;

                String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                timerTextView.setText(timeString);
            }

            @Override
            public void onFinish() {
                // If the host activity is already destroyed, nothing is posted and the dialog is
                // not dismissed.
                if (activity.isDestroyed()) {
                    return;
                }
                // Subscribers on the default EventBus receive the "countdown_finish" event before
                // this dialog closes.
                EventBus.getDefault().post(new SdkEvent("countdown_finish"));
                dismiss();
            }
        }.start();
    }
}
