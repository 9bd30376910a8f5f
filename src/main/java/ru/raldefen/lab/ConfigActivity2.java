/*
 * Widget configuration screen that lets the user pick one of 18 rune layouts, then choose theme,
 * rune-name and description options, saving each choice to the "widget_pref_rv" preferences under
 * keys suffixed with the widget ID. onCreate builds the whole view tree in code: a scrolling list
 * of 18 tappable rows, each showing that layout's runes, their names and a caption, followed by a
 * hidden settings panel with a live preview. Tapping a row goes through onClick to selectLayout,
 * which records the layout, hides the list, reveals the settings and fills the preview through
 * fillRune. Setting buttons write their key as soon as they are tapped. The Done button returns
 * RESULT_OK and calls Widget_Rv.updateViews; any other exit keeps the RESULT_CANCELED set in
 * onCreate.
 */
package ru.raldefen.lab;

import app.util.LayoutUtils;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

public class ConfigActivity2 extends Activity implements View.OnClickListener {

	public RelativeLayout llMain;
	public TextView textinstart;
	public TextView descriptionText;
	/**
	 * Name labels under the four preview slots; index i pairs with views[i] and with linearview[i
	 * + 1].
	 */
	public TextView[] namezText = new TextView[4];
	/**
	 * Three pairs of option buttons: 0/1 theme, 2/3 rune names, 4/5 description. onCreate assigns
	 * them the ids textView1..textView6, which onClick dispatches on.
	 */
	public TextView[] settingButtons = new TextView[6];
	/**
	 * Index 0 is the preview container; 1 and 2 are the dark and light backgrounds stacked inside
	 * it, and 3 is a separator image drawn over them.
	 */
	public FrameLayout[] forsettingButtons = new FrameLayout[4];
	/**
	 * Layout rows for layouts 1..18; index 0 is never created, so loops over it start at 1.
	 */
	public LinearLayout[] tvs = new LinearLayout[19];
	/**
	 * Preview slot containers; only indices 1..4 are created and used.
	 */
	public LinearLayout[] linearview = new LinearLayout[5];
	public LinearLayout linearnazvanie;
	public LinearLayout linearsettings;
	public LinearLayout.LayoutParams tvLPw;
	/**
	 * Preview images: 0..3 show the chosen runes, 4..7 are half-transparent overlays stacked on
	 * top of them in the same frames.
	 */
	public View[] views = new View[8];
	public ScrollView scrollView;


	public SharedPreferences prefs;
	/**
	 * Stays INVALID_APPWIDGET_ID unless the launching intent carries a widget ID.
	 */
	public int widgetID = AppWidgetManager.INVALID_APPWIDGET_ID;
	public Intent resultValue;
	/**
	 * Static, so it keeps the last chosen layout number across instances in the same process; it
	 * is 0 until selectLayout first runs.
	 */
	public static int layoutint;

	// создаем View для рун
	public static void fillRune(Context context, int[] run, View[] views,
			TextView[] namezText, LinearLayout[] llspace, TextView descriptionText,
			int layoutint) {
		// Fills preview slots 0..3 from run, where 0 marks an unused slot. For example, {15, 22,
		// 0, 0} loads drawables run15 and run22 with strings RunesName_15 and RunesName_22, and
		// hides slots 2 and 3.
		for (int i = 0; i < 4; i++) {
			if (run[i] != 0) {
				int resID = context.getResources().getIdentifier("run"+run[i], "drawable", context.getPackageName());
				views[i].setBackgroundResource(resID);
				resID = context.getResources().getIdentifier("RunesName_" + run[i], "string", context.getPackageName());
				namezText[i].setText(resID);
			}
			else {
				// llspace is offset by one because its index 0 is never created, so slot i lives
				// in llspace[i + 1]. This method never makes a hidden slot visible again.
				llspace[i + 1].setVisibility(View.GONE);
				namezText[i].setVisibility(View.GONE);
			}
		}
		// The description uses the same runesV_<n> string that onCreate shows as the caption under
		// row n of the list.
		int resID = context.getResources().getIdentifier("runesV_" + layoutint, "string", context.getPackageName());
		descriptionText.setText(resID);
	}

	// выбор расклада и переход к настройкам виджета
	public final void selectLayout(int layout) {
		// Writes the layout under "intforwidgetrv_<widgetID>" before any UI change, so the choice
		// is stored even if the user leaves before pressing Done.
		layoutint = layout;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("intforwidgetrv_" + widgetID, layoutint);
		editor.apply();
		// Scrolls back to the top so the settings panel, which follows the list in the same scroll
		// container, is in view once the rows above it collapse.
		scrollView.scrollTo(0, 0);
		linearsettings.setVisibility(View.VISIBLE);
		textinstart.setText("Настройте виджет:");
		// Hides all 18 rows, so only one layout can be chosen per launch of this screen.
		for (int i = 1; i < 19; i++)
			tvs[i].setVisibility(View.GONE);
		// Each array repeats that layout's slice of the run table in onCreate, padded with 0 to
		// four slots, so the preview matches the row the user tapped.
		if (layoutint == 1) {
			int[] run = {15, 22, 0, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					1);
		}
		if (layoutint == 2) {
			int[] run = {3, 17, 3, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					2);
		}
		if (layoutint == 3) {
			int[] run = {8, 5, 8, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					3);
		}
		if (layoutint == 4) {
			int[] run = {23, 22, 0, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					4);
		}
		if (layoutint == 5) {
			int[] run = {15, 19, 23, 11};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					5);
		}
		if (layoutint == 6) {
			int[] run = {15, 21, 18, 16};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					6);
		}
		if (layoutint == 7) {
			int[] run = {1, 1, 1, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					7);
		}
		if (layoutint == 8) {
			int[] run = {23, 19, 1, 8};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					8);
		}
		if (layoutint == 9) {
			int[] run = {24, 1, 12, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					9);
		}
		if (layoutint == 10) {
			int[] run = {1, 6, 7, 16};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					10);
		}
		if (layoutint == 11) {
			int[] run = {2, 10, 18, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					11);
		}
		if (layoutint == 12) {
			int[] run = {13, 1, 16, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					12);
		}
		if (layoutint == 13) {
			int[] run = {4, 7, 24, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					13);
		}
		if (layoutint == 14) {
			int[] run = {6, 7, 21, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					14);
		}
		if (layoutint == 15) {
			int[] run = {6, 7, 22, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					15);
		}
		if (layoutint == 16) {
			int[] run = {23, 18, 16, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					16);
		}
		if (layoutint == 17) {
			int[] run = {3, 17, 6, 4};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					17);
		}
		if (layoutint == 18) {
			int[] run = {16, 4, 5, 0};
			fillRune(this, run, views, namezText, linearview, descriptionText,
					18);
		}
	}

	@Override
	public void onClick(View v) {
		// The tv1..tv18 ids are looked up by name and assigned to the rows in onCreate; the cases
		// here only match if those resources exist.
		switch (v.getId()) {
			case R.id.tv1:
				selectLayout(1);
				break;
			case R.id.tv2:
				selectLayout(2);
				break;
			case R.id.tv3:
				selectLayout(3);
				break;
			case R.id.tv4:
				selectLayout(4);
				break;
			case R.id.tv5:
				selectLayout(5);
				break;
			case R.id.tv6:
				selectLayout(6);
				break;
			case R.id.tv7:
				selectLayout(7);
				break;
			case R.id.tv8:
				selectLayout(8);
				break;
			case R.id.tv9:
				selectLayout(9);
				break;
			case R.id.tv10:
				selectLayout(10);
				break;
			case R.id.tv11:
				selectLayout(11);
				break;
			case R.id.tv12:
				selectLayout(12);
				break;
			case R.id.tv13:
				selectLayout(13);
				break;
			case R.id.tv14:
				selectLayout(14);
				break;
			case R.id.tv15:
				selectLayout(15);
				break;
			case R.id.tv16:
				selectLayout(16);
				break;
			case R.id.tv17:
				selectLayout(17);
				break;
			case R.id.tv18:
				selectLayout(18);
				break;


			case R.id.textView1:
				// Each option writes 1 for the first button of its pair and 2 for the second, dims
				// the unselected button to 0.5, and updates the preview to match.
				settingButtons[0].setAlpha(1);
				settingButtons[1].setAlpha(0.5f);
				forsettingButtons[1].setVisibility(View.VISIBLE);
				forsettingButtons[2].setVisibility(View.GONE);
				forsettingButtons[3].setAlpha(0.75f);
				SharedPreferences.Editor editor = prefs.edit();
				// Dark theme shows the black background and sets the separator to 0.75 alpha; the
				// light case below swaps the backgrounds and drops the separator to 0.2.
				editor.putInt("intforrvtheme_" + widgetID, 1);
				editor.apply();
				break;
			case R.id.textView2:
				settingButtons[0].setAlpha(0.5f);
				settingButtons[1].setAlpha(1);
				forsettingButtons[1].setVisibility(View.GONE);
				forsettingButtons[2].setVisibility(View.VISIBLE);
				forsettingButtons[3].setAlpha(0.2f);
				editor = prefs.edit();
				editor.putInt("intforrvtheme_" + widgetID, 2);
				editor.apply();
				break;
			case R.id.textView3:
				settingButtons[2].setAlpha(1);
				settingButtons[3].setAlpha(0.5f);
				linearnazvanie.setVisibility(View.VISIBLE);
				editor = prefs.edit();
				editor.putInt("intforrvnazv_" + widgetID, 1);
				editor.apply();
				break;
			case R.id.textView4:
				settingButtons[2].setAlpha(0.5f);
				settingButtons[3].setAlpha(1);
				linearnazvanie.setVisibility(View.GONE);
				editor = prefs.edit();
				editor.putInt("intforrvnazv_" + widgetID, 2);
				editor.apply();
				break;
			case R.id.textView5:
				settingButtons[4].setAlpha(1);
				settingButtons[5].setAlpha(0.5f);
				descriptionText.setVisibility(View.VISIBLE);
				editor = prefs.edit();
				editor.putInt("intforrvopis_" + widgetID, 1);
				editor.apply();
				break;
			case R.id.textView6:
				settingButtons[4].setAlpha(0.5f);
				settingButtons[5].setAlpha(1);
				descriptionText.setVisibility(View.GONE);
				editor = prefs.edit();
				editor.putInt("intforrvopis_" + widgetID, 2);
				editor.apply();
				break;
			case R.id.textView10:
				// resultValue already carries the widget ID from onCreate; replacing
				// RESULT_CANCELED with RESULT_OK is what tells the host to keep the widget.
				setResult(RESULT_OK, resultValue);
				Widget_Rv.updateViews(this, AppWidgetManager.getInstance(this), widgetID);
				finish();
				break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Per-widget choices go to "widget_pref_rv"; display settings such as text size and screen
		// length are read from the separate "settingRaldefen" file.
		prefs = getSharedPreferences("widget_pref_rv", Context.MODE_PRIVATE);

		// извлекаем ID конфигурируемого виджета
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// Extras can be null when the activity is started without any; widgetID then keeps its
		// INVALID default.
		if (extras != null) {
			widgetID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// и проверяем его корректность
		if (widgetID == AppWidgetManager.INVALID_APPWIDGET_ID) {
			// finish() only schedules the activity to close; the rest of onCreate still runs with
			// the invalid ID.
			finish();
		}

		// формируем intent ответа
		resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);

		// отрицательный ответ
		setResult(RESULT_CANCELED, resultValue);

		setContentView(R.layout.main2);
		llMain = (RelativeLayout) findViewById(R.id.llMain);
		View vlines = findViewById(R.id.vlines);
		textinstart = (TextView) findViewById(R.id.textinstart);
		SharedPreferences sp = getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
		int tstext = sp.getInt("settingTS", 35);
		textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, tstext);

		// Clears the inflated children of llMain. textinstart and vlines are later added to
		// linearv, which needs them to have no parent by then.
		llMain.removeAllViews();
		textinstart.setText("Выберите расклад:");

		scrollView = new ScrollView(this);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		final LinearLayout linearv = new LinearLayout(this);
		linearv.setOrientation(LinearLayout.VERTICAL);
		linearv.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout linearlayout = new LinearLayout(this);
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		linearlayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		linearlayout.setGravity(Gravity.CENTER);
		// Half of dp_4 on each side, in pixels.
		linearlayout.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4) / 2, 0,
				getResources().getDimensionPixelSize(R.dimen.dp_4) / 2, 0);

		linearsettings = new LinearLayout(this);
		linearsettings.setOrientation(LinearLayout.VERTICAL);
		LayoutUtils.setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, linearsettings);
		linearsettings.setVisibility(View.GONE);
		linearsettings.setGravity(Gravity.CENTER);
		linearsettings.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4) / 2, 0,
				getResources().getDimensionPixelSize(R.dimen.dp_4) / 2, 0);

		for (int i = 0; i < forsettingButtons.length; i++) {
			forsettingButtons[i] = new FrameLayout(this);
			forsettingButtons[i].setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		// Stacking order inside forsettingButtons[0] puts the dark background first, then the
		// light one, then the separator, so they match the default dark selection shown by the
		// button alphas.
		forsettingButtons[1].setBackgroundResource(R.drawable.psiho_svse_black);
		forsettingButtons[1].setAlpha(0.75f);
		forsettingButtons[2].setBackgroundResource(R.drawable.psiho_svse);
		forsettingButtons[2].setAlpha(0.2f);
		forsettingButtons[2].setVisibility(View.GONE);
		forsettingButtons[3].setBackgroundResource(R.drawable.sep3);
		forsettingButtons[3].setAlpha(0.75f);

		// создаваемые виджеты
		for (int i = 1; i < tvs.length; i++) {
			tvs[i] = new LinearLayout(this);
			tvs[i].setOrientation(LinearLayout.VERTICAL);
			LayoutUtils.setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, tvs[i]);
			tvs[i].setClickable(true);
			tvs[i].setOnClickListener(this);
			tvs[i].setGravity(Gravity.CENTER);
			// Gives each row the id named tv<i> so onClick can map a tap back to layout i.
			tvs[i].setId(this.getResources().getIdentifier("tv" + i, "id", this.getPackageName()));
		}
		LinearLayout[] linearh = new LinearLayout[19];
		for (int i = 1; i < linearh.length; i++) {
			linearh[i] = new LinearLayout(this);
			linearh[i].setOrientation(LinearLayout.HORIZONTAL);
			linearh[i].setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		// контейнер результата: руны, названия и описание
		LinearLayout linearresult = new LinearLayout(this);
		linearresult.setOrientation(LinearLayout.VERTICAL);
		linearresult.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout linearrunes = new LinearLayout(this);
		linearrunes.setOrientation(LinearLayout.HORIZONTAL);
		linearrunes.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		linearnazvanie = new LinearLayout(this);
		linearnazvanie.setOrientation(LinearLayout.HORIZONTAL);
		LayoutUtils.setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, linearnazvanie);
		// все для кард-баз
		FrameLayout[] frame = new FrameLayout[62];
		for (int i = 0; i < frame.length; i++) {
			frame[i] = new FrameLayout(this);
			frame[i].setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));
		}
		// Indices 1..57 wrap one rune each, in the same order as the run table; weight 1 spreads a
		// row's runes evenly across its width.
		LinearLayout[] llspace = new LinearLayout[58];
		for (int i = 1; i < llspace.length; i++) {
			llspace[i] = new LinearLayout(this);
			llspace[i].setOrientation(LinearLayout.HORIZONTAL);
			LayoutUtils.setWeightedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, llspace[i]);
			llspace[i].setGravity(Gravity.CENTER);
		}
		for (int i = 1; i < linearview.length; i++) {
			linearview[i] = new LinearLayout(this);
			linearview[i].setOrientation(LinearLayout.HORIZONTAL);
			LayoutUtils.setWeightedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, linearview[i]);
			linearview[i].setGravity(Gravity.CENTER);
		}
		LinearLayout[] linearh2 = new LinearLayout[19];
		for (int i = 1; i < linearh2.length; i++) {
			linearh2[i] = new LinearLayout(this);
			linearh2[i].setOrientation(LinearLayout.HORIZONTAL);
			linearh2[i].setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		// One LayoutParams instance is shared by every text view styled here or in styleText, so
		// it must be built before styleText is first called.
		tvLPw = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		tvLPw.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_4), 0,
				getResources().getDimensionPixelSize(R.dimen.dp_4), 0);
		// Rune name labels for the list, indexed 1..57 like llspace and itog.
		TextView[] llspace2 = new TextView[58];
		for (int i = 1; i < 58; i++) {
			TextView tv = new TextView(this);
			tv.setTextColor(Color.WHITE);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tstext);
			tv.setLayoutParams(tvLPw);
			llspace2[i] = tv;
		}
		TextView[] llspace3 = new TextView[19];
		for (int i = 1; i < 19; i++) {
			TextView tvNazvanie = new TextView(this);
			tvNazvanie.setTextColor(Color.WHITE);
			tvNazvanie.setGravity(Gravity.CENTER);
			tvNazvanie.setTextSize(TypedValue.COMPLEX_UNIT_PX, tstext);
			tvNazvanie.setLayoutParams(tvLPw);
			// Caption under each list row, taken from the runesV_<i> string.
			tvNazvanie.setText(this.getResources().getIdentifier(
					"runesV_" + i, "string", this.getPackageName()));
			llspace3[i] = tvNazvanie;
		}
		descriptionText = new TextView(this);
		styleText(descriptionText);

		for (int i = 0; i < settingButtons.length; i++) {
			settingButtons[i] = new TextView(this);
			styleText(settingButtons[i]);
			settingButtons[i].setBackgroundResource(R.drawable.fon_btn);
			settingButtons[i].setClickable(true);
			settingButtons[i].setOnClickListener(this);
			// Buttons 0..5 get the ids textView1..textView6, which the onClick cases depend on.
			settingButtons[i].setId(this.getResources().getIdentifier(
					"textView" + (i + 1), "id", this.getPackageName()));
		}
		settingButtons[0].setText("Темная");
		settingButtons[1].setText("Светлая");
		settingButtons[2].setText("Показывать");
		settingButtons[3].setText("Скрыть");
		settingButtons[4].setText("Показывать");
		settingButtons[5].setText("Скрыть");

		// The second button of each pair starts dimmed, so the first option looks selected before
		// any tap. Nothing is written to preferences for these options until a button is pressed.
		settingButtons[1].setAlpha(0.5f);
		settingButtons[3].setAlpha(0.5f);
		settingButtons[5].setAlpha(0.5f);

		TextView[] listText = new TextView[5];
		for (int i = 0; i < listText.length; i++) {
			listText[i] = new TextView(this);
			styleText(listText[i]);
		}
		listText[0].setText("Выберите цвет темы:");
		listText[1].setText("Название Рун:");
		listText[2].setText("Описание:");
		listText[3].setText("Результат:");
		listText[4].setText("Готово!");
		listText[4].setBackgroundResource(R.drawable.fon_btn);
		// The Done label uses a fixed id, textView10, which onClick treats as confirmation.
		listText[4].setId(R.id.textView10);
		listText[4].setClickable(true);
		listText[4].setOnClickListener(this);

		// Screen length saved in settings; the WRAP_CONTENT default is -2, which integer division
		// by 100 turns into 0.
		int dlEk = getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana",
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// One percent of the screen length. For example, dlEk = 1080 gives vrazm = 10, so each
		// rune is 240 px square with 10 px side margins and 30 px top and bottom margins. With the
		// default of -2, every rune has zero size.
		int vrazm = (int) (dlEk / 100);
		LinearLayout.LayoutParams llLP = new LinearLayout.LayoutParams(
				24 * vrazm, 24 * vrazm);
		llLP.setMargins(vrazm, 3 * vrazm, vrazm, 3 * vrazm);

		// 115 = 1 + 57 + 57: indices 1..57 hold rune images, 58..114 hold run100 overlays at half
		// alpha, and index 0 is unused.
		View[] itog = new View[115];
		for (int i = 0; i < itog.length; i++) {
			itog[i] = new View(this);
			itog[i].setLayoutParams(llLP);
			if (i > 57) {
				itog[i].setBackgroundResource(R.drawable.run100);
				itog[i].setAlpha(0.5f);
			}
		}

		// руны всех раскладов подряд
		int[] run = {15, 22, 3, 17, 3, 8, 5, 8, 23, 22, 15, 19, 23, 11, 15, 21, 18, 16, 1, 1,
				1, 23, 19, 1, 8, 24, 1, 12, 1, 6, 7, 16, 2, 10, 18, 13, 1, 16, 4, 7, 24, 6, 7, 21, 6, 7, 22, 23, 18, 16, 3, 17, 6, 4, 16, 4, 5};
		// The run table lists every layout's runes back to back in layout order. run[i] goes to
		// slot i + 1 because the slot arrays start at 1.
		for (int i = 0; i < 57; i++) {
			int resID = this.getResources().getIdentifier("run" + run[i], "drawable",
					this.getPackageName());
			itog[i + 1].setBackgroundResource(resID);
			resID = this.getResources().getIdentifier("RunesName_" + run[i], "string",
					this.getPackageName());
			llspace2[i + 1].setText(resID);
		}

		// The same LayoutParams are used here as for the list, so preview runes match the list
		// size.
		for (int i = 0; i < views.length; i++) {
			views[i] = new View(this);
			views[i].setLayoutParams(llLP);
			if (i > 3) {
				views[i].setBackgroundResource(R.drawable.run100);
				views[i].setAlpha(0.5f);
			}
		}

		for (int i = 0; i < namezText.length; i++) {
			namezText[i] = new TextView(this);
			styleText(namezText[i]);
		}
		Space[] spaceSettings = new Space[3];
		for (int i = 0; i < spaceSettings.length; i++){
			spaceSettings[i] = new Space(this);
			spaceSettings[i].setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dp_16) / 2);
		}
		// Final tree: llMain holds linearv, which holds the header text, the divider line and the
		// scroll view; the scroll view holds the rows followed by the settings panel.
		llMain.addView(linearv);
		linearv.addView(textinstart);
		linearv.addView(vlines);
		linearv.addView(scrollView);
		scrollView.addView(linearlayout);
		// число рун в каждом раскладе
		int[] asd = {2, 3, 3, 2, 4, 4, 3, 4, 3, 4, 3, 3, 3, 3, 3, 3, 4, 3};
		// 1-based start of the current layout's runes in the slot arrays. The counts in asd add up
		// to 57. For layout 3, tmp = 1 + 2 + 3 = 6, so slots 6..8 show run[5..7] = 8, 5, 8,
		// matching selectLayout.
		int tmp = 1;
		for (int i = 1; i < 19; i++) {
		linearlayout.addView(tvs[i]); // 18 tv
		View vline = new View(this);
		// The divider drawable id is stored as a decimal string under "for_line"; the default is
		// img_liniya's id converted to text.
		vline.setBackgroundResource(Integer.parseInt(sp.getString("for_line", Integer.toString(R.drawable.img_liniya))));
		vline.setLayoutParams(new LinearLayout.LayoutParams(dlEk / 3, getResources().getDimensionPixelSize(R.dimen.forLine)));
		tvs[i].addView(vline);
		tvs[i].addView(linearh[i]); // main for card
		for (int j = tmp; j < asd[i - 1] + tmp; j++) {
		linearh[i].addView(llspace[j]); // lmain for card
		llspace[j].addView(frame[j]);
		frame[j].addView(itog[j]);
		// In a FrameLayout, later children draw on top, so the half-transparent overlay itog[j +
		// 57] covers the rune image itog[j].
		frame[j].addView(itog[j + 57]);
		}
		tvs[i].addView(linearh2[i]); // main for name
		for (int j = tmp; j < asd[i - 1] + tmp; j++)
			linearh2[i].addView(llspace2[j]);
		tvs[i].addView(llspace3[i]);
		// Advances the start so the next row reads the next slice of the run table.
		tmp += asd[i - 1];
		}
		View vline = new View(this);
		vline.setBackgroundResource(Integer.parseInt(sp.getString("for_line", Integer.toString(R.drawable.img_liniya))));
		vline.setLayoutParams(new LinearLayout.LayoutParams(
				dlEk / 3,
				getResources().getDimensionPixelSize(R.dimen.forLine)
		));
		linearlayout.addView(vline);
		linearlayout.addView(linearsettings);
		/*
		 * фоны
		 */
		linearsettings.addView(listText[0]);
		linearsettings.addView(settingButtons[0]);
		linearsettings.addView(spaceSettings[0]);
		linearsettings.addView(settingButtons[1]);
		View vline2 = new View(this);
		vline2.setBackgroundResource(Integer.parseInt(sp.getString("for_line", Integer.toString(R.drawable.img_liniya))));
		vline2.setLayoutParams(new LinearLayout.LayoutParams(
				dlEk / 3,
				getResources().getDimensionPixelSize(R.dimen.forLine)
		));
		linearsettings.addView(vline2);
		linearsettings.addView(listText[1]);
		linearsettings.addView(settingButtons[2]);
		linearsettings.addView(spaceSettings[1]);
		linearsettings.addView(settingButtons[3]);
		View vline3 = new View(this);
		vline3.setBackgroundResource(Integer.parseInt(sp.getString("for_line", Integer.toString(R.drawable.img_liniya))));
		vline3.setLayoutParams(new LinearLayout.LayoutParams(
				dlEk / 3,
				getResources().getDimensionPixelSize(R.dimen.forLine)
		));
		linearsettings.addView(vline3);
		linearsettings.addView(listText[2]);
		linearsettings.addView(settingButtons[4]);
		linearsettings.addView(spaceSettings[2]);
		linearsettings.addView(settingButtons[5]);
		View vline4 = new View(this);
		vline4.setBackgroundResource(Integer.parseInt(sp.getString("for_line", Integer.toString(R.drawable.img_liniya))));
		vline4.setLayoutParams(new LinearLayout.LayoutParams(
				dlEk / 3,
				getResources().getDimensionPixelSize(R.dimen.forLine)
		));
		linearsettings.addView(vline4);

		linearsettings.addView(listText[3]);
		// forsettingButtons[0] stacks its three background layers under linearresult, so the
		// preview is drawn over the selected theme background.
		linearsettings.addView(forsettingButtons[0]);
		forsettingButtons[0].addView(forsettingButtons[1]);
		forsettingButtons[0].addView(forsettingButtons[2]);
		forsettingButtons[0].addView(forsettingButtons[3]);
		forsettingButtons[0].addView(linearresult);
		linearresult.addView(linearrunes);
		for (int i = 1; i < 5; i++) {
			linearrunes.addView(linearview[i]);
			// Preview slot i uses frame 57 + i, which lies past the 57 list frames, with rune
			// views[i - 1] under overlay views[i + 3].
			linearview[i].addView(frame[i + 57]);
			frame[i + 57].addView(views[i - 1]);
			frame[i + 57].addView(views[i + 3]);
		}
		linearresult.addView(linearnazvanie);
		linearnazvanie.addView(namezText[0]);
		linearnazvanie.addView(namezText[1]);
		linearnazvanie.addView(namezText[2]);
		linearnazvanie.addView(namezText[3]);
		linearresult.addView(descriptionText);
		View vline5 = new View(this);
		vline5.setBackgroundResource(Integer.parseInt(sp.getString("for_line", Integer.toString(R.drawable.img_liniya))));
		vline5.setLayoutParams(new LinearLayout.LayoutParams(
				dlEk / 3,
				getResources().getDimensionPixelSize(R.dimen.forLine)
		));
		linearsettings.addView(vline5);
		linearsettings.addView(listText[4]);

		View vline6 = new View(this);
		vline6.setBackgroundResource(Integer.parseInt(sp.getString("for_line", Integer.toString(R.drawable.img_liniya))));
		vline6.setLayoutParams(new LinearLayout.LayoutParams(
				dlEk / 3,
				getResources().getDimensionPixelSize(R.dimen.forLine)
		));
		linearsettings.addView(vline6);

		// запись по умолчанию
		SharedPreferences.Editor editor = prefs.edit();
		// Saves whatever the static layoutint holds at launch, which is 0 on a fresh process, so
		// the key exists even if no layout is picked; selectLayout overwrites it.
		editor.putInt("intforwidgetrv_" + widgetID, layoutint);
		editor.apply();
	}

	// общее оформление текстовых полей
	public final void styleText(TextView view) {
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		// Reads the text size from settings on every call, in pixels, defaulting to 35.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
		view.setLayoutParams(tvLPw);
	}
}
