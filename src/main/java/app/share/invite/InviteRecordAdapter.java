/*
 * Binds each reward note to an invite-record row showing the avatar, nickname, formatted text and
 * a claim button. The whole item is stored as the row's tag so InviteRecordClickListener can read
 * it back on click.
 */
package app.share.invite;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meta.source.share.bean.ShareIndexBean;
import com.pandas.subdue.romance.R;

import app.util.AppConfig;
import common.net.NetworkRequests;

public class InviteRecordAdapter extends BaseQuickAdapter<ShareIndexBean.RewardNoteBean, BaseViewHolder> {

    public InviteRecordAdapter() {
        // With null data the adapter starts empty, and rows appear once a list is supplied later.
        super(R.layout.item_invite_record, null);
    }

    @Override
    public void convert(BaseViewHolder holder, ShareIndexBean.RewardNoteBean item) {
        // Null items leave the recycled row showing whatever it held before.
        if (item == null) {
            return;
        }
        holder.itemView.setTag(item);
        ImageView avatarView = holder.getView(R.id.invite_avatar);
        NetworkRequests.loadImage(avatarView, item.getAvatar(),
                (R.mipmap.ic_neqln_default_wbyvfi_circle));
        holder.setText(R.id.item_name, item.getNickname());
        TextView desc = holder.getView(R.id.item_desc);
        TextView btn = holder.getView(R.id.item_btn);
        desc.setText(AppConfig.formatText(item.getTxt()));
        // Status "0" is the only claimable state. Any other value, null included, shows the
        // claimed label and disables the button.
        boolean claimable = "0".equals(item.getStatus());
        if (claimable) {
            btn.setText("领取");
        } else {
            btn.setText("已领取");
        }
        btn.setEnabled(claimable);
    }
}
