package app.horoscope;

import android.view.View;

/**
 * OptionClickListener
 * <p>
 * Forwards every click to the settings fragment it was created for.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final HoroscopeSettingsFragment owner;

    public OptionClickListener(HoroscopeSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The click view is ignored; every click runs the same coin flip on the owner.
        HoroscopeSettingsFragment.animateCoinFlip(owner);
    }
}
