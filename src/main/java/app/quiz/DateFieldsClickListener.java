/*
 * Turns each click into one call to ForecastGraph.applyGraphState, passing a fixed 6 along with
 * the views, flags, value ranges and Calendar given at construction. It keeps no state of its own.
 * The arrays and the Calendar are held by reference, not copied, so each click works on whatever
 * they contain at that moment.
 */
package app.quiz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;

import forecast.ForecastGraph;

public final class DateFieldsClickListener implements View.OnClickListener {
    public final ForecastGraph graph;
    /**
     * Shared with graph, and read at click time with whatever values were last written to it.
     */
    public final boolean[] flags;
    public final TextView[] headerTexts;
    public final TextView[] bodyTexts;
    public final FrameLayout[] frames;
    public final int[] fromValues;
    public final int[] toValues;
    public final TextView[] dateTexts;
    public final Calendar calendar;
    public final View[] rowViews;
    public final TextView[] noteTexts;
    public final View[] iconViews;
    public final View[] lineViews;
    public final View[] dotViews;
    public final View[] arrowViews;



    public DateFieldsClickListener(ForecastGraph graph,
                            boolean[] flags,
                            TextView[] headerTexts,
                            TextView[] bodyTexts,
                            FrameLayout[] frames,
                            TextView[] spareTexts,
                            int[] fromValues,
                            int[] toValues,
                            TextView[] dateTexts,
                            Calendar calendar,
                            View[] rowViews,
                            TextView[] noteTexts,
                            View[] iconViews,
                            View[] lineViews,
                            View[] dotViews,
                            View[] arrowViews) {
        this.graph = graph;
        this.flags = flags;
        this.headerTexts = headerTexts;
        this.bodyTexts = bodyTexts;
        this.frames = frames;
        this.fromValues = fromValues;
        this.toValues = toValues;
        this.dateTexts = dateTexts;
        this.calendar = calendar;
        this.rowViews = rowViews;
        this.noteTexts = noteTexts;
        this.iconViews = iconViews;
        this.lineViews = lineViews;
        this.dotViews = dotViews;
        this.arrowViews = arrowViews;
    }

    @Override
    public void onClick(View view) {
        // The 6 is passed unchanged on every click. Nothing here checks array lengths, so they
        // must match what applyGraphState indexes.
        graph.applyGraphState(flags, headerTexts, bodyTexts, frames, 6, fromValues, toValues, dateTexts, calendar, rowViews, noteTexts, iconViews, lineViews, dotViews, arrowViews);
    }
}
