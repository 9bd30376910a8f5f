/*
 * On click, saves progress through ScreenBuilder, replaces the host activity's content with layout
 * main2, and has ScreenBuilder lay out a card deck in that layout's views.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class GameStartClickListener implements View.OnClickListener {
    public final CardGridFragment host;

    public GameStartClickListener(CardGridFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ScreenBuilder.saveProgress(host.f(), 2, 2, 3);
        host.f().setContentView(R.layout.main2);
        // The views are looked up after setContentView, so they come from main2.
        new ScreenBuilder().showCardDeck(31, host.f(), (RelativeLayout) host.f().findViewById(R.id.llMain), host.f().findViewById(R.id.vlines), (TextView) host.f().findViewById(R.id.textinstart), 1, host.E());
    }
}
