/*
 * FrameLayout base that inflates a subclass layout into itself, when the layout id is non-zero,
 * and then calls init. Like the dialog, both abstract methods run before the subclass's field
 * initializers.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseLayoutView extends FrameLayout {
    public BaseLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        int id = getLayoutId();
        if(id != 0){
            inflate(context, id, this);
        }

        init();
    }

    public abstract void init();

    public abstract int getLayoutId();
}
