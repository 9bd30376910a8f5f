/*
 * Inflates R.layout.pustoi and lets ScreenBuilder.buildCardView fill that view, passing f() and
 * 109.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class PlaceholderFragment109 extends androidx.fragment.app.s_2 {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, container only supplies layout parameters; the fragment
        // framework attaches the returned view.
        View rootView = inflater.inflate(R.layout.pustoi, container, false);

        ScreenBuilder.buildCardView(f(),rootView,109);

        return rootView;
    }
}
