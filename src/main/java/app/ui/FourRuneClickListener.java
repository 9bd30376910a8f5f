/*
 * Starts rune spread 41 from any tile of FourRuneFragment: it records progress, swaps the activity
 * content to main2 and builds a four-slot RuneScreen into that new layout.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logic.RuneScreen;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * Switches the activity to the main2 layout and builds the rune screen for spread 41.
 */
public final class FourRuneClickListener implements View.OnClickListener {
    /**
     * Source of f() and E() for every call in onClick; the listener keeps no state of its own.
     */
    public final FourRuneFragment fragment;

    public FourRuneClickListener(FourRuneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Progress is saved before setContentView replaces the layout.
        ScreenBuilder.saveProgress(this.fragment.f(), 2, 1, 4);
        this.fragment.f().setContentView(R.layout.main2);
        // The lookups must follow setContentView because they search main2.
        new RuneScreen(4).buildSlotLayout(new int[]{41}, this.fragment.f(), (RelativeLayout) this.fragment.f().findViewById(R.id.llMain), this.fragment.f().findViewById(R.id.vlines), (TextView) this.fragment.f().findViewById(R.id.textinstart), 1, this.fragment.E());
    }
}
