/*
 * Grid/list adapter for withdrawal amount options. Each row shows the amount with a unit label and
 * a description, and is styled by whether it is the selected position and whether its status is
 * "1". The mode field chooses both the layout size and which status field counts, via
 * getCurrentStatus. The full convert draws the whole row, while the payload overload only toggles
 * the selected state so a partial refresh can move the highlight without rebinding text.
 */
package app.user.page;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meta.source.user.bean.WithdrawalBean;
import com.pandas.subdue.romance.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util.DensityUtils;
import app.util.AppConfig;

public class WithdrawAdapter extends BaseQuickAdapter {

    /**
     * Adapter position of the selected option; -1 means none, since no position equals it.
     */
    public int selectedPosition = -1;
    /**
     * When above zero, rows are compact (53 dp, description hidden) and valid_status is used
     * instead of status.
     */
    public int mode = 0;

    public WithdrawAdapter() {
        super(R.layout.view_with_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        WithdrawalBean.NormalBean item = (WithdrawalBean.NormalBean) o;
        if (item != null) {
            baseViewHolder.itemView.setTag(item);
            // Options with an empty money value are left unbound.
            if (!TextUtils.isEmpty(item.getMoney())) {
                TextView moneyView = baseViewHolder.getView(R.id.item_money);
                TextView labelView = baseViewHolder.getView(R.id.item_label);
                TextView descView = baseViewHolder.getView(R.id.item_desc);
                // The unit label from the string config follows the amount, e.g. "1" plus the
                // label.
                moneyView.setText(item.getMoney() + AppConfig.getStringJson().getWithdraw_lable());
                descView.setText(item.getDescribe());
                View itemView = baseViewHolder.getView(R.id.item_root);
                itemView.getLayoutParams().height = DensityUtils.dp2px(mode > 0 ? 53.0F : 66.0F);
                descView.setVisibility(mode > 0 ? View.GONE : View.VISIBLE);
                String color;
                String descColor;
                // Selected and status "1": highlighted with orange text. For example, with mode 1,
                // selectedPosition 2 and valid_status "1", row 2 takes this branch.
                if (baseViewHolder.getAbsoluteAdapterPosition() == selectedPosition
                        && "1".equals(getCurrentStatus(item))) {
                    itemView.setBackgroundResource(R.drawable.selector_with);
                    itemView.setSelected(true);
                    color = "#FF4000";
                    moneyView.setTextColor(Color.parseColor(color));
                    labelView.setTextColor(Color.parseColor(color));
                    descColor = "#B8523A";
                } else if (!"1".equals(getCurrentStatus(item))) {
                    itemView.setBackgroundResource(R.drawable.selector_with_none);
                    moneyView.setTextColor(Color.parseColor("#333333"));
                    labelView.setTextColor(Color.parseColor("#333333"));
                    descColor = "#80B8523A";
                } else {
                    itemView.setBackgroundResource(R.drawable.selector_with);
                    itemView.setSelected(false);
                    moneyView.setTextColor(Color.parseColor("#FFFFFF"));
                    color = "#000000";
                    moneyView.setTextColor(Color.parseColor(color));
                    labelView.setTextColor(Color.parseColor(color));
                    descColor = "#B8523A";
                }
                descView.setTextColor(Color.parseColor(descColor));
            }
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Object data, @NotNull List payloads) {
        WithdrawalBean.NormalBean item = (WithdrawalBean.NormalBean) data;
        View itemView = holder.getView(R.id.item_root);
        // Payload refresh flips only the selected flag; rows whose status is not "1" keep their
        // current state.
        if (holder.getAbsoluteAdapterPosition() == selectedPosition && "1".equals(getCurrentStatus(item))) {
            itemView.setSelected(true);
        } else if ("1".equals(getCurrentStatus(item))) {
            itemView.setSelected(false);
        } else {
            return;
        }
    }

    /**
     * Picks the status field that matches the current mode.
     */
    public String getCurrentStatus(WithdrawalBean.NormalBean item) {
        return mode > 0 ? item.getValid_status() : item.getStatus();
    }
}
