package ui.animation;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/** A {@link TypeEvaluator} for the {@link Matrix} type. */
public class MatrixEvaluator implements TypeEvaluator {

    // To avoid allocation, reuse the same array and matrices for all evaluations.
    public final float[] tempStartValues = new float[9];
    public final float[] tempEndValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix startMatrix = (Matrix) startValue;
        Matrix endMatrix = (Matrix) endValue;
        startMatrix.getValues(tempStartValues);
        endMatrix.getValues(tempEndValues);
        // Each of the nine entries is interpolated linearly.
        for (int i = 0; i < 9; i++) {
            float diff = tempEndValues[i] - tempStartValues[i];
            tempEndValues[i] = tempStartValues[i] + (fraction * diff);
        }
        tempMatrix.setValues(tempEndValues);
        // The same matrix is returned on every call, so callers must copy it to keep a value.
        return tempMatrix;
    }
}
