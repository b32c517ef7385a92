/*
 * Inflates a spinner image and a message text into a centred, clickable LinearLayout that starts
 * hidden; startSpinning attaches an endless rotation and shows the view, hide removes both, and
 * setMessage returns the view so calls can be chained.
 */
package smwl.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smwl.util.ResourceUtil;

public class ProgressView extends LinearLayout {
	
	private ImageView spinner;
	private TextView messageView;
	
	public ProgressView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "sm_progress_content_layout"), this);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setGravity(Gravity.CENTER);
		// Starts GONE, so nothing appears until startSpinning is called.
		setVisibility(View.GONE);
		setClickable(true);
		spinner = (ImageView) findViewById(ResourceUtil.getId(context, "iv_progress"));
		messageView = (TextView) findViewById(ResourceUtil.getId(context, "tv_progress"));
	}
		
	public final void startSpinning() {
		// The pivot sits at 0.5 of the image's own width and height, so it turns about its centre.
		Animation rotateAnim = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setRepeatCount(Animation.INFINITE);
		// One full turn every 1000 ms, repeated without end at a constant speed because of the
		// linear interpolator.
		rotateAnim.setDuration(1000);
		rotateAnim.setInterpolator(new LinearInterpolator());
		spinner.setAnimation(rotateAnim);
		setVisibility(VISIBLE);
	}
	
	public final ProgressView setMessage(String msg) {
		messageView.setText(msg);
		return this;
	}
	
	public void hide() {
		// The guard makes a second hide call a no-op.
		if (getVisibility() != View.GONE) {
			setVisibility(GONE);
			spinner.clearAnimation();
		}
	}
}
