/*
 * Passes a click on an answer option to the fragment. It records the answer through handleAnswer
 * with the fixed value 1, then animates the options out, using the third option view.
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Обработчик клика варианта ответа.
 */
public final class AnswerListener implements View.OnClickListener {
    public final QuizFragment2 fragment;
    public final TextView[] optionViews;
    public final int[] scores;
    public final LinearLayout[] layouts;

    public AnswerListener(QuizFragment2 fragment, TextView[] optionViews, int[] scores,
                          LinearLayout[] layouts) {
        this.fragment = fragment;
        this.optionViews = optionViews;
        this.scores = scores;
        this.layouts = layouts;
    }

    @Override
    public void onClick(View view) {
        // The clicked view itself is ignored. optionViews needs at least three entries, and the
        // answer is handled before the fade starts.
        fragment.handleAnswer(optionViews, scores, 1, layouts);
        fragment.animateOut(optionViews, optionViews[2]);
    }
}
