/*
 * Drives an activity that swaps its whole layout with setContentView to move between screens: a
 * birth-date entry form, the main three-tab pager, one-page screens, section screens built by
 * ScreenBuilder, and a question-and-answer page built in code. Flags in the "settingRaldefen"
 * SharedPreferences file record which screen is showing, and onKeyDown reads them to choose where
 * the back key goes. onCreate picks the first screen from three things: whether a stored birthday
 * parses, the launch counter and the stored "nomerVersii" value. loadStartScreenContent must run
 * before onKeyDown can use the viewPager and outputText fields for the main screen. showHint
 * animates the header text that the screen builders save under "textinstartsave".
 */
package ru.raldefen.lab;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;

import app.horoscope.BirthdayClickListener;
import app.horoscope.CellClickListener;
import app.horoscope.ContactClickListener;
import app.horoscope.DateChangeListener2;
import app.horoscope.EastHoroscopeLoader;
import app.horoscope.FeedbackEmailListener;
import app.horoscope.MenuActionListener;
import app.horoscope.PrivacyPolicyListener;
import app.horoscope.ScreenNextClickListener;
import app.horoscope.SwitchVisibilityListener2;
import app.horoscope.TabSelectListener;
import app.horoscope.TimeSeekListener;

import app.adapter.AnimationDispatcher;
import app.adapter.TabPagerAdapter;

import app.logic.RuneScreen;

import app.data.DateParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen state lives partly in the fields below and partly in preference flags, so changing a flow
 * means keeping both in step.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so the time of the last counted back press is shared by every instance and survives
     * recreation of the activity within the same process. It starts at 0, so 0 + 1500 is always in
     * the past and the first press can never exit.
     */
    public static long back_pressed;
    /**
     * Set to MainActivity.this in onCreate and passed to EastHoroscopeLoader. It is null until
     * onCreate has run.
     */
    public MainActivity self;
    /**
     * Loaded once in onCreate. showHint reuses this one Animation object for every hint, changing
     * its start offset and its listener each time.
     */
    public Animation alpha2;
    public Animation alpha3;
    /**
     * The main screen's pager, assigned in loadStartScreenContent. onKeyDown reads it and moves it
     * between pages 0, 1 and 2. openScreen and the back handler's settings branch use local pagers
     * and never reassign this field, so after they run it still refers to the last main-screen
     * pager.
     */
    public ViewPager viewPager;
    /**
     * Header TextView with id textinstart, reassigned whenever a layout containing it is loaded
     * here: the date form, the main screen and the settings screen rebuilt by the back handler.
     * showHint and onKeyDown write into it, so it must be set before a back press reaches them.
     */
    public TextView outputText;
    // режим подсказки в заголовке: 1 - «нажмите назад ещё раз», 5 - вернуться к 1 после показа
    public int hintMode;
    // 1 - дата рождения загружена и открыт основной экран
    public int birthdayState = 0;
    /**
     * Arms the double-press exit. It is set true only on main-screen page 1 with "gad" and "gor"
     * both false; the other back branches that run reset it to false.
     */
    public boolean backButtonHasBeenPressed = false;
    /**
     * The literal "settingRaldefen" used throughout this class names the same preferences file as
     * this constant, so renaming the file means changing every occurrence.
     */
    private static final String PREFS = "settingRaldefen"; // контейнер с данными приложения

    /**
     * Handles four menu ids, and each branch replaces the current screen. The result of
     * super.onOptionsItemSelected is returned whichever id matched, and ids not listed get only
     * that default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Обработчик нажатий на пункты меню.
        switch (item.getItemId()) {
            case R.id.action_settings1:
                // Нажатие на значок Назад. В отличие от обычного назад, это не возврат к пре-
                // дыдущей активити, а выход из приложения. Показ сообщения в
                // зависимости от настроек приложения.
            {
                // exitApp finishes the activity; the switch then breaks and still reaches the
                // super call at the end.
                exitApp();
            }
            break;
            case R.id.action_settings2:
            {
                // Settings page: openScreen(1) shows the CitatnicNastroiki header and a pager with
                // adapter type 3.
                openScreen(1);
            }
            break;
            case R.id.action_settings3:
                // Экран вопросов и ответов.
            {
                // main2 is loaded as a shell, and its root container is then rebuilt by hand with
                // a scrolling list of questions and answers.
                setContentView(R.layout.main2);
                // Here the listener object carries state. Its activity, screen_text_size,
                // line1–line7 and two button fields are filled in below. The same object is then
                // passed to FeedbackEmailListener, PrivacyPolicyListener and CellClickListener.
                final ScreenNextClickListener template = new ScreenNextClickListener();
                final RelativeLayout root = (RelativeLayout) findViewById(R.id.llMain);
                // The header text and the line view are found before root is cleared, so they can
                // be re-parented under layout1 further down.
                final View veyoeUprRemove = (View) findViewById(R.id.vlines);
                final TextView textMainRemove = (TextView) findViewById(R.id.textinstart);

                // Must be assigned first, since every view constructor and preference call in this
                // case goes through template.activity.
                template.activity = this;
                // Android's addView throws IllegalStateException for a child that still has a
                // parent. Clearing root detaches its direct children, so the header and line views
                // can be added to layout1 later.
                root.removeAllViews();
                // With "nastr" true, the next back press takes onKeyDown's settings branch and
                // reloads the main screen. With "vnule" false, the main-screen branch there does
                // not read the stale pager.
                LayoutUtils.putSharedBoolean(template.activity, "settingRaldefen", Context.MODE_PRIVATE, "nastr", true);
                LayoutUtils.putSharedBoolean(template.activity, "settingRaldefen", Context.MODE_PRIVATE, "vnule", false);
                // The size comes from "settingTS" (35 px when absent). The inline assignment also
                // stores it in template.screen_text_size, so tvv below uses the same value.
                textMainRemove.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        template.screen_text_size = template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                textMainRemove.setText(R.string.VoprOtv);
                // Saved so that showHint can restore this header after a back-key hint.
                template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("textinstartsave", textMainRemove.getText().toString()).apply();

                // This one MATCH_PARENT params object is shared by layout1 and llscr.
                final LinearLayout.LayoutParams paramsML = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout layout1 = new LinearLayout(template.activity);
                layout1.setOrientation(LinearLayout.VERTICAL);
                layout1.setLayoutParams(paramsML);

                // ScrollView takes a single direct child, so every row goes into llscr and only
                // llscr is added to scr.
                ScrollView scr = new ScrollView(template.activity);

                LinearLayout llscr = new LinearLayout(template.activity);
                llscr.setOrientation(LinearLayout.VERTICAL);
                llscr.setLayoutParams(paramsML);
                llscr.setGravity(Gravity.CENTER);

                // A separate params object whose CENTER gravity positions layout1center inside
                // layout1.
                LinearLayout.LayoutParams paramsMLcenter = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                paramsMLcenter.gravity = Gravity.CENTER;

                LinearLayout layout1center = new LinearLayout(template.activity);
                layout1center.setOrientation(LinearLayout.VERTICAL);
                layout1center.setLayoutParams(paramsMLcenter);
                layout1center.setGravity(Gravity.CENTER);

                // The top feedback text. LinkMovementMethod together with setLinksClickable makes
                // links in the VOz string tappable, and the click listener also gets the template.
                TextView tvv = new TextView(template.activity);
                tvv.setText(R.string.VOz);
                tvv.setTextColor(Color.WHITE);
                tvv.setGravity(Gravity.CENTER);
                tvv.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.screen_text_size);
                tvv.setPadding(template.activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, template.activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
                tvv.setMovementMethod(LinkMovementMethod.getInstance());
                tvv.setLinksClickable(true);
                tvv.setOnClickListener(new FeedbackEmailListener(template));

                // Button params: full width, wrap height and weight 0, with the marginRight
                // dimension on all four sides. Both buttons share this object.
                final LinearLayout.LayoutParams paramsl3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                paramsl3.setMargins(template.activity.getResources().getDimensionPixelSize(R.dimen.marginRight), template.activity.getResources().getDimensionPixelSize(R.dimen.marginRight), template.activity.getResources().getDimensionPixelSize(R.dimen.marginRight), template.activity.getResources().getDimensionPixelSize(R.dimen.marginRight));

                // Each question TextView is a plain local, while its answer is kept in a
                // template.lineN field so listeners holding the template can reach it.
                TextView tv1 = new TextView(template.activity);
                tv1.setText(R.string.VOv1);
                template.addRow(tv1);

                template.line1 = new TextView(template.activity);
                template.line1.setText(R.string.VOo1);
                template.addRow(template.line1);

                TextView tv2 = new TextView(template.activity);
                tv2.setText(R.string.VOv2);
                template.addRow(tv2);

                template.line2 = new TextView(template.activity);
                template.line2.setText(R.string.VOo2);
                template.addRow(template.line2);

                TextView tv3 = new TextView(template.activity);
                tv3.setText(R.string.VOv3);
                template.addRow(tv3);

                template.line3 = new TextView(template.activity);
                template.line3.setText(R.string.VOo3);
                template.addRow(template.line3);

                //для кнопок
                template.btnPolitikaConfidencialnost = new TextView(template.activity);
                template.btnPolitikaConfidencialnost.setText("ПОЛИТИКА КОНФИДЕНЦИАЛЬНОСТИ");
                template.btnPolitikaConfidencialnost.setGravity(Gravity.CENTER);
                template.btnPolitikaConfidencialnost.setBackgroundResource(R.drawable.fon_btn);
                template.addRow(template.btnPolitikaConfidencialnost);
                // Setting params after addRow makes paramsl3 the privacy button's final layout
                // params, whatever addRow set.
                template.btnPolitikaConfidencialnost.setLayoutParams(paramsl3);
                template.btnPolitikaConfidencialnost.setOnClickListener(new PrivacyPolicyListener(template));

                TextView tv4 = new TextView(template.activity);
                tv4.setText(R.string.VOv4);
                template.addRow(tv4);

                template.line4 = new TextView(template.activity);
                template.line4.setText(R.string.VOo4);
                template.addRow(template.line4);

                // From here the numbering is offset. Question tv6 pairs with template.line5, which
                // holds VOo6; line6 holds VOo7 and line7 holds VOo8. No tv5 or VOv5 appears.
                TextView tv6 = new TextView(template.activity);
                tv6.setText(R.string.VOv6);
                template.addRow(tv6);

                template.line5 = new TextView(template.activity);
                template.line5.setText(R.string.VOo6);
                template.addRow(template.line5);

                TextView tv7 = new TextView(template.activity);
                tv7.setText(R.string.VOv7);
                template.addRow(tv7);

                template.line6 = new TextView(template.activity);
                template.line6.setText(R.string.VOo7);
                template.addRow(template.line6);

                TextView tv8 = new TextView(template.activity);
                tv8.setText(R.string.VOv8);
                template.addRow(tv8);

                template.line7 = new TextView(template.activity);
                template.line7.setText(R.string.VOo8);
                template.addRow(template.line7);

                //для кнопки 2
                template.btnOtvet = new TextView(template.activity);
                template.btnOtvet.setText("ОСТАВИТЬ ОТЗЫВ");
                template.btnOtvet.setGravity(Gravity.CENTER);
                template.btnOtvet.setBackgroundResource(R.drawable.fon_btn);
                template.addRow(template.btnOtvet);
                template.btnOtvet.setLayoutParams(paramsl3);
                // The review button's listener receives the same template as the privacy and
                // feedback listeners.
                template.btnOtvet.setOnClickListener(new CellClickListener(template));

                // All seven answers and both buttons start GONE. Nothing in this method makes them
                // visible, so they appear only if other code holding the template changes their
                // visibility.
                template.line1.setVisibility(View.GONE);
                template.line2.setVisibility(View.GONE);
                template.line3.setVisibility(View.GONE);

                template.btnPolitikaConfidencialnost.setVisibility(View.GONE);

                template.line4.setVisibility(View.GONE);
                template.line5.setVisibility(View.GONE);
                template.line6.setVisibility(View.GONE);
                template.line7.setVisibility(View.GONE);
                template.btnOtvet.setVisibility(View.GONE);

                // Fixed ids let these rows be looked up with findViewById. Questions use tv1–tv8
                // and answers tv11–tv18; numbers 5 and 15 are skipped.
                tv1.setId(R.id.tv1);
                tv2.setId(R.id.tv2);
                tv3.setId(R.id.tv3);
                tv4.setId(R.id.tv4);
                tv6.setId(R.id.tv6);
                tv7.setId(R.id.tv7);
                tv8.setId(R.id.tv8);

                template.line1.setId(R.id.tv11);
                template.line2.setId(R.id.tv12);
                template.line3.setId(R.id.tv13);

                template.line4.setId(R.id.tv14);
                template.line5.setId(R.id.tv16);
                template.line6.setId(R.id.tv17);
                template.line7.setId(R.id.tv18);

                View viewlin = new View(template.activity);
                // "for_line" holds a drawable resource id as a decimal string, and
                // Integer.parseInt turns it back into an id. Both the default and the value
                // written by loadStartScreenContent and onCreate are the img_liniya id, so the
                // divider shows that art either way.
                viewlin.setBackgroundResource(Integer.parseInt(template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
                // The width is taken from LayoutUtils.getSharedIntDivided on the "dlinaEkrana"
                // key, which onCreate fills with the screen width in pixels, passing WRAP_CONTENT
                // and 3 as its last two arguments. The height is the forLine dimension.
                int dlinatextaraZ = LayoutUtils.getSharedIntDivided(template.activity, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3);

                LinearLayout.LayoutParams params99z = new LinearLayout.LayoutParams(
                        dlinatextaraZ,
                        template.activity.getResources().getDimensionPixelSize(R.dimen.forLine));
                viewlin.setLayoutParams(params99z);

                // Final order in llscr: divider, feedback text, then for each pair a divider, the
                // question and its answer. The privacy button follows answer 3, the review button
                // follows the last answer, and a closing divider comes last.
                llscr.addView(viewlin);

                // root was emptied above, so layout1 becomes its only child. textMainRemove and
                // veyoeUprRemove become layout1's first two children, above the centred scroll
                // area.
                root.addView(layout1);
                layout1.addView(textMainRemove);
                layout1.addView(veyoeUprRemove);
                layout1.addView(layout1center);
                // Nesting: layout1center holds the ScrollView, which holds llscr.
                layout1center.addView(scr);
                scr.addView(llscr);

                llscr.addView(tvv);

                // Each divider block repeats the same steps with its own context alias, view and
                // params. Every alias refers to template.activity.
                Context contextzoom = template.activity;
                View viewlin7zoom = new View(contextzoom);
                viewlin7zoom.setBackgroundResource(Integer.parseInt(template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));

                int dlinatextara7zoom = LayoutUtils.getSharedIntDivided(contextzoom, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3);

                LinearLayout.LayoutParams params77zoom = new LinearLayout.LayoutParams(
                        dlinatextara7zoom,
                        contextzoom.getResources().getDimensionPixelSize(R.dimen.forLine));
                viewlin7zoom.setLayoutParams(params77zoom);
                llscr.addView(viewlin7zoom);

                // The first question and answer pair; the pattern repeats below for each pair.
                llscr.addView(tv1);
                llscr.addView(template.line1);

                Context context2 = template.activity;
                View viewlin2 = new View(context2);
                viewlin2.setBackgroundResource(Integer.parseInt(template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));

                int dlinatextara2 = LayoutUtils.getSharedIntDivided(context2, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        dlinatextara2,
                        context2.getResources().getDimensionPixelSize(R.dimen.forLine));
                viewlin2.setLayoutParams(params2);
                llscr.addView(viewlin2);

                llscr.addView(tv2);
                llscr.addView(template.line2);

                Context context3 = template.activity;
                View viewlin3 = new View(context3);
                viewlin3.setBackgroundResource(Integer.parseInt(template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));

                int dlinatextara3 = LayoutUtils.getSharedIntDivided(context3, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3);

                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                        dlinatextara3,
                        context3.getResources().getDimensionPixelSize(R.dimen.forLine));
                viewlin3.setLayoutParams(params3);
                llscr.addView(viewlin3);

                llscr.addView(tv3);
                llscr.addView(template.line3);
                // The privacy button sits in the list right after answer 3, and like the answer it
                // starts hidden.
                llscr.addView(template.btnPolitikaConfidencialnost);//кнопки

                Context context4 = template.activity;
                View viewlin4 = new View(context4);
                viewlin4.setBackgroundResource(Integer.parseInt(template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));

                int dlinatextara4 = LayoutUtils.getSharedIntDivided(context4, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3);

                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                        dlinatextara4,
                        context4.getResources().getDimensionPixelSize(R.dimen.forLine));
                viewlin4.setLayoutParams(params4);
                llscr.addView(viewlin4);

                llscr.addView(tv4);
                llscr.addView(template.line4);

                Context context6 = template.activity;
                View viewlin6 = new View(context6);
                viewlin6.setBackgroundResource(Integer.parseInt(template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));

                int dlinatextara6 = LayoutUtils.getSharedIntDivided(context6, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3);

                LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
                        dlinatextara6,
                        context6.getResources().getDimensionPixelSize(R.dimen.forLine));
                viewlin6.setLayoutParams(params6);
                llscr.addView(viewlin6);

                llscr.addView(tv6);
                llscr.addView(template.line5);

                Context context7 = template.activity;
                View viewlin7 = new View(context7);
                viewlin7.setBackgroundResource(Integer.parseInt(template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));

                int dlinatextara7 = LayoutUtils.getSharedIntDivided(context7, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3);

                LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(
                        dlinatextara7,
                        context7.getResources().getDimensionPixelSize(R.dimen.forLine));
                viewlin7.setLayoutParams(params7);
                llscr.addView(viewlin7);

                llscr.addView(tv7);
                llscr.addView(template.line6);

                Context context8 = template.activity;
                View viewlin8 = new View(context8);
                viewlin8.setBackgroundResource(Integer.parseInt(template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));

                int dlinatextara8 = LayoutUtils.getSharedIntDivided(context8, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3);

                LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(
                        dlinatextara8,
                        context8.getResources().getDimensionPixelSize(R.dimen.forLine));
                viewlin8.setLayoutParams(params8);
                llscr.addView(viewlin8);

                llscr.addView(tv8);
                llscr.addView(template.line7);

                llscr.addView(template.btnOtvet);//кнопка 2

                Context context9 = template.activity;
                View viewlin9 = new View(context9);
                viewlin9.setBackgroundResource(Integer.parseInt(template.activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));

                int dlinatextara9 = LayoutUtils.getSharedIntDivided(context9, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3);

                LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                        dlinatextara9,
                        context9.getResources().getDimensionPixelSize(R.dimen.forLine));
                viewlin9.setLayoutParams(params9);
                // A closing divider below the review button ends the list.
                llscr.addView(viewlin9);
            }
            break;
            case R.id.action_settings5:
                // Shows the Citatnic1 header with pager adapter type 4.
                openScreen(3);
                break;
        }
        // Also reached after action_settings1, so it runs after finish() has been requested.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the main three-tab screen and first refreshes the sun, moon and phase values in
     * preferences. It sets "vnule" so that onKeyDown treats the next back press as coming from the
     * main screen. It reassigns the viewPager and outputText fields, which lets callers such as
     * onKeyDown's "bio", "gor", "gad" and "nastr" branches move the pager right after calling it.
     */
    public final void loadStartScreenContent() {
        getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("vnule", true).apply();
        // "smeniliakk" is reset to false on every rebuild of the main screen.
        getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("smeniliakk", false).apply();

        // Both angles already lie in [0, 360), because getSunDegree and getMoonDegree normalise
        // them.
        getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putFloat("sunDegree", getSunDegree()).apply();//градус солнца от 0 до 360
        getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putFloat("moonDegree", getMoonDegree()).apply();//градус луны от 0 до 360

        // фаза Луны по разнице градусов Луны и Солнца
        float phaseF = getMoonDegree() - getSunDegree();
        // Both angles lie in [0, 360), so their difference is above -360 and one addition of 360
        // brings it into range. For example, moon 30 and sun 300 give -270, which becomes 90.
        if (phaseF < 0) phaseF = 360 + phaseF;
        // (cos + 1) / 2 is 1 at phase 0 and 0 at phase 180, so percent runs from 0 at phase 0 to
        // 100 at phase 180. At phase 90, cos is 0, nnn is 0.5 and percent is 50.
        double nnn = (Math.cos(Math.toRadians(phaseF)) + 1) / 2;
        float percent = (float) (100.0 - (nnn * 100));

        // Phase code for "sunmoonradius". Up to 180 degrees, the bands 2–48, 48–51 and 51–98
        // percent give 1, 2 and 3. Above 180 the same bands give 7, 6 and 5. The last two checks
        // run after both halves and override them: 98–100 gives 4 and under 2 gives 0. Examples:
        // phase 90 gives 50 percent and code 2; phase 270 gives 50 and code 6; phase 180 gives 100
        // and code 4.
        int im_sun_moon_zvukOff = 7;
        if (phaseF <= 180) {
            if (percent >= 2 & percent < 48) im_sun_moon_zvukOff = 1;
            if (percent >= 48 & percent < 51) im_sun_moon_zvukOff = 2;
            if (percent >= 51 & percent < 98) im_sun_moon_zvukOff = 3;
        }
        if (phaseF > 180) {
            if (percent >= 51 & percent < 98) im_sun_moon_zvukOff = 5;
            if (percent >= 48 & percent < 51) im_sun_moon_zvukOff = 6;
            if (percent >= 2 & percent < 48) im_sun_moon_zvukOff = 7;
        }
        if (percent >= 98 & percent <= 100) im_sun_moon_zvukOff = 4;//полнолуние
        if (percent >= 0 & percent < 2) im_sun_moon_zvukOff = 0;//новолуние
        getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("sunmoonradius", im_sun_moon_zvukOff).apply();

        // Replacing the layout discards the previous views, so every lookup below reads the new
        // activity_start views.
        setContentView(R.layout.activity_start);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A transparent title hides the toolbar's title text while keeping the toolbar as the
        // action bar for the menu.
        toolbar.setTitleTextColor(Color.TRANSPARENT);

        // These lookups must follow setContentView above; before it they would not find the
        // activity_start views.
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tablai1);

        viewPager = (ViewPager) findViewById(R.id.pag111);
        outputText = (TextView) findViewById(R.id.textinstart);

        // Header size in pixels from "settingTS", or 35 when the key is absent.
        outputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        // Stores the img_liniya resource id as a string; the question page parses it back with
        // Integer.parseInt.
        getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("for_line", Integer.toString(R.drawable.img_liniya)).apply();

        // When "proverka_na_segodnya" is absent or 5, the branch runs, writes 5 back, and caches
        // in "proverka_na_segodnya2" whether ScreenBuilder.getDailyBackgroundId returned a
        // positive code. With any other stored value, the previously cached flag is used as it is.
        if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("proverka_na_segodnya", 5) == 5) {
            getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("proverka_na_segodnya", 5).apply();
            // A positive return value is treated as an event code; zero or a negative value means
            // no banner.
            int eventCode = ScreenBuilder.getDailyBackgroundId(this);
            if (eventCode > 0)
                getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("proverka_na_segodnya2", true).apply();
            else
                getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("proverka_na_segodnya2", false).apply();
        }

        // When an event is flagged, the header is hidden (size 0, transparent) and the banner view
        // vlines77 together with the textinstartP text takes its place. The code is fetched again
        // here, because the first block may have been skipped.
        if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("proverka_na_segodnya2", false)) {
            final View vlin777 = (View) findViewById(R.id.vlines777);
            final TextView outputText1 = (TextView) findViewById(R.id.textinstartP);
            int eventCode = ScreenBuilder.getDailyBackgroundId(this);

            vlin777.setVisibility(View.VISIBLE);
            // A text size of 0 plus a transparent colour hides the header without changing its
            // visibility or its layout slot.
            outputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0);
            outputText.setTextColor(Color.TRANSPARENT);

            // dragon_2 is the default art. Codes 202 and 203 switch to sv_g_logoprob and 206–209
            // to dni_ss, while 205 picks its art further down.
            vlin777.setBackgroundResource(R.drawable.dragon_2);
            if (eventCode == 202) vlin777.setBackgroundResource(R.drawable.sv_g_logoprob);//новый год
            if (eventCode == 203) vlin777.setBackgroundResource(R.drawable.sv_g_logoprob);//гадания
            if (eventCode == 206) vlin777.setBackgroundResource(R.drawable.dni_ss);
            if (eventCode == 207) vlin777.setBackgroundResource(R.drawable.dni_ss);
            if (eventCode == 208) vlin777.setBackgroundResource(R.drawable.dni_ss);
            if (eventCode == 209) vlin777.setBackgroundResource(R.drawable.dni_ss);

            outputText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

            // Banner text by event code. Any positive code without a matching check leaves
            // textinstartP as the layout defines it.
            if (eventCode == 201) outputText1.setText(" <<< «Cообщение от разработчиков!»");
            if (eventCode == 202) {
                outputText1.setText("<<< Скоро Новый год!");
                // Inside event 202 the text switches to the New Year greeting on days 1 to 3 of
                // the current month.
                if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 1 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 3)
                    outputText1.setText("<<< С Новым годом!");
            }
            if (eventCode == 203) outputText1.setText("<<< Святочные гадания!");
            if (eventCode == 204) outputText1.setText(" <<< «Обновите приложение!»");
            if (eventCode == 205) {
                vlin777.setBackgroundResource(R.drawable.hell);
                outputText1.setText("<<< Скоро Хеллувин!");
                // Calendar.MONTH is zero-based, so adding 1 gives the usual month number. When
                // month 10 and day 31 match, both the text and the art switch.
                if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 10 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 31) {
                    outputText1.setText("<<< 31.10 - празднуем Хеллувин!");
                    vlin777.setBackgroundResource(R.drawable.hell2);
                }
            }
            if (eventCode == 206) {
                outputText1.setText("<<< Зимнее Солнцестояние!");
            }
            if (eventCode == 207) {
                outputText1.setText("<<< Весенние Равноденствие!");
            }
            if (eventCode == 208) {
                outputText1.setText("<<< Летнее Солнцестояние!");
            }
            if (eventCode == 209) {
                outputText1.setText("<<< Осеннее Равноденствие!");
            }

            // Tapping the banner passes the same event code to MenuActionListener.
            vlin777.setOnClickListener(new MenuActionListener(this, eventCode));
        }
        // Создание вкладок.
        final TabLayout.Tab tab = tabLayout.newTab();
        // The false flag adds each of the three tabs without selecting it. The pager is then given
        // adapter type 6 with a tab count of 3, and a page listener mirrors swipes onto the tabs.
        tab.setText(R.string.EkrBIO);
        tabLayout.addTab(tab, false);

        final TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText(R.string.EkrGOR);
        tabLayout.addTab(tab2, false);

        final TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText(R.string.EkrGAD);
        tabLayout.addTab(tab3, false);
        // Наполнение вкладок содержимым.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 6));
        // Синхронизация вкладок с перелистыванием страниц.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Indicator lines under the three tabs; TabSelectListener receives all three along with
        // the starting value 0.
        final View vlin21 = (View) findViewById(R.id.vlines21);
        final View vlin22 = (View) findViewById(R.id.vlines22);
        final View vlin23 = (View) findViewById(R.id.vlines23);

        // Tab taps go to TabSelectListener. The page listener added above only keeps the tab
        // selection in step with swipes.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this, vlin21, vlin22, vlin23, 0));
    }

    /**
     * Degrees in [0, 360) for the "moonDegree" value: days since a fixed reference moment times
     * 12.19075, reduced by 360 with repeated subtraction, then shifted by getSunDegree and reduced
     * again. Example: 365 days after the reference gives 4449.62, minus 12 × 360 leaves 129.62,
     * and the sun's angle is then added.
     */
    public static float getMoonDegree() {
        double mmmm = 12.19075;//градусов за день
        Calendar c = Calendar.getInstance();
        c.set(2021, 0, 13, 8, 2);
        // Despite the names, msYesterday holds the current time and msSeptember1 holds the
        // reference moment from c. Their difference is negative for times before the reference.
        double msYesterday = Calendar.getInstance().getTimeInMillis();
        double msSeptember1 = c.getTimeInMillis();
        double elapsed = msYesterday - msSeptember1;
        // Dividing by 86,400,000 ms turns elapsed into days, and the factor then turns days into
        // degrees. The variable holds degrees, not days.
        double daysSinceFirstSeptember = mmmm * elapsed / (24 * 60 * 60 * 1000);

        // Runs about twelve times per elapsed year. A negative value skips this loop and is
        // corrected by the final loop instead.
        while (daysSinceFirstSeptember >= 360) {
            daysSinceFirstSeptember = daysSinceFirstSeptember - 360;
        }
        // Adding a sun angle below 360 can push the sum up to almost 720, hence the second
        // reduction.
        daysSinceFirstSeptember = daysSinceFirstSeptember + getSunDegree();

        while (daysSinceFirstSeptember >= 360) {
            daysSinceFirstSeptember = daysSinceFirstSeptember - 360;
        }

        // Only a time before the reference moment leaves the value negative here.
        while (daysSinceFirstSeptember < 0) {
            daysSinceFirstSeptember = daysSinceFirstSeptember + 360;
        }
        return (float) daysSinceFirstSeptember;
    }

    /**
     * Degrees in [0, 360) for the "sunDegree" value: days since a fixed reference moment times
     * 0.98562, wrapped into range. Example: 366 days later gives 360.74, which wraps to 0.74.
     */
    public static float getSunDegree() {
        Calendar c = Calendar.getInstance();
        c.set(2018, 2, 21, 12, 00);
        // As in getMoonDegree, msYesterday holds the current time and msSeptember1 holds the
        // reference moment.
        double msYesterday = Calendar.getInstance().getTimeInMillis();
        double msSeptember1 = c.getTimeInMillis();
        double elapsed = msYesterday - msSeptember1;
        double daysSinceFirstSeptember = (0.98562 * elapsed / (24 * 60 * 60 * 1000));//кофицент-градус за день

        while (daysSinceFirstSeptember >= 360) {
            daysSinceFirstSeptember = daysSinceFirstSeptember - 360;
        }

        // Wraps times before the reference into range. For example, -10 days gives -9.86, which
        // becomes 350.14.
        while (daysSinceFirstSeptember < 0) {
            daysSinceFirstSeptember = daysSinceFirstSeptember + 360;
        }
        return (float) daysSinceFirstSeptember;
    }

    // Выход из приложения с сообщением, если оно включено в настройках.
    public final void exitApp() {
        // "btnnazadvih" and "rabotaet" are cleared on exit; onCreate sets "rabotaet" back to true
        // on the next start.
        getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("btnnazadvih", false).apply();
        getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("rabotaet", false).apply();
        // "prSoobRab" defaults to true, so the message is shown unless false was stored.
        if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("prSoobRab", true)) {
            RuneScreen runeScreen2 = new RuneScreen(5);
            runeScreen2.showToast(this, 10);
        }
        // finish() is called, then super.onBackPressed(); both close the activity.
        finish();
        super.onBackPressed();
    }

    /**
     * Chooses the first screen. With a stored birthday whose year is after 1700, it counts the
     * launch and opens one of three screens: the main screen, the 100th-launch screen, or the
     * first-setup path that ends in openScreen(102). Each of those paths returns, so the
     * date-entry form below is reached only when the try block throws.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alpha2 = AnimationUtils.loadAnimation(this, R.anim.alpha2);
        alpha3 = AnimationUtils.loadAnimation(this, R.anim.alpha3);

        self = MainActivity.this;
        // Resets flags left over from the previous run before any screen sets them again.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("rabotaet", true).apply();
        // "idetzagruzka" starts false on every launch; nothing here sets it true.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("idetzagruzka", false).apply();
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
        // The stored "BIRTHDAY" string ("" when absent) is parsed into a Calendar. A null result
        // makes the get call below throw NullPointerException, and the catch turns that into the
        // date form.
        try {
            //дата рождения
            Calendar calendarLocalTime = (Calendar) new DateParser().parse(Calendar.class, getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).getString("BIRTHDAY", ""));
            // A year of 1700 or earlier ends onCreate here, before the launch counter or any
            // layout is set.
            if (calendarLocalTime.get(Calendar.YEAR) <= 1700) {
                return;
            }
            // "noner_zahoda" counts launches that have a stored birthday. The setup path further
            // down subtracts one again, so a setup launch leaves the count unchanged.
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("noner_zahoda", getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("noner_zahoda", 0) + 1).apply();
            // Marks the birthday as loaded. On the date form, birthdayState 0 makes onKeyDown show
            // the press-again hint and record press times.
            birthdayState = 1;
            // Clears the section flags and "for_nazad", so the first back press does not act on a
            // screen left open in the previous run.
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("bio", false).apply();
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("gor", false).apply();
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("gad", false).apply();
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("nastr", false).apply();
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("for_nazad", 0).apply();
            //Каждый год обновляем дату года
            int godtekot = Calendar.getInstance().get(Calendar.YEAR);
            // "this_year" defaults to 0, so the first launch always runs the yearly refresh. After
            // that it runs once whenever the calendar year increases, and the new year is stored
            // after the loader and the money update.
            int godproshlo = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("this_year", 0);
            if (godtekot > godproshlo) {
                new EastHoroscopeLoader(self, 3);
                // ScreenBuilder.updateMoneyValue runs in the same yearly step as loader mode 3.
                ScreenBuilder.updateMoneyValue(MainActivity.this);
                getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("this_year", Calendar.getInstance().get(Calendar.YEAR)).apply();
            }

            // With "nomerVersii" at 57 or above, the main screen opens directly, except on exactly
            // the 100th counted launch. Example: a counter of 99 becomes 100 above and shows
            // screen 101; the next launch makes it 101 and returns to the main screen.
            if (getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("nomerVersii", 0) >= 57) {
                if (getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("noner_zahoda", 0) == 100) {
                    openScreen(101);
                } else {
                    loadStartScreenContent();
                    // Page 1 is the middle tab. loadStartScreenContent must run first, because it
                    // assigns viewPager and outputText.
                    viewPager.setCurrentItem(1);
                    outputText.setText(R.string.Citatnic1);
                    // Saved so that showHint can restore this header after a hint.
                    getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("textinstartsave", outputText.getText().toString()).apply();
                }
                return;
            }

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Setup path for "nomerVersii" below 57. The screen width in pixels is stored as
            // "dlinaEkrana", which feeds the divider widths on the question page.
            int dlinatextara = (int) (displaymetrics.widthPixels);
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("dlinaEkrana", dlinatextara).apply();

            //На планшетах и телефонах разный. Это - масштабируемость
            //(метод) автоматического приведения слов к размеру экрана.
            final float scale = getResources().getDisplayMetrics().density;
            // Text size in pixels is 18.67 scaled by display density, plus 0.5, then truncated.
            // Density 2.0 gives 37.33 + 0.5 = 37.83, stored as 37; density 3.0 gives 56.5, stored
            // as 56.
            getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("settingTS", (int) (scale * 18.666666666666668 + 0.5)).apply();

            // Writes 57 as a string into a different preferences file, "settingAllastro3".
            getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE).edit().putString("versiya_coda_s_servera", Integer.toString(57)).apply();

            // With "akk2on" true, loader modes 1 and 2 both run; otherwise only mode 1. Mode 3
            // runs after either choice.
            if (getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("akk2on", false)) {
                new EastHoroscopeLoader(self, 1);
                new EastHoroscopeLoader(self, 2);
            } else {
                new EastHoroscopeLoader(self, 1);
            }

            new EastHoroscopeLoader(self, 3);
            ScreenBuilder.updateMoneyValue(MainActivity.this);
            // The "nashitalo_pm" flag lives in yet another file, "settingAllastro2".
            getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).edit().putBoolean("nashitalo_pm", false).apply();
            // Cancels the increment made earlier in this launch.
            int times_run = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("noner_zahoda", 0);
            times_run--;
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("noner_zahoda", times_run).apply();
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("schitalo", false).apply();
            // The same img_liniya id string that loadStartScreenContent writes.
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("for_line", Integer.toString(R.drawable.img_liniya)).apply();
            // Returning here skips the date form below.
            openScreen(102);
            return;
        } catch (Exception e) {
            // дата рождения не сохранена - показываем экран ввода даты
        }
        // The date-entry form, shown when the stored birthday is missing or unreadable, or when
        // anything above threw.
        setContentView(R.layout.main_date);
        outputText = findViewById(R.id.textinstart);

        // The two seek bars adjust the time of day on the shared calendar through
        // TimeSeekListener, and DateChangeListener2 also receives them.
        final SeekBar seek = (SeekBar) findViewById(R.id.seekBar);
        final SeekBar seek2 = (SeekBar) findViewById(R.id.seekBar2);
        final TextView tvPrivacyPolicy = (TextView) findViewById(R.id.tvPriv);

        // Width and text size are written here too, because this path skips the setup above.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int dlinatextara = (int) (displaymetrics.widthPixels);

        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("dlinaEkrana", dlinatextara).apply();

        final float scale = getResources().getDisplayMetrics().density;
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("settingTS", (int) (scale * 18.666666666666668 + 0.5)).apply();

        // Tapping tvPk hands the activity to ContactClickListener.
        final TextView tvTelef = (TextView) findViewById(R.id.tvPk);
        tvTelef.setOnClickListener(new ContactClickListener(this));
        final TextView client = (TextView) findViewById(R.id.button2);
        // The switch's click listener receives both the switch and the llSpisok2 list, and its
        // name points to toggling that list's visibility.
        final Switch switch1 = (Switch) findViewById(R.id.switch1);
        final LinearLayout layout1Spisok = findViewById(R.id.llSpisok2);
        switch1.setOnClickListener(new SwitchVisibilityListener2(switch1, layout1Spisok));

        // The default here is 0, but "settingTS" was written just above, so the stored size is
        // used.
        outputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("settingTS", 0));
        tvTelef.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("settingTS", 0));
        client.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("settingTS", 0));

        switch1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("settingTS", 0));
        tvPrivacyPolicy.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("settingTS", 0));

        ////<!--- работа с переменными даты и времени --->
        final Calendar calendar = Calendar.getInstance();

        // One Calendar instance starts at the current moment. It is shared by DateChangeListener2,
        // both TimeSeekListeners and BirthdayClickListener, so date and time edits accumulate in
        // the same object the confirm button's listener receives.
        final DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
        //Задаем минимальное и максимальное значение даты
        DateFormat f = new SimpleDateFormat("dd-mm-yyyy");
        // Bounds for the picker in milliseconds since the epoch.
        long timeMin, timeMax;
        // If parsing throws, the minimum falls back to 0 ms, the Java epoch.
        try {
            Date min = f.parse("01-01-1918");
            timeMin = min.getTime();
        } catch (Exception e) {
            timeMin = 0;
        }
        // The upper bound is the current moment, so the picker offers no future dates.
        Date max = new Date();
        timeMax = max.getTime();

        // The maximum is set before the minimum, both from the values computed above.
        datePicker.setMaxDate(timeMax);
        datePicker.setMinDate(timeMin);

        //<<<отслеживаем изменение даты
        //задаем текущую дату для DatePicker
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DateChangeListener2(this, calendar, seek, seek2));
        // The DatePicker starts at today's date and reports changes to DateChangeListener2. The
        // last argument, 0 or 1, is what distinguishes the two seek bars' listeners.
        seek.setOnSeekBarChangeListener(new TimeSeekListener(this, calendar, 0));
        seek2.setOnSeekBarChangeListener(new TimeSeekListener(this, calendar, 1));

        // button2 confirms the birth date held in the shared calendar.
        client.setOnClickListener(new BirthdayClickListener(this, calendar));
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Добавление меню к панели действий, если она присутствует.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true displays menu_main, whose item ids onOptionsItemSelected handles.
        return true;
    }

    /**
     * Shows a one-page screen in activity_start_for_gor in several steps. It sets the header text
     * by id, saves that header for showHint, adds one hidden tab, and chooses a pager adapter by
     * id: 1 gives adapter type 3, 3 gives 4, and 101, 102, 201, 202 and 204–209 give 5. An id with
     * no case keeps the layout's header and gets no adapter.
     */
    public final void openScreen(int menu_item_id) {
        // Экран с одной страницей без вкладок и заголовком по номеру экрана.
        setContentView(R.layout.activity_start_for_gor);

        // These views come from the layout just set, not from the main screen.
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tablai1);
        // This local shadows the viewPager field, and the field is not updated here.
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pag1);
        final TextView tvMain = (TextView) findViewById(R.id.textinstart);

        // Header size from "settingTS", or 35 px when absent.
        tvMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        //Настройки
        if (menu_item_id == 1) {
            // Ids 1 and 3 take the header from string resources; the others below use literal
            // text.
            tvMain.setText(R.string.CitatnicNastroiki);
        }
        if (menu_item_id == 3) {
            tvMain.setText(R.string.Citatnic1);
        }
        //101-102
        if (menu_item_id == 101) {
            tvMain.setText("Это ваш 100 запуск приложения!");
        }
        if (menu_item_id == 102) {
            tvMain.setText("Счастливых прогнозов!");
        }
        if (menu_item_id == 201) {
            tvMain.setText(R.string.Citatnic1);
        }
        if (menu_item_id == 202) {
            tvMain.setText("Скоро Новый год!");
            // Days 1 to 3 of the current month switch to the New Year greeting, as in the main
            // screen's banner.
            if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 1 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 3)
                tvMain.setText("С Новым годом!");
        }

        if (menu_item_id == 204) {
            tvMain.setText("Обновите приложение!");
        }
        if (menu_item_id == 205) {
            tvMain.setText("Cчастливых праздников!");
        }
        if (menu_item_id == 206) {
            tvMain.setText("Зимнее Солнцестояние!");
        }
        if (menu_item_id == 207) {
            tvMain.setText("Весенние Равноденствие!");
        }
        if (menu_item_id == 208) {
            tvMain.setText("Летнее Солнцестояние!");
        }
        if (menu_item_id == 209) {
            tvMain.setText("Осеннее Равноденствие!");
        }
        // The saved header is what showHint restores after a hint.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("textinstartsave", tvMain.getText().toString()).apply();

        // One blank tab makes getTabCount() return 1 for the adapter, while the tab bar itself is
        // hidden.
        final TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("");
        tabLayout.addTab(tab);

        // GONE hides the bar without removing the tab that the adapter count relies on.
        tabLayout.setVisibility(View.GONE);

        if (menu_item_id == 1)
            viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 3));
        if (menu_item_id == 3)
            viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 4));
        if (menu_item_id == 101) viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 5));
        if (menu_item_id == 102) viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 5));//счастливых прогнозов
        if (menu_item_id == 201)
            viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 5));//Cообщение от разработчиков
        if (menu_item_id == 202) viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 5));//новый год
        if (menu_item_id == 204) viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 5));//обновите
        if (menu_item_id == 205) viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 5));//хеллуин
        if (menu_item_id == 206) viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 5));//зимнее солнцестояние
        if (menu_item_id == 207) viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 5));//весеннее равноденствие
        if (menu_item_id == 208) viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 5));//летнее солнцестояние
        if (menu_item_id == 209) viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 5));//осеннее равноденствие


        // Keeps the single hidden tab in step with pager changes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    /**
     * Rebuilds a section screen from the "for_nazad" value that onKeyDown reads. Each index pairs
     * a ScreenBuilder constructor argument with one setup method, which receives the header, tabs,
     * pager and fragment manager of activity_start_for_gor. Indices 5 and 7 both use
     * setupTabsByType, with 14 and 17. Any index outside 1–8 leaves just the bare layout.
     */
    public final void openSection(int sectionIndex) {
        // Возврат на экран раздела по значению for_nazad.
        setContentView(R.layout.activity_start_for_gor);

        // The lookups run after setContentView, so each builder gets the new layout's views.
        if (sectionIndex == 1) {
            ScreenBuilder builder = new ScreenBuilder(16);
            builder.setupMainTabs(MainActivity.this, (TextView) findViewById(R.id.textinstart), (TabLayout) findViewById(R.id.tablai1), (ViewPager) findViewById(R.id.pag1), getSupportFragmentManager());
        }
        if (sectionIndex == 2) {
            ScreenBuilder builder = new ScreenBuilder(18);
            builder.setupThirdTabs(MainActivity.this, (TextView) findViewById(R.id.textinstart), (TabLayout) findViewById(R.id.tablai1), (ViewPager) findViewById(R.id.pag1), getSupportFragmentManager());
        }
        if (sectionIndex == 3) {
            ScreenBuilder builder = new ScreenBuilder(15);
            builder.setupSixthTabs(MainActivity.this, (TextView) findViewById(R.id.textinstart), (TabLayout) findViewById(R.id.tablai1), (ViewPager) findViewById(R.id.pag1), getSupportFragmentManager());
        }
        if (sectionIndex == 4) {
            ScreenBuilder builder = new ScreenBuilder(19);
            builder.setupFifthTabs(MainActivity.this, (TextView) findViewById(R.id.textinstart), (TabLayout) findViewById(R.id.tablai1), (ViewPager) findViewById(R.id.pag1), getSupportFragmentManager());
        }
        if (sectionIndex == 5) {
            ScreenBuilder builder = new ScreenBuilder(14);
            builder.setupTabsByType(MainActivity.this, (TextView) findViewById(R.id.textinstart), (TabLayout) findViewById(R.id.tablai1), (ViewPager) findViewById(R.id.pag1), getSupportFragmentManager());
        }
        if (sectionIndex == 6) {
            ScreenBuilder builder = new ScreenBuilder(22);
            builder.setupSecondTabs(MainActivity.this, (TextView) findViewById(R.id.textinstart), (TabLayout) findViewById(R.id.tablai1), (ViewPager) findViewById(R.id.pag1), getSupportFragmentManager());
        }
        if (sectionIndex == 7) {
            ScreenBuilder builder = new ScreenBuilder(17);
            builder.setupTabsByType(MainActivity.this, (TextView) findViewById(R.id.textinstart), (TabLayout) findViewById(R.id.tablai1), (ViewPager) findViewById(R.id.pag1), getSupportFragmentManager());
        }
        if (sectionIndex == 8) {
            ScreenBuilder builder = new ScreenBuilder(23);
            builder.setupFourthTabs(MainActivity.this, (TextView) findViewById(R.id.textinstart), (TabLayout) findViewById(R.id.tablai1), (ViewPager) findViewById(R.id.pag1), getSupportFragmentManager());
        }


    }

    /**
     * Handles the back key only, checking the preference flags in a fixed order. More than one
     * branch can run on a single press, and each branch clears its own flag so the next press
     * moves on. The timing check at the end runs after all branches and may exit the app.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the date form (birthdayState 0), every back press shows the press-again text.
            if (birthdayState == 0) {
                outputText.setText(R.string.btnNazad2Raza);
            }
            //главный экран
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("vnule", false)) {
                // Main screen ("vnule"). On page 1 with "gad" and "gor" false, this press arms the
                // exit and shows the hint. On page 0 or 2 it moves to page 1 and disarms.
                boolean boolsozdat56 = viewPager.getCurrentItem() == 1;
                boolean boolsozdat42 = !getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("gad", false);
                boolean boolsozdat41 = !getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("gor", false);
                if (boolsozdat56 & boolsozdat42 & boolsozdat41) {
                    backButtonHasBeenPressed = true;
                    hintMode = 1;
                    showHint();
                }
                boolean boolsozdat66 = viewPager.getCurrentItem() == 0;
                boolean boolsozdat77 = viewPager.getCurrentItem() == 2;
                if (boolsozdat66 || boolsozdat77) {
                    viewPager.setCurrentItem(1);
                    backButtonHasBeenPressed = false;
                }
            }
            // "bio": reloads the main screen and hides two of the tab indicator lines. hintMode 0
            // makes showHint restore the saved header rather than show the hint.
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("bio", false)) {
                loadStartScreenContent();
                final View vline22 = (View) findViewById(R.id.vlines22);
                final View vline23 = (View) findViewById(R.id.vlines23);
                vline22.setVisibility(View.INVISIBLE);
                vline23.setVisibility(View.INVISIBLE);
                hintMode = 0;
                getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("bio", false).apply();
                backButtonHasBeenPressed = false;
                showHint();
            }
            // "gor": reloads the main screen on page 1. hintMode 5 makes showHint restore the
            // saved header and then set hintMode to 1.
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("gor", false)) {
                loadStartScreenContent();
                viewPager.setCurrentItem(1);
                backButtonHasBeenPressed = false;
                hintMode = 5;
                showHint();
                getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gor", false).apply();
            }
            // "gad": reloads the main screen and opens page 2. hintMode keeps its previous value,
            // so showHint shows the hint if that value is 1.
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("gad", false)) {
                loadStartScreenContent();
                viewPager.setCurrentItem(2);
                getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gad", false).apply();
                backButtonHasBeenPressed = false;
                showHint();
            }

            //отменили ввод даты
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("otmenili_vvod_dati", false)) {
                // "otmenili_vvod_dati": rebuilds the settings page by hand in activity_start, with
                // adapter type 3 and the CitatnicNastroiki header. It also clears "nastr", so the
                // settings branch just below does not replace this screen with the main one.
                setContentView(R.layout.activity_start);
                final TabLayout tabLayout = (TabLayout) findViewById(R.id.tablai1);
                final ViewPager viewP = (ViewPager) findViewById(R.id.pag111);

                final View vlin21 = (View) findViewById(R.id.vlines21);
                final View vlin22 = (View) findViewById(R.id.vlines22);
                final View vlin23 = (View) findViewById(R.id.vlines23);

                vlin21.setVisibility(View.GONE);
                vlin22.setVisibility(View.GONE);
                vlin23.setVisibility(View.GONE);

                final TabLayout.Tab tab = tabLayout.newTab();
                tab.setText("");
                tabLayout.addTab(tab);
                tabLayout.setVisibility(View.GONE);

                backButtonHasBeenPressed = false;
                hintMode = 5;
                // outputText is looked up again because the layout was replaced, while the
                // viewPager field still refers to the previous pager.
                outputText = (TextView) findViewById(R.id.textinstart);
                outputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("settingTS", 35));
                outputText.setText(R.string.CitatnicNastroiki);
                viewP.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 3));
                viewP.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("otmenili_vvod_dati", false).apply();
                getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("nastr", false).apply();
            }

            //из настроек
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("nastr", false)) {
                // "nastr", set by the question page in onOptionsItemSelected: returns to
                // main-screen page 1 and restores the saved header.
                loadStartScreenContent();
                viewPager.setCurrentItem(1);
                backButtonHasBeenPressed = false;
                hintMode = 5;
                showHint();
                getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("nastr", false).apply();
            }
            // "for_nazad" selects a section to reopen: 6 and 7 both open section 6, 8 opens 8, and
            // 70707 opens 7. Within this class only onCreate resets it to 0, so the same section
            // reopens on each back press while the value stays.
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_nazad", 0) == 1) {
                openSection(1);
            }
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_nazad", 0) == 2) {
                openSection(2);
            }
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_nazad", 0) == 3) {
                openSection(3);
            }
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_nazad", 0) == 4) {
                openSection(4);
            }
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_nazad", 0) == 5) {
                openSection(5);
            }
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_nazad", 0) == 6
                    || getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_nazad", 0) == 7) {
                openSection(6);
            }
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_nazad", 0) == 8) {
                openSection(8);
            }
            if (getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_nazad", 0) == 70707) {
                openSection(7);
            }

            // повторное нажатие «назад» в течение 1,5 с закрывает приложение
            if (back_pressed + 1500 > System.currentTimeMillis()) {
                // Example: a counted press at 10,000 ms stores that time. A second press at 11,200
                // ms gives 11,500 > 11,200 and exits, while one at 12,000 ms only stores a new
                // time, and only if armed.
                exitApp();
            } else if (backButtonHasBeenPressed || birthdayState == 0) {
                // A time is stored only when armed, that is on main-screen page 1 with "gad" and
                // "gor" clear, or on the date form.
                back_pressed = System.currentTimeMillis();
            }
        }
        // Returns false for every key, including back.
        return false;
    }

    // показ подсказки в заголовке с анимацией
    public final void showHint() {
        // hintMode 1 with "rbDvNazRab" on (default true) shows the press-again text, saves it as
        // "textinstartsave" and delays the fade by 1500 ms. Every other case restores the saved
        // header with no delay and turns hintMode 5 into 1.
        if (hintMode == 1 & getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("rbDvNazRab", true)) {
            outputText.setText(R.string.btnNazad2Raza);
            SharedPreferences.Editor sPref = getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText(outputText, sPref, "textinstartsave");
            alpha2.setStartOffset(1500);
        } else {
            String rum2 = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("textinstartsave", "");
            outputText.setText(rum2);
            alpha2.setStartOffset(0);
            if (hintMode == 5) hintMode = 1;
        }

        // The same alpha2 object is animated again, and AnimationDispatcher with code 2 becomes
        // its listener, replacing any listener set on an earlier hint.
        outputText.startAnimation(alpha2);
        // слушаем окончание анимации
        alpha2.setAnimationListener(new AnimationDispatcher(2, this));

    }
}
