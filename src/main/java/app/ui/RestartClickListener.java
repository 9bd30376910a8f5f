/*
 * Rebuilds a card screen when clicked. It records progress through ScreenBuilder.saveProgress,
 * replaces the content view with main2, then passes the new llMain, vlines and textinstart views
 * to ScreenBuilder.showCardDeck.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class RestartClickListener implements View.OnClickListener {
    public final TaroLayoutFragment screen;

    @Override
    public void onClick(View view) {
        ScreenBuilder.saveProgress(this.screen.f(), 2, 2, 4);
        // The views handed to showCardDeck are looked up after setContentView, so they come from
        // the fresh main2 layout.
        this.screen.f().setContentView(R.layout.main2);
        (new ScreenBuilder()).showCardDeck(
                41,
                this.screen.f(),
                (RelativeLayout) this.screen.f().findViewById(R.id.llMain),
                (View) this.screen.f().findViewById(R.id.vlines),
                (TextView) this.screen.f().findViewById(R.id.textinstart),
                1,
                this.screen.E()
        );
    }

    public RestartClickListener(TaroLayoutFragment screen) {
        this.screen = screen;
    }
}
