/*
 * Moves a day-based display forward one step per click. The listener keeps the fragment, a
 * RuneScreen helper, the progress, image and text views and three calendars from its constructor.
 * After changing the fragment's dayOffset, it passes all of them back to bindLevels.
 */
package app.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Обработчик клика: увеличивает dayOffset и вызывает bindLevels.
 */
public final class NextListener implements View.OnClickListener {
    public final BioFragment fragment;
    public final app.logic.RuneScreen helper;
    public final ProgressBar[] progressBars;
    public final ImageView[] imageViews;
    public final TextView[] textViews;
    public final TextView[] labelViews;
    public final Calendar calendarStart;
    public final Calendar calendarEnd;
    public final Calendar calendarToday;

    public NextListener(BioFragment fragment, app.logic.RuneScreen helper, ProgressBar[] progressBars,
                        ImageView[] imageViews, TextView[] textViews, TextView[] labelViews,
                        Calendar calendarStart, Calendar calendarEnd, Calendar calendarToday) {
        this.fragment = fragment;
        this.helper = helper;
        this.progressBars = progressBars;
        this.imageViews = imageViews;
        this.textViews = textViews;
        this.labelViews = labelViews;
        this.calendarStart = calendarStart;
        this.calendarEnd = calendarEnd;
        this.calendarToday = calendarToday;
    }

    @Override
    public void onClick(View view) {
        // The offset is raised before bindLevels is called, so that call runs with the new value.
        // Each click adds exactly one, and no upper bound is applied here.
        fragment.dayOffset++;
        fragment.bindLevels(helper, progressBars, imageViews, textViews, labelViews,
                calendarStart, calendarEnd, calendarToday);
    }
}
