/*
 * Mirrors SignTabClickListener but passes 0 to answerQuestion and tabViews[3] to finishQuiz, so
 * tabViews needs at least four entries. answerQuestion always runs before finishQuiz.
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SignTabClickListenerAlt implements View.OnClickListener {
    public final QuizFragment panel;
    public final TextView[] tabViews;
    public final int[] tabIndexes;
    public final LinearLayout[] tabLayouts;

    public SignTabClickListenerAlt(QuizFragment panel, TextView[] tabViews, int[] tabIndexes, LinearLayout[] tabLayouts) {
        this.panel = panel;
        this.tabViews = tabViews;
        this.tabIndexes = tabIndexes;
        this.tabLayouts = tabLayouts;
    }

    @Override
    public void onClick(View view) {
        panel.answerQuestion(tabViews, tabIndexes, 0, tabLayouts);
        // The fourth tab view is passed here, while SignTabClickListener passes the third.
        panel.finishQuiz(tabViews, tabViews[3]);
    }
}
