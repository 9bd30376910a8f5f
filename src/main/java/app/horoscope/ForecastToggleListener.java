/*
 * Click handler for the month screen's forecast button that switches the shown text between the
 * current month and the next month. It shares a one-element boolean array with
 * MonthForecastFragment as mutable toggle state: false means the current month is shown, and true
 * means the next-month view. Each click rewrites the text and the button label, replays the fade
 * animation, flips the flag and scrolls back to the top.
 */
package app.horoscope;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

import ru.raldefen.lab.R;

public final class ForecastToggleListener implements View.OnClickListener
{
	public final MonthForecastFragment fragment;
	/**
	 * A single-element array lets the flag created in the fragment be changed from inside this
	 * listener; flag[0] is read and then flipped on every click.
	 */
	public final boolean[] flag;
	public final TextView monthView, predictionView;
	public final LinearLayout layout;
	public final ScrollView scrollView;

	public ForecastToggleListener(final MonthForecastFragment fragment,
	                       final boolean[] flag,
	                       final TextView monthView,
	                       final TextView predictionView,
	                       final LinearLayout layout,
	                       final ScrollView scrollView)
	{
		this.fragment = fragment;
		this.flag = flag;
		this.monthView = monthView;
		this.predictionView = predictionView;
		this.layout = layout;
		this.scrollView = scrollView;
	}

	@Override
	public void onClick(final View v)
	{
		if (flag[0])
		{
			monthView.setText(fragment.f().getSharedPreferences("settingAllastro3",
					Context.MODE_PRIVATE).getString("month", ""));

			predictionView.setText("Прогноз на следующий месяц");

			// The button is dimmed while next month is locked, meaning fewer than 15 counted
			// n_vhoda_mes entries or a day of month before 25; for example, 20 entries on day 10
			// still dims it.
			if (fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
			            .getInt("n_vhoda_mes", 0) < 15 || Calendar.getInstance().get(Calendar.DATE) < 25)
			{
				predictionView.setAlpha(0.5f);
			}

		} 
		else {

			// Locked by count, this shows how many entries remain. For example, a stored count of
			// 9 yields ostalos_vhodov0, 9, ostalos_vhodov1, 6 and ostalos_vhodov2.
			if (fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15)
			{
				monthView.setText(fragment.f().getText(R.string.ostalos_vhodov0) + Integer.toString(
						(fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					         .getInt("n_vhoda_mes", 0))) + fragment.f().getText(R.string.ostalos_vhodov1) + Integer.toString(
						(15 - fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					             .getInt("n_vhoda_mes", 0))) + fragment.f().getText(R.string.ostalos_vhodov2));

			}
			
			else if (Calendar.getInstance().get(Calendar.DATE) >= 25) {
				// Reached only with at least 15 entries on day 25 or later; before day 25 the
				// fixed message with 15 is shown instead.
				monthView.setText(fragment.f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE).getString("month2", ""));
			}
			
			else monthView.setText(fragment.f().getText(R.string.ostalos_vhodov0) + "15" + fragment.f().getText(R.string.ostalos_vhodov3));
				
			

			predictionView.setText("Прогноз на текущий месяц");

			predictionView.setAlpha(1.0f);
		}
		layout.startAnimation(AnimationUtils.loadAnimation(fragment.f(), R.anim.alpha3));
		flag[0] = !flag[0];
		scrollView.scrollTo(0, 0);
	}
}
