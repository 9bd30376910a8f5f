/*
 * Click handler that, on each click, passes the held fragment to the static
 * HoroscopeSettingsFragment.setupStartScreen.
 */
package app.horoscope;

import android.view.View;

public final class DragonToggleClickListener implements View.OnClickListener {
    public final HoroscopeSettingsFragment fragment;

    public DragonToggleClickListener(HoroscopeSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick (View view) {
        HoroscopeSettingsFragment.setupStartScreen(fragment);
    }
}
