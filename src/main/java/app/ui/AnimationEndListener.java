package app.ui;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.util.ScreenBuilder;

import ru.raldefen.lab.R;

/**
 * Ends the fade-out steps of the rune quiz (RuneQuizFragment); the code passed in picks the step.
 * Code 0 follows a wrong answer, code 1 opens the next question and code 2 shows the final score.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final RuneQuizFragment fragment;
    public final int code;

    public AnimationEndListener(RuneQuizFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RuneQuizFragment quiz = this.fragment;
        switch (this.code) {
            case 0:
                // After a wrong answer the rune tap is the only way on, so the rune is made
                // clickable again and the text asks for it.
                quiz.questionText.setText(quiz.p(R.string.NomerVoprosa) + Integer.toString(quiz.questionNumber)
                        + " из 10;\n" + quiz.p(R.string.Verno) + Integer.toString(quiz.score) + "; "
                        + quiz.p(R.string.NeVerno) + Integer.toString(quiz.wrongCount) + ";\n\n" + quiz.p(R.string.VikTprod));
                quiz.questionText.startAnimation(quiz.fadeInAnim);
                quiz.runeViews[1].setClickable(true);
                return;
            case 1:
                // -1 is opaque white. The hidden flags are cleared while the buttons are shown
                // again, so both stay in step.
                quiz.answerButton1.setTextColor(Color.WHITE);
                quiz.answerButton2.setTextColor(Color.WHITE);
                quiz.answerButton3.setTextColor(Color.WHITE);
                quiz.answerButton4.setTextColor(Color.WHITE);
                quiz.answerButton1.setVisibility(View.VISIBLE);
                quiz.answerButton2.setVisibility(View.VISIBLE);
                quiz.answerButton3.setVisibility(View.VISIBLE);
                quiz.answerButton4.setVisibility(View.VISIBLE);
                quiz.hidden1 = 0;
                quiz.hidden2 = 0;
                quiz.hidden3 = 0;
                quiz.hidden4 = 0;
                quiz.setupQuestion();
                quiz.questionText.setText(quiz.p(R.string.NomerVoprosa) + Integer.toString(quiz.questionNumber)
                        + " из 10;\n" + quiz.p(R.string.Verno) + Integer.toString(quiz.score) + "; "
                        + quiz.p(R.string.NeVerno) + Integer.toString(quiz.wrongCount) + ";\n\n" + quiz.p(R.string.VikRnazR));
                quiz.runeViews[1].startAnimation(quiz.fadeInAnim);
                quiz.answerButton1.startAnimation(quiz.fadeInAnim);
                quiz.answerButton2.startAnimation(quiz.fadeInAnim);
                quiz.answerButton3.startAnimation(quiz.fadeInAnim);
                quiz.answerButton4.startAnimation(quiz.fadeInAnim);
                quiz.questionText.startAnimation(quiz.fadeInAnim);
                quiz.answerButton1.setClickable(true);
                quiz.answerButton2.setClickable(true);
                quiz.answerButton3.setClickable(true);
                quiz.answerButton4.setClickable(true);
                quiz.runeViews[1].setClickable(true);
                return;
            default:
                // The buttons and the rune row are gone on the final screen; resultText holds the
                // score and questionText the closing line.
                quiz.answerButton1.setVisibility(View.GONE);
                quiz.answerButton2.setVisibility(View.GONE);
                quiz.answerButton3.setVisibility(View.GONE);
                quiz.answerButton4.setVisibility(View.GONE);
                quiz.imageRow.setVisibility(View.GONE);
                quiz.resultText.setVisibility(View.VISIBLE);
                quiz.resultText.setText(quiz.p(R.string.VikRez) + "\n\n" + quiz.p(R.string.Verno) + Integer.toString(quiz.score)
                        + "\n" + quiz.p(R.string.NeVerno) + Integer.toString(quiz.wrongCount));
                quiz.resultText.startAnimation(quiz.fadeInAnim);
                quiz.questionText.setText(R.string.VikEnd);
                quiz.questionText.startAnimation(quiz.fadeInAnim);
                // The number trick (adapter mode 0) opens from here: addButtonRow gives the button the
                // btnStart id that RuneQuizFragment.onClick answers; no other view of the quiz has it.
                TextView trickButton = new TextView(quiz.f());
                trickButton.setOnClickListener(quiz);
                ScreenBuilder.addButtonRow(quiz.f(), quiz.contentLayout, quiz.E(), trickButton);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
