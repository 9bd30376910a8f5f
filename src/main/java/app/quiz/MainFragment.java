/*
 * Builds screens behind five clickable images and swaps each one into the host by calling
 * setContentView on f(). u inflates ts1, sizes its five text views from the stored text size and
 * sends clicks on img1..img5 to onClick. onClick calls showMainScreen for img1 and img4, and
 * showStartStep for img2, img3 and img5, each with a matching step number. showStartStep loads
 * activity_start_for_gor and either builds a nine-tab pager itself or hands the views to
 * ScreenBuilder. showMainScreen loads main2 and either builds a numeric grid screen in code or
 * hands the views to ForecastGraph. Both methods read and write the "settingRaldefen" preferences
 * that the helper classes also use.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

import app.adapter.TabPagerAdapter;
import forecast.ForecastGraph;
import app.horoscope.TextAnimationListener;
import app.data.DateParser;
import ru.raldefen.lab.R;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

/**
 * The class declares no fields, so each screen's state lives only in the HoroscopeController or
 * ForecastGraph created per call and in shared preferences; it is also its own click listener for
 * the five images.
 */
public class MainFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {

    /**
     * Replaces the current content with activity_start_for_gor and then builds step 2, 3 or 5 on
     * it; any other step leaves the bare layout. "nomergadaniya" is written as 1 on every call,
     * before the step is checked.
     */
    public final void showStartStep(int step_) {
        f().setContentView(R.layout.activity_start_for_gor);
        int step = step_;
        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .edit().putInt("nomergadaniya", 1).apply();

        if (step == 2) {
            // A fresh ForecastGraph is made per call and handed to the animation and tab listeners
            // below, so its context field is filled in before they are created.
            ForecastGraph graph = new ForecastGraph();
            // 1. Получение View
            Context context = f();
            // textinstart, tablai1 and pag1 are looked up in the layout set just above; steps 3
            // and 5 use the same three ids.
            TextView textViewInStart = f().findViewById(R.id.textinstart);
            TabLayout tabs = f().findViewById(R.id.tablai1);
            ViewPager viewPager = f().findViewById(R.id.pag1);

            // 2. Установка переменных
            androidx.fragment.app.FragmentManager mFragmentManager = f().getSupportFragmentManager();
            graph.context = context;

            // 3. Настройки
            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .edit().putBoolean("bio", true).apply();
            // bio goes through the preference editor directly while vnule goes through
            // LayoutUtils.putSharedBoolean; both land in the same "settingRaldefen" file before
            // any view is set up.
            LayoutUtils.putSharedBoolean(graph.context, "settingRaldefen", Context.MODE_PRIVATE, "vnule", false);

            // 4. Анимация
            Animation alphaAnimation = AnimationUtils.loadAnimation(graph.context, R.anim.alpha2);


            // 5. Инициализация вкладок
            for (int length = 0; length<9; length++)
            {
                // Nine blank-titled tabs are appended; passing false to addTab keeps each one
                // unselected, and the selection listener is added only at the end, so building the
                // tabs fires no selection callback.
                TabLayout.Tab createTab = tabs.newTab();
                createTab.setText("");
                tabs.addTab(createTab, false);
            }

            // 6. Установка адаптера и слушателя
            viewPager.setAdapter(new TabPagerAdapter(mFragmentManager, tabs.getTabCount(), 13));
            // The adapter gets the tab count after the loop, which includes the nine tabs just
            // added, plus 13. This listener makes a swipe in the pager select the matching tab,
            // while tab selections go to IntroPageChangeListener added at the end.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

            // 7. Получение текста в начале
            ScreenBuilder.updateCitation(graph.context, 1);
            // updateCitation is called just before "textinstartsave" is read, and an absent key
            // shows as empty text. The size that follows is in raw pixels (COMPLEX_UNIT_PX) from
            // "settingTS", 35 by default.
            textViewInStart.setText(graph.context.getSharedPreferences("settingRaldefen",
                    Context.MODE_PRIVATE).getString("textinstartsave", ""));

            // 8. Установка размера текста в начале
            textViewInStart.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    graph.context.getSharedPreferences("settingRaldefen",
                            Context.MODE_PRIVATE).getInt("settingTS", 35));

            // 9. Установка анимации на текст
            textViewInStart.startAnimation(alphaAnimation);
            // The listener is attached right after startAnimation in the same call; it receives
            // the graph, the text view and 1, whereas the main screen passes its controller and 2.
            alphaAnimation.setAnimationListener(new TextAnimationListener(
                    graph, textViewInStart, 1));

            // 10. Установка слушателя вкладок
            tabs.addOnTabSelectedListener(new IntroPageChangeListener(graph, viewPager,
                    textViewInStart));

        }

        // Steps 3 and 5 pass the same three views and the fragment manager to ScreenBuilder, built
        // with 22 or 23 and calling setupSecondTabs or setupFourthTabs respectively.
        if (step == 3) {
            new ScreenBuilder(22).setupSecondTabs(f(), f().findViewById(R.id.textinstart),
                    f().findViewById(R.id.tablai1), f().findViewById(R.id.pag1), f()
                            .getSupportFragmentManager());
        }
        if (step == 5) {
            new ScreenBuilder(23).setupFourthTabs(f(), f().findViewById(R.id.textinstart),
                    f().findViewById(R.id.tablai1), f().findViewById(R.id.pag1), f()
                            .getSupportFragmentManager());
        }

    }

    /**
     * Replaces the content with main2. Step 1 builds a scrollable grid of numbered cells and a
     * hidden second pane entirely in code, step 4 hands main2's views to ForecastGraph, and any
     * other step leaves main2 as loaded.
     */
    public final void showMainScreen(int step_) {
        f().setContentView(R.layout.main2);

        int step = step_;
        if (step == 1) {
            // One controller per call holds the views, animations and computed numbers and is the
            // click listener for every cell, pointer and button created below.
            HoroscopeController params = new HoroscopeController();
            // 1. Получение View
            Context context = f();
            RelativeLayout layoutMain = f().findViewById(R.id.llMain);
            TextView textViewInStart = f().findViewById(R.id.textinstart);
            View lines = f().findViewById(R.id.vlines);
            // llMain is cleared before its content is rebuilt. textinstart and vlines are re-added
            // under vMainWrapper later, and ViewGroup.addView throws IllegalStateException for a
            // child that still has a parent, so they must be detached by then.
            layoutMain.removeAllViews();

            // 2. Установка переменных
            params.context = context;

            // 3. Настройки
            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .edit().putBoolean("bio", true).apply();
            // bio and vnule are written the same way as on the tab screen, before any view is
            // built.
            LayoutUtils.putSharedBoolean(params.context, "settingRaldefen", Context.MODE_PRIVATE, "vnule", false);

            // sizeText is a pixel size from "settingTS", 35 by default, applied to every text view
            // on this screen.
            int sizeText = params.context.getSharedPreferences("settingRaldefen",
                    Context.MODE_PRIVATE).getInt("settingTS", 35);

            // Cells pm1..pm29 in "settingRaldefen2" are filled by savePredictions only while
            // "nashitalo_pm" is false. Once that flag is set, the stored values are reused here.
            if (!params.context.getSharedPreferences("settingAllastro2",
                    Context.MODE_PRIVATE).getBoolean("nashitalo_pm", false)) {
                // Runs when "nashitalo_pm" in "settingAllastro2" is false or absent; the pm1..pm29
                // strings shown later are read from that same "settingAllastro2" file.
                ScreenBuilder.savePredictions(params.context);
            }

            // 4. Анимация
            params.fadeAnimation = AnimationUtils.loadAnimation(params.context, R.anim.alpha2);
            // fadeAnimation is started on the start text below; slideAnimation is only stored on
            // the controller here.
            params.slideAnimation = AnimationUtils.loadAnimation(params.context, R.anim.alpha3);

            Calendar calendar;
            // Both flags are always read because & does not short-circuit, and the second birthday
            // is chosen only when both are true. Whichever string is chosen goes to DateParser as
            // stored, including the empty default.
            if (params.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean(
                    "akk2on", false) &
                    params.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).
                            getBoolean("vibran2akk", false)) {
                calendar = (Calendar) new DateParser().parse(Calendar.class,
                        params.context.getSharedPreferences("BIRTHDAY2",
                                Context.MODE_PRIVATE).getString("BIRTHDAY2", ""));
            } else {
                calendar = (Calendar) new DateParser().parse(Calendar.class,
                        params.context.getSharedPreferences("BIRTHDAY",
                                Context.MODE_PRIVATE).getString("BIRTHDAY", ""));
            }

            // The int goes through toString and parseInt, which leaves it unchanged, so intYear is
            // twice the current year minus the birth year.
            int intYear = Integer.parseInt(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)
                    + Calendar.getInstance().get(Calendar.YEAR) - calendar.get(Calendar.YEAR)));

            // Adds the decimal digits of intYear onto whatever arkanIndex holds on the new
            // controller; for example, 4567 adds 4+5+6+7 = 22. A value of zero or less adds
            // nothing.
            while (intYear > 0) {
                params.arkanIndex += intYear % 10;
                intYear = intYear / 10;
            }

            // Subtracting 22 until the total is at most 22 keeps any positive total in 1..22: 22
            // stays 22, 23 becomes 1, and 45 becomes 23 and then 1.
            while (params.arkanIndex > 22) {
                params.arkanIndex -= 22;
            }

            // Calendar.MONTH counts from 0, hence the +1 here and for the current month below, so
            // January enters as 1.
            int dateReducerMonth = ScreenBuilder.digitalRoot(calendar.get(Calendar.MONTH) + 1);
            int dateReducerMonthD = ScreenBuilder.digitalRoot(calendar.get(Calendar.DAY_OF_MONTH));
            Calendar calendar2 = Calendar.getInstance();
            // godCount sums the current year, the birth month and the birth day, each passed
            // through digitalRoot first, and then passes the sum through digitalRoot once more.
            params.godCount = ScreenBuilder.digitalRoot(ScreenBuilder.digitalRoot(calendar2.get(Calendar.YEAR)) +
                    dateReducerMonth + dateReducerMonthD);

            int dateReducerCurD = ScreenBuilder.digitalRoot(calendar2.get(Calendar.DAY_OF_MONTH));
            int dateReducerCurM = ScreenBuilder.digitalRoot(calendar2.get(Calendar.MONTH) + 1);
            // Both denCount and mesyatcCount build on godCount, so they must follow it. denCount
            // adds the current month and day, while mesyatcCount adds only the current month.
            params.denCount = ScreenBuilder.digitalRoot(params.godCount + dateReducerCurM + dateReducerCurD);
            params.mesyatcCount = ScreenBuilder.digitalRoot(params.godCount + dateReducerCurM);

            // 4. Установка основных View
            params.contentScroll = new ScrollView(params.context);
            // vMainWrapper stacks the start text, the separator from main2 and the scrolling area
            // vertically.
            LinearLayout vMainWrapper = new LinearLayout(params.context);
            vMainWrapper.setOrientation(LinearLayout.VERTICAL);
            vMainWrapper.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // 5. Контейнер для обоих экранов
            LinearLayout gameContainer = new LinearLayout(params.context);
            // gameContainer is needed because a ScrollView accepts only one direct child; it holds
            // both menuLayout and gameLayout inside contentScroll.
            gameContainer.setOrientation(LinearLayout.VERTICAL);
            gameContainer.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            gameContainer.setGravity(Gravity.CENTER);

            // 6. Установка View психоматрицы
            params.menuLayout = new LinearLayout(params.context);
            // menuLayout holds the whole grid as four sections, each made of a separator, a
            // heading from sideViews and its rows.
            params.menuLayout.setOrientation(LinearLayout.VERTICAL);
            params.menuLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            params.menuLayout.setGravity(Gravity.CENTER);

            // 7. Установка второго экрана (изначально скрыт)
            params.gameLayout = new LinearLayout(params.context);
            params.gameLayout.setOrientation(LinearLayout.VERTICAL);
            params.gameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            params.gameLayout.setGravity(Gravity.CENTER);
            // gameLayout starts GONE so only the grid shows. Nothing in this method makes it
            // visible; the views inside it all carry params as click listener.
            params.gameLayout.setVisibility(View.GONE);

            // 8. Установка View интерфейса
            LinearLayout vInterfaceSetup = new LinearLayout(params.context);
            // vInterfaceSetup only wraps contentScroll between vMainWrapper and the scroll area.
            vInterfaceSetup.setOrientation(LinearLayout.VERTICAL);
            vInterfaceSetup.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            vInterfaceSetup.setGravity(Gravity.CENTER);

            // 9. Создание layouts[]
            LinearLayout[] layouts = new LinearLayout[11];
            // Rows are created from index 1. Each is horizontal and centred; row 1 goes into the
            // hidden pane and rows 2..10 into the grid.
            for (int length_2 = 1; length_2 < layouts.length; length_2++) {
                layouts[length_2] = new LinearLayout(params.context);
                layouts[length_2].setOrientation(LinearLayout.HORIZONTAL);
                LayoutUtils.setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, layouts[length_2]);
                layouts[length_2].setGravity(Gravity.CENTER);
            }

            // 10. Установка TextView psiho
            int intParam = LayoutUtils.getSharedIntDivided(params.context, "settingRaldefen", Context.MODE_PRIVATE,
                    "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 100);

            // Grid cells are squares 17 intParam units on a side, with one unit of margin all
            // round. intParam comes from "dlinaEkrana" via LayoutUtils.getSharedIntDivided with
            // WRAP_CONTENT and 100 as arguments.
            LinearLayout.LayoutParams paramsLinearLayout_ = new LinearLayout.LayoutParams(intParam * 17,
                    intParam * 17);
            paramsLinearLayout_.gravity = Gravity.CENTER;
            paramsLinearLayout_.setMargins(intParam, intParam, intParam, intParam);
            // The loop starts at 1. Code below sets slots up to 34, so pageViews needs at least 35
            // entries. Each slot gets the same style, params as listener, and the id resource
            // named "tv" plus its index; getIdentifier yields 0 when no such id exists.
            for (int l = 1; l < params.pageViews.length; l++) {
                params.pageViews[l] = new TextView(params.context);
                params.pageViews[l].setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);
                params.pageViews[l].setGravity(Gravity.CENTER);
                params.pageViews[l].setTextColor(Color.WHITE);
                params.pageViews[l].setTypeface(null, Typeface.ITALIC);
                params.pageViews[l].setLayoutParams(paramsLinearLayout_);
                params.pageViews[l].setClickable(true);
                params.pageViews[l].setOnClickListener(params);
                params.pageViews[l].setId(params.context.getResources().getIdentifier(
                        LayoutUtils.concatInt("tv", l), "id", params.context.getPackageName()));
                // Background by index: 1, 3, 7 and 9 each get their own drawable, 2, 4, 5, 6 and 8
                // share one, and every slot above 9, including 30..34, gets psiho_vse.
                if (l == 1) {
                    params.pageViews[l].setBackgroundResource(R.drawable.psiho1);
                }
                if (l == 3) {
                    params.pageViews[l].setBackgroundResource(R.drawable.psiho3);
                }
                if (l == 7) {
                    params.pageViews[l].setBackgroundResource(R.drawable.psiho7);
                }
                if (l == 9) {
                    params.pageViews[l].setBackgroundResource(R.drawable.psiho9);
                }
                if (l == 2 | l == 4 | l == 5 | l == 6 | l == 8) {
                    params.pageViews[l].setBackgroundResource(R.drawable.psiho24568);
                }
                if (l > 9) {
                    params.pageViews[l].setBackgroundResource(R.drawable.psiho_vse);
                }
            }

            // 11. Установка TextView side
            for (int l2 = 0; l2 < params.sideViews.length; l2++) {
                // sideViews become full-width headings, and indices 0..3 receive text below, so
                // the array needs at least four entries.
                params.sideViews[l2] = new TextView(params.context);
                params.sideViews[l2].setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);
                params.sideViews[l2].setGravity(Gravity.CENTER);
                params.sideViews[l2].setTextColor(Color.WHITE);
                params.sideViews[l2].setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // 12. Установка текста side
            params.sideViews[0].setText("Персональное число:");
            params.sideViews[1].setText("Психоматрица основная:");
            params.sideViews[2].setText("Психоматрица расширенная:");
            params.sideViews[3].setText("Жизненные этапы:");

            // 13. Создание параметров ячеек персонального числа
            LinearLayout.LayoutParams paramsLinearLayout__ = new LinearLayout.LayoutParams(intParam * 18,
                    intParam * 18);
            paramsLinearLayout__.gravity = Gravity.CENTER;
            paramsLinearLayout__.setMargins(intParam, intParam, intParam, intParam);

            // The personal-number cells 30..33 replace the 17-unit size set in the loop with 18
            // units.
            params.pageViews[30].setLayoutParams(paramsLinearLayout__);
            params.pageViews[31].setLayoutParams(paramsLinearLayout__);
            params.pageViews[32].setLayoutParams(paramsLinearLayout__);
            params.pageViews[33].setLayoutParams(paramsLinearLayout__);

            // 14. Создание параметров кнопки "Назад"
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dimensionTimes(params.context,
                    R.dimen.dp_4, 14), 0f);
            params2.setMargins(params.context.getResources().getDimensionPixelSize(
                    R.dimen.marginRight), 0, params.context.getResources().
                    getDimensionPixelSize(R.dimen.marginRight), 0);
            // Slot 34 becomes the back button of the hidden pane: full width, 14 times dp_4 high,
            // side margins of marginRight, and NORMAL typeface in place of the loop's italic. It
            // keeps params as click listener.
            params.pageViews[34].setText("Назад");
            params.pageViews[34].setLayoutParams(params2);
            params.pageViews[34].setGravity(Gravity.CENTER);
            params.pageViews[34].setBackgroundResource(R.drawable.psiho_vse);
            params.pageViews[34].setTextColor(Color.WHITE);
            params.pageViews[34].setTypeface(null, Typeface.NORMAL);

            // 15. Установка titleText
            params.titleText = new TextView(params.context);
            // titleText sits between the two pointers in row 1 and shares the cell size and
            // listener; its id is set to R.id.tv34 directly rather than by name.
            params.titleText.setBackgroundResource(R.drawable.psiho_vse);
            params.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);
            params.titleText.setGravity(Gravity.CENTER);
            params.titleText.setTextColor(Color.WHITE);
            params.titleText.setTypeface(null, Typeface.ITALIC);
            params.titleText.setLayoutParams(paramsLinearLayout_);
            params.titleText.setClickable(true);
            params.titleText.setOnClickListener(params);
            params.titleText.setId(R.id.tv34);

            // 16. Установка первой кнопки-указателя
            View vView = new View(params.context);
            // The two pointers share drawable, size, padding and listener and differ only in id
            // and rotation, so a click handler can tell them apart only by textBtn1 versus
            // textBtn3.
            vView.setId(R.id.textBtn1);
            vView.setLayoutParams(paramsLinearLayout_);
            vView.setBackgroundResource(R.drawable.ukazatel);
            vView.setPadding(params.context.getResources()
                            .getDimensionPixelSize(R.dimen.marginRight),
                    params.context.getResources()
                            .getDimensionPixelSize(R.dimen.marginRight),
                    params.context.getResources()
                            .getDimensionPixelSize(R.dimen.marginRight),
                    params.context.getResources()
                            .getDimensionPixelSize(R.dimen.marginRight));
            vView.setClickable(true);
            vView.setOnClickListener(params);

            // 17. Установка второй кнопки-указателя (повернута на 180°)
            View vView_ = new View(params.context);
            vView_.setId(R.id.textBtn3);
            vView_.setLayoutParams(paramsLinearLayout_);
            vView_.setBackgroundResource(R.drawable.ukazatel);
            vView_.setPadding(params.context.getResources()
                            .getDimensionPixelSize(R.dimen.marginRight),
                    params.context.getResources()
                            .getDimensionPixelSize(R.dimen.marginRight),
                    params.context.getResources()
                            .getDimensionPixelSize(R.dimen.marginRight),
                    params.context.getResources()
                            .getDimensionPixelSize(R.dimen.marginRight));
            vView_.setClickable(true);
            vView_.setOnClickListener(params);
            vView_.setRotation(180);

            // 18. Установка информационного TextView
            LinearLayout.LayoutParams vLayoutParams_ = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vLayoutParams_.setMargins(params.context.getResources().getDimensionPixelSize(
                    R.dimen.marginRight), 0, params.context.getResources()
                    .getDimensionPixelSize(R.dimen.marginRight), 0);
            // infoText, id tv0, spans the width between marginRight margins and sits under the
            // title row in the hidden pane.
            params.infoText = new TextView(params.context);
            params.infoText.setId(R.id.tv0);
            params.infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);
            params.infoText.setGravity(Gravity.CENTER);
            params.infoText.setTextColor(Color.WHITE);
            params.infoText.setLayoutParams(vLayoutParams_);

            // 19. Установка текста в начале и его анимации
            ScreenBuilder.updateCitation(params.context, 1);
            // This is the same start-text setup as the tab screen, but sized with sizeText and
            // with the controller and 2 given to the animation listener.
            textViewInStart.setText(params.context.getSharedPreferences("settingRaldefen",
                    Context.MODE_PRIVATE).getString("textinstartsave", ""));
            textViewInStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);
            textViewInStart.startAnimation(params.fadeAnimation);
            params.fadeAnimation.setAnimationListener(new TextAnimationListener(
                    params, textViewInStart, 2));

            // 20. Получение рассчитанных ячеек
            params.pageViews[1].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 1, ""));
            // Slots 1 to 29 each show the string stored under "pm" plus the same index in
            // "settingAllastro2"; an absent key leaves that cell blank.
            params.pageViews[2].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 2, ""));
            params.pageViews[3].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 3, ""));
            params.pageViews[4].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 4, ""));
            params.pageViews[5].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 5, ""));
            params.pageViews[6].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 6, ""));
            params.pageViews[7].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 7, ""));
            params.pageViews[8].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 8, ""));
            params.pageViews[9].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 9, ""));
            params.pageViews[10].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 10, ""));
            params.pageViews[11].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 11, ""));
            params.pageViews[12].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 12, ""));
            params.pageViews[13].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 13, ""));
            params.pageViews[14].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 14, ""));
            params.pageViews[15].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 15, ""));
            params.pageViews[16].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 16, ""));
            params.pageViews[17].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 17, ""));
            params.pageViews[18].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 18, ""));
            params.pageViews[19].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 19, ""));
            params.pageViews[20].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 20, ""));
            params.pageViews[21].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 21, ""));
            params.pageViews[22].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 22, ""));
            params.pageViews[23].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 23, ""));
            params.pageViews[24].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 24, ""));
            params.pageViews[25].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).
                    getString("pm" + 25, ""));
            params.pageViews[26].setText(params.context.
                    getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE)
                    .getString("pm" + 26, ""));
            params.pageViews[27].setText(params.context
                    .getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE)
                    .getString("pm" + 27, ""));
            params.pageViews[28].setText(params.context
                    .getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE)
                    .getString("pm" + 28, ""));
            params.pageViews[29].setText(params.context
                    .getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE)
                    .getString("pm" + 29, ""));
            // Slots 30..33 show the four numbers computed above, each under its letter label on a
            // separate line; for example, a denCount of 7 shows as "Д:" over "7".
            params.pageViews[30].setText("Д:\n" + Integer.toString(params.denCount));
            params.pageViews[31].setText("М:\n" + Integer.toString(params.mesyatcCount));
            params.pageViews[32].setText("Г:\n" + Integer.toString(params.godCount));
            params.pageViews[33].setText("Гт:\n" + Integer.toString(params.arkanIndex));

            //---------------------------Заполнение View-------------------------------------------

            // Все Layout
            layoutMain.addView(vMainWrapper);

            // Необходимые View для отрисовки
            vMainWrapper.addView(textViewInStart);
            // textinstart and vlines from main2 are placed here above the scrolling area, which
            // relies on the removeAllViews call above having detached them.
            vMainWrapper.addView(lines);
            vMainWrapper.addView(vInterfaceSetup);
            vInterfaceSetup.addView(params.contentScroll);
            params.contentScroll.addView(gameContainer);

            // Все Layout
            gameContainer.addView(params.menuLayout);
            // menuLayout is added first, so the grid sits above the hidden pane inside the single
            // scroll child.
            gameContainer.addView(params.gameLayout);

            // ВТОРОЙ ЭКРАН
            params.gameLayout.addView(createLine(params.context));
            // Hidden pane, top to bottom: separator, the pointer-title-pointer row, infoText,
            // separator, back button, separator.
            params.gameLayout.addView(layouts[1]);
            layouts[1].addView(vView);
            layouts[1].addView(params.titleText);
            layouts[1].addView(vView_);
            params.gameLayout.addView(params.infoText);
            params.gameLayout.addView(createLine(params.context));
            params.gameLayout.addView(params.pageViews[34]);
            params.gameLayout.addView(createLine(params.context));

            // ПЕРСОНАЛЬНОЕ ЧИСЛО
            params.menuLayout.addView(createLine(params.context));
            // Each grid section follows this pattern: a fresh separator, its heading, then its
            // rows.
            params.menuLayout.addView(params.sideViews[0]);
            params.menuLayout.addView(layouts[2]);

            // Заполнение.
            layouts[2].addView(params.pageViews[30]);
            layouts[2].addView(params.pageViews[31]);
            layouts[2].addView(params.pageViews[32]);
            layouts[2].addView(params.pageViews[33]);

            // ОСНОВНАЯ ПСИХОМАТРИЦА
            params.menuLayout.addView(createLine(params.context));
            params.menuLayout.addView(params.sideViews[1]);
            params.menuLayout.addView(layouts[3]);
            // The 3×3 main grid is filled column by column: rows hold 1,4,7 then 2,5,8 then 3,6,9,
            // so cell n sits in column (n-1)/3 and row (n-1)%3, e.g. 8 is in column 2, row 1,
            // counting from 0.
            layouts[3].addView(params.pageViews[1]);
            layouts[3].addView(params.pageViews[4]);
            layouts[3].addView(params.pageViews[7]);
            params.menuLayout.addView(layouts[4]);
            layouts[4].addView(params.pageViews[2]);
            layouts[4].addView(params.pageViews[5]);
            layouts[4].addView(params.pageViews[8]);
            params.menuLayout.addView(layouts[5]);
            layouts[5].addView(params.pageViews[3]);
            layouts[5].addView(params.pageViews[6]);
            layouts[5].addView(params.pageViews[9]);

            // РАСШИРЕННАЯ ПСИХОМАТРИЦА
            params.menuLayout.addView(createLine(params.context));
            params.menuLayout.addView(params.sideViews[2]);
            params.menuLayout.addView(layouts[6]);
            // The extended grid uses the same column-wise order over 10..21 in three rows of four:
            // cell n sits in column (n-10)/3 and row (n-10)%3, e.g. 21 is in column 3, row 2.
            layouts[6].addView(params.pageViews[10]);
            layouts[6].addView(params.pageViews[13]);
            layouts[6].addView(params.pageViews[16]);
            layouts[6].addView(params.pageViews[19]);
            params.menuLayout.addView(layouts[7]);
            layouts[7].addView(params.pageViews[11]);
            layouts[7].addView(params.pageViews[14]);
            layouts[7].addView(params.pageViews[17]);
            layouts[7].addView(params.pageViews[20]);
            params.menuLayout.addView(layouts[8]);
            layouts[8].addView(params.pageViews[12]);
            layouts[8].addView(params.pageViews[15]);
            layouts[8].addView(params.pageViews[18]);
            layouts[8].addView(params.pageViews[21]);

            // ЭТАПЫ
            params.menuLayout.addView(createLine(params.context));
            params.menuLayout.addView(params.sideViews[3]);
            params.menuLayout.addView(layouts[9]);
            // The stage cells fill two rows of four in plain order, 22..25 then 26..29.
            layouts[9].addView(params.pageViews[22]);
            layouts[9].addView(params.pageViews[23]);
            layouts[9].addView(params.pageViews[24]);
            layouts[9].addView(params.pageViews[25]);
            params.menuLayout.addView(layouts[10]);
            layouts[10].addView(params.pageViews[26]);
            layouts[10].addView(params.pageViews[27]);
            layouts[10].addView(params.pageViews[28]);
            layouts[10].addView(params.pageViews[29]);
            params.menuLayout.addView(createLine(params.context));
        }

        // Step 4 passes vlines, llMain and textinstart from main2 to ForecastGraph as they are,
        // without clearing llMain here.
        if (step == 4) {
            ForecastGraph forecastGraph = new ForecastGraph();
            forecastGraph.buildGraphScreen(f(), f().findViewById(R.id.vlines),
                    f().findViewById(R.id.llMain), f().findViewById(R.id.textinstart));
        }

    }

    // Разделительная линия; фон берётся из настройки "for_line"
    private static View createLine(Context context) {
        // A new View is returned on every call because one view cannot be added to two parents;
        // step 1 calls this eight times.
        View line = new View(context);
        // "for_line" holds a drawable resource id stored as text, and the default is img_liniya's
        // id turned into a string. A stored value that is not an integer makes parseInt throw
        // NumberFormatException.
        line.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",
                Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        // Width comes from "dlinaEkrana" via getSharedIntDivided with -2 and 3, and height from
        // the forLine dimension.
        line.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(context,
                "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                context.getResources().getDimensionPixelSize(R.dimen.forLine)));
        return line;
    }

    /**
     * Inflates ts1 without attaching it to viewGroup and returns it. Each of tv1..tv5 gets the
     * stored pixel text size, and each of img1..img5 gets this as its listener. Ids are found by
     * name, so a missing one leaves null and the following call on it throws.
     */
    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup,
                        Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.ts1, viewGroup, false);

        TextView[] textViews = new TextView[5];
        ImageView[] imageViews = new ImageView[5];
        for (int length = 0; length < 5; length++) {
            // Loop index 0..4 maps to resource names ending in 1..5.
            textViews[length] = view.findViewById(f().getResources().
                    getIdentifier(LayoutUtils.newStringBuilder("tv").append(length + 1).toString(),
                            "id", f().getPackageName()));
            textViews[length].setTextSize(TypedValue.COMPLEX_UNIT_PX, f().
                    getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

            imageViews[length] = view.findViewById(f().getResources().
                    getIdentifier(LayoutUtils.concatInt("img", (length + 1)),
                            "id", f().getPackageName()));
            imageViews[length].setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // img1 skips the if and reaches showMainScreen(1). img2 to img5 are each matched inside
        // and return at once, and any other id returns without doing anything.
        if (id != R.id.img1) {
            if (id == R.id.img2) {
                showStartStep(2);
                return;
            }
            switch (id) {
                case R.id.img3:
                    showStartStep(3);
                    return;
                case R.id.img4:
                    showMainScreen(4);
                    return;
                case R.id.img5:
                    showStartStep(5);
                    return;
                default:
                    return;
            }
        }
        showMainScreen(1);
    }
}
