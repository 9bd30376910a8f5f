/*
 * Starts a spread from a click: it saves progress through ScreenBuilder, replaces the screen's
 * content with the main2 layout and passes that layout's views to showCardDeck.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class StartTarotClickListener implements View.OnClickListener {
    public final TaroFragment3 screen;

    public StartTarotClickListener(TaroFragment3 screen2) {
        this.screen = screen2;
    }

    @Override
    public void onClick(View view) {
        ScreenBuilder.saveProgress(this.screen.f(), 2, 2, 6);
        // Must run before the findViewById calls below, since they look up llMain, vlines and
        // textinstart in the newly set main2 layout.
        this.screen.f().setContentView(R.layout.main2);
        new ScreenBuilder().showCardDeck(61, this.screen.f(), (RelativeLayout) this.screen.f().findViewById(R.id.llMain), this.screen.f().findViewById(R.id.vlines), (TextView) this.screen.f().findViewById(R.id.textinstart), 1, this.screen.E());
    }
}
