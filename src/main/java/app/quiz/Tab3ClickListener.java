/*
 * Click handler for another tab. It calls navigate on the calendar screen with tab number 3, then
 * lights tabs[4] and dims tabs[2] and tabs[3].
 */
package app.quiz;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public final class Tab3ClickListener implements View.OnClickListener {
    public final CalendarScreen owner;
    public final Context context;
    public final TextView[] tabs;
    public final int tabType;
    public final Calendar startDate;
    public final Calendar endDate;
    public final int offsetA;
    public final int offsetB;
    public final int offsetC;
    public final View[] panels;
    public final View[] dividers;
    public final LinearLayout[] rows;

    /**
     * The FragmentActivity argument is kept in a Context field and passed to navigate on each
     * click.
     */
    public Tab3ClickListener(CalendarScreen owner, androidx.fragment.app.FragmentActivity context,
            TextView[] tabs, int tabType, Calendar startDate, Calendar endDate, int offsetA, int offsetB,
            int offsetC, View[] panels, View[] dividers, LinearLayout[] rows) {
        this.owner = owner;
        this.context = context;
        this.tabs = tabs;
        this.tabType = tabType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
        this.offsetC = offsetC;
        this.panels = panels;
        this.dividers = dividers;
        this.rows = rows;
    }

    @Override
    public void onClick(View view) {
        // Same arguments as Tab2ClickListener except the number 3, which corresponds to tabs[4].
        owner.navigate(context, 3, tabs[1], tabType, startDate, endDate, offsetA, offsetB, offsetC, panels, dividers, rows);
        // Set after navigate, so these alphas are the final state of the three tab views after a
        // click.
        tabs[2].setAlpha(0.5F);
        tabs[3].setAlpha(0.5F);
        tabs[4].setAlpha(1.0F);
    }
}
