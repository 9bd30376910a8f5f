/*
 * Click handler for a pair of radio buttons that runs the owning fragment's coin-flip animation
 * and then marks the choice by opacity alone.
 */
package app.horoscope;

import android.view.View;
import android.widget.RadioButton;

public final class RadioSelectListener implements android.view.View.OnClickListener {
    public final HoroscopeSettingsFragment owner;
    public final RadioButton dimmedButton;
    public final RadioButton activeButton;

    @Override
    public void onClick(View view) {
        HoroscopeSettingsFragment.animateCoinFlip(this.owner);
        // Only alpha changes here; the checked state of either button is not touched.
        this.dimmedButton.setAlpha(0.5f);
        this.activeButton.setAlpha(1.0f);
    }

    public RadioSelectListener(HoroscopeSettingsFragment owner, RadioButton dimmedButton, RadioButton activeButton) {
        this.owner = owner;
        this.dimmedButton = dimmedButton;
        this.activeButton = activeButton;
    }
}
