/*
 * Click handler that toggles a ForecastGraph display between two states held in flags[0]. Each
 * click calls fillForecast with the current flag. When the flag was false and an entry-count
 * message applies, it rebuilds the container to hold only separator lines around labels[1] and
 * labels[6]. labels must have at least seven entries. The flag flip and scroll reset run on every
 * click.
 */
package app.horoscope;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

import forecast.ForecastGraph;
import ru.raldefen.lab.R;
import app.util.LayoutUtils;

public final class ToggleGroupClickListener implements View.OnClickListener {
    public final ForecastGraph toggler;
    public final boolean[] flags;
    public final LinearLayout container;
    public final TextView[] labels;
    public final ScrollView scrollView;

    public ToggleGroupClickListener(ForecastGraph toggler, TextView[] labels, LinearLayout container, boolean[] flags, ScrollView scrollView) {
        this.toggler = toggler;
        this.labels = labels;
        this.container = container;
        this.flags = flags;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View view) {
        toggler.fillForecast(labels, container, flags[0]);
        if (!this.flags[0]) {
            if (toggler.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15) {
                // Example: an "n_vhoda_mes" of 10 reports 10 used and 5 left. The count is read
                // from toggler.context, so it is the same store the other toggle listeners use.
                labels[1].setText(toggler.context.getText(R.string.ostalos_vhodov0) + Integer.toString(toggler.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0)) + toggler.context.getText(R.string.ostalos_vhodov1) + Integer.toString(15 - toggler.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0)) + toggler.context.getText(R.string.ostalos_vhodov2));
                // removeAllViews must come first: labels[1] and labels[6] may already be children,
                // and addView throws if a view still has a parent.
                container.removeAllViews();
                container.addView(createForecastLine(toggler.context));
                container.addView(labels[1]);
                container.addView(createForecastLine(toggler.context));
                container.addView(labels[6]);
                container.addView(createForecastLine(toggler.context));
            } else if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25) {
                labels[1].setText(toggler.context.getText(R.string.ostalos_vhodov0) + "15" + toggler.context.getText(R.string.ostalos_vhodov3));
                container.removeAllViews();
                container.addView(createForecastLine(toggler.context));
                container.addView(labels[1]);
                container.addView(createForecastLine(toggler.context));
                container.addView(labels[6]);
                container.addView(createForecastLine(toggler.context));
            }
        }
        boolean[] flags = this.flags;
        // The toggle happens after the rebuild, so fillForecast received the state from before the
        // click.
        flags[0] = !flags[0];
        scrollView.scrollTo(0, 0);
    }

    /**
     * Builds one separator. Its background id is stored as a string in "for_line", with
     * img_liniya's id as the default. Integer.parseInt throws if the stored text is not a number.
     * The width comes from "dlinaEkrana" through getSharedIntDivided with 3, and the height from
     * R.dimen.forLine.
     */
    private View createForecastLine(Context context) {
        View line = new View(context);
        line.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(context, "settingRaldefen", 0, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3), context.getResources().getDimensionPixelSize(R.dimen.forLine)));
        return line;
    }
}
