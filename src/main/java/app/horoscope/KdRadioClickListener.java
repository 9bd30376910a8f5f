/*
 * Click handler that saves the owning HoroscopeSettingsFragment's settings first, then makes rbKD1
 * unclickable and rbKD2 clickable.
 */
package app.horoscope;

import android.view.View;
import android.widget.RadioButton;

import ru.raldefen.lab.R;

/**
 * OnClickListener: сохраняет настройки и переключает доступность rbKD1/rbKD2.
 */
public final class KdRadioClickListener implements View.OnClickListener {

    public final HoroscopeSettingsFragment owner;

    public KdRadioClickListener(HoroscopeSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.saveSettings();

        // owner.rootView must already be inflated; both buttons are looked up again on every
        // click.
        RadioButton rb1 = (RadioButton) owner.rootView.findViewById(R.id.rbKD1);
        RadioButton rb2 = (RadioButton) owner.rootView.findViewById(R.id.rbKD2);
        rb1.setClickable(false);
        rb2.setClickable(true);
    }
}
