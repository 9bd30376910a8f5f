/*
 * Handles a tap on the first-row cell of a rune layout, gated by a stage number kept in state[0].
 * At stages 33, 43 and 53 it picks values[2] with board.pickRuneAvoiding2 from values[0] and
 * values[1]. board.showRuneResult then draws that value into a stage-specific set of cells and
 * labels, and the stage is bumped so the same tap does not run twice.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logic.RuneScreen;

public final class FirstRowClickListener implements View.OnClickListener {
    public final Context context;
    public final RuneScreen board;
    public final int[] state;
    public final int[] values;
    public final View[] cells;
    public final TextView[] cellLabels;
    public final TextView statusView;
    public final TextView countView;

    public FirstRowClickListener(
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
        // Each accepted stage uses different cell indices below: 33 uses cells 2, 5, 0, 3; 43 uses
        // 2, 6, 3, 7; 53 uses 2, 7, 3, 8. The labels follow the first two cells, so cells needs at
        // least nine entries.
        if ((state[0] == 33) || (state[0] == 43) || (state[0] == 53)) {
            values[2] = board.pickRuneAvoiding2(
                    values[0],
                    values[1]
            );
            if (state[0] == 33) board.showRuneResult(
                    cells[2],
                    cells[5],
                    cells[0],
                    cells[3],
                    cellLabels[2],
                    cellLabels[5],
                    statusView,
                    countView,
                    values[2],
                    context,
                    state[0]
            );
            if (state[0] == 43) board.showRuneResult(
                    cells[2],
                    cells[6],
                    cells[3],
                    cells[7],
                    cellLabels[2],
                    cellLabels[6],
                    statusView,
                    countView,
                    values[2],
                    context,
                    state[0]
            );
            if (state[0] == 53) board.showRuneResult(
                    cells[2],
                    cells[7],
                    cells[3],
                    cells[8],
                    cellLabels[2],
                    cellLabels[7],
                    statusView,
                    countView,
                    values[2],
                    context,
                    state[0]
            );
            // Incremented only after showRuneResult has received the old stage. 43 becomes 44 and
            // 53 becomes 54, the stages SecondRowClickListener acts on when it shares this array,
            // while 34 is accepted by neither listener.
            state[0]++;
        }
    }
}
