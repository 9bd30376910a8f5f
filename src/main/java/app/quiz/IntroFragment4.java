/*
 * Inflates the pustoi layout without attaching it to the container, then has a new CalendarScreen
 * fill that view with the value 4 before returning it.
 */
package app.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.s_2;

import ru.raldefen.lab.R;

public class IntroFragment4 extends s_2 {
	@Override
	public final View u(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View localView = inflater.inflate(R.layout.pustoi, container, false);
		new CalendarScreen().populate(f(), localView, 4);
		return localView;
	}
}
