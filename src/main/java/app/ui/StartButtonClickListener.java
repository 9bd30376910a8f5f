/*
 * Runs on a tap on any card of SevenCellFragment. It saves progress through
 * ScreenBuilder.saveProgress with 2, 2 and 5, swaps the content to main2, and starts a card deck
 * with a new ScreenBuilder at type 51.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class StartButtonClickListener implements View.OnClickListener {
    public final SevenCellFragment fragment;

    public StartButtonClickListener(SevenCellFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        ScreenBuilder.saveProgress(
                fragment.f(),
                2,
                2,
                5
        );

        // Must run before the findViewById calls below, which look up llMain, vlines and
        // textinstart in the main2 layout that this call sets.
        fragment.f().setContentView(R.layout.main2);
        new ScreenBuilder().showCardDeck(
                51,
                fragment.f(),
                (RelativeLayout) fragment.f().findViewById(R.id.llMain),
                fragment.f().findViewById(R.id.vlines),
                (TextView) fragment.f().findViewById(R.id.textinstart),
                1,
                fragment.E()
        );
    }
}
