/*
 * Reacts to the end of a quiz animation by moving the QuizFragment to its next on-screen state,
 * with the step fixed at construction choosing what happens. It reads and writes the fragment's
 * fields directly: its text views, the four answer buttons, the hidden1 to hidden4 flags, the
 * counters nr, c and d, and the shared animation a3 that each branch restarts on the views it
 * changes. Whenever textinstart changes, its new text is passed to LayoutUtils.saveText under
 * textinstartsave so the stored copy follows the screen. Steps 0 to 3 have their own branches, and
 * any other value falls to the default branch.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

/**
 * Only onAnimationEnd does work; the start and repeat callbacks are empty, so the listener acts
 * only once its animation finishes.
 */
public final class AnimationStepListener2 implements Animation.AnimationListener {
    public final QuizFragment fragment;
    /**
     * Selects the branch taken in onAnimationEnd; it is final, so each stage needs its own
     * listener instance.
     */
    public final int step;

    public AnimationStepListener2(QuizFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Steps 0 and 1 differ only in the instruction string. Both hand the new text to saveText
        // with an editor for "settingRaldefen" under "textinstartsave".
        switch (this.step) {
            case 0:
                this.fragment.textinstart.setText(R.string.VibOpT3);
                LayoutUtils.saveText(this.fragment.textinstart,
                        this.fragment.getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                this.fragment.textinstart.startAnimation(this.fragment.a3);
                return;
            case 1:
                this.fragment.textinstart.setText(R.string.VikTvibPrOtv);
                LayoutUtils.saveText(this.fragment.textinstart,
                        this.fragment.getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                this.fragment.textinstart.startAnimation(this.fragment.a3);
                return;
            // Shows the next question: the four answer buttons turn white and visible, their
            // hidden flags are cleared to 0, and all four fade in with a3 together.
            case 2:
                this.fragment.btnVikV1.setTextColor(Color.WHITE);
                this.fragment.btnVikV2.setTextColor(Color.WHITE);
                this.fragment.btnVikV3.setTextColor(Color.WHITE);
                this.fragment.btnVikV4.setTextColor(Color.WHITE);
                this.fragment.btnVikV1.setVisibility(View.VISIBLE);
                this.fragment.btnVikV2.setVisibility(View.VISIBLE);
                this.fragment.btnVikV3.setVisibility(View.VISIBLE);
                this.fragment.btnVikV4.setVisibility(View.VISIBLE);
                this.fragment.hidden1 = 0;
                this.fragment.hidden2 = 0;
                this.fragment.hidden3 = 0;
                this.fragment.hidden4 = 0;
                this.fragment.btnVikV1.startAnimation(this.fragment.a3);
                this.fragment.btnVikV2.startAnimation(this.fragment.a3);
                this.fragment.btnVikV3.startAnimation(this.fragment.a3);
                this.fragment.btnVikV4.startAnimation(this.fragment.a3);
                this.fragment.textView1.setText(R.string.VikRnazT);
                this.fragment.textView1.startAnimation(this.fragment.a3);
                QuizFragment quizFragment = this.fragment;
                // The header shows the question number out of 10 and the right and wrong counts;
                // for example nr 3, c 2 and d 1 give the NomerVoprosa text with 3/10, a line
                // break, then the Verno text with 2, " / ", and the NeVerno text with 1.
                quizFragment.textinstart.setText(
                        this.fragment.getString(R.string.NomerVoprosa) + Integer.toString(this.fragment.nr) + "/10\n" + this.fragment.getString(R.string.Verno) + Integer.toString(this.fragment.c) + " / " + this.fragment.getString(R.string.NeVerno) + Integer.toString(this.fragment.d));
                LayoutUtils.saveText(this.fragment.textinstart,
                        this.fragment.getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                this.fragment.textinstart.startAnimation(this.fragment.a3);
                // Clicks are enabled only after the new question is on screen, and shuffleAnswers
                // runs last, once the buttons are visible and clickable.
                this.fragment.btnVikV1.setClickable(true);
                this.fragment.btnVikV2.setClickable(true);
                this.fragment.btnVikV3.setClickable(true);
                this.fragment.btnVikV4.setClickable(true);
                this.fragment.imgOp1.setClickable(true);
                this.fragment.shuffleAnswers();
                return;
            // Ends the quiz: the answer buttons and top6 leave the layout as GONE, and tv2 shows
            // the final c and d counts on separate lines under the VikRez text.
            case 3:
                this.fragment.btnVikV1.setVisibility(View.GONE);
                this.fragment.btnVikV2.setVisibility(View.GONE);
                this.fragment.btnVikV3.setVisibility(View.GONE);
                this.fragment.btnVikV4.setVisibility(View.GONE);
                this.fragment.top6.setVisibility(View.GONE);
                this.fragment.tv2.setVisibility(View.VISIBLE);
                quizFragment = this.fragment;
                quizFragment.tv2.setText(
                        this.fragment.getString(R.string.VikRez) + "\n\n" + this.fragment.getString(R.string.Verno) + Integer.toString(this.fragment.c) + "\n" + this.fragment.getString(R.string.NeVerno) + Integer.toString(this.fragment.d));
                // textView1 gets full width, wrap-content height, weight 1 and centred gravity (17
                // is Gravity.CENTER), with the marginRight dimension on both sides, before it
                // shows a fixed message.
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(-1, -2, 1.0f);
                layout.gravity = 17;
                layout.setMargins(this.fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.marginRight), 0, this.fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
                this.fragment.textView1.setLayoutParams(layout);
                this.fragment.textView1.setText("Попробуйте также пройти викторину с Рунами.");
                this.fragment.tv2.startAnimation(this.fragment.a3);
                this.fragment.textinstart.setText(R.string.VikEnd);
                LayoutUtils.saveText(this.fragment.textinstart,
                        this.fragment.getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                this.fragment.textinstart.startAnimation(this.fragment.a3);
                return;
            // Any step outside 0 to 3 refreshes the counter header and sets the VikTprod prompt,
            // but only imgOp1 is made clickable here; the answer buttons keep whatever clickable
            // state they had.
            default:
                this.fragment.textinstart.setText(
                        this.fragment.getString(R.string.NomerVoprosa) + Integer.toString(this.fragment.nr) + "/10\n" + this.fragment.getString(R.string.Verno) + Integer.toString(this.fragment.c) + " / " + this.fragment.getString(R.string.NeVerno) + Integer.toString(this.fragment.d));
                LayoutUtils.saveText(this.fragment.textinstart, this.fragment.getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                this.fragment.textinstart.startAnimation(this.fragment.a3);
                this.fragment.textView1.setText(R.string.VikTprod);
                this.fragment.textView1.startAnimation(this.fragment.a3);
                this.fragment.imgOp1.setClickable(true);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
