/*
 * Click handler that calls the host QuizFragment2's handleAnswer with the stored views, values and
 * layouts and the argument 0, then calls animateOut with the fourth view.
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RefreshClickListener implements View.OnClickListener {
    public final QuizFragment2 host;
    public final TextView[] views;
    public final int[] values;
    public final LinearLayout[] layouts;

    public RefreshClickListener(QuizFragment2 host, TextView[] views, int[] values, LinearLayout[] layouts) {
        this.host = host;
        this.views = views;
        this.values = values;
        this.layouts = layouts;
    }

    @Override
    public void onClick(View view) {
        // handleAnswer runs before animateOut, and views needs at least four entries for views[3].
        host.handleAnswer(views, values, 0, layouts);
        host.animateOut(views, views[3]);
    }
}
