package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolation.EaseOutInterpolator;
import interpolation.FastOutInterpolator;
import interpolation.SlowInInterpolator;

public abstract class AnimationUtils2 {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final EaseOutInterpolator fastOutSlowInInterpolator = new EaseOutInterpolator();
    public static final FastOutInterpolator fastOutLinearInInterpolator = new FastOutInterpolator();
    public static final SlowInInterpolator linearOutSlowInInterpolator = new SlowInInterpolator();

    static {
        new DecelerateInterpolator();
    }

    /**
     * Only the step is rounded: lerp(0.5f, 10, 15) = 10 + round(2.5) = 13. An f outside 0 to 1
     * extrapolates past the ends.
     */
    public static int lerp(float f, int i, int i2) {
        return i + Math.round(f * (i2 - i));
    }
}
