/*
 * Holds shared interpolator instances, created once when the class loads and reached through
 * public static fields, and an integer linear interpolation helper.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class AnimationUtils2 {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();

    static {
        new DecelerateInterpolator();
    }

    /**
     * Adds the rounded fraction f of the distance from i to i2, so f=0 gives i and f=1 gives i2;
     * for f=0.25, i=10, i2=30 the result is 10 + round(5.0) = 15. Values of f outside 0..1
     * extrapolate past either end.
     */
    public static int lerp(float f, int i, int i2) {
        return i + Math.round(f * (i2 - i));
    }
}
