/*
 * Records progress, swaps the content view to main2, then has a new RuneScreen build its slot
 * layout into that layout's views.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logic.RuneScreen;
import app.util.ScreenBuilder;

import ru.raldefen.lab.R;

public final class MenuClickListener implements View.OnClickListener {

    public final MenuFragment fragment;

    public MenuClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ScreenBuilder.saveProgress(fragment.f(), 2, 1, 3);
        // Must run before the findViewById calls below, which look up llMain, vlines and
        // textinstart in the layout it installs.
        fragment.f().setContentView(R.layout.main2);
        RuneScreen screen = new RuneScreen(4);
        screen.buildSlotLayout(new int[]{31}, fragment.f(), (RelativeLayout) fragment.f().findViewById(R.id.llMain), fragment.f().findViewById(R.id.vlines), (TextView) fragment.f().findViewById(R.id.textinstart), 1, fragment.E());
    }
}
