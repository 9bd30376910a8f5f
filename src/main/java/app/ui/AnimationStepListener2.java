package app.ui;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

/**
 * Runs one of five UI transitions when an animation ends; the branch is fixed by the step passed
 * in. Every branch ends by starting fragment.fadeOutAnim on the views it changed.
 */
public final class AnimationStepListener2 implements Animation.AnimationListener {
    public final QuizFragment fragment;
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
                this.fragment.instructionText.setText(R.string.VibOpT3);
                LayoutUtils.saveText(this.fragment.instructionText,
                        this.fragment.f().getSharedPreferences("settingRaldefen", 0).edit(), "textinstartsave");
                this.fragment.instructionText.startAnimation(this.fragment.fadeOutAnim);
                return;
            case 1:
                this.fragment.instructionText.setText(R.string.VikTvibPrOtv);
                LayoutUtils.saveText(this.fragment.instructionText,
                        this.fragment.f().getSharedPreferences("settingRaldefen", 0).edit(), "textinstartsave");
                this.fragment.instructionText.startAnimation(this.fragment.fadeOutAnim);
                return;
            case 2:
                // -1 is 0xFFFFFFFF, opaque white. setVisibility(0) is View.VISIBLE.
                this.fragment.answerButton1.setTextColor(-1);
                this.fragment.answerButton2.setTextColor(-1);
                this.fragment.answerButton3.setTextColor(-1);
                this.fragment.answerButton4.setTextColor(-1);
                this.fragment.answerButton1.setVisibility(0);
                this.fragment.answerButton2.setVisibility(0);
                this.fragment.answerButton3.setVisibility(0);
                this.fragment.answerButton4.setVisibility(0);
                // All four hidden slots are cleared while the four buttons are made visible again,
                // so both stay in step.
                this.fragment.hiddenSlot1 = 0;
                this.fragment.hiddenSlot2 = 0;
                this.fragment.hiddenSlot3 = 0;
                this.fragment.hiddenSlot4 = 0;
                this.fragment.answerButton1.startAnimation(this.fragment.fadeOutAnim);
                this.fragment.answerButton2.startAnimation(this.fragment.fadeOutAnim);
                this.fragment.answerButton3.startAnimation(this.fragment.fadeOutAnim);
                this.fragment.answerButton4.startAnimation(this.fragment.fadeOutAnim);
                this.fragment.answerText1.setText(R.string.VikRnazT);
                this.fragment.answerText1.startAnimation(this.fragment.fadeOutAnim);
                QuizFragment quizFragment = this.fragment;
                // The "/10" is fixed text. For example, round 3 with 2 correct and 1 wrong gives
                // "<NomerVoprosa>3/10\n<Verno>2 / <NeVerno>1".
                quizFragment.instructionText.setText(
                        this.fragment.getStringRes(R.string.NomerVoprosa) + Integer.toString(this.fragment.round) + "/10\n" + this.fragment.getStringRes(R.string.Verno) + Integer.toString(this.fragment.correctCount) + " / " + this.fragment.getStringRes(R.string.NeVerno) + Integer.toString(this.fragment.wrongCount));
                LayoutUtils.saveText(this.fragment.instructionText,
                        this.fragment.f().getSharedPreferences("settingRaldefen", 0).edit(), "textinstartsave");
                this.fragment.instructionText.startAnimation(this.fragment.fadeOutAnim);
                // Clicks on the answers and on arkanImage are turned back on before shuffleAnswers
                // runs.
                this.fragment.answerButton1.setClickable(true);
                this.fragment.answerButton2.setClickable(true);
                this.fragment.answerButton3.setClickable(true);
                this.fragment.answerButton4.setClickable(true);
                this.fragment.arkanImage.setClickable(true);
                this.fragment.shuffleAnswers();
                return;
            case 3:
                // 8 is View.GONE, so the buttons and the picture row take no space on the final
                // screen.
                this.fragment.answerButton1.setVisibility(8);
                this.fragment.answerButton2.setVisibility(8);
                this.fragment.answerButton3.setVisibility(8);
                this.fragment.answerButton4.setVisibility(8);
                this.fragment.rowPicture.setVisibility(8);
                this.fragment.answerText2.setVisibility(0);
                quizFragment = this.fragment;
                quizFragment.answerText2.setText(
                        this.fragment.getStringRes(R.string.VikRez) + "\n\n" + this.fragment.getStringRes(R.string.Verno) + Integer.toString(this.fragment.correctCount) + "\n" + this.fragment.getStringRes(R.string.NeVerno) + Integer.toString(this.fragment.wrongCount));
                // MATCH_PARENT width, WRAP_CONTENT height and weight 1. Gravity 17 is CENTER. The
                // same marginRight value is used on both sides.
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(-1, -2, 1.0f);
                layout.gravity = 17;
                layout.setMargins(this.fragment.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0, this.fragment.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
                this.fragment.answerText1.setLayoutParams(layout);
                this.fragment.answerText1.setText("Попробуйте также пройти викторину с Рунами.");
                this.fragment.answerText2.startAnimation(this.fragment.fadeOutAnim);
                this.fragment.instructionText.setText(R.string.VikEnd);
                LayoutUtils.saveText(this.fragment.instructionText,
                        this.fragment.f().getSharedPreferences("settingRaldefen", 0).edit(), "textinstartsave");
                this.fragment.instructionText.startAnimation(this.fragment.fadeOutAnim);
                return;
            // Any step other than 0 to 3 lands here. Only arkanImage is made clickable again; the
            // answer buttons are not touched.
            default:
                this.fragment.instructionText.setText(
                        this.fragment.getStringRes(R.string.NomerVoprosa) + Integer.toString(this.fragment.round) + "/10\n" + this.fragment.getStringRes(R.string.Verno) + Integer.toString(this.fragment.correctCount) + " / " + this.fragment.getStringRes(R.string.NeVerno) + Integer.toString(this.fragment.wrongCount));
                LayoutUtils.saveText(this.fragment.instructionText, this.fragment.f().getSharedPreferences("settingRaldefen", 0).edit(), "textinstartsave");
                this.fragment.instructionText.startAnimation(this.fragment.fadeOutAnim);
                this.fragment.answerText1.setText(R.string.VikTprod);
                this.fragment.answerText1.startAnimation(this.fragment.fadeOutAnim);
                this.fragment.arkanImage.setClickable(true);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
