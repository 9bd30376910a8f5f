/*
 * Forwards a click to ForecastGraph.applyGraphState with the fixed mode value 4. It passes along
 * the views, the flag array, the index and offset arrays and the Calendar captured at
 * construction.
 */
package app.quiz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import forecast.ForecastGraph;

import java.util.Calendar;

public final class ModeTwoClickListener implements View.OnClickListener {
    public final ForecastGraph owner;
    public final boolean[] flags;
    public final TextView[] firstLabels;
    public final TextView[] secondLabels;
    public final FrameLayout[] frames;
    public final int[] indices;
    public final int[] offsets;
    public final TextView[] results;
    public final Calendar calendar;
    public final View[] firstViews;
    public final TextView[] hints;
    public final View[] panels;
    public final View[] buttons;
    public final View[] dividers;
    public final View[] extras;

    /**
     * Keeps each array and the Calendar by reference, not as a copy, so changes the owner later
     * makes to their elements are seen on the next click.
     */
    public ModeTwoClickListener(ForecastGraph owner, boolean[] flags, TextView[] firstLabels,
                         TextView[] secondLabels, FrameLayout[] frames, TextView[] spareViews,
                         int[] indices, int[] offsets, TextView[] results, Calendar calendar,
                         View[] firstViews, TextView[] hints, View[] panels, View[] buttons,
                         View[] dividers, View[] extras) {
        this.owner = owner;
        this.flags = flags;
        this.firstLabels = firstLabels;
        this.secondLabels = secondLabels;
        this.frames = frames;
        this.indices = indices;
        this.offsets = offsets;
        this.results = results;
        this.calendar = calendar;
        this.firstViews = firstViews;
        this.hints = hints;
        this.panels = panels;
        this.buttons = buttons;
        this.dividers = dividers;
        this.extras = extras;
    }

    @Override
    public void onClick(View view) {
        // The literal 4 is the only difference from ModeOneClickListener, which passes 3. The
        // arguments must stay in the order of applyGraphState's parameters.
        owner.applyGraphState(flags, firstLabels, secondLabels, frames, 4, indices, offsets, results,
                calendar, firstViews, hints, panels, buttons, dividers, extras);
    }
}
