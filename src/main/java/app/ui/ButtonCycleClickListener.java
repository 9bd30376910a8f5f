/*
 * Answers a click by drawing a random value from 0 to 49 and asking RuneScreen.showRuneResult to
 * show it. The views it passes depend on a stage counter. The counter is a one-element array
 * shared with other code, and clicks count only at stages 11, 21, 31, 41, 51 and 61. Each handled
 * click moves the counter one step, so a repeat click is ignored until something else advances the
 * stage.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logic.RuneScreen;

import java.util.Random;

public final class ButtonCycleClickListener implements View.OnClickListener {
    public final RuneScreen helper;
    /**
     * One-element array used as a counter shared by reference with its creator.
     */
    public final int[] state;
    public final int[] randomValues;
    public final View[] views;
    public final TextView[] textViews;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Context context;

    public ButtonCycleClickListener(RuneScreen rs, int[] counter, int[] randomValues, View[] containers, TextView[] labelViews, TextView titleView, TextView subtitleView, Context ctx) {
        this.helper = rs;
        this.state = counter;
        this.randomValues = randomValues;
        this.views = containers;
        this.textViews = labelViews;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.context = ctx;
    }

    @Override
    public void onClick(View view) {
        int current = state[0];
        // Any other stage ignores the click.
        if (current != 11 && current != 21 && current != 31 && current != 41 && current != 51 && current != 61) return;

        // helper.data must be a java.util.Random, or this cast throws; the drawn value is stored
        // for other holders of the array.
        randomValues[0] = ((Random) helper.data).nextInt(50);
        int current2 = state[0];
        // Each check rereads the counter and passes the stage value on to showRuneResult.
        if (current2 == 11) {
            helper.showRuneResult(views[0], views[1], views[0], views[1], textViews[0], textViews[1], titleView, subtitleView, randomValues[0], context, current2);
        }
        int current3 = state[0];
        if (current3 == 21) {
            // Stages 21 to 51 follow one pattern: for n = 2 to 5 they pass views 0, n, 1 and n + 1
            // and labels 0 and n, so stage 31 uses views 0, 3, 1, 4.
            helper.showRuneResult(views[0], views[2], views[1], views[3], textViews[0], textViews[2], titleView, subtitleView, randomValues[0], context, current3);
        }
        int current4 = state[0];
        if (current4 == 31) {
            helper.showRuneResult(views[0], views[3], views[1], views[4], textViews[0], textViews[3], titleView, subtitleView, randomValues[0], context, current4);
        }
        int current5 = state[0];
        if (current5 == 41) {
            helper.showRuneResult(views[0], views[4], views[1], views[5], textViews[0], textViews[4], titleView, subtitleView, randomValues[0], context, current5);
        }
        int current6 = state[0];
        if (current6 == 51) {
            helper.showRuneResult(views[0], views[5], views[1], views[6], textViews[0], textViews[5], titleView, subtitleView, randomValues[0], context, current6);
        }
        int current7 = state[0];
        if (current7 == 61) {
            // Stage 61 passes views 0 and 24 twice, so views needs at least 25 entries.
            helper.showRuneResult(views[0], views[24], views[0], views[24], textViews[0], textViews[1], titleView, subtitleView, randomValues[0], context, current7);
        }
        // For example 11 becomes 12, which no branch accepts.
        state[0] = state[0] + 1;
    }
}
