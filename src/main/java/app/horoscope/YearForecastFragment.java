package app.horoscope;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * Horoscope page 5: the zodiac forecast for the year that HoroscopeFragment2 stores under "year",
 * shown like WeekForecastFragment between two divider lines, with an optional ad block.
 */
public class YearForecastFragment extends androidx.fragment.app.s_2
{
	/** The settingAllastro3 key whose text this page shows. */
	protected String key()
	{
		return "year";
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(R.layout.pustoi, container, false);
		final RelativeLayout llMain = rootView.findViewById(R.id.llMain);
		llMain.setGravity(Gravity.CENTER);
		final ScrollView sv = new ScrollView(f());
		sv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		final LinearLayout scrollView = new LinearLayout(f());
		scrollView.setOrientation(LinearLayout.VERTICAL);
		scrollView.setGravity(Gravity.CENTER);

		final TextView text = new TextView(f());
		text.setTextColor(Color.WHITE);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
		text.setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
		text.setGravity(Gravity.CENTER);
		text.setText(f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE).getString(key(), ""));

		llMain.startAnimation(AnimationUtils.loadAnimation(f(), R.anim.alpha3));
		llMain.addView(sv);
		sv.addView(scrollView);
		scrollView.addView(ScreenBuilder.createDivider(f()));
		scrollView.addView(text);
		scrollView.addView(ScreenBuilder.createDivider(f()));
		if (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("rek_block", true))
		{
			scrollView.addView(ScreenBuilder.createAdView(f()));
		}
		return rootView;
	}
}
