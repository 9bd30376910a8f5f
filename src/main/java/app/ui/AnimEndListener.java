/*
 * Animation listener that, once an animation ends, swaps the instruction text of its RunesFragment
 * for one of three texts picked by stage. It hands the new text to LayoutUtils.saveText with key
 * "textinstartsave" in the "settingRaldefen" preferences, then starts alpha3 on the same view.
 * Stage 0 writes a literal string, while stage 1 and any other value write string resources.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public final class AnimEndListener implements Animation.AnimationListener {
    /**
     * Picks the text. Only 0 and 1 have their own case; every other value, negative ones included,
     * falls to the default branch.
     */
    public final int stage;
    public final RunesFragment owner;

    public AnimEndListener(RunesFragment fragment, int value2) {
        this.stage = value2;
        this.owner = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.stage) {
            case 0: {
                this.owner.instructionText.setText("Рунформулы:\nО Рунах...");
                // Each case gets a fresh editor. "textinstartsave" is the key SapScreenA.showStage
                // reads back into its start text.
                SharedPreferences.Editor editor = this.owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                LayoutUtils.saveText(this.owner.instructionText, editor, "textinstartsave");
                // The text is set before the animation starts, so alpha3 plays on the new text. No
                // listener is attached to alpha3 here, so this chain of callbacks ends with it.
                this.owner.instructionText.startAnimation(AnimationUtils.loadAnimation(this.owner.f(), R.anim.alpha3));
                return;
            }
            case 1: {
                this.owner.instructionText.setText(R.string.VibOpR3);
                SharedPreferences.Editor editor = this.owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                LayoutUtils.saveText(this.owner.instructionText, editor, "textinstartsave");
                this.owner.instructionText.startAnimation(AnimationUtils.loadAnimation(this.owner.f(), R.anim.alpha3));
                return;
            }
            default: {
                this.owner.instructionText.setText(R.string.VikRnaz);
                SharedPreferences.Editor editor = this.owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                LayoutUtils.saveText(this.owner.instructionText, editor, "textinstartsave");
                this.owner.instructionText.startAnimation(AnimationUtils.loadAnimation(this.owner.f(), R.anim.alpha3));
                return;
            }
        }
    }

    /**
     * Only the end of the animation matters; the repeat and start callbacks do nothing.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
