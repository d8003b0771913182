/*
 * Glide bitmap transformation that crops an image to a centred square and draws it as a circle. It
 * computes the largest square that fits, takes a bitmap of that size from Glide's pool or makes a
 * new one, and paints the cropped square into it through a circular shader. The class name alone
 * feeds the disk cache key.
 */
package app.user.page;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CircleTransform extends BitmapTransformation {

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }

        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();
        // The square side is the shorter edge, e.g. a 200x100 image gives size 100.
        final int size = Math.min(width, height);

        // The offsets centre the crop: for 200x100, x = (200-100)/2 = 50 and y = 0.
        final int x = (width - size) / 2;
        final int y = (height - size) / 2;

        Bitmap result = null;

        final Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // A pooled bitmap of the same size and config is reused when one is available, otherwise a
        // new one is allocated.
        final Bitmap recycled = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (recycled != null) {
            result = recycled;
        } else {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        // CLAMP is the tile mode used here; the circle never reaches past the square, so it does
        // not show in the output.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The radius is half the side and the circle is centred, so it touches all four edges of
        // the square.
        final float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance writes the same bytes, so all CircleTransform results share one cache
        // key.
        messageDigest.update(CircleTransform.class.getName().getBytes(StandardCharsets.UTF_8));
    }
}
