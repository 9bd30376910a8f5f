/*
 * Scores the current question at half weight, whatever its number, then calls showResult with
 * labelViews[2].
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HalfFactorClickListener implements View.OnClickListener {

    public final TestFragment2 screen;
    public final TextView[] labelViews;
    public final double[] factors;
    public final LinearLayout[] layouts;

    public HalfFactorClickListener(TestFragment2 screen, TextView[] labelViews, double[] factors, LinearLayout[] layouts) {
        this.screen = screen;
        this.labelViews = labelViews;
        this.factors = factors;
        this.layouts = layouts;
    }

    @Override
    public void onClick(View v) {
        // 0.5 sits between the 1.0 and 0.0 used by the tile listeners, so this answer is never
        // full or zero.
        screen.answerQuestion(labelViews, factors, 0.5, layouts);
        screen.showResult(labelViews, labelViews[2]);
    }
}
