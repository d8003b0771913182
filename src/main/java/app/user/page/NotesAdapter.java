/*
 * Section list adapter for withdrawal records: header rows use item_with_date and show a label,
 * while record rows use item_with_notes and show amount, account, date and review status.
 */
package app.user.page;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meta.source.user.bean.NotesBean;
import com.pandas.subdue.romance.R;

public class NotesAdapter extends BaseSectionQuickAdapter {

    public NotesAdapter() {
        super(R.layout.item_with_date, R.layout.item_with_notes, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // Rows are expected to be NotesBean.ListBean; a null row is left unbound.
        NotesBean.ListBean bean = (NotesBean.ListBean) o;
        if (bean != null) {
            baseViewHolder.itemView.setTag(bean);
            // The amount gets a yuan sign in front, e.g. "10" is shown as "¥10".
            baseViewHolder.setText(R.id.record_money, "¥" + bean.getAmount()).setText(R.id.record_acount, bean.getAccount())
                    .setText(R.id.record_date, bean.getDate());
            TextView status = baseViewHolder.getView(R.id.record_status);
            // Status "2" shows the passed-review text in dark grey; any other value, including
            // null, shows the in-review text in green.
            if ("2".equals(bean.getStatus())) {
                status.setText("审核通过");
                status.setTextColor(Color.parseColor("#333333"));
            } else {
                status.setText("审核中");
                status.setTextColor(Color.parseColor("#28C445"));
            }
        }
    }

    @Override
    public void convertHeader(BaseViewHolder header, SectionEntity data) {
        // Header entries are the same ListBean type, and their header field supplies the section
        // label.
        NotesBean.ListBean bean = (NotesBean.ListBean) data;
        if (bean != null) {
            header.setText(R.id.record_label, bean.getHeader());
        }
    }
}
