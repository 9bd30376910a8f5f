/*
 * Turns a tap on a spread in AnimatedGridScreen into a rune slot layout. screen.count is its only
 * input, and screen.context and screen.fragmentManager are used for progress and view lookups.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logic.RuneScreen;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * OnClickListener раскладки в {@link AnimatedGridScreen}.
 * По числу карт выбирает номер раскладки (4 -> 2, 6 -> 3, 8 -> 4, 10 -> 5, 48 -> 6, иначе 1),
 * сохраняет прогресс, загружает R.layout.main2 и строит раскладку через RuneScreen.
 */
public final class TaroSpreadClickListener implements View.OnClickListener {

    public final AnimatedGridScreen screen;

    public TaroSpreadClickListener(AnimatedGridScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
            // Each line overrides mId only for its own count, so the checks never conflict; a
            // count of 7 keeps the default of 1.
            int mId = screen.count == 4 ? 2 : 1;
        mId = screen.count == 6 ? 3 : mId;
        mId = screen.count == 8 ? 4 : mId;
        mId = screen.count == 10 ? 5 : mId;
        if(screen.count == 48) mId = 6;
        ScreenBuilder.saveProgress(screen.context, 2, 1, mId);
        screen.fragmentManager.setContentView(R.layout.main2);
        RuneScreen customRuneScreen = new RuneScreen(4);
        // A single rune code of mId*10+1: for example, count 8 gives mId 4 and code 41, and count
        // 48 gives 61.
        int[] runes = new int[] {mId*10+1};
        customRuneScreen.buildSlotLayout(runes, screen.context, (RelativeLayout) screen.fragmentManager.findViewById(R.id.llMain),
                screen.fragmentManager.findViewById(R.id.vlines), (TextView) screen.fragmentManager.findViewById(R.id.textinstart),
                0, screen.fragmentManager);
    }
}
