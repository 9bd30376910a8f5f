/*
 * Click handler that saves the owner's settings, then locks rbRun2 and unlocks rbRun1.
 */
package app.horoscope;

import android.view.View;
import android.widget.RadioButton;

import ru.raldefen.lab.R;

public final class RunModeClickListener implements View.OnClickListener {
    public final HoroscopeSettingsFragment owner;

    public RunModeClickListener(HoroscopeSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int value = HoroscopeSettingsFragment.DEFAULT_STATE;
        owner.saveSettings();
        RadioButton first = owner.rootView.findViewById(R.id.rbRun1);
        RadioButton second = owner.rootView.findViewById(R.id.rbRun2);

        // Clickability changes only after saveSettings returns. This leaves rbRun1 tappable and
        // rbRun2 locked.
        second.setClickable(false);
        first.setClickable(true);
    }
}
