/*
 * On click, sends the settings fragment back to its start screen by handing it to the static
 * setupStartScreen.
 */
package app.horoscope;

import android.view.View;

public final class ScreenResetClickListener implements View.OnClickListener
{
    public final HoroscopeSettingsFragment fragment;

    // constructor
    public ScreenResetClickListener(final HoroscopeSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view)
    {
        HoroscopeSettingsFragment.setupStartScreen(fragment);
    }
}
