/*
 * Toggles a forecast panel. Each click refills the counter views through
 * ScreenBuilder.fillForecastViews using the current state, and it rewrites the entry-count line
 * when the flag is false. It then runs alpha3 on the content layout, flips the shared flag and
 * scrolls back to the top.
 */
package app.horoscope;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class EntryToggleListener implements View.OnClickListener {
    public final Context context;
    public final TextView[] counterViews;
    public final ScreenBuilder helper;
    /**
     * A one-element array shared with the creator, so a flipped state is also seen outside this
     * listener.
     */
    public final boolean[] expanded;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;

    public EntryToggleListener(ScreenBuilder screenBuilder, androidx.fragment.app.FragmentActivity horoscopeActivity, TextView[] tvnumber_days, boolean[] vKP, LinearLayout llpriglos, ScrollView scrollV) {
        this.helper = screenBuilder;
        this.context = horoscopeActivity;
        this.counterViews = tvnumber_days;
        this.expanded = vKP;
        this.contentLayout = llpriglos;
        this.scrollView = scrollV;
    }

    @Override
    public void onClick(View v) {
        this.helper.fillForecastViews(this.context, this.counterViews, this.expanded[0]);
        // Applies only while expanded[0] is still false. Under 15 entries, the text shows the
        // count and the remainder, so 4 gives 4 and 11. At 15 or more, it shows 15 with
        // ostalos_vhodov3, but only before the 25th of the month.
        if (!this.expanded[0]) {
            if (this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15) {
                this.counterViews[1].setText(
                        new StringBuilder().append(this.context.getText(R.string.ostalos_vhodov0)).append(Integer.toString(this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0))).append(this.context.getText(R.string.ostalos_vhodov1)).append(Integer.toString(15 - this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0))).append(this.context.getText(R.string.ostalos_vhodov2)).toString()
                );
            } else if (Calendar.getInstance().get(Calendar.DATE) < 25) {
                this.counterViews[1].setText(new StringBuilder().append(this.context.getText(R.string.ostalos_vhodov0)).append("15").append(this.context.getText(R.string.ostalos_vhodov3)).toString());
            }
        }

        this.contentLayout.startAnimation(
                AnimationUtils.loadAnimation(this.context, R.anim.alpha3)
        );
        // Flipped after the fill, so fillForecastViews always sees the state from before this
        // click.
        this.expanded[0] = !this.expanded[0];
        this.scrollView.scrollTo(0, 0);
    }
}
