/*
 * Inflates R.layout.pustoi and has a new RuneScreen(2) build a rune board into that view, passing
 * f() and 12.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.logic.RuneScreen;
import ru.raldefen.lab.R;

public class PlaceholderFragment12 extends androidx.fragment.app.s_2 {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, container only supplies layout parameters, and the fragment
        // framework attaches the returned view.
        View rootView = inflater.inflate(R.layout.pustoi, container, false);

        RuneScreen runeScreen = new RuneScreen(2);

        runeScreen.buildRuneBoard(f(),rootView,12);

        return rootView;
    }
}
