/*
 * Assembles the three-day screen in code inside the inflated pustoi layout's llMain, where a
 * ScrollView wraps a padded, centered vertical column. Six TextViews share one style and are
 * filled from the forecast-text preferences. Four dividers styled from the settings preferences
 * separate them. The fade animation is started on llMain before the children are attached, and the
 * ad view, when allowed, is appended after the last divider.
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

/**
 * Shows the three-day forecast: three date/text pairs from "settingRaldefen3", each framed by
 * divider lines, with an optional ad block at the end.
 */
public class ThreeDayForecastFragment extends androidx.fragment.app.s_2
{
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(R.layout.pustoi, container, false);

		// общий фон
		final RelativeLayout llMain = rootView.findViewById(R.id.llMain);
		llMain.setGravity(Gravity.CENTER);

		// scroll
		final ScrollView sv = new ScrollView(f());
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		sv.setLayoutParams(params);

		// слой на ScrollView
		final LinearLayout scrollView = new LinearLayout(f());
		// The column is vertical and centered, and it is padded left and right by the marginRight
		// dimension.
		scrollView.setOrientation(LinearLayout.VERTICAL);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		scrollView.setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0,
				m().getDimensionPixelSize(R.dimen.marginRight), 0);
		scrollView.setGravity(Gravity.CENTER);

		// Even indices hold dates (threeday_d1 to d3) and odd indices hold the matching texts
		// (threeday_t1 to t3), so tv[2] and tv[3] form the second day.
		final TextView[] tv = new TextView[6];

		for (byte j = 0; j < 6; j++)
		{
			tv[j] = new TextView(f());
			tv[j].setTextColor(Color.WHITE);
			// Each view reads the pixel text size settingTS, which defaults to 35 when unset.
			tv[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen",
					Context.MODE_PRIVATE).getInt("settingTS", 35));
			tv[j].setGravity(Gravity.CENTER);
		}

		// A missing key leaves a view with empty text; the view is still added, so the layout
		// keeps its shape.
		tv[0].setText(f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
				.getString("threeday_d1", ""));

		tv[1].setText(f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
				.getString("threeday_t1", ""));

		tv[2].setText(f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
				.getString("threeday_d2", ""));

		tv[3].setText(f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
				.getString("threeday_t2", ""));

		tv[4].setText(f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
				.getString("threeday_d3", ""));

		tv[5].setText(f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
				.getString("threeday_t3", ""));

		// анимация
		llMain.startAnimation(AnimationUtils.loadAnimation(f(), R.anim.alpha3));

		// добавление элементов на экран
		llMain.addView(sv);
		sv.addView(scrollView);

		final View tv1v = new View(f());
		// The divider drawable id is stored as a string and parsed back. The img_liniya id is the
		// fallback, so unset preferences still give a valid background.
		tv1v.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
		// Width comes from LayoutUtils.getSharedIntDivided over dlinaEkrana with arguments 0,
		// WRAP_CONTENT and 3, and the height is the forLine dimension. The same recipe repeats for
		// every divider, so a change here must be copied to tv2v, tv3v and tv4v.
		tv1v.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
				LinearLayout.LayoutParams.WRAP_CONTENT, 3),
				f().getResources().getDimensionPixelSize(R.dimen.forLine)));
		scrollView.addView(tv1v);

		// First pair: the date sits above its text, between the top divider and tv2v.
		scrollView.addView(tv[0]);
		scrollView.addView(tv[1]);

		final View tv2v = new View(f());
		tv2v.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
		tv2v.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
				LinearLayout.LayoutParams.WRAP_CONTENT, 3),
				f().getResources().getDimensionPixelSize(R.dimen.forLine)));
		scrollView.addView(tv2v);

		scrollView.addView(tv[2]);
		scrollView.addView(tv[3]);

		final View tv3v = new View(f());
		tv3v.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
		tv3v.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
				LinearLayout.LayoutParams.WRAP_CONTENT, 3),
				f().getResources().getDimensionPixelSize(R.dimen.forLine)));
		scrollView.addView(tv3v);

		scrollView.addView(tv[4]);
		scrollView.addView(tv[5]);

		// The closing divider below the third pair separates the forecast from the ad block.
		final View tv4v = new View(f());
		tv4v.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
		tv4v.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
				LinearLayout.LayoutParams.WRAP_CONTENT, 3),
				f().getResources().getDimensionPixelSize(R.dimen.forLine)));
		scrollView.addView(tv4v);

		if (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
				.getBoolean("rek_block", true))
		{
			//добавляем рекламный блок
			final View adLayout = ScreenBuilder.createAdView(f());
			// rek_block defaults to true, so the ad is added unless the preference is explicitly
			// false.
			scrollView.addView(adLayout);
		}

		return rootView;
	}
}
