/*
 * Click handler for rbRekR. It calls the settings fragment's saveSettings, then disables clicks on
 * rbRekR and re-enables them on rbRekNR, so only the other choice stays tappable.
 */
package app.horoscope;

import android.view.View;
import android.widget.RadioButton;

import ru.raldefen.lab.R;

public final class RekYesRadioListener implements View.OnClickListener
{
	public final HoroscopeSettingsFragment fragment;

	public RekYesRadioListener(final HoroscopeSettingsFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(final View v)
	{
		fragment.saveSettings();
		final RadioButton rbRekR = fragment.rootView.findViewById(R.id.rbRekR),
				rbRekNR = fragment.rootView.findViewById(R.id.rbRekNR);
		rbRekR.setClickable(false);
		rbRekNR.setClickable(true);
	}
}
