/*
 * An animatable Property that sets one alpha on each direct child of a ViewGroup. A ViewGroup has
 * no children-alpha value of its own to read back, so the value is stored in a view tag. get
 * returns the stored tag, or 1 (fully opaque) when none has been set.
 */
package ui.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.pandas.subdue.romance.R;

/** Convenience property for setting an alpha value of all the ViewGroup's children. */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {
        Float alpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (alpha != null) {
            return alpha;
        } else {
            return 1f;
        }
    }

    @Override
    public void set(ViewGroup viewGroup, Float alpha) {
        // The tag is written first so that get reports the last value set. Only children present
        // now change; children added later keep their own alpha.
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }
}
