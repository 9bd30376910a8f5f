/*
 * On click, runs the settings fragment's static coin-flip helper, then marks the choice visually
 * by dimming the first button to half opacity and making the second fully opaque.
 */
package app.horoscope;

import android.view.View;
import android.widget.RadioButton;

public final class RadioSelectListener2 implements View.OnClickListener {
    public final HoroscopeSettingsFragment host;
    public final RadioButton firstButton;
    public final RadioButton secondButton;

    public RadioSelectListener2(HoroscopeSettingsFragment horoscopeSettingsFragment, RadioButton radioButton, RadioButton radioButton2) {
        this.host = horoscopeSettingsFragment;
        this.firstButton = radioButton;
        this.secondButton = radioButton2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        HoroscopeSettingsFragment.animateCoinFlip(this.host);
        // The alpha values are absolute, so repeated clicks keep the same 0.5 and 1.0 pair instead
        // of compounding.
        this.firstButton.setAlpha(0.5f);
        this.secondButton.setAlpha(1.0f);
    }
}
