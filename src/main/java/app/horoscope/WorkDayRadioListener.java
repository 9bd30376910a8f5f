/*
 * Click handler for rbDvNazRab. It calls the settings fragment's saveSettings, then makes
 * rbDvNazRab unclickable and rbDvNazNeRab clickable, so only the other choice can be tapped.
 */
package app.horoscope;

import android.view.View;
import android.widget.RadioButton;

import ru.raldefen.lab.R;

public final class WorkDayRadioListener implements View.OnClickListener
{
	public final HoroscopeSettingsFragment fragment;

	public WorkDayRadioListener(final HoroscopeSettingsFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(final View v)
	{
		fragment.saveSettings();
		final RadioButton rbDvNazRab = fragment.rootView.findViewById(R.id.rbDvNazRab),
				rbDvNazNeRab = fragment.rootView.findViewById(R.id.rbDvNazNeRab);
		rbDvNazRab.setClickable(false);
		rbDvNazNeRab.setClickable(true);
	}
}
