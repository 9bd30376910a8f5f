/*
 * Holds a fixed set of state arrays, views, a calendar and a ForecastGraph, and sends every click
 * to that graph's applyGraphState with them. The arrays are kept by reference, so the graph and
 * the code that built this listener work on the same arrays.
 */
package app.quiz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import forecast.ForecastGraph;

import java.util.Calendar;

public final class OptionClickListener implements View.OnClickListener {
    public final boolean[] checked;
    public final int[] answers;
    public final TextView[] answerViews;
    public final View[] lines;
    public final View[] dots;
    public final View[] dividers;
    public final TextView[] labels;
    public final View[] markers;
    public final View[] ticks;
    public final TextView[] hintViews;
    public final ForecastGraph host;
    public final FrameLayout[] layouts;
    public final TextView[] resultViews;
    public final Calendar calendar;
    public final int[] scores;

    /**
     * Captures each argument by reference. Nothing is copied or checked, so null entries reach
     * applyGraphState only when a click happens.
     */
    public OptionClickListener(ForecastGraph host, boolean[] checked, TextView[] answerViews, TextView[] hintViews, FrameLayout[] layouts, TextView[] otherViews, int[] answers, int[] scores, TextView[] labels, Calendar calendar, View[] dividers, TextView[] resultViews, View[] lines, View[] markers, View[] ticks, View[] dots) {
        this.host = host;
        this.checked = checked;
        this.answerViews = answerViews;
        this.hintViews = hintViews;
        this.layouts = layouts;
        this.answers = answers;
        this.scores = scores;
        this.labels = labels;
        this.calendar = calendar;
        this.dividers = dividers;
        this.resultViews = resultViews;
        this.lines = lines;
        this.markers = markers;
        this.ticks = ticks;
        this.dots = dots;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Ignores which view was clicked: every click passes the same fields and the constant 5 as
        // the fifth argument, so all views sharing this listener cause an identical update.
        this.host.applyGraphState(this.checked, this.answerViews, this.hintViews, this.layouts, 5, this.answers, this.scores, this.labels, this.calendar, this.dividers, this.resultViews, this.lines, this.markers, this.ticks, this.dots);
    }
}
