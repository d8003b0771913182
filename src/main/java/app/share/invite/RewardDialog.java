/*
 * Shows the reward popup, which can only be closed with its own button, with texts from
 * AppConfig's string config. show() starts an endlessly repeating rotation on an image and
 * dismiss() cancels it. The animator field therefore holds a value only while the dialog is shown.
 */
package app.share.invite;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseDialog;
import app.util.AppConfig;
import app.util.ToastUtils;

import com.pandas.subdue.romance.R;

public class RewardDialog extends BaseDialog {

    public RewardDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_reward;
    }

    /**
     * This field holds the running rotation and is null before show() and after dismiss().
     */
    public ObjectAnimator animator;

    @Override
    public void dismiss() {
        // The repeat count is infinite, so without this cancel the rotation would never end by
        // itself; setting the field to null makes a second dismiss skip the cancel.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.dismiss();
    }

    @Override
    public void initView() {
        // Back presses and outside taps are ignored, so the reward button is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTransparentBackground(0.5f);
        TextView rewardBtn = findViewById(R.id.reward_btn);
        rewardBtn.setText(AppConfig.getStringJson().getInvite_reward_receive());
        rewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView rewardTitle = findViewById(R.id.title_tv1);
        rewardTitle.setText(AppConfig.getStringJson().getInvite_reward_title());
        TextView rewardDesc = findViewById(R.id.reward_desc);
        rewardDesc.setText(AppConfig.getStringJson().getInvite_reward_desc());
    }

    @Override
    public void show() {
        // super.show() runs first so the dialog exists before the animated view is looked up.
        super.show();
        ToastUtils.notifyReward();
        ImageView targetImage = findViewById(R.id.iv_animator);
        // Each full turn from 0 to 360 degrees takes 3000 ms at constant speed and repeats until
        // dismiss.
        animator = ObjectAnimator.ofFloat(targetImage, "rotation", 0f, 360.0f);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
