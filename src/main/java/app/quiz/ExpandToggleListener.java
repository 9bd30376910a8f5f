/*
 * Toggles one expandable entry in a list whose views all share the same arrays, each listener
 * owning a single index. A click shows or hides detailViews[index], updates its label and arrow
 * rotation, and then flips expanded[index].
 */
package app.quiz;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ru.raldefen.lab.R;

import forecast.ForecastGraph;

public final class ExpandToggleListener implements View.OnClickListener {
    public final ForecastGraph graph;
    public final boolean[] expanded;
    public final int index;
    public final TextView[] detailViews;
    public final TextView[] toggleLabels;
    public final View[] arrows;
    public final ScrollView scrollView;
    public final FrameLayout[] frames;



    public ExpandToggleListener(ForecastGraph graph,
                         boolean[] expanded,
                         int index,
                         TextView[] detailViews,
                         TextView[] toggleLabels,
                         View[] arrows,
                         ScrollView scrollView,
                         FrameLayout[] frames) {
        this.graph = graph;
        this.expanded = expanded;
        this.index = index;
        this.detailViews = detailViews;
        this.toggleLabels = toggleLabels;
        this.arrows = arrows;
        this.scrollView = scrollView;
        this.frames = frames;
    }

    @Override
    public void onClick(View view) {
        // A true entry makes this click reveal the details. The flag is flipped after either
        // branch, so clicks alternate between showing and hiding.
        if (expanded[index]) {
            detailViews[index].setVisibility(View.VISIBLE);

            // The animation is loaded from graph.context on every click and fades the shown text
            // in.
            Animation mAnimation2 = AnimationUtils.loadAnimation(graph.context, R.anim.alpha3);
            detailViews[index].startAnimation(mAnimation2);
            toggleLabels[index].setText("Свернуть");
            arrows[index].setRotation(90);
        } else {
            detailViews[index].setVisibility(View.GONE);
            toggleLabels[index].setText("Подробнее");
            arrows[index].setRotation(270);
            // Scrolls to the bottom edge of this entry's frame, which getBottom measures within
            // the frame's parent.
            scrollView.scrollTo(0, frames[index].getBottom());
        }
        expanded[index] = !expanded[index];
    }
}
