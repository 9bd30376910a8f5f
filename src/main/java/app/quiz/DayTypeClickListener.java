/*
 * Forwards a click to host.navigate with the constant 6 and the second label view. It chooses one
 * of three slot values by host.interval, read at click time rather than at construction.
 */
package app.quiz;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import java.util.Calendar;

public final class DayTypeClickListener implements View.OnClickListener {

    public final CalendarScreen host;
    /**
     * Stored as a Context even though the constructor takes a FragmentActivity; navigate receives
     * it as given.
     */
    public final Context activity;
    public final TextView[] labelViews;
    public final int slotOne;
    public final int slotTwo;
    public final int slotThree;
    public final Calendar birthCalendar;
    public final Calendar partnerCalendar;
    public final int offsetA;
    public final int offsetB;
    public final int offsetC;
    public final View[] viewsA;
    public final View[] viewsB;
    public final LinearLayout[] layoutRows;

    public DayTypeClickListener(CalendarScreen host, FragmentActivity activity, TextView[] labelViews,
                         int slotOne, Calendar birthCalendar, Calendar partnerCalendar,
                         int offsetA, int offsetB, int offsetC,
                         View[] viewsA, View[] viewsB, LinearLayout[] layoutRows,
                         int slotTwo, int slotThree) {
        this.host = host;
        this.activity = activity;
        this.labelViews = labelViews;
        this.slotOne = slotOne;
        this.birthCalendar = birthCalendar;
        this.partnerCalendar = partnerCalendar;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
        this.offsetC = offsetC;
        this.viewsA = viewsA;
        this.viewsB = viewsB;
        this.layoutRows = layoutRows;
        this.slotTwo = slotTwo;
        this.slotThree = slotThree;
    }

    @Override
    public void onClick(View v) {
        // Three independent ifs each read host.interval afresh. Interval 1 uses slotOne, 2 uses
        // slotTwo, 3 uses slotThree, and any other value makes the click do nothing.
        if (host.interval == 1) {
            host.navigate(activity, 6, labelViews[1], slotOne, birthCalendar, partnerCalendar,
                    offsetA, offsetB, offsetC, viewsA, viewsB, layoutRows);
        }
        if (host.interval == 2) {
            host.navigate(activity, 6, labelViews[1], slotTwo, birthCalendar, partnerCalendar,
                    offsetA, offsetB, offsetC, viewsA, viewsB, layoutRows);
        }
        if (host.interval == 3) {
            host.navigate(activity, 6, labelViews[1], slotThree, birthCalendar, partnerCalendar,
                    offsetA, offsetB, offsetC, viewsA, viewsB, layoutRows);
        }
    }
}
