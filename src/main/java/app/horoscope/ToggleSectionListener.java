/*
 * Opens or closes a forecast section on each click. The presenter fills the forecast views using
 * the current flag; when the section was closed, the first view's text becomes a message about
 * monthly entries. The scroll view then fades in, the flag flips and the view scrolls to the top.
 * The flag sits in a one-element array, so its state is shared with any other holder of the same
 * array.
 */
package app.horoscope;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class ToggleSectionListener implements OnClickListener {
	
	
	public final ScreenBuilder presenter;
	public final Context context;
	public final TextView[] signForecast;
	public final boolean[] knopkaFlag;
	public final ScrollView scrollView2;

	public ToggleSectionListener(ScreenBuilder presenter,
			FragmentActivity context, TextView[] signForecast, boolean[] knopkaFlag,
			ScrollView scrollView2) {
		this.presenter = presenter;
		this.context = context;
		this.signForecast = signForecast;
		this.knopkaFlag = knopkaFlag;
		this.scrollView2 = scrollView2;
	}
	
	@Override
	public void onClick(View v) {
		// The presenter sees the flag before it flips, that is, the state before this click.
		presenter.fillForecastViews(context, signForecast, knopkaFlag[0]);
		if (!knopkaFlag[0]) {
			if (context.getSharedPreferences("settingRaldefen",
					Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15) {
				signForecast[0].setText(context.getText(R.string.ostalos_vhodov0)
						+ Integer.toString(context
								.getSharedPreferences("settingRaldefen",
										Context.MODE_PRIVATE).getInt(
										"n_vhoda_mes", 0))
						+ context.getText(R.string.ostalos_vhodov1)
						+ Integer.toString(15
								- context.getSharedPreferences(
										"settingRaldefen", Context.MODE_PRIVATE)
										.getInt("n_vhoda_mes", 0))
						+ context.getText(R.string.ostalos_vhodov2));
			} else {
				if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25) {
					signForecast[0].setText(context.getText(R.string.ostalos_vhodov0)
							+ "15"
							+ context.getText(R.string.ostalos_vhodov3));
				}
			}
		}
		scrollView2.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.alpha3));
		// Flipping after the fill makes the next click pass the opposite state.
		knopkaFlag[0] = !knopkaFlag[0];
		scrollView2.scrollTo(0, 0);
	}

}
