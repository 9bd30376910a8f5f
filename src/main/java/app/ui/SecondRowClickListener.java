/*
 * Handles a tap on the second-row cell and continues the stage counter in state[0]. Only at stages
 * 44 and 54 does it pick values[3] with board.pickRuneAvoiding3 from the three earlier values,
 * show it through board.showRuneResult and then increment the stage.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logic.RuneScreen;

public final class SecondRowClickListener implements View.OnClickListener {
    public final Context context;
    public final RuneScreen board;
    public final int[] state;
    public final int[] values;
    public final View[] cells;
    public final TextView[] cellLabels;
    public final TextView statusView;
    public final TextView countView;

    public SecondRowClickListener(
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
        // Stage 44 maps to cells 3, 7, 0, 4 and labels 3, 7; stage 54 maps to cells 3, 8, 4, 9 and
        // labels 3, 8. So values needs at least four entries and cells at least ten.
        if ((state[0] == 44) || (state[0] == 54)) {
            values[3] = board.pickRuneAvoiding3(
                    values[0],
                    values[1],
                    values[2]
            );
            if (state[0] == 44) {
                board.showRuneResult(
                        cells[3],
                        cells[7],
                        cells[0],
                        cells[4],
                        cellLabels[3],
                        cellLabels[7],
                        statusView,
                        countView,
                        values[3],
                        context,
                        state[0]
                );
            }
            if (state[0] == 54) {
                board.showRuneResult(
                        cells[3],
                        cells[8],
                        cells[4],
                        cells[9],
                        cellLabels[3],
                        cellLabels[8],
                        statusView,
                        countView,
                        values[3],
                        context,
                        state[0]
                );
            }
            // Moves 44 to 45 and 54 to 55, neither of which this listener accepts, so later taps
            // do nothing while state[0] keeps that value.
            state[0]++;
        }
    }
}
