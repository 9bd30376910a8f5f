/*
 * Click handler that toggles a forecast view between two states kept in flags[0]. Each click fills
 * the labels through ScreenBuilder.fillForecastViews using the current flag. When the flag was
 * false, it may overwrite labels[0] with an entry-count message. It then plays alpha3 on the
 * scroll view, flips the flag and scrolls to the top. flags is a one-element array, so the toggled
 * state is shared with whoever built the listener.
 */
package app.horoscope;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

import ru.raldefen.lab.R;
import app.util.ScreenBuilder;

public final class ToggleEntryClickListener implements View.OnClickListener {
    public final ScreenBuilder toggler;
    public final boolean[] flags;
    public final Context context;
    public final TextView[] labels;
    public final ScrollView scrollView;

    public ToggleEntryClickListener(ScreenBuilder toggler, FragmentActivity context, TextView[] labels, boolean[] flags, ScrollView scrollView) {
        this.toggler = toggler;
        this.context = context;
        this.labels = labels;
        this.flags = flags;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View view) {
        toggler.fillForecastViews(context, labels, flags[0]);
        if (!flags[0]) {
            // Example: an "n_vhoda_mes" of 4 shows 4 used and 15 - 4 = 11 left. At 15 or more, the
            // limit message appears only before day 25 of the month. Otherwise labels[0] keeps
            // what fillForecastViews set.
            if (context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15) {
                labels[0].setText(context.getText(R.string.ostalos_vhodov0) + Integer.toString(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0)) + context.getText(R.string.ostalos_vhodov1) + Integer.toString(15 - context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0)) + context.getText(R.string.ostalos_vhodov2));
            } else if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25) {
                labels[0].setText(context.getText(R.string.ostalos_vhodov0) + "15" + context.getText(R.string.ostalos_vhodov3));
            }
        }
        scrollView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha3));
        // The flip comes after filling, so fillForecastViews sees the state from before the click.
        flags[0] = !flags[0];
        scrollView.scrollTo(0, 0);
    }
}
