package app.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.s_2;

import ru.raldefen.lab.R;

/**
 * Biorhythm page for rhythm 2 (BioNazv_2), between EmptyFragment2 (1) and IntroFragment3 (3).
 */
public class IntroFragment2 extends s_2 {
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pustoi, container, false);
        new CalendarScreen().populate(this.f(), view, 2);
        return view;
    }
}
