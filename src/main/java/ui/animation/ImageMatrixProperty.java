/*
 * A Property for animating an ImageView's image matrix, reading it back through one reused Matrix.
 */
package ui.animation;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

/** convenience property for animating ImageView matrices */
public class ImageMatrixProperty extends Property<ImageView, Matrix> {

   public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public Matrix get(ImageView object) {
        // The view's matrix is copied into the same Matrix on each call, so each get overwrites
        // the result of the previous one. Callers that keep a value must copy it.
        matrix.set(object.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(ImageView object, Matrix value) {
        // The value is passed straight to setImageMatrix, which applies it to the view's image.
        object.setImageMatrix(value);
    }
}
