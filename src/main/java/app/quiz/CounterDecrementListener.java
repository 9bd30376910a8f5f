/*
 * Moves the bio screen one day back and redraws it. It lowers the shared dayOffset field on the
 * screen, then calls bindLevels with the arrays and three dates captured at construction.
 */
package app.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.logic.RuneScreen;
import java.util.Calendar;

public final class CounterDecrementListener implements View.OnClickListener {

    public final BioFragment screen;
    public final RuneScreen progress;
    public final ProgressBar[] bars;
    public final ImageView[] icons;
    public final TextView[] labels;
    public final TextView[] values;
    public final Calendar dateA;
    public final Calendar dateB;
    public final Calendar dateC;

    public CounterDecrementListener(BioFragment screen, RuneScreen progress, ProgressBar[] bars,
                             ImageView[] icons, TextView[] labels, TextView[] values,
                             Calendar dateA, Calendar dateB, Calendar dateC) {
        this.screen = screen;
        this.progress = progress;
        this.bars = bars;
        this.icons = icons;
        this.labels = labels;
        this.values = values;
        this.dateA = dateA;
        this.dateB = dateB;
        this.dateC = dateC;
    }

    @Override
    public void onClick(View v) {
        // The decrement must come before bindLevels so the redraw uses the new offset. Repeated
        // clicks keep lowering it with no bound here.
        screen.dayOffset--;
        screen.bindLevels(progress, bars, icons, labels, values, dateA, dateB, dateC);
    }
}
