/*
 * Forwards a click to ForecastGraph.applyGraphState with page number 1, along with the arrays,
 * calendar and views captured at construction. The fields hold the caller's own array references,
 * not copies. Anything applyGraphState writes into selected, indices or offsets is therefore seen
 * by the creator and by any other listener built with the same arrays. The class keeps no state of
 * its own beyond these final references.
 */
package app.quiz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;

import forecast.ForecastGraph;

public final class ChartPageOneListener implements View.OnClickListener {

    public final ForecastGraph chartController;
    public final boolean[] selected;
    public final TextView[] dayLabels;
    public final TextView[] weekLabels;
    public final FrameLayout[] frames;
    public final TextView[] statusViews;
    public final int[] indices;
    public final int[] offsets;
    public final TextView[] headers;
    public final Calendar calendar;
    public final View[] dayViews;
    public final View[] leftViews;
    public final View[] middleViews;
    public final View[] rightViews;
    public final View[] extraViews;

    public ChartPageOneListener(ForecastGraph forecastGraph, boolean[] flags, TextView[] textViews, TextView[] textViews2,
                         FrameLayout[] frameLayouts, TextView[] textViews3, int[] intArray1, int[] intArray2, TextView[] textViews4,
                         Calendar calendar, View[] viewArray1, TextView[] textViews5, View[] viewArray2,
                         View[] viewArray3, View[] viewArray4, View[] viewArray5) {
        chartController = forecastGraph;
        selected = flags;
        dayLabels = textViews;
        weekLabels = textViews2;
        frames = frameLayouts;
        indices = intArray1;
        offsets = intArray2;
        headers = textViews4;
        this.calendar = calendar;
        dayViews = viewArray1;
        statusViews = textViews5;
        leftViews = viewArray2;
        middleViews = viewArray3;
        rightViews = viewArray4;
        extraViews = viewArray5;
    }

    @Override
    public void onClick(View v) {
        // The literal 1 is the only thing that sets this listener apart from ChartPageTwoListener,
        // which passes 2 here; the clicked view itself is ignored.
        chartController.applyGraphState(selected, dayLabels, weekLabels, frames, 1, indices, offsets, headers, calendar,
                dayViews, statusViews, leftViews, middleViews, rightViews, extraViews);
    }
}
