/*
 * Click handler for one answer choice: it passes the value 1, with its stored views, answers array
 * and layouts, to the QuizScreen's recordAnswer, then has fadeOutQuestion animate with views[2] as
 * the extra view.
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AnswerClickListener implements View.OnClickListener {
    public final QuizScreen quiz;
    public final TextView[] views;
    public final int[] answers;
    public final LinearLayout[] layouts;

    public AnswerClickListener(QuizScreen quiz, TextView[] views, int[] answers, LinearLayout[] layouts) {
        this.quiz = quiz;
        this.views = views;
        this.answers = answers;
        this.layouts = layouts;
    }

    @Override
    public void onClick(View view) {
        quiz.recordAnswer(views, answers, 1, layouts);
        quiz.fadeOutQuestion(views, views[2]);
    }
}
