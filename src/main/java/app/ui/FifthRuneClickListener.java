/*
 * Draws the fifth rune of a spread when its slot is tapped, but only while the shared progress
 * counter is at step 55. It then shows the rune through RuneScreen and advances the counter.
 * state, values and the views are arrays shared with the screen that built this listener. The
 * earlier steps must already have filled values[0] to values[3] and moved state[0] to 55.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logic.RuneScreen;

/**
 * Handles taps on the card that fills slot 4; it acts only while the shared step counter is 55.
 */
public final class FifthRuneClickListener implements View.OnClickListener {
    public final Context context;
    public final RuneScreen board;
    public final int[] state;
    public final int[] values;
    public final View[] cells;
    public final TextView[] cellLabels;
    public final TextView statusView;
    public final TextView countView;

    public FifthRuneClickListener(
            RuneScreen screen,
            int[] progress,
            int[] slots,
            View[] imageCells,
            TextView[] descriptionCells,
            TextView statusLabel,
            TextView summaryLabel,
            Context c
    ) {
        context = c;
        board = screen;
        state = progress;
        values = slots;
        cells = imageCells;
        cellLabels = descriptionCells;
        statusView = statusLabel;
        countView = summaryLabel;
    }

    @Override
    public void onClick(View v) {
        if (state[0] == 55) {
            // The draw avoids the four earlier picks in values[0] to values[3].
            values[4] = board.pickRuneAvoiding4(values[0], values[1], values[2], values[3]);
            // The step passed here is read before the increment below, so the result display
            // always receives 55.
            RuneScreen.showRuneResult(cells[4], cells[9], cells[0], cells[5], cellLabels[4], cellLabels[9],
                    statusView, countView, values[4], context, state[0]);
            // One increment per accepted tap, so repeated taps on the same step are ignored.
            state[0]++;
        }
    }
}
