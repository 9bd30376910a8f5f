/*
 * Click handler that sets the owner's firstLaunch to false before showing the date picker, so that
 * screen sees the flag already cleared.
 */
package app.horoscope;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final HoroscopeSettingsFragment owner;

    public ResetClickListener(HoroscopeSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.firstLaunch = false;
        owner.showDatePickerScreen();
    }
}
