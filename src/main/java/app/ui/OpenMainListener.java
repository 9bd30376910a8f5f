/*
 * Click handler that saves progress, swaps the activity content to the main2 layout and has
 * ScreenBuilder lay out a card deck into views found in that layout.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class OpenMainListener implements View.OnClickListener {

    public final TaroFragment2 fragment;

    public OpenMainListener(TaroFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ScreenBuilder.saveProgress(fragment.f(), 2, 2, 2);
        // This must precede the findViewById calls, which search the newly set layout.
        fragment.f().setContentView(R.layout.main2);
        new ScreenBuilder().showCardDeck(21, fragment.f(), (RelativeLayout) fragment.f()
                .findViewById(R.id.llMain), fragment.f()
                .findViewById(R.id.vlines),
                (TextView) fragment.f()
                        .findViewById(R.id.textinstart), 1, fragment.E());
    }
}
