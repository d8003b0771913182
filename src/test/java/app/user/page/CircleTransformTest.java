/*
 * Checks that CircleTransform turns a wide red bitmap into a round one of the requested square
 * size, using native graphics so the pixels are really drawn.
 */
package app.user.page;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleTransformTest {

    @Test
    public void cropsTheCentredSquareIntoACircle() {
        Bitmap source = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // From a 200 by 120 source the centred 120 by 120 square is taken. The centre pixel stays
        // red, while a corner outside the circle is transparent.
        Bitmap round = new CircleTransform().transform(new BitmapPoolAdapter(), source, 120, 120);
        assertEquals(120, round.getWidth());
        assertEquals(120, round.getHeight());
        assertEquals(Color.RED, round.getPixel(60, 60));
        assertEquals(Color.TRANSPARENT, round.getPixel(1, 1));
    }
}
