/*
 * Builds the weekly forecast screen in code. Inside the inflated pustoi layout's llMain, a
 * ScrollView holds a vertical column with one week text between two dividers and, when allowed, an
 * ad view at the end. The text comes from the forecast-text preferences under week, while text
 * size, divider style and the ad flag come from the settings preferences.
 */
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

import androidx.fragment.app.Fragment;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class WeekForecastFragment extends androidx.fragment.app.s_2
{
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(R.layout.pustoi, container, false);

		// общий фон
		final RelativeLayout llMain = rootView.findViewById(R.id.llMain);
		llMain.setGravity(Gravity.CENTER);

		//scroll
		final ScrollView sv = new ScrollView(f());
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		sv.setLayoutParams(params);

		//слой на ScrollView
		final LinearLayout scrollView = new LinearLayout(f());
		scrollView.setOrientation(LinearLayout.VERTICAL);
		scrollView.setGravity(Gravity.CENTER);

		final TextView week = new TextView(f());
		week.setTextColor(Color.WHITE);
		week.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences(
				"settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
		// Side padding is set on the text itself rather than on the column, so the dividers and
		// the ad view are not inset by marginRight.
		week.setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0,
				m().getDimensionPixelSize(R.dimen.marginRight), 0);
		week.setGravity(Gravity.CENTER);
		// An unset week key yields empty text between the two dividers.
		week.setText(f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
				.getString("week", ""));

		// анимация
		llMain.startAnimation(AnimationUtils.loadAnimation(f(), R.anim.alpha3));

		// добавление элементов на экран
		llMain.addView(sv);
		sv.addView(scrollView);

		final View wv1 = new View(f());
		// The divider drawable id is kept as a string under for_line and parsed back; the
		// img_liniya id is the default when unset.
		wv1.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
		// Width comes from LayoutUtils.getSharedIntDivided over dlinaEkrana with arguments 0,
		// WRAP_CONTENT and 3, and the height is the forLine dimension.
		wv1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
				LinearLayout.LayoutParams.WRAP_CONTENT, 3),
				f().getResources().getDimensionPixelSize(R.dimen.forLine)));
		scrollView.addView(wv1);

		scrollView.addView(week);

		final View wv2 = new View(f());
		wv2.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
		wv2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
				LinearLayout.LayoutParams.WRAP_CONTENT, 3),
				f().getResources().getDimensionPixelSize(R.dimen.forLine)));
		scrollView.addView(wv2);

		if (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
				.getBoolean("rek_block", true))
		{
			//добавляем рекламный блок
			final View adLayout = ScreenBuilder.createAdView(f());
			// The ad is added only when rek_block is true, which is the default for an unset key.
			scrollView.addView(adLayout);
		}
		return rootView;
	}
}
