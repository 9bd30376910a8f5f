/*
 * Builds the monthly forecast screen in code inside the inflated pustoi layout. A ScrollView holds
 * a vertical column with a divider, the current-month text, a divider, a next-month toggle button,
 * a divider and an optional ad view. Texts come from the forecast-text preferences, and styling
 * (text size, divider drawable, divider width, ad flag) comes from the settings preferences. The
 * toggle button and the month text are handed to ForecastToggleListener together with a shared
 * flag array, so later clicks rewrite them in place.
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

import java.util.Calendar;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class MonthForecastFragment extends androidx.fragment.app.s_2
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

		scrollView.setOrientation(LinearLayout.VERTICAL);
		scrollView.setGravity(Gravity.CENTER);

		scrollView.setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0,
				m().getDimensionPixelSize(R.dimen.marginRight), 0);

		final TextView month = new TextView(f());
		month.setTextColor(Color.WHITE);
		// Text size is stored in pixels under settingTS and falls back to 35 px when unset.
		month.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getInt("settingTS", 35));
		month.setGravity(Gravity.CENTER);
		month.setText(f().getSharedPreferences("settingAllastro3",
				Context.MODE_PRIVATE).getString("month", ""));

		// анимация
		llMain.startAnimation(AnimationUtils.loadAnimation(f(), R.anim.alpha3));

		// добавление элементов на экран
		llMain.addView(sv);
		sv.addView(scrollView);

		final View m1v = new View(f());
		// The divider drawable id is kept as a string under for_line and parsed back to an int.
		// The default is the img_liniya id itself, so a missing key still yields a valid resource.
		m1v.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
		// Divider width comes from LayoutUtils.getSharedIntDivided over the stored dlinaEkrana
		// value with arguments 0, WRAP_CONTENT and 3; the height is the forLine dimension.
		m1v.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
				LinearLayout.LayoutParams.WRAP_CONTENT, 3),
				f().getResources().getDimensionPixelSize(R.dimen.forLine)));
		scrollView.addView(m1v);

		scrollView.addView(month);

		final View m2v = new View(f());
		m2v.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
		m2v.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
				LinearLayout.LayoutParams.WRAP_CONTENT, 3),
				f().getResources().getDimensionPixelSize(R.dimen.forLine)));
		scrollView.addView(m2v);

		// Shared toggle state for ForecastToggleListener; false means the current month is
		// displayed, which matches the text set on month above.
		final boolean[] flag = new boolean[1];

		flag[0] = false;

		final TextView month2 = new TextView(f());
		month2.setTextColor(Color.WHITE);
		month2.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getInt("settingTS", 35));
		month2.setGravity(Gravity.CENTER);
		// Button height is fourteen times dp_4; for example, a dp_4 of 8 px gives 112 px.
		month2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(m().getDimensionPixelSize(R.dimen.dp_4) * 14)));
		month2.setBackgroundResource(R.drawable.psiho_vse);
		month2.setText("Прогноз на следующий месяц");

		// This is the same lock test as the listener uses. The button stays dimmed until both 15
		// entries are counted and the day of month is 25 or later.
		if (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
				.getInt("n_vhoda_mes", 0) < 15 || Calendar.getInstance().get(Calendar.DATE) < 25)
		{
			month2.setAlpha(0.5f);
		}

		scrollView.addView(month2);

		final View m3v = new View(f());
		m3v.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen",
				Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
		m3v.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
				LinearLayout.LayoutParams.WRAP_CONTENT, 3),
				f().getResources().getDimensionPixelSize(R.dimen.forLine)));
		scrollView.addView(m3v);

		// отображение или сокрытие прогноза в зависимости от даты
		month2.setOnClickListener(new ForecastToggleListener(this, flag, month, month2, scrollView, sv));

		//добавляем рекламный блок
		if (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
				.getBoolean("rek_block", true))
		{
			// The ad block is added by default; only an explicit false under rek_block leaves it
			// out.
			final View adLayout = ScreenBuilder.createAdView(f());
			scrollView.addView(adLayout);
		}

		return rootView;
	}
}
