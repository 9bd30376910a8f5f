/*
 * Lets the user configure one home-screen widget: it reads the widget id from the launching
 * intent, loads one or two stored birthdays, and previews a percentage for the chosen mode.
 * onCreate wires the radio buttons and account views, refreshView recomputes the preview from
 * selectedBirthday and selectedMode, and onClicktv1/onClicktv2 switch the birthday and call
 * refreshView again. The per-widget settings live in the "widget_pref" store under keys ending in
 * the widget id. onClick is the confirm step that returns RESULT_OK and updates the widget.
 */
package ru.raldefen.lab;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.data.DateParser;

import app.logic.RuneScreen;

import app.horoscope.RaldefenLinkListener;
import app.horoscope.ButtonTrial2Listener;
import app.horoscope.ConfigMode6Listener;
import app.horoscope.ConfigMode7Listener;
import app.horoscope.ConfigMode8Listener;
import app.horoscope.ThemeSelectListener;
import app.horoscope.WidgetBioClickListener;
import app.horoscope.WidgetModeFiveListener;
import app.horoscope.WidgetModeFourListener;
import app.horoscope.WidgetModeOneClickListener;
import app.horoscope.WidgetModeTwoClickListener;

import java.util.Calendar;

public class ConfigActivity extends Activity {

	public Calendar today,birthday1, birthday2, selectedBirthday;

	/**
	 * Stays INVALID_APPWIDGET_ID unless the launching intent carries an id; it is the suffix of
	 * every per-widget key written to prefs.
	 */
	public int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	public Intent resultIntent;
	/**
	 * Static, so the value is shared by all instances and kept between launches; refreshView
	 * branches on it.
	 */
	public static int selectedMode;
	public SharedPreferences prefs;
	public RuneScreen bioCalculator;

	public TextView tvAkk1, tvAkk2;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Per-widget settings store; keys are built as name plus "_" plus widgetId, except
		// "tv1W_", which is shared.
		prefs = getSharedPreferences("widget_pref", MODE_PRIVATE);
		// извлекаем ID конфигурируемого виджета
		Intent configIntent = getIntent();
		Bundle extras = configIntent.getExtras();

		if (extras != null) {
			widgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// и проверяем его корректность
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			// finish() only marks the activity to close; the rest of onCreate still runs.
			finish();
		}

		// формируем intent ответа
		resultIntent = new Intent();
		resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

		// отрицательный ответ
		setResult(RESULT_CANCELED, resultIntent);

		setContentView(R.layout.widget_bio_config);

		tvAkk1 = (TextView) findViewById(R.id.tvAkk1);
		tvAkk2 = (TextView) findViewById(R.id.tvAkk2);
		TextView tvrb = (TextView) findViewById(R.id.tvrb);
		TextView tvZag = (TextView) findViewById(R.id.tvZag);
		TextView tvOK = (TextView) findViewById(R.id.tvOK);
		TextView textinstart = (TextView) findViewById(R.id.textinstart);
		final LinearLayout llDataEst = (LinearLayout) findViewById(R.id.llDataEst);

		// Any exception in the setup below, such as a birthday that cannot be parsed, skips the
		// rest and shows the no-data view from the catch block.
		try {
			// The "akk2on" flag decides whether two account dates are shown or only the first.
			if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false)) {
				DateParser dateParser = new DateParser();
				SharedPreferences birthdayPrefs = getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE);
				birthday1 = (Calendar) dateParser.parse(Calendar.class, birthdayPrefs.getString("BIRTHDAY", ""));
				SharedPreferences prefs2 = getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE);
				birthday2 = (Calendar) new DateParser().parse(Calendar.class, prefs2.getString("BIRTHDAY2", ""));
				tvAkk1.setText(String.format("Аккаунт 1:\n%te, %tB, %tY, %tH:%tM", birthday1, birthday1, birthday1, birthday1, birthday1));
				tvAkk2.setText(String.format("Аккаунт 2:\n%te, %tB, %tY, %tH:%tM", birthday2, birthday2, birthday2, birthday2, birthday2));
			} else {
				DateParser dateParser = new DateParser();
				SharedPreferences birthdayPrefs = getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE);
				birthday1 = (Calendar) dateParser.parse(Calendar.class, birthdayPrefs.getString("BIRTHDAY", ""));
				tvAkk1.setText(String.format("Аккаунт 1:\n%te, %tB, %tY, %tH:%tM", birthday1, birthday1, birthday1, birthday1, birthday1));
				FrameLayout flAkk2 = (FrameLayout) findViewById(R.id.flAkk2);
				flAkk2.setVisibility(View.GONE);
				tvZag.setText("Вы решили добавить виджет биоритмов из приложения Raldefen. Желаем приятного пользования.");
				// With one account, account 1 is stored as the widget's date source, since no
				// second account can be chosen.
				prefs.edit().putInt("dateakk_"+widgetId, 1).apply();
			}

			DateParser dateParser = new DateParser();
			SharedPreferences birthdayPrefs = getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE);
			// The preview always starts from account 1, whichever branch ran above.
			selectedBirthday = (Calendar) dateParser.parse(Calendar.class, birthdayPrefs.getString("BIRTHDAY", ""));

			today = Calendar.getInstance();
			// bioCalculator holds this same Calendar instance; refreshView changes its date fields
			// in place instead of building a new calculator.
			bioCalculator = new RuneScreen(3, today);

			LinearLayout llRaldefen = (LinearLayout) findViewById(R.id.llRaldefen);
			llRaldefen.setOnClickListener(new RaldefenLinkListener(this));

			// New widgets always start with theme 1.
			prefs.edit().putInt("theme_"+widgetId, 1).apply();

			// The stored size is applied in raw pixels; 35 is the default when no size is saved.
			textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
			tvAkk1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
			tvAkk2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
			tvrb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
			tvZag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
			tvOK.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

			RadioButton[] rb = new RadioButton[10];
			rb[0] = (RadioButton)findViewById(R.id.rb1);
			rb[1] = (RadioButton)findViewById(R.id.rb2);
			rb[2] = (RadioButton)findViewById(R.id.rb3);
			rb[3] = (RadioButton)findViewById(R.id.rb4);
			rb[4] = (RadioButton)findViewById(R.id.rb5);
			rb[5] = (RadioButton)findViewById(R.id.rb6);
			rb[6] = (RadioButton)findViewById(R.id.rb7);
			rb[7] = (RadioButton)findViewById(R.id.rb8);
			rb[8] = (RadioButton)findViewById(R.id.rbT1);
			rb[9] = (RadioButton)findViewById(R.id.rbT2);

			// If more than one mode button is checked, the later check wins; if none is checked,
			// selectedMode keeps its earlier static value (0 on first use).
			if (rb[0].isChecked()) {
				selectedMode = 1;
			}
			if (rb[1].isChecked()) {
				selectedMode = 2;
			}
			if (rb[2].isChecked()) {
				selectedMode = 3;
			}
			if (rb[3].isChecked()) {
				selectedMode = 4;
			}
			if (rb[4].isChecked()) {
				selectedMode = 5;
			}
			if (rb[5].isChecked()) {
				selectedMode = 6;
			}
			if (rb[6].isChecked()) {
				selectedMode = 7;
			}
			if (rb[7].isChecked()) {
				selectedMode = 8;
			}
			// All ten buttons, including the two theme buttons, get the same size.
			for (int i = 0; i < 10; i++) {
				rb[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
			}
			rb[0].setOnClickListener(new WidgetModeOneClickListener(this));
			rb[1].setOnClickListener(new WidgetModeTwoClickListener(this));
			rb[2].setOnClickListener(new WidgetBioClickListener(this));
			rb[3].setOnClickListener(new WidgetModeFourListener(this));
			rb[4].setOnClickListener(new WidgetModeFiveListener(this));
			rb[5].setOnClickListener(new ConfigMode6Listener(this));
			rb[6].setOnClickListener(new ConfigMode7Listener(this));
			rb[7].setOnClickListener(new ConfigMode8Listener(this));
			rb[8].setOnClickListener(new ThemeSelectListener(this));
			rb[9].setOnClickListener(new ButtonTrial2Listener(this));

			// Saves the starting mode for this widget before the first preview is drawn.
			prefs.edit().putInt("intforwidgetbio_"+widgetId, selectedMode).apply();

			refreshView();
		} catch (Exception e) {
			// Swaps the data layout for the no-data message and replaces the greeting text.
			llDataEst.setVisibility(View.GONE);
			TextView tvNoData = (TextView) findViewById(R.id.tvNoData);
			tvNoData.setVisibility(View.VISIBLE);
			textinstart.setText("Добро пожаловать в Raldefen.");
		}
	}

	/**
	 * Selects account 1: its label goes to full opacity, account 2 is dimmed, the choice is saved
	 * as 1 for this widget, and the preview is redrawn from the "BIRTHDAY" date.
	 */
	public void onClicktv1(View view) {
		tvAkk1.setAlpha(1);
		tvAkk2.setAlpha(0.5f);
		prefs.edit().putInt("dateakk_" + String.valueOf(widgetId),1).apply();
		findViewById(R.id.img2).setVisibility(View.GONE);

		View img1 = findViewById(R.id.tvimg1);
		View img2 = findViewById(R.id.tvimg2);
		View img3 = findViewById(R.id.tvimg3);
		img1.setAlpha(0.5f);
		img2.setAlpha(0.3f);
		img3.setAlpha(0.3f);

		DateParser dateParser = new DateParser();
		SharedPreferences prefs = getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE);
		selectedBirthday = (Calendar) dateParser.parse(Calendar.class, prefs.getString("BIRTHDAY", ""));

		refreshView();
	}

	/**
	 * Mirror of onClicktv1 for account 2: saves 2 and reads the date from the "BIRTHDAY2" store.
	 */
	public void onClicktv2(View view) {
		tvAkk1.setAlpha(0.5f);
		tvAkk2.setAlpha(1);
		prefs.edit().putInt("dateakk_" + String.valueOf(widgetId),2).apply();
		findViewById(R.id.img2).setVisibility(View.VISIBLE);

		View img1 = findViewById(R.id.tvimg1);
		View img2 = findViewById(R.id.tvimg2);
		View img3 = findViewById(R.id.tvimg3);
		img1.setAlpha(0.3f);
		img2.setAlpha(0.5f);
		img3.setAlpha(0.5f);

		DateParser dateParser = new DateParser();
		SharedPreferences prefs = getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE);
		selectedBirthday = (Calendar) dateParser.parse(Calendar.class, prefs.getString("BIRTHDAY2", ""));

		refreshView();
	}

	/**
	 * Fills the first count icons with the theme's full image and the rest, up to index 9, with
	 * its second image; iv must hold at least 10 views, and count above 10 throws. Theme 3 has no
	 * second image, so its remaining icons keep what they showed; callers only pass 3 with count
	 * 10. Example: theme 1, count 6 gives six w_green and four w_green2.
	 */
	public static void setIconImages(int theme, int count, ImageView[] iv) {
		for (int i = 0; i < count; i++) {
			if (theme == 1) {
				iv[i].setImageResource(R.drawable.w_green);
			}
			if (theme == 2) {
				iv[i].setImageResource(R.drawable.w_yelow);
			}
			if (theme == 3) {
				iv[i].setImageResource(R.drawable.w_red);
			}
		}
		for (int i = count; i < 10; i++) {
			if (theme == 1) {
				iv[i].setImageResource(R.drawable.w_green2);
			}
			if (theme == 2) {
				iv[i].setImageResource(R.drawable.w_yelow2);
			}
		}
	}

	public final void refreshView() {
		// Copies the birthday's year, month and day into today, leaving its time fields untouched,
		// before any wave is read.
		today.set(selectedBirthday.get(Calendar.YEAR), selectedBirthday.get(Calendar.MONTH), selectedBirthday.get(Calendar.DAY_OF_MONTH));

		// Stays 0 if selectedMode matches no branch, which then draws as yellow with one icon.
		int data = 0;

		if (selectedMode == 1) {
			// Maps a wave to a percentage with integer division; a wave of 30 gives (30+100)/2 =
			// 65, and -31 gives 69/2 = 34.
			data = (bioCalculator.getWave23() + 100) / 2;
			prefs.edit().putString("tv1W_",getResources().getString(R.string.BioNazv_1) + ": " + data + "%").apply();
		}
		if (selectedMode == 2) {
			data = (bioCalculator.getWave28() + 100) / 2;
			prefs.edit().putString("tv1W_",getResources().getString(R.string.BioNazv_2) + ": " + data + "%").apply();
		}
		if (selectedMode == 3) {
			data = (bioCalculator.getWave33() + 100) / 2;
			prefs.edit().putString("tv1W_",getResources().getString(R.string.BioNazv_3) + ": " + data + "%").apply();
		}
		if (selectedMode == 4) {
			data = (bioCalculator.getWave37() + 100) / 2;
			prefs.edit().putString("tv1W_",getResources().getString(R.string.BioNazv_4) + ": " + data + "%").apply();
		}
		if (selectedMode == 5) {
			data = (bioCalculator.getWave42() + 100) / 2;
			prefs.edit().putString("tv1W_",getResources().getString(R.string.BioNazv_5) + ": " + data + "%").apply();
		}
		if (selectedMode == 6) {
			data = (bioCalculator.getWave47() + 100) / 2;
			prefs.edit().putString("tv1W_",getResources().getString(R.string.BioNazv_6) + ": " + data + "%").apply();
		}
		if (selectedMode == 7) {
			data = (bioCalculator.getWave52() + 100) / 2;
			prefs.edit().putString("tv1W_",getResources().getString(R.string.BioNazv_7) + ": " + data + "%").apply();
		}
		if (selectedMode == 8) {
			// Mode 8 averages all seven waves; a/7 truncates toward zero, so a sum of 100 gives 14
			// and then (14+100)/2 = 57.
			int a = bioCalculator.getWave23() + bioCalculator.getWave28() + bioCalculator.getWave33() + bioCalculator.getWave37() + bioCalculator.getWave42() + bioCalculator.getWave47() + bioCalculator.getWave52();
			data = (a / 7 + 100) / 2;
			prefs.edit().putString("tv1W_",getResources().getString(R.string.BioNazv_8) + ": " + data + "%").apply();
		}
		// The label is read back from the shared "tv1W_" key; "-" shows when no mode branch has
		// ever stored one.
		TextView tv1W = (TextView) findViewById(R.id.tvW1);
		TextView tv1W1 = (TextView) findViewById(R.id.tvW11);
		tv1W.setText(String.valueOf(prefs.getString("tv1W_","-")));
		tv1W1.setText((DateFormat.format("Обновлено:\nHH.mm.ss", Calendar.getInstance())).toString());

		// Text colour: 55 and above green, 45 and below yellow, 46 to 54 red.
		if (data > 54) {
			tv1W.setTextColor(Color.GREEN);
			tv1W1.setTextColor(Color.GREEN);
		}
		if (data < 46) {
			tv1W.setTextColor(Color.YELLOW);
			tv1W1.setTextColor(Color.YELLOW);
		}
		if (data < 55 & data > 45) {
			tv1W.setTextColor(Color.RED);
			tv1W1.setTextColor(Color.RED);
		}

		ImageView h1 = (ImageView) findViewById(R.id.textView1);
		ImageView h2 = (ImageView) findViewById(R.id.textView2);
		ImageView h3 = (ImageView) findViewById(R.id.textView3);
		ImageView h4 = (ImageView) findViewById(R.id.textView4);
		ImageView h5 = (ImageView) findViewById(R.id.textView5);
		ImageView h6 = (ImageView) findViewById(R.id.textView6);
		ImageView h7 = (ImageView) findViewById(R.id.textView7);
		ImageView h8 = (ImageView) findViewById(R.id.textView8);
		ImageView h9 = (ImageView) findViewById(R.id.textView9);
		ImageView h10 = (ImageView) findViewById(R.id.textView10);

		ImageView[] iv = {h1, h2, h3, h4, h5, h6, h7, h8, h9, h10};

		// Icon bands: 0–40 fills one to four yellow icons in steps of ten, 41–45 fills five
		// yellow, 46–55 fills all ten red, and 56–100 fills six to ten green. Values outside 0–100
		// match no band and leave the icons unchanged.
		if (data<11 & data>-1) {
			setIconImages(2, 1, iv);
		}
		if (data>10 & data<21) {
			setIconImages(2, 2, iv);
		}
		if (data>20 & data<31) {
			setIconImages(2, 3, iv);
		}
		if (data>30 & data<41) {
			setIconImages(2, 4, iv);
		}
		if (data<46 & data>40) {
			setIconImages(2, 5, iv);
		}
		if (data>45 & data<56) {
			setIconImages(3, 10, iv);
		}
		if (data>55 & data<61) {
			setIconImages(1, 6, iv);
		}
		if (data>60 & data<71) {
			setIconImages(1, 7, iv);
		}
		if (data>70 & data<81) {
			setIconImages(1, 8, iv);
		}
		if (data>80 & data<91) {
			setIconImages(1, 9, iv);
		}
		if (data>90 & data<101) {
			setIconImages(1, 10, iv);
		}
		// For mode 8, the 41–60 range is redrawn around 50 and overrides the general result above.
		// For example, 52 was first drawn red with ten red icons and ends up green with six green
		// icons; exactly 50 is red with ten red icons.
		if (selectedMode == 8) {
			if (data>40 & data<61) {
				if (data>50) {
					tv1W.setTextColor(Color.GREEN);
					tv1W1.setTextColor(Color.GREEN);
				}
				if (data<50) {
					tv1W.setTextColor(Color.YELLOW);
					tv1W1.setTextColor(Color.YELLOW);
				}
				if (data==50) {
					tv1W.setTextColor(Color.RED);
					tv1W1.setTextColor(Color.RED);
				}
			}
			if (data>40 & data<50) {
				setIconImages(2, 5, iv);
			}
			if (data==50) {
				setIconImages(3, 10, iv);
			}
			// setIconImages with count 6 rewrites all ten icons, so no red image from the general
			// band is left.
			if (data>50 & data<61) {
				setIconImages(1, 6, iv);
			}
		}
	}

	/**
	 * Confirm handler: replaces the cancel result so the host keeps the widget, draws the widget
	 * once for widgetId, and closes.
	 */
	public void onClick(View v) {

		// положительный ответ
		setResult(RESULT_OK, resultIntent);

		// обновляем
		Widget_Bio1.updateWidget(this, AppWidgetManager.getInstance(this),
				widgetId);

		// закрываемся
		finish();
	}
}
