/*
 * Animator listener that shows the view when a showing animation starts and sets it INVISIBLE when
 * a hiding animation ends, so the view stays visible for the whole length of a hide animation.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean isShowing;
    public final View view;

    public VisibilityAnimatorListener(boolean z, View view) {
        this.isShowing = z;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.isShowing) view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.isShowing) view.setVisibility(View.INVISIBLE);
    }
}
