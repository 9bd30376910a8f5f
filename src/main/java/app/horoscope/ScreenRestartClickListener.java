/*
 * On click, rebuilds the given settings fragment's start screen through the static
 * HoroscopeSettingsFragment.setupStartScreen, the same call the reset listener makes.
 */
package app.horoscope;

import android.view.View;

public final class ScreenRestartClickListener implements View.OnClickListener
{
    public final HoroscopeSettingsFragment fragment;

    // constructor
    public ScreenRestartClickListener(final HoroscopeSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view)
    {
        HoroscopeSettingsFragment.setupStartScreen(fragment);
    }
}
