/*
 * List adapter that shows each feedback option string in one row.
 */
package app.user.page;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pandas.subdue.romance.R;

public class FeedbackAdapter extends BaseQuickAdapter {
    public FeedbackAdapter() {
        super(R.layout.item_feedback, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items are expected to be strings; a null item leaves the row unbound, and a non-null one
        // is also set as the row's view tag.
        String value = (String) o;
        if (value != null) {
            baseViewHolder.itemView.setTag(value);
            baseViewHolder.setText(R.id.item_content, value);
        }
    }
}
