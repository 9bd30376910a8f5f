/*
 * Saves the horoscope settings on click, then makes rbRun1 unclickable and rbRun2 clickable.
 */
package app.horoscope;

import android.view.View;
import android.widget.RadioButton;

import ru.raldefen.lab.R;

public final class RunChoiceListener implements View.OnClickListener {
    public final HoroscopeSettingsFragment fragment;

    public RunChoiceListener(HoroscopeSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.saveSettings();
        RadioButton radioButton1 = (RadioButton) this.fragment.rootView.findViewById(R.id.rbRun1);
        RadioButton radioButton2 = (RadioButton) this.fragment.rootView.findViewById(R.id.rbRun2);
        // Leaves rbRun2 as the only button of the pair that accepts clicks.
        radioButton1.setClickable(false);
        radioButton2.setClickable(true);
    }
}
