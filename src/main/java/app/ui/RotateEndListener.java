/*
 * When the watched animation ends, it makes innerView fully opaque and moves clickability from
 * outerView to wheelView and labelView. It then starts endless animators: two hold outerView and
 * innerView at their current angles. Unless variant is one of six fixed values, it also spins
 * wheelView and rotorView.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public final class RotateEndListener implements Animation.AnimationListener {
    public final View wheelView;
    public final View innerView;
    public final View outerView;
    public final TextView labelView;
    public final int variant;
    public final View rotorView;

    public RotateEndListener(View innerView,
                                    View outerView,
                                    View wheelView,
                                    TextView labelView,
                                    int variant,
                                    View rotorView) {
        this.innerView = innerView;
        this.outerView = outerView;
        this.wheelView = wheelView;
        this.labelView = labelView;
        this.variant  = variant;
        this.rotorView = rotorView;
    }

    @Override public void onAnimationStart(Animation animation) {}
    @Override public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {

        // Полностью видим "внутреннюю" часть
        innerView.setAlpha(1f);

        // Блокируем/включаем нажатия
        outerView.setClickable(false);
        wheelView.setClickable(true);
        labelView.setClickable(true);

        // Анимация от текущего угла к нему же: угол не меняется
        ObjectAnimator breathing = ObjectAnimator.ofFloat(
                outerView, "rotation", outerView.getRotation(), outerView.getRotation()
        );
        // With equal start and end values and infinite repeats, the view keeps its angle. No
        // reference is kept, so these animators cannot be cancelled from this class.
        breathing.setRepeatCount(ValueAnimator.INFINITE);
        breathing.start();

        ObjectAnimator breathing2 = ObjectAnimator.ofFloat(
                innerView, "rotation", innerView.getRotation(), innerView.getRotation()
        );
        breathing2.setRepeatCount(ValueAnimator.INFINITE);
        breathing2.start();

        // Вращение только для прочих вариантов
        boolean isCelticCross = (
                variant == 11 || variant == 22 || variant == 33 ||
                        variant == 44 || variant == 55 || variant == 61
        );

        if (!isCelticCross) {
            // A full 0 to 360 turn over 7200 ms with a linear interpolator gives a steady 50
            // degrees per second.
            ObjectAnimator spinOuter = ObjectAnimator.ofFloat(wheelView, "rotation", 0f, 360f);
            spinOuter.setDuration(7200L);
            spinOuter.setRepeatCount(ValueAnimator.INFINITE);
            spinOuter.setInterpolator(new LinearInterpolator());
            spinOuter.start();

            // rotorView gets the same timing as wheelView, so both turn in step.
            ObjectAnimator spinInner = ObjectAnimator.ofFloat(rotorView, "rotation", 0f, 360f);
            spinInner.setDuration(7200L);
            spinInner.setRepeatCount(ValueAnimator.INFINITE);
            spinInner.setInterpolator(new LinearInterpolator());
            spinInner.start();
        }
    }
}
