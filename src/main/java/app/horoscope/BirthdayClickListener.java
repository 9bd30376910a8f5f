package app.horoscope;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

import app.data.DateParser;
import app.util.ScreenBuilder;
import ru.raldefen.lab.MainActivity;

/**
 * BirthdayClickListener
 * <p>
 * Saves the chosen birthday, reloads pages 1 and 3 and the money value, stores the
 * current year and version number, then rebuilds the start screen and opens page 1.
 */
public final class BirthdayClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Calendar calendar;

    public BirthdayClickListener(MainActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        // The birthday is saved in its own "BIRTHDAY" file, separate from "settingRaldefen", under
        // a key of the same name.
        activity.getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).edit()
                .putString("BIRTHDAY", (new DateParser()).format(calendar)).apply();
        activity.birthdayState = 1;
        // The two PageLoader instances are created only for their constructor side effects; the
        // references are discarded.
        new EastHoroscopeLoader(activity.self, 1);
        new EastHoroscopeLoader(activity.self, 3);
        ScreenBuilder.updateMoneyValue(activity.self);
        activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit()
                .putInt("this_year", Calendar.getInstance().get(Calendar.YEAR)).apply();
        activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("nomerVersii", 57).apply();
        // The start screen is rebuilt before switching to page 1 so the pager shows pages reloaded
        // with the new birthday.
        activity.loadStartScreenContent();
        activity.viewPager.setCurrentItem(1);
        activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("nastr", false).apply();
    }
}
