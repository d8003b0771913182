/*
 * A settings row that inflates view_item_setting into itself and sets the title and sub title text
 * on its TextViews.
 */
package com.meta.source.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pandas.subdue.romance.R;

/**
 * A settings row: a title and, at its end, a sub title.
 */
public class ItemSetting extends LinearLayout {

    public ItemSetting(Context context, AttributeSet attrs) {
        // Default style 0. The layout is inflated with this row as its root, so its views become
        // the row's children.
        super(context, attrs, 0);
        inflate(context, R.layout.view_item_setting, this);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.item_title)).setText(title);
    }

    public void setSubTitle(String subTitle) {
        ((TextView) findViewById(R.id.item_sub_title)).setText(subTitle);
    }
}
