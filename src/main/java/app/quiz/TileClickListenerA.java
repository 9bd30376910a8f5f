/*
 * Scores the current question 1.0 or 0.0 depending on its number, then calls showResult with
 * labelViews[3].
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TileClickListenerA implements View.OnClickListener {
    public final TestFragment2 screen;
    public final TextView[] labelViews;
    public final double[] factors;
    public final LinearLayout[] layouts;

    public TileClickListenerA(TestFragment2 screen, TextView[] labelViews, double[] factors, LinearLayout[] layouts) {
        this.screen = screen;
        this.labelViews = labelViews;
        this.factors = factors;
        this.layouts = layouts;
    }

    @Override
    public void onClick(View v) {
        // Questions for which this answer scores full weight
        switch (screen.questionNumber) {
            // Questions 4 and 25 score 1.0, and question 1 scores 0.0. This list and the one in
            // TileClickListenerB split 1 to 30 with no overlap, so for each of those questions
            // exactly one tile scores full weight.
            case 3, 4, 5, 6, 9, 10, 15, 16, 25, 27, 29 ->
                    screen.answerQuestion(labelViews, factors, 1.0, layouts);
            default -> screen.answerQuestion(labelViews, factors, 0.0, layouts);
        }
        screen.showResult(labelViews, labelViews[3]);
    }
}
