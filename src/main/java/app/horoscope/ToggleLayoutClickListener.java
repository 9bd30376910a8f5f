/*
 * Click handler that toggles a forecast layout between two states in flags[0]. It refills the
 * labels through ScreenBuilder.fillForecastViews with the current flag. When the flag was false,
 * it may replace labels[1] with an entry-count message. It then fades the container with alpha3,
 * flips the flag and scrolls to the top. The one-element flags array carries the state between
 * clicks and to the code that created it.
 */
package app.horoscope;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

import ru.raldefen.lab.R;
import app.util.ScreenBuilder;

public final class ToggleLayoutClickListener implements View.OnClickListener {
    public final ScreenBuilder toggler;
    public final boolean[] flags;
    public final LinearLayout container;
    public final Context context;
    public final TextView[] labels;
    public final ScrollView scrollView;

    public ToggleLayoutClickListener(ScreenBuilder toggler, FragmentActivity context, TextView[] labels, boolean[] flags, LinearLayout container, ScrollView scrollView) {
        this.toggler = toggler;
        this.context = context;
        this.labels = labels;
        this.flags = flags;
        this.container = container;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View view) {
        toggler.fillForecastViews(context, labels, flags[0]);
        if (!this.flags[0]) {
            // Example: an "n_vhoda_mes" of 14 shows 14 used and 1 left. A missing key counts as 0,
            // giving 0 and 15.
            if (context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15) {
                labels[1].setText(context.getText(R.string.ostalos_vhodov0) + Integer.toString(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0)) + context.getText(R.string.ostalos_vhodov1) + Integer.toString(15 - context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0)) + context.getText(R.string.ostalos_vhodov2));
            } else if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25) {
                labels[1].setText(context.getText(R.string.ostalos_vhodov0) + "15" + context.getText(R.string.ostalos_vhodov3));
            }
        }
        // Here the animation plays on the container, not on the scroll view, which only has its
        // position reset.
        container.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha3));
        boolean[] flags = this.flags;
        // The flag is inverted last, so the fill and the message check both use the state from
        // before the click.
        flags[0] = !flags[0];
        scrollView.scrollTo(0, 0);
    }
}
