/*
 * Acts when a fade on the coin screen ends and writes straight into CoinFlipFragment2's public
 * views, cellStates and pressCount. Those must therefore be set up before the animation starts.
 * Step 0 reaches only the common tail that saves the header and fades it back in. Steps 1 and 2
 * first change what the body or the header shows.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

/**
 * Runs the next stage of the six-throw coin screen (CoinFlipFragment2) once its shared fade ends:
 * step 0 after Start, step 2 after the sixth throw, step 1 after the result press.
 */
public final class StageAnimationListener implements Animation.AnimationListener {
    public final CoinFlipFragment2 target;
    public final int step;

    public StageAnimationListener(CoinFlipFragment2 target, int step) {
        this.target = target;
        this.step = step;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (step == 1) {
            // The rows give way to the reading: one line per throw, in throw order, with the same
            // tmJ<throw>6_<suffix> texts that were shown after each throw. Only throws 1..5 show
            // such a text (TextAnimationListener); the sixth ends on Gprr and has none of its own.
            target.row2.setVisibility(View.GONE);
            target.row3.setVisibility(View.GONE);
            target.row4.setVisibility(View.GONE);
            target.row5.setVisibility(View.GONE);
            target.row6.setVisibility(View.GONE);
            target.row7.setVisibility(View.GONE);
            StringBuilder reading = new StringBuilder();
            for (int t = 1; t <= 5; t++) {
                // Throw t holds cellStates[3t-2..3t]; the sum of its coins picks the suffix.
                int sum = target.cellStates[3 * t - 2] + target.cellStates[3 * t - 1] + target.cellStates[3 * t];
                // Sums 0, 1 and 2 each pick their own suffix, and any other sum falls to 6_3R. For
                // example, throw 2 with cellStates[4..6] = 1, 0, 1 sums to 2 and looks up the
                // string tmJ26_2R.
                String suffix = sum == 0 ? "6_3O" : sum == 1 ? "6_2O" : sum == 2 ? "6_2R" : "6_3R";
                if (t > 1) reading.append("\n\n");
                // getIdentifier returns 0 when no string has that name, and getText(0) then
                // throws, so every tmJ name built here must exist as a string resource.
                reading.append(target.f().getText(target.f().getResources().getIdentifier(
                        LayoutUtils.newStringBuilder("tmJ").append(t).append(suffix).toString(), "string", target.f().getPackageName())));
            }
            target.monetkaText.setText(reading.toString());
            target.bottomScroll.setVisibility(View.VISIBLE);
            target.bottomColumn.setVisibility(View.VISIBLE);
            target.monetkaText.setVisibility(View.VISIBLE);
            target.monetkaText.startAnimation(AnimationUtils.loadAnimation(target.f(), R.anim.alpha3));
            // pressCount goes up once per result stage, at the same time as the header switches to
            // VikRez.
            target.pressCount++;
            target.startText.setText(R.string.VikRez);
        }
        if (step == 2) {
            target.startText.setText(R.string.Gprr);
        }
        // Every step ends by saving the header under textinstartsave and fading it back in.
        SharedPreferences.Editor editor = target.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
        LayoutUtils.saveText(target.startText, editor, "textinstartsave");
        target.startText.startAnimation(AnimationUtils.loadAnimation(target.f(), R.anim.alpha3));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
