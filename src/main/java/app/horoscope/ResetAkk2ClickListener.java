/*
 * On click, saves the settings, then swaps the second-account radio buttons so only the add button
 * is clickable. It also hides ok_dragon_akk2 and clears the vibran2akk and nashitalo_pm flags.
 */
package app.horoscope;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import ru.raldefen.lab.R;

public final class ResetAkk2ClickListener
        implements View.OnClickListener
{
    public final HoroscopeSettingsFragment fragment;
    
    @Override
    public final void onClick(View paramView)
    {
        this.fragment.saveSettings();
        RadioButton akk2dob = this.fragment.rootView.findViewById(R.id.rbAkk2DOB);
        RadioButton akk2ubr = this.fragment.rootView.findViewById(R.id.rbAkk2UBR);
        akk2ubr.setClickable(false);
        akk2dob.setClickable(true);
        this.fragment.ok_dragon_akk2.setVisibility(View.GONE);
        // vibran2akk goes through the fragment's ed, while nashitalo_pm lives in the separate
        // settingAllastro2 preferences file.
        this.fragment.ed.putBoolean("vibran2akk", false).apply();
        this.fragment.f().getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).edit().putBoolean("nashitalo_pm", false).apply();
    }
    
    public ResetAkk2ClickListener(HoroscopeSettingsFragment fragment)
    {
        this.fragment = fragment;
    }
}
