/*
 * Click handler for rbDvNazNeRab. It calls the settings fragment's saveSettings, then makes
 * rbDvNazNeRab unclickable and rbDvNazRab clickable, so only the other choice can be tapped.
 */
package app.horoscope;

import android.view.View;
import android.widget.RadioButton;

import ru.raldefen.lab.R;

public final class NonWorkDayRadioListener implements View.OnClickListener
{
	public final HoroscopeSettingsFragment fragment;

	public NonWorkDayRadioListener(final HoroscopeSettingsFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(final View v)
	{
		fragment.saveSettings();
		final RadioButton rbDvNazRab = fragment.rootView.findViewById(R.id.rbDvNazRab),
				rbDvNazNeRab = fragment.rootView.findViewById(R.id.rbDvNazNeRab);
		rbDvNazNeRab.setClickable(false);
		rbDvNazRab.setClickable(true);
	}
}
