/*
 * On a click, saves the fragment's settings, then blocks taps on rbKD2 and allows them on rbKD1.
 */
package app.horoscope;

import android.view.View;
import android.widget.RadioButton;

import ru.raldefen.lab.R;

public final class KdRadioClickListener2 implements View.OnClickListener
{
    public final HoroscopeSettingsFragment fragment;

    public KdRadioClickListener2(HoroscopeSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.saveSettings();
        // rootView must already contain both radio buttons, or findViewById returns null.
        RadioButton rbKD1 = fragment.rootView.findViewById(R.id.rbKD1);
        RadioButton rb2 = fragment.rootView.findViewById(R.id.rbKD2);
        rb2.setClickable(false);
        rbKD1.setClickable(true);
    }
}
