/*
 * Keeps calendar-screen state captured at construction and, on each click, calls owner.navigate
 * with 4, views[1] and a mode picked by owner.interval: modeA for 1, modeB for 2, modeC for 3. The
 * interval is read at click time, so one listener follows later interval changes; any other
 * interval value makes the click do nothing.
 */
package app.quiz;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public final class Mode4ClickListener implements View.OnClickListener {
	public final CalendarScreen owner;
	public final Context context;
	public final TextView[] views;
	public final int modeA;
	public final Calendar startDate;
	public final Calendar endDate;
	public final int countA;
	public final int countB;
	public final int countC;
	public final View[] cellsA;
	public final View[] cellsB;
	public final LinearLayout[] rows;
	public final int modeB;
	public final int modeC;

	/**
	 * Takes a FragmentActivity but stores it only as a Context; views needs at least two entries
	 * because only views[1] is passed on.
	 */
	public Mode4ClickListener(CalendarScreen owner, androidx.fragment.app.FragmentActivity context,
							  TextView[] views, int modeA, Calendar startDate, Calendar endDate,
							  int countA, int countB, int countC, View[] cellsA, View[] cellsB,
							  LinearLayout[] rows, int modeB, int modeC) {
		this.owner = owner;
		this.context = context;
		this.views = views;
		this.modeA = modeA;
		this.startDate = startDate;
		this.endDate = endDate;
		this.countA = countA;
		this.countB = countB;
		this.countC = countC;
		this.cellsA = cellsA;
		this.cellsB = cellsB;
		this.rows = rows;
		this.modeB = modeB;
		this.modeC = modeC;
	}

	@Override
	public void onClick(View view) {
		if (owner.interval == 1) {
			owner.navigate(
					context, 4, views[1], modeA, startDate, endDate,
					countA, countB, countC, cellsA,
					cellsB, rows);
		}
		if (owner.interval == 2) {
			owner.navigate(
					context, 4, views[1], modeB, startDate, endDate,
					countA, countB, countC, cellsA,
					cellsB, rows);
		}
		if (owner.interval == 3) {
			owner.navigate(
					context, 4, views[1], modeC, startDate, endDate,
					countA, countB, countC, cellsA,
					cellsB, rows);
		}
	}
}
