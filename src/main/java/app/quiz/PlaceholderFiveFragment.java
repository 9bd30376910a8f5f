/*
 * Inflates the empty pustoi layout and has a new CalendarScreen fill it, passing the activity from
 * f() and the number 5.
 */
package app.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.s_2;

import ru.raldefen.lab.R;

public class PlaceholderFiveFragment extends s_2
{
	@Override
	public final View onCreateView(LayoutInflater li, ViewGroup vg, Bundle b)
  	{
		View v = li.inflate(R.layout.pustoi, vg, false);
		new CalendarScreen().populate(f(), v, 5);
		return v;
	}
}
