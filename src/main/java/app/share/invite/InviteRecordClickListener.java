/*
 * Handles taps on invite-record rows. It reads the RewardNoteBean tag set by InviteRecordAdapter
 * and, for unclaimed notes only, posts a reward claim. The request runs on the IO scheduler and
 * its result arrives on the main thread. RewardShareCallback unwraps the result for
 * RewardCallback, which shows the reward dialog and refreshes the activity.
 */
package app.share.invite;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.meta.source.share.bean.ShareIndexBean;
import com.meta.source.share.ui.InviteActivity;

import app.share.api.RewardShareCallback;
import app.share.api.ShareApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import common.net.NetworkRequests;

public class InviteRecordClickListener implements OnItemClickListener {

    public final InviteActivity activity;

    public InviteRecordClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        // Rows without a RewardNoteBean tag are ignored; instanceof alone would already reject a
        // null tag.
        if (view.getTag() == null || !(view.getTag() instanceof ShareIndexBean.RewardNoteBean)) {
            return;
        }
        ShareIndexBean.RewardNoteBean rewardBean = (ShareIndexBean.RewardNoteBean) view.getTag();
        // This repeats the adapter's claimable rule, so only notes with status "0" send a request.
        if (!"0".equals(rewardBean.getStatus())) {
            return;
        }
        // A new callback pair is made for each tap, and each tap that passes the checks sends its
        // own request.
        RewardCallback rewardCallback = new RewardCallback(activity);
        NetworkRequests.getInstance().create(ShareApi.class)
                .rewardShare(rewardBean.getReward_id(), rewardBean.getUserid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RewardShareCallback(activity, rewardCallback));
    }
}
