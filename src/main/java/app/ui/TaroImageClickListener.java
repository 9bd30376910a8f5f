/*
 * Holds only the TaroFragment reference and reaches every view through it at tap time. The views
 * are looked up after main2 is set, so the deck is built inside the new layout rather than the
 * fragment's start view.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * OnClickListener для изображения Таро на стартовом экране.
 * При нажатии сохраняет прогресс, загружает layout main2
 * и строит экран через ScreenBuilder.showCardDeck.
 */
public final class TaroImageClickListener implements View.OnClickListener {

    public final TaroFragment taroFragment;

    public TaroImageClickListener(TaroFragment taroFragment) {
        this.taroFragment = taroFragment;
    }

    @Override
    public void onClick(View arg0) {
        ScreenBuilder.saveProgress(taroFragment.f(), 2, 2, 1);
        taroFragment.f().setContentView(R.layout.main2);

        // The deck arguments 11 and 1 are passed unchanged, and a fresh ScreenBuilder is created
        // on each tap.
        new ScreenBuilder().showCardDeck(11,
                taroFragment.f(), (RelativeLayout) taroFragment.f().findViewById(R.id.llMain),
                taroFragment.f().findViewById(R.id.vlines),
                (TextView) taroFragment.f().findViewById(R.id.textinstart), 1,
                taroFragment.E());
    }
}
