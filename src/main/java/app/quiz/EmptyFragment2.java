/*
 * Its view-building method u inflates the pustoi layout without attaching it to the container,
 * passes f() and that view with 1 to a new CalendarScreen's populate, and returns the view.
 */
package app.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.s_2;

import ru.raldefen.lab.R;

public class EmptyFragment2 extends s_2 {
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pustoi, container, false);
        new CalendarScreen().populate(f(), rootView, 1);
        return rootView;
    }
}
