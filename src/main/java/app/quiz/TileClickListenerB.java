/*
 * Scores the current question 1.0 or 0.0 depending on its number, then calls showResult with
 * labelViews[1].
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TileClickListenerB implements View.OnClickListener {
    public final TestFragment2 screen;
    public final TextView[] labelViews;
    public final double[] factors;
    public final LinearLayout[] layouts;

    public TileClickListenerB(TestFragment2 screen, TextView[] labelViews, double[] factors, LinearLayout[] layouts) {
        this.screen = screen;
        this.labelViews = labelViews;
        this.factors = factors;
        this.layouts = layouts;
    }

    @Override
    public void onClick(View v) {
        // Questions for which this answer scores full weight
        switch (screen.questionNumber) {
            // Question 7 scores 1.0, and question 3 scores 0.0. These 19 numbers plus the 11 in
            // TileClickListenerA cover 1 to 30 once each; a number above 30 scores 0.0 on both
            // tiles.
            case 1, 2, 7, 8, 11, 12, 13, 14, 17, 18, 19, 20, 21, 22, 23, 24, 26, 28, 30 ->
                    screen.answerQuestion(labelViews, factors, 1.0, layouts);
            default -> screen.answerQuestion(labelViews, factors, 0.0, layouts);
        }
        screen.showResult(labelViews, labelViews[1]);
    }
}
