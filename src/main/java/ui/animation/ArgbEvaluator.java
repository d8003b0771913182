package ui.animation;

import android.animation.TypeEvaluator;

/** This evaluator can be used to perform type interpolation between pairs of colors. */
public class ArgbEvaluator implements TypeEvaluator {

    /** An instance of ArgbEvaluator that may be used by Animators. */
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    /**
     * This function returns the result of linearly interpolating the current Object with the next Object
     * by an amount dependent on the fraction parameter.
     *
     * @param fraction A value from [0, 1] to define the fraction name passed in.
     * @param startValue The start object to use for interpolation.
     * @param endValue The end object to use for interpolation.
     * @return A value of type Object that is an interpolation between the input values specified by
     * startValue and endValue, based on the evaluator's current interpolation fraction.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer colors packed as 0xAARRGGBB; other types throw
        // ClassCastException.
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = ((startInt >> 16) & 0xff) / 255.0f;
        float startG = ((startInt >> 8) & 0xff) / 255.0f;
        float startB = (startInt & 0xff) / 255.0f;

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = ((endInt >> 16) & 0xff) / 255.0f;
        float endG = ((endInt >> 8) & 0xff) / 255.0f;
        float endB = (endInt & 0xff) / 255.0f;

        // convert from sRGB to linear
        startR = (float) Math.pow(startR, 2.2);
        // A gamma of 2.2 approximates sRGB. Mixing in linear light means halfway from black to
        // white gives about 186 rather than 128.
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        // compute the interpolated color in linear space
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Each channel stays within 0..255, and so does not spill into its neighbour, only while
        // fraction is within [0, 1].
        return (Math.round(a) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
    }
}
