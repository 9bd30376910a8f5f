/*
 * Inflates the pustoi layout, lets a new DayPage fill it with f() and number 23, and returns it.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.s_2;

import ru.raldefen.lab.R;

public class EmptyFragment23 extends s_2 {
    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // False: viewGroup only supplies layout parameters; the view stays unattached.
        View viewInflate = layoutInflater.inflate(R.layout.pustoi, viewGroup, false);
        new DayPage().showDay(f(), viewInflate, 23);

        return viewInflate;
    }
}
