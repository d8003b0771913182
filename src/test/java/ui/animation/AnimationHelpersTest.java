/*
 * Tests three animation helpers under Robolectric, which lets the Android Matrix and widget
 * classes run on the JVM: colour mixing by ArgbEvaluator.INSTANCE, entry-by-entry matrix
 * interpolation by MatrixEvaluator, and the CHILDREN_ALPHA property on a FrameLayout with two
 * children.
 */
package ui.animation;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationHelpersTest {

    @Test
    public void argbMixesInLinearLight() {
        // halfway from black to white is 186 per channel in linear light, not 128
        assertEquals(0xFFBABABA, ArgbEvaluator.INSTANCE.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF));
        // At fraction 0 the start colour comes back whole, so its 0x80 alpha is kept and not moved
        // toward the end's 0xFF.
        assertEquals(0x80FF0000, ArgbEvaluator.INSTANCE.evaluate(0f, 0x80FF0000, 0xFF00FF00));
    }

    @Test
    public void matrixEvaluatorInterpolatesEachEntry() {
        Matrix start = new Matrix();
        Matrix end = new Matrix();
        // The start stays the identity, so at 0.25 each translation moves a quarter of the way:
        // 0.25 × 10 = 2.5 and 0.25 × -20 = -5.
        end.setTranslate(10f, -20f);
        float[] values = new float[9];
        ((Matrix) new MatrixEvaluator().evaluate(0.25f, start, end)).getValues(values);
        assertEquals(2.5f, values[Matrix.MTRANS_X], 1e-6);
        assertEquals(-5f, values[Matrix.MTRANS_Y], 1e-6);
    }

    @Test
    public void childrenAlphaSetsEveryChildAndReadsBackFromTheTag() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        group.addView(new TextView(group.getContext()));
        group.addView(new TextView(group.getContext()));
        // Before any set, get reports 1 for children left at their default alpha.
        assertEquals(1f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.3f);
        assertEquals(0.3f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        // Reading the second child shows that the value reached more than the first child.
        assertEquals(0.3f, group.getChildAt(1).getAlpha(), 0f);
    }
}
