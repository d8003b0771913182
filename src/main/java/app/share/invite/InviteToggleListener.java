/*
 * Toggles the activity's shared expanded flag on each click and asks the activity to redraw the
 * record list with the given adapter, image and label. The flag is flipped before updateRecordList
 * is called, so that call sees the new value.
 */
package app.share.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.source.share.ui.InviteActivity;

public class InviteToggleListener implements View.OnClickListener {

    public final InviteActivity activity;
    public final InviteRecordAdapter adapter;
    public final ImageView imageView;
    public final TextView textView;

    public InviteToggleListener(InviteActivity activity, InviteRecordAdapter adapter,
                                ImageView imageView, TextView textView) {
        this.activity = activity;
        this.adapter = adapter;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        activity.expanded = !activity.expanded;
        activity.updateRecordList(adapter, imageView, textView);
    }
}
