/*
 * Keeps every value it is given and, on a click, passes them on to CalendarScreen.navigate with
 * the number 1 and the second tab. It then dims the tabs at indices 3 and 4 and fully shows the
 * tab at index 2.
 */
package app.quiz;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

public final class SignTabClickListener2 implements View.OnClickListener {
	public final CalendarScreen handler;
	public final Context context;
	/**
	 * The array must hold at least five tabs, because onClick reads indices 1 to 4.
	 */
	public final TextView[] tabs;
	public final int selectedIndex;
	public final Calendar dateA;
	public final Calendar dateB;
	public final int countA;
	public final int countB;
	public final int countC;
	public final View[] viewsA;
	public final View[] viewsB;
	public final LinearLayout[] layouts;

	public SignTabClickListener2(CalendarScreen handler, FragmentActivity activity, TextView[] tabs2, int signIndex, Calendar dateA2,
			Calendar dateB1, int count1, int count2, int count3, View[] viewsA3, View[] viewsB2,
			LinearLayout[] skeletons) {
		this.handler = handler;
		context = activity;
		tabs = tabs2;
		selectedIndex = signIndex;
		dateA = dateA2;
		dateB = dateB1;
		countA = count1;
		countB = count2;
		countC = count3;
		viewsA = viewsA3;
		viewsB = viewsB2;
		layouts = skeletons;
	}

	@Override
	public void onClick(View v) {
		handler.navigate(context, 1, tabs[1], selectedIndex, dateA, dateB, countA, countB, countC, viewsA, viewsB,
				layouts);
		// These lines run after navigate returns, so they override any alpha that navigate sets on
		// tabs 2 to 4.
		tabs[2].setAlpha(1.0f);
		tabs[3].setAlpha(0.5f);
		tabs[4].setAlpha(0.5f);
	}
}
