/*
 * On click, calls owner.answerQuestion with the labels, ids, rows and the fixed value 0, then
 * owner.showFinalAnimation with the labels and labels[6], so labels needs at least seven entries.
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ResetClickListener implements View.OnClickListener {
    public final TestFragment owner;
    public final TextView[] labels;
    public final int[] ids;
    public final LinearLayout[] rows;

    public ResetClickListener(TestFragment owner, TextView[] labels, int[] ids, LinearLayout[] rows) {
        this.owner = owner;
        this.labels = labels;
        this.ids = ids;
        this.rows = rows;
    }

    @Override
    public void onClick(View view) {
        owner.answerQuestion(labels, ids, 0, rows);
        owner.showFinalAnimation(labels, labels[6]);
    }
}
