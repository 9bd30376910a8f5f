/*
 * Click handler for rbRekNR. It calls the settings fragment's saveSettings, then disables clicks
 * on rbRekNR and re-enables them on rbRekR, so only the other choice stays tappable.
 */
package app.horoscope;

import android.view.View;
import android.widget.RadioButton;

import ru.raldefen.lab.R;

public final class RekNoRadioListener implements View.OnClickListener
{
	public final HoroscopeSettingsFragment fragment;
	public RekNoRadioListener(final HoroscopeSettingsFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(final View v)
	{
		fragment.saveSettings();
		final RadioButton rbRekR = fragment.rootView.findViewById(R.id.rbRekR),
				rbRekNR = fragment.rootView.findViewById(R.id.rbRekNR);
		rbRekNR.setClickable(false);
		rbRekR.setClickable(true);
	}
}
