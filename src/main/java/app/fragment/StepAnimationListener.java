/*
 * Chains one step of an animation sequence: when the watched animation ends, the stored animation
 * starts on a view chosen from the state's data, and an AnimationDispatcher built with code 6 and
 * this listener is installed on it.
 */
package app.fragment;

import app.adapter.AnimationDispatcher;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import androidx.fragment.app.FragmentActivity;
import app.logic.RuneScreen;

public final class StepAnimationListener implements Animation.AnimationListener {
    public final Animation animation;
    public final Animation nextAnimation;
    public final Context host;
    public final RuneScreen nextState;
    public final RuneScreen state;
    public final View[] views;

    public StepAnimationListener(RuneScreen state, View[] view, Animation animation, RuneScreen state2, FragmentActivity destActivity, Animation nextAnimation) {
        this.state = state;
        this.views = view;
        this.animation = animation;
        this.nextState = state2;
        this.host = destActivity;
        this.nextAnimation = nextAnimation;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The target index is the first int of state.data plus 4, so data[0] = 2 picks views[6];
        // state.data must be an int[] and the sum must fall inside views.
        this.views[((int[]) this.state.data)[0] + 4].startAnimation(this.animation);
        // Passing this gives the dispatcher access to nextState, host and nextAnimation through
        // the public fields.
        this.animation.setAnimationListener(new AnimationDispatcher(6, this));
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
