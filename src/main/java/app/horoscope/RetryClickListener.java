/*
 * On each click, hands the stored settings fragment to its static animateCoinFlip helper, ignoring
 * which view was clicked.
 */
package app.horoscope;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final HoroscopeSettingsFragment host;

    public RetryClickListener(HoroscopeSettingsFragment horoscopeSettingsFragment) {
        this.host = horoscopeSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        HoroscopeSettingsFragment.animateCoinFlip(this.host);
    }
}
