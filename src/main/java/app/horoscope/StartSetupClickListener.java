/*
 * Completes birthday entry: it stores the chosen birthday, constructs an EastHoroscopeLoader,
 * updates the money value, and then replaces the activity's layout with activity_start and sets up
 * a pager there. The fragment's firstLaunch flag decides whether the date goes through
 * saveBirthday2 or directly into the BIRTHDAY preferences as a DateParser string. The same choice
 * sets the loader mode. Several preference flags are reset along the way, and the last two are
 * written after the new screen is built.
 */
package app.horoscope;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

import app.adapter.TabPagerAdapter;
import app.util.ScreenBuilder;
import app.data.DateParser;
import ru.raldefen.lab.R;

public final class StartSetupClickListener implements View.OnClickListener {
    public final HoroscopeSettingsFragment host;
    public final Calendar birthday;
    @Override
    public void onClick(View view) {
        this.host.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("otmenili_vvod_dati", false).apply();
        // Loader mode: 1 when the birthday is stored directly, 2 otherwise
        int mode = 1;
        // When firstLaunch is true, the else branch runs, and the date is written as a string
        // instead of going through saveBirthday2.
        if (!this.host.firstLaunch) {
            this.host.saveBirthday2(this.birthday);
            mode = 2;
        } else {
            Calendar calendar = birthday;
            String date = new DateParser().format(calendar);
            this.host.f().getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).edit().putString("BIRTHDAY", date).apply();
        }
        // The loader is constructed only after the birthday is stored, whichever branch ran.
        new EastHoroscopeLoader(this.host.f(), mode);
        ScreenBuilder.updateMoneyValue(this.host.f());
        this.host.f().getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).edit().putBoolean("nashitalo_pm", false).apply();
        // setContentView replaces the whole view tree, so every findViewById below must come after
        // it and finds views from activity_start.
        this.host.f().setContentView(R.layout.activity_start);
        TextView textView = (TextView) this.host.f().findViewById(R.id.textinstart);
        // Size is in pixels and comes from the fragment's prefs key settingTS, defaulting to 35
        // px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.host.prefs.getInt("settingTS", 35));
        textView.setText(R.string.CitatnicNastroiki);
        View quote1 = this.host.f().findViewById(R.id.vlines21);
        View quote2 = this.host.f().findViewById(R.id.vlines22);
        View quote3 = this.host.f().findViewById(R.id.vlines23);
        quote1.setVisibility(View.GONE);
        quote2.setVisibility(View.GONE);
        quote3.setVisibility(View.GONE);
        TabLayout tabLayout = (TabLayout) this.host.f().findViewById(R.id.tablai1);
        ViewPager pager1 = (ViewPager) this.host.f().findViewById(R.id.pag111);
        // A single empty tab is added and the strip hidden, so the adapter receives a tab count of
        // 1 and no tab bar is shown.
        TabLayout.Tab tabItem = tabLayout.newTab();
        tabItem.setText("");
        tabLayout.addTab(tabItem);
        tabLayout.setVisibility(View.GONE);
        pager1.setAdapter(new TabPagerAdapter(this.host.f().getSupportFragmentManager(), tabLayout.getTabCount(), 3));
        // Keeps the hidden tab strip in step with pager swipes.
        pager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // data_zagruzki becomes -1, and schitalo is cleared through the fragment's shared editor,
        // after the new screen exists.
        this.host.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("data_zagruzki", -1).apply();
        this.host.ed.putBoolean("schitalo", false).apply();
    }

    public StartSetupClickListener(HoroscopeSettingsFragment host, Calendar birthday) {
        this.host = host;
        this.birthday = birthday;
    }
}
