/*
 * Handles one tap at each of four fixed stages of a rune reveal. The stage is the single int in
 * stateBox[0], which is held by reference, so any other holder of the array sees the change this
 * tap makes. values[1] receives the result of engine.pickRuneExcluding called with values[0], and
 * showRuneResult draws it into the card views chosen for that stage.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logic.RuneScreen;

public final class StepClickListener2 implements View.OnClickListener {

    public final RuneScreen engine;
    public final int[] values;
    public final int[] stateBox;
    public final View[] cardIcons;
    public final TextView[] cardCaptions;
    public final TextView statusView;
    public final TextView descView;
    public final Context ctx;

    public StepClickListener2(RuneScreen engine, int[] stateBox, int[] values, View[] cardIcons,
                              TextView[] cardCaptions, TextView statusView, TextView descView,
                              Context ctx) {
        this.engine = engine;
        this.stateBox = stateBox;
        this.values = values;
        this.cardIcons = cardIcons;
        this.cardCaptions = cardCaptions;
        this.statusView = statusView;
        this.descView = descView;
        this.ctx = ctx;
    }

    @Override
    public void onClick(View view) {
        int stage = stateBox[0];
        // Only stages 22, 32, 42 and 52 act. The increment at the end moves 22 to 23, for example,
        // so a second tap at the same stage returns here.
        if (stage != 22 && stage != 32 && stage != 42 && stage != 52) return;
        values[1] = engine.pickRuneExcluding(values[0]);
        // The stage picks the views: 22 uses icons 1, 3, 0, 2; 32 uses 1, 4, 2, 5; 42 uses 1, 5,
        // 2, 6; and 52 uses 1, 6, 2, 7. Captions are index 1 and the second icon's index, so stage
        // 52 needs at least 8 icons and 7 captions.
        if (stateBox[0] == 22) {
            engine.showRuneResult(cardIcons[1],cardIcons[3],cardIcons[0],cardIcons[2],cardCaptions[1],cardCaptions[3],
                    statusView, descView, values[1], ctx, stateBox[0]);
        }
        if (stateBox[0] == 32) {
            engine.showRuneResult(cardIcons[1],cardIcons[4],cardIcons[2],cardIcons[5],cardCaptions[1],cardCaptions[4],
                    statusView, descView, values[1], ctx, stateBox[0]);
        }
        if (stateBox[0] == 42) {
            engine.showRuneResult(cardIcons[1],cardIcons[5],cardIcons[2],cardIcons[6],cardCaptions[1],cardCaptions[5],
                    statusView, descView, values[1], ctx, stateBox[0]);
        }
        if (stateBox[0] == 52) {
            engine.showRuneResult(cardIcons[1],cardIcons[6],cardIcons[2],cardIcons[7],cardCaptions[1],cardCaptions[6],
                    statusView, descView, values[1], ctx, stateBox[0]);
        }
        stateBox[0]++;
    }

}
