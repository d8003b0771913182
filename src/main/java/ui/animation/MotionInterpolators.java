/*
 * Shared TimeInterpolator constants for motion, built once when the class loads. Three are
 * androidx material curves: fast-out-slow-in, fast-out-linear-in and linear-out-slow-in. The
 * fourth is a DecelerateInterpolator. An interpolator maps an input fraction to an output
 * fraction, so one instance can serve many animators at once.
 */
package ui.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RestrictTo;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Class defining common interpolators for motion. This is to provide a common place for motion based
 * interpolator definitions.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MotionInterpolators {

    static {
        new LinearInterpolator();
    }

    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    /**
     * The no-argument DecelerateInterpolator uses factor 1, giving the curve 1 - (1 - t)^2. For
     * example, t = 0.5 gives 0.75.
     */
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
}
