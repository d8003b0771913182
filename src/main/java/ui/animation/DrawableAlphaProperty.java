/*
 * A Property that reads and writes a Drawable's alpha directly through getAlpha and setAlpha.
 * Values are in the Drawable range 0 to 255. The single shared instance DRAWABLE_ALPHA is what
 * animators are meant to use.
 */
package ui.animation;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * Property for animating the alpha of a Drawable.
 */
public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    public final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    public static final Property<Drawable, Integer> DRAWABLE_ALPHA =
            new DrawableAlphaProperty();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable d) {
        return d.getAlpha();
    }

    @Override
    public void set(Drawable d, Integer alpha) {
        // The Integer is unboxed here, so a null alpha would throw.
        d.setAlpha(alpha);
    }
}
