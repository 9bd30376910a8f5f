/*
 * Reacts to the end of an animation on a CoinFlipFragment2 by choosing a result text from three
 * counts fixed at construction. It then hands that text to LayoutUtils.saveText with a
 * settingRaldefen editor and starts the alpha3 animation on it. The string resource is looked up
 * by a name built from tmJ, the owner's stage and a suffix chosen by the sum of the counts.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public final class TextAnimationListener implements Animation.AnimationListener {
    public final CoinFlipFragment2 owner;
    public final int countA;
    public final int countB;
    public final int countC;

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    public TextAnimationListener(CoinFlipFragment2 f, int counterA, int counterB, int counterC) {
        owner = f;
        countA = counterA;
        countB = counterB;
        countC = counterC;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The sum picks the suffix: 0 gives 6_3O, 1 gives 6_2O, 2 gives 6_2R and 3 gives 6_3R; for
        // example, counts 1, 0, 1 sum to 2. Any other sum leaves startText unchanged, but the text
        // is still passed on and animated.
        if (countA + countB + countC == 0) {
            owner.startText.setText(owner.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("tmJ").append(owner.stage).append("6_3O").toString(), "string", owner.f().getPackageName()));
        }
        if (countA + countB + countC == 1) {
            owner.startText.setText(owner.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("tmJ").append(owner.stage).append("6_2O").toString(), "string", owner.f().getPackageName()));
        }
        if (countA + countB + countC == 2) {
            owner.startText.setText(owner.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("tmJ").append(owner.stage).append("6_2R").toString(), "string", owner.f().getPackageName()));
        }
        if (countA + countB + countC == 3) {
            owner.startText.setText(owner.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("tmJ").append(owner.stage).append("6_3R").toString(), "string", owner.f().getPackageName()));
        }

        SharedPreferences.Editor editor = owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
        // Runs after setText, so LayoutUtils.saveText receives startText already holding the newly
        // chosen text under the key textinstartsave.
        LayoutUtils.saveText(owner.startText, editor, "textinstartsave");

        owner.startText.startAnimation(AnimationUtils.loadAnimation(owner.f(), R.anim.alpha3));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
