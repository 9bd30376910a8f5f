/*
 * Builds a horoscope hub and the forecast screens it opens. The inflated view shows the active
 * zodiac sign, sun and moon dials and a visit counter for the month, and every tappable view sends
 * its click to onClick. onClick either opens a screen through openHoroscope, starts a
 * HoroscopeLoadTask, or switches accounts through selectSign. openHoroscope replaces the
 * activity's content view and builds the chosen screen, mostly in code, with ScreenBuilder,
 * DayScreenState or ForecastGraph filling the content. State is kept in SharedPreferences:
 * "settingRaldefen" holds settings, flags, the selected account and the visit counter, and
 * "settingAllastro3" receives a copy of the parsed horoscope fields. Screens stay closed while
 * "idetzagruzka" is true or "schitalo" is false.
 */
package app.horoscope;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

import app.adapter.AnimationStepListener;
import app.adapter.TabPagerAdapter;
import app.logic.RuneScreen;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import forecast.ForecastGraph;
import app.data.DateParser;
import ru.raldefen.lab.R;

/**
 * Keeps the sign image and both account labels as fields so that onClick and selectSign can change
 * them after the view is built. Each tappable view wired during view setup uses this fragment as
 * its click listener, so the switch on view id in onClick routes every tap.
 */
public class HoroscopeFragment2 extends androidx.fragment.app.s_2 implements View.OnClickListener {
    /**
     * Sign image for the active account. selectSign changes its drawable to gor_znak_<number>, and
     * a tap on it opens screen 1.
     */
    public ImageView img1;
    /**
     * Label for the first account's sign. With a single account it is given the id R.id.img1, so
     * its taps reach the same case as the sign image.
     */
    public TextView tv1;
    /**
     * Label for the second account. It is assigned only when "akk2on" is true and stays null
     * otherwise; with one account tv1 carries img1's id, so the tv1 and tv2 cases that pass tv2
     * are reachable only in two-account mode.
     */
    public TextView tv2;

    /**
     * Builds the screen chosen by n. The values are: 1, a pager with two six-tab bars; 5, one tab
     * per day of the current month; 6, 7, 10 and 11, ScreenBuilder lists; 9, a ForecastGraph list;
     * 12, the solar-year day; 13, the visit calendar. Any other value passes the guards and
     * changes nothing. Views are looked up only after setContentView, because findViewById then
     * searches the new layout.
     */
    public final void openHoroscope(int n){
        // The order of the guards matters. The "idetzagruzka" check runs first, so while that flag
        // is true toast 1 is shown even when "schitalo" is also false.
        if (f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getBoolean("idetzagruzka",false)){
            new RuneScreen(5).showToast(f(),1);
            return;
        }
        // No screen is built until "schitalo" is true; toast 2 is shown instead and the current
        // layout stays.
        if (!f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getBoolean("schitalo",false)) {
            new RuneScreen(5).showToast(f(),2);
            return;}
        // The layout is picked before any branch runs. Values with no layout here, such as 2, 3, 4
        // or 8, keep the current content view and match no branch below.
        if (n == 1) f().setContentView(R.layout.for_horo2);
        if (n == 5) f().setContentView(R.layout.activity_start_for_gor);
        // All list-style screens share main2, which supplies llMain, vlines and textinstart for
        // the views built in code.
        if (n == 7 || n == 9 || n == 10 || n == 6 || n == 11 || n == 12 || n == 13) f().setContentView(R.layout.main2);
        if (n == 1) {
            // The number passed to ScreenBuilder differs per screen: 7 here, then 8, 10, 9, 12, 11
            // and 13 for n = 6, 7, 10, 11, 12 and 13.
            ScreenBuilder ts = new ScreenBuilder(7);
            androidx.fragment.app.FragmentActivity activity = f();
            TextView textinstart = (TextView)f().findViewById(R.id.textinstart);
            TabLayout tablai1 = (TabLayout)f().findViewById(R.id.tablai1);
            TabLayout tablai2 = (TabLayout)f().findViewById(R.id.tablai2);
            ViewPager pag1 = (ViewPager)f().findViewById(R.id.pag1);
            androidx.fragment.app.FragmentManager fragmentManager = f().getSupportFragmentManager();
            // Every screen branch except 13 sets "gor" to true and "vnule" to false before
            // building. Branch 9 writes "vnule" through LayoutUtils.putSharedBoolean. Each apply
            // commits separately and in the background.
            activity. getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putBoolean("gor",true).apply();
            activity. getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putBoolean("vnule",false).apply();
            SettingsCopy horoscope;
            // The second account's stored horoscope is read only when both "akk2on" and
            // "vibran2akk" are true; the non-short-circuit & reads both flags either way. The
            // lines below dereference horoscope and read tags 0 to 5, so the parse must give an
            // object whose tags array has at least six entries.
            if ( activity. getSharedPreferences("settingRaldefen",MODE_PRIVATE).getBoolean("akk2on",false) &  activity. getSharedPreferences("settingRaldefen",MODE_PRIVATE).getBoolean("vibran2akk",false)) horoscope = (SettingsCopy) new DateParser().parse(SettingsCopy.class,  activity. getSharedPreferences("AllGoroskop2",MODE_PRIVATE).getString("HOROSCOPE2",""));
            else horoscope = (SettingsCopy) new DateParser().parse(SettingsCopy.class,  activity. getSharedPreferences("AllGoroskop",MODE_PRIVATE).getString("HOROSCOPE",""));
            // Copies the parsed fields into "settingAllastro3" under fixed keys. The pairing is
            // offset: threeday_dN takes tags[N+2] and threeday_tN takes tags[N-1]. For example,
            // threeday_d1 is tags[3] and threeday_t1 is tags[0].
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("threeday_d1",horoscope.tags[3]).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("threeday_t1",horoscope.tags[0]).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("threeday_d2",horoscope.tags[4]).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("threeday_t2",horoscope.tags[1]).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("threeday_d3",horoscope.tags[5]).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("threeday_t3",horoscope.tags[2]).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("week",horoscope.name).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("month",horoscope.title).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("month2",horoscope.subtitle).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("year",horoscope.description).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("east",horoscope.text).apply();
            activity. getSharedPreferences("settingAllastro3",MODE_PRIVATE).edit().putString("affirmation",horoscope.imageName).apply();
            // alpha2 animates the header text; alpha3 fades in the tab bar or the list container
            // in the branches that use it.
            Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.alpha2);
            // Six labelled tabs take their text from the string resources gorT1 to gorT6, looked
            // up by name. addTab(tab, false) adds each tab without selecting it.
            for (int i = 0; i <6; i++){
                TabLayout.Tab tab1 = tablai1.newTab();
                tab1.setText(activity.getString(activity.getResources().getIdentifier("gorT" + (i+1),"string",activity.getPackageName())));
                tablai1.addTab(tab1,false);
            }
            // The second bar gets six unlabelled tabs, so both bars match the six pages.
            for (int i = 0; i <6; i++){
                tablai2.addTab(tablai2.newTab());
            }
            tablai1.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.alpha3));
            // The second setAdapter replaces the first adapter on pag1, while both page-change
            // listeners stay registered. Swiping the pager therefore moves the selection in both
            // tab bars. Both adapters are built with six pages and mode 1.
            pag1.setAdapter(new TabPagerAdapter(fragmentManager, tablai1.getTabCount(), 1));
            pag1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablai1));
            pag1.setAdapter(new TabPagerAdapter(fragmentManager, tablai2.getTabCount(), 1));
            pag1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablai2));
            // The header shows whatever "textinstartsave" holds after
            // ScreenBuilder.updateCitation(activity, 2) has run. Every branch that shows the
            // header keeps this order.
            ScreenBuilder.updateCitation(activity, 2);
            textinstart.setText(activity. getSharedPreferences("settingRaldefen",MODE_PRIVATE).getString("textinstartsave",""));
            // Text sizes in this class are raw pixels taken from "settingTS", with 35 when the key
            // is absent.
            textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity. getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("settingTS",35));
            textinstart.startAnimation(alpha);
            // Each branch passes its own step code to AnimationStepListener: 1, 5, 2, 4, 3, 7 and
            // 6 for n = 1, 5, 6, 7, 10, 11 and 12.
            alpha.setAnimationListener(new AnimationStepListener(ts, textinstart, activity,1));
            // Taps on either bar drive pag1 through PagerTabListener, with 0 for the labelled bar
            // and 1 for the blank one.
            tablai1.addOnTabSelectedListener(new PagerTabListener(ts, pag1,0));
            tablai2.addOnTabSelectedListener(new PagerTabListener(ts, pag1,1));
        }
        if (n == 5){
            // One DayScreenState instance goes to both TabSelectListener and
            // AnimationStepListener, so both work with the same calendar and DateFormat objects.
            DayScreenState ts = new DayScreenState();
            androidx.fragment.app.FragmentActivity activity = f();
            TextView textinstart = (TextView)f().findViewById(R.id.textinstart);
            TabLayout tablai1 = (TabLayout)f().findViewById(R.id.tablai1);
            ViewPager pag1 = (ViewPager)f().findViewById(R.id.pag1);
            androidx.fragment.app.FragmentManager fragmentManager = f().getSupportFragmentManager();
            activity. getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putBoolean("gor",true).apply();
            activity. getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putBoolean("vnule",false).apply();
            textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("settingTS",35));
            // This text is replaced at the end of the branch by the value read from
            // "textinstartsave".
            textinstart.setText(R.string.Citatnic1);
            textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity. getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("settingTS",35));
            Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.alpha2);
            // ts.calendar holds the same "now" that selects the starting page at line 134.
            ts.calendar = Calendar.getInstance();
            ts.dateFormat = new android.text.format.DateFormat();
            boolean next = false;
            // A separate Calendar walks through the month starting from day 1, leaving ts.calendar
            // at the current moment.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH,1);
            // one tab per day of the current month
            do {
                TabLayout.Tab tab1 = tablai1.newTab();
                tab1.setText("");
                // addTab without a selection flag selects the first tab added to an empty bar. No
                // selection listener is attached yet at that point.
                tablai1.addTab(tab1);
                calendar.add(Calendar.DAY_OF_MONTH,1);
                // The loop ends once the one-day step wraps back to the 1st. In a 30-day month,
                // the step after the 30th tab lands on the next month's 1st, giving 30 tabs;
                // February of a leap year gives 29. At least one tab is always added.
                if (calendar.get(Calendar.DAY_OF_MONTH) == 1) next = false;
                else  next = true;
            }
            while (next);
            // Mode 7 with one page per tab; the page-change listener keeps tablai1 in step with
            // swipes.
            pag1.setAdapter(new TabPagerAdapter(fragmentManager, tablai1.getTabCount(),7));
            pag1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablai1));
            // Opens on today's page, which is the day of the month minus 1. For example, the 15th
            // becomes index 14, which exists because the loop made one tab per day.
            pag1.setCurrentItem( ts.calendar.get(Calendar.DAY_OF_MONTH) - 1);
            ScreenBuilder.updateCitation(activity, 2);
            textinstart.setText(activity. getSharedPreferences("settingRaldefen",MODE_PRIVATE).getString("textinstartsave",""));
            // TabSelectListener gets the shared state, the pager, the header, the activity and 1.
            // It is attached after the starting page has been set.
            tablai1.addOnTabSelectedListener(new TabSelectListener(ts, pag1, textinstart, activity,1));
            textinstart.startAnimation(alpha);
            alpha.setAnimationListener(new AnimationStepListener(ts, textinstart, activity,5));
        }
        if (n == 6) {
            ScreenBuilder ts = new ScreenBuilder(8);
            androidx.fragment.app.FragmentActivity activity = f();
            RelativeLayout llMain = (RelativeLayout) f().findViewById(R.id.llMain);
            View vlines = (View) f().findViewById(R.id.vlines);
            TextView textinstart = (TextView) f().findViewById(R.id.textinstart);
            // textinstart and vlines are looked up before llMain is cleared, then added again
            // inside llPlan below. A view can only be added while it has no parent.
            llMain.removeAllViews();
            activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).edit().putBoolean("gor", true).apply();
            activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
            Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.alpha2);
            textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
            LinearLayout llPlan = new LinearLayout(activity);
            llPlan.setOrientation(LinearLayout.VERTICAL);
            // svl scrolls the entry list. The nesting is llMain > llPlan > (textinstart, vlines,
            // svl > linearLayout).
            ScrollView svl = new ScrollView(activity);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // One LayoutParams object, MATCH_PARENT in both directions, is shared by linearLayout,
            // svl and llPlan.
            LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(paramsLine);
            linearLayout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
            linearLayout.setGravity(Gravity.CENTER);
            svl.setLayoutParams(paramsLine);
            llPlan.setLayoutParams(paramsLine);
            // Only entries 0 and 2 get text here. rootTV[1] stays empty in this method and is
            // passed with the others to ts.fillForecastViews.
            String[] text1 = new String[3];
            text1[0] = "Общий прогноз финансовых рекомендаций на месяц.";
            text1[2] = "Прогноз на следующий месяц";
            TextView[] rootTV = new TextView[3];
            for (int i = 0; i < 3; i++) {
                rootTV[i] = new TextView(activity);
                rootTV[i].setTextColor(Color.WHITE);
                rootTV[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
                rootTV[i].setGravity(Gravity.CENTER);
            }
            rootTV[0].setText(text1[0]);
            rootTV[2].setBackgroundResource(R.drawable.psiho_vse);
            rootTV[2].setText(text1[2]);
            // The next-month entry spans the full width and is 14 times the dp_4 dimension high.
            rootTV[2].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.dp_4) * 14));
            // The next-month entry is dimmed to half opacity unless the visit counter has reached
            // 15 and today is the 25th or later. For example, 15 visits on the 25th shows it
            // fully, while 20 visits on the 10th or 10 visits on the 28th dims it. Branches 7, 9,
            // 10 and 11 use the same rule.
            if (activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15 || Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25)
                rootTV[2].setAlpha(0.5f);
            ScreenBuilder.updateCitation(activity, 2);
            textinstart.setText(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("textinstartsave", ""));
            textinstart.startAnimation(alpha);
            alpha.setAnimationListener(new AnimationStepListener(ts, textinstart, activity,2));
            // A one-element array gives this code and the click listener one shared flag they can
            // both change. It starts as false.
            boolean[] itemClickOrNo = new boolean[1];
            itemClickOrNo[0] = false;
            // The array, with entry 1 still empty, is passed with true before the click listener
            // is attached.
            ts.fillForecastViews(activity,rootTV,true);
            // EntryToggleListener receives the ScreenBuilder, the entry array, the shared flag and
            // both containers, and is set only on the next-month entry.
            rootTV[2].setOnClickListener(new EntryToggleListener(ts, activity, rootTV, itemClickOrNo, linearLayout, svl));
            // Here the fade-in runs on linearLayout; branch 7 runs it on svl instead.
            linearLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha3));
            llMain.addView(llPlan);
            llPlan.addView(textinstart);
            llPlan.addView(vlines);
            llPlan.addView(svl);
            svl.addView(linearLayout);
            View lineSearch = new View(activity);
            // Each separator's background is the resource id stored as text under "for_line", with
            // img_liniya's id as the default. Integer.parseInt throws NumberFormatException if the
            // stored text is not a decimal integer. Four separators frame the three entries:
            // separator, entry 0, separator, entry 1, separator, entry 2, separator.
            lineSearch.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            // The width comes from LayoutUtils.getSharedIntDivided, reading "dlinaEkrana" with
            // WRAP_CONTENT as the default and 3 as the last argument. The height is the forLine
            // dimension.
            lineSearch.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch);
            linearLayout.addView(rootTV[0]);
            View lineSearch1 = new View(activity);
            lineSearch1.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch1);
            linearLayout.addView(rootTV[1]);
            View lineSearch2 = new View(activity);
            lineSearch2.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch2);
            linearLayout.addView(rootTV[2]);
            View lineSearch3 = new View(activity);
            lineSearch3.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch3.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch3);
        }
        // Built the same way as n = 6, except for ScreenBuilder code 10, the intro text, step code
        // 4, ToggleLayoutClickListener, and the fade-in running on svl.
        if (n == 7) {
            ScreenBuilder ts = new ScreenBuilder(10);
            androidx.fragment.app.FragmentActivity activity = f();
            RelativeLayout llMain = (RelativeLayout) f().findViewById(R.id.llMain);
            View vlines = (View) f().findViewById(R.id.vlines);
            TextView textinstart = (TextView) f().findViewById(R.id.textinstart);
            llMain.removeAllViews();
            activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).edit().putBoolean("gor", true).apply();
            activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
            Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.alpha2);
            textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
            LinearLayout llPlan = new LinearLayout(activity);
            llPlan.setOrientation(LinearLayout.VERTICAL);
            ScrollView svl = new ScrollView(activity);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(paramsLine);
            linearLayout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
            linearLayout.setGravity(Gravity.CENTER);
            svl.setLayoutParams(paramsLine);
            llPlan.setLayoutParams(paramsLine);
            String[] text1 = new String[3];
            text1[0] = "Восточная астрология, рассматривает любое действие человека как изменение качества жизни. Порой обычная стрижка волос может привести к коренным изменениям Вашей судьбы. Дни обрезания волос имеют как благотворное влияние на дальнейшую судьбу человека так и негативное. Под стрижкой подразумевается действие, укорачивающее волосы более чем на 3 мм.";
            text1[2] = "Прогноз на следующий месяц";
            TextView[] rootTV = new TextView[3];
            for (int i = 0; i < 3; i++) {
                rootTV[i] = new TextView(activity);
                rootTV[i].setTextColor(Color.WHITE);
                rootTV[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
                rootTV[i].setGravity(Gravity.CENTER);
            }
            rootTV[0].setText(text1[0]);
            rootTV[2].setBackgroundResource(R.drawable.psiho_vse);
            rootTV[2].setText(text1[2]);
            rootTV[2].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.dp_4) * 14));
            if (activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15 || Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25)
                rootTV[2].setAlpha(0.5f);
            ScreenBuilder.updateCitation(activity, 2);
            textinstart.setText(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("textinstartsave", ""));
            textinstart.startAnimation(alpha);
            alpha.setAnimationListener(new AnimationStepListener(ts, textinstart, activity,4));
            boolean[] itemClickOrNo = new boolean[1];
            itemClickOrNo[0] = false;
            // The three entries are filled before ToggleLayoutClickListener is set on the
            // next-month entry.
            ts.fillForecastViews(activity,rootTV,true);
            rootTV[2].setOnClickListener(new ToggleLayoutClickListener(ts, activity, rootTV, itemClickOrNo, linearLayout, svl));
            // Fades in the scroll view. That view holds linearLayout once it is attached below.
            svl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha3));
            llMain.addView(llPlan);
            llPlan.addView(textinstart);
            llPlan.addView(vlines);
            llPlan.addView(svl);
            svl.addView(linearLayout);
            View lineSearch = new View(activity);
            lineSearch.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch);
            linearLayout.addView(rootTV[0]);
            View lineSearch1 = new View(activity);
            lineSearch1.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch1);
            linearLayout.addView(rootTV[1]);
            View lineSearch2 = new View(activity);
            lineSearch2.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch2);
            linearLayout.addView(rootTV[2]);
            View lineSearch3 = new View(activity);
            lineSearch3.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch3.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch3);
        }
        if (n == 9){
            // ForecastGraph receives its context through a field. That field is set before
            // ts.context is used for any view or preference in this branch.
            ForecastGraph ts = new ForecastGraph();
            Context context = f();
            RelativeLayout llMain = (RelativeLayout) f().findViewById(R.id.llMain);
            View vlines = (View) f().findViewById(R.id.vlines);
            TextView textinstart = (TextView) f().findViewById(R.id.textinstart);
            llMain.removeAllViews();
            ts.context = context;
            context.getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putBoolean("gor",true).apply();
            LayoutUtils.putSharedBoolean(ts.context,"settingRaldefen",MODE_PRIVATE,"vnule",false);
            Animation alpha = AnimationUtils.loadAnimation(ts.context, R.anim.alpha2);
            // The size is read once and reused for the header and all seven entries.
            float textSize = ts.context.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("settingTS",35);
            textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout llPlan = new LinearLayout(ts.context);
            llPlan.setOrientation(LinearLayout.VERTICAL);
            llPlan.setLayoutParams(paramsLine);
            LinearLayout linearLayout = new LinearLayout(ts.context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(paramsLine);
            // CENTER_HORIZONTAL, not CENTER: the seven entries are centred only across the width.
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            ScrollView svl = new ScrollView(ts.context);
            svl.setLayoutParams(paramsLine);
            // Seven entries, each with side padding. Index 6 is the next-month entry; the array
            // and linearLayout go to ts.fillForecast.
            TextView[] rootTV = new TextView [7];
            for ( int i2 = 0; i2 < 7; i2++) {
                rootTV[i2] = new TextView(ts.context);
                rootTV[i2].setTextColor(Color.WHITE);
                rootTV[i2].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                rootTV[i2].setPadding(ts.context.getResources().getDimensionPixelSize(R.dimen.marginRight),0,ts.context.getResources().getDimensionPixelSize(R.dimen.marginRight),0);
                rootTV[i2].setGravity(Gravity.CENTER);
            }
            rootTV[6].setBackgroundResource(R.drawable.psiho_vse);
            rootTV[6].setText("Прогноз на следующий месяц");
            // The height comes from LayoutUtils.dimensionTimes with dp_4 and 14, where the other
            // branches multiply the dimension directly.
            rootTV[6].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dimensionTimes(ts.context, R.dimen.dp_4, 14)));
            if (ts.context.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("n_vhoda_mes",0)<15 || Calendar.getInstance().get(Calendar.DAY_OF_MONTH)<25) rootTV[6].setAlpha(0.5f);
            boolean[]itemClickOrNo = new boolean[1];
            itemClickOrNo[0] = false;
            // fillForecast runs before the click listener is attached and before linearLayout is
            // put into svl.
            ts.fillForecast(rootTV,linearLayout,true);
            // ToggleGroupClickListener gets the graph, the entries, the container, the shared flag
            // and the scroll view.
            rootTV[6].setOnClickListener(new ToggleGroupClickListener(ts,rootTV,linearLayout,itemClickOrNo,svl));
            ScreenBuilder.updateCitation(ts.context, 2);
            textinstart.setText(ts.context.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getString("textinstartsave",""));
            textinstart.startAnimation(alpha);
            // This branch uses TextAnimationListener with 0, since it holds a ForecastGraph rather
            // than a ScreenBuilder.
            alpha.setAnimationListener(new TextAnimationListener(ts, textinstart,0));
            // The nesting is the same as in branch 6: llPlan > (textinstart, vlines, svl >
            // linearLayout).
            llMain.addView(llPlan);
            llPlan.addView(textinstart);
            llPlan.addView(vlines);
            llPlan.addView(svl);
            svl.addView(linearLayout);
        }
        // Two entries, with index 1 as the next-month entry. The nesting is llPlan > (textinstart,
        // vlines, pointLayout > namrik > linearLayout), and three separators frame the two
        // entries.
        if (n == 10){
            ScreenBuilder ts = new ScreenBuilder(9);
            androidx.fragment.app.FragmentActivity activity = f();
            RelativeLayout llMain = (RelativeLayout) f().findViewById(R.id.llMain);
            View vlines = f().findViewById(R.id.vlines);
            TextView textinstart = (TextView) f().findViewById(R.id.textinstart);
            llMain.removeAllViews();
            activity.getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putBoolean("gor",true).apply();
            activity.getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putBoolean("vnule",false).apply();
            Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.alpha2);
            textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("settingTS",35));
            LinearLayout llPlan = new LinearLayout(activity);
            llPlan.setOrientation(LinearLayout.VERTICAL);
            llPlan.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // paramsLine carries CENTER gravity and is shared by pointLayout and linearLayout, so
            // any later change to it affects both.
            paramsLine.gravity = Gravity.CENTER;
            LinearLayout pointLayout = new LinearLayout(activity);
            pointLayout.setOrientation(LinearLayout.VERTICAL);
            pointLayout.setLayoutParams(paramsLine);
            pointLayout.setGravity(Gravity.CENTER);
            ScrollView namrik = new ScrollView(activity);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(paramsLine);
            linearLayout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.marginRight),0,activity.getResources().getDimensionPixelSize(R.dimen.marginRight),0);
            linearLayout.setGravity(Gravity.CENTER);
            TextView[] textProbel = new TextView [2];
            for ( int i2 = 0; i2< 2; i2++) {
                textProbel[i2] = new TextView(activity);
                textProbel[i2].setTextColor(Color.WHITE);
                textProbel[i2].setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("settingTS",35));
                textProbel[i2].setGravity(Gravity.CENTER);
            }
            textProbel[1].setBackgroundResource(R.drawable.psiho_vse);
            textProbel[1].setText("Прогноз на следующий месяц");
            textProbel[1].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.dp_4) * 14));
            if (activity.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("n_vhoda_mes",0)<15 || Calendar.getInstance().get(Calendar.DAY_OF_MONTH)<25) textProbel[1].setAlpha(0.5f);
            ScreenBuilder.updateCitation(activity, 2);
            textinstart.setText(activity.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getString("textinstartsave",""));
            textinstart.startAnimation(alpha);
            alpha.setAnimationListener(new AnimationStepListener(ts, textinstart, activity,3));
            boolean[] itemClickOrNo = new boolean[1];
            itemClickOrNo[0] = false;
            // Both entries are passed with true; textProbel[0] gets its text only from this call.
            ts.fillForecastViews(activity,textProbel,true);
            // ToggleEntryClickListener receives the scroll view namrik, but not linearLayout.
            textProbel[1].setOnClickListener(new ToggleEntryClickListener(ts,activity,textProbel,itemClickOrNo,namrik));
            // The fade-in runs on pointLayout, the outer container, so the scroll view and the
            // list fade together.
            pointLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha3));
            llMain.addView(llPlan);
            llPlan.addView(textinstart);
            llPlan.addView(vlines);
            llPlan.addView(pointLayout);
            pointLayout.addView(namrik);
            namrik.addView(linearLayout);
            View lineSearch = new View(activity);
            lineSearch.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch);
            linearLayout.addView(textProbel[0]);
            View lineSearch1 = new View(activity);
            lineSearch1.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch1);
            linearLayout.addView(textProbel[1]);
            View lineSearch2 = new View(activity);
            lineSearch2.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen",MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            linearLayout.addView(lineSearch2);
        }
        // The nesting differs from branch 10: llPlan > (textinstart, vlines, linearLayout > svl >
        // pointLayout). The entries go into pointLayout, which carries the side padding.
        if (n == 11) {
            ScreenBuilder ts = new ScreenBuilder(12);
            androidx.fragment.app.FragmentActivity activity = f();
            RelativeLayout llMain = (RelativeLayout) f().findViewById(R.id.llMain);
            View vlines = f().findViewById(R.id.vlines);
            TextView textinstart = (TextView) f().findViewById(R.id.textinstart);
            llMain.removeAllViews();
            activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).edit().putBoolean("gor", true).apply();
            activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
            Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.alpha2);
            textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
            ScrollView svl = new ScrollView(activity);
            LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramsLine.gravity = Gravity.CENTER;
            LinearLayout llPlan = new LinearLayout(activity);
            llPlan.setOrientation(LinearLayout.VERTICAL);
            llPlan.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(paramsLine);
            linearLayout.setGravity(Gravity.CENTER);
            LinearLayout pointLayout = new LinearLayout(activity);
            pointLayout.setOrientation(LinearLayout.VERTICAL);
            pointLayout.setLayoutParams(paramsLine);
            pointLayout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
            pointLayout.setGravity(Gravity.CENTER);
            TextView[] rootTV = new TextView[2];
            for (int i = 0; i < 2; i++) {
                rootTV[i] = new TextView(activity);
                rootTV[i].setTextColor(Color.WHITE);
                rootTV[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
                rootTV[i].setGravity(Gravity.CENTER);
            }
            rootTV[1].setBackgroundResource(R.drawable.psiho_vse);
            rootTV[1].setText("Прогноз на следующий месяц");
            rootTV[1].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.dp_4) * 14));
            if (activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15 || Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25)
                rootTV[1].setAlpha(0.5f);
            ScreenBuilder.updateCitation(activity, 2);
            textinstart.setText(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("textinstartsave", ""));
            textinstart.startAnimation(alpha);
            alpha.setAnimationListener(new AnimationStepListener(ts, textinstart, activity,7));
            boolean[] itemClickOrNo = new boolean[1];
            itemClickOrNo[0] = false;
            ts.fillForecastViews(activity,rootTV,true);
            // ToggleSectionListener is given svl as its only container. The entries live in
            // pointLayout inside it.
            rootTV[1].setOnClickListener(new ToggleSectionListener(ts, activity, rootTV, itemClickOrNo, svl));
            llMain.addView(llPlan);
            llPlan.addView(textinstart);
            llPlan.addView(vlines);
            llPlan.addView(linearLayout);
            linearLayout.addView(svl);
            svl.addView(pointLayout);
            View lineSearch = new View(activity);
            lineSearch.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            pointLayout.addView(lineSearch);
            pointLayout.addView(rootTV[0]);
            View lineSearch1 = new View(activity);
            lineSearch1.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            pointLayout.addView(lineSearch1);
            pointLayout.addView(rootTV[1]);
            View lineSearch2 = new View(activity);
            lineSearch2.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            pointLayout.addView(lineSearch2);
        }
        // Builds the solar-year screen from today's date. It has no fillForecastViews call and no
        // click listener; two text blocks sit between three separators.
        if (n == 12) {
            ScreenBuilder ts = new ScreenBuilder(11);
            androidx.fragment.app.FragmentActivity activity = f();
            RelativeLayout llMain = (RelativeLayout) f().findViewById(R.id.llMain);
            View vlines = f().findViewById(R.id.vlines);
            TextView textinstart = (TextView) f().findViewById(R.id.textinstart);
            llMain.removeAllViews();
            activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).edit().putBoolean("gor", true).apply();
            activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
            Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.alpha2);
            textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
            ScrollView svl = new ScrollView(activity);
            LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramsLine.gravity = Gravity.CENTER;
            LinearLayout llPlan = new LinearLayout(activity);
            llPlan.setOrientation(LinearLayout.VERTICAL);
            llPlan.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(paramsLine);
            linearLayout.setGravity(Gravity.CENTER);
            LinearLayout pointLayout = new LinearLayout(activity);
            pointLayout.setOrientation(LinearLayout.VERTICAL);
            pointLayout.setLayoutParams(paramsLine);
            pointLayout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
            pointLayout.setGravity(Gravity.CENTER);
            TextView textProbel = new TextView(activity);
            textProbel.setTextColor(Color.WHITE);
            textProbel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
            textProbel.setGravity(Gravity.CENTER);
            // The default sign-off text is replaced below by a string resource in both the
            // over-360 case and the normal case.
            TextView text1 = new TextView(activity);
            text1.setTextColor(Color.WHITE);
            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
            text1.setGravity(Gravity.CENTER);
            text1.setText("\nДавайте видеться чаще!\nС Уважением, команда Звездочёт.");
            ScreenBuilder.updateCitation(activity, 2);
            textinstart.setText(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("textinstartsave", ""));
            textinstart.startAnimation(alpha);
            alpha.setAnimationListener(new AnimationStepListener(ts, textinstart, activity,6));
            // the solar year starts after March 20
            java.util.Calendar currentDate = Calendar.getInstance();
            // desiredDate starts as the current moment and only its month, day and year are
            // changed. The difference below therefore counts from March 20 at the current time of
            // day.
            java.util.Calendar desiredDate = Calendar.getInstance();
            desiredDate.set(Calendar.MONTH, Calendar.MARCH);
            desiredDate.set(Calendar.DAY_OF_MONTH, 20);
            // C1 and C2 test the month and the day separately. This year's March 20 is chosen for
            // March 21 to 31, where both are true, and for any date from April onward. On March 21
            // days is 1, and on April 5 it is 16. On February 25 C1 is false and on March 10 C2 is
            // false, so last year's March 20 is used.
            boolean C1 = (Calendar.getInstance().get(Calendar.MONTH) > Calendar.FEBRUARY);
            boolean C2 = (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 20);
            if ( (C1 & C2) || Calendar.getInstance().get(Calendar.MONTH) > Calendar.MARCH) desiredDate.set(Calendar.YEAR,Calendar.getInstance().get(Calendar.YEAR));
            else desiredDate.set(Calendar.YEAR,Calendar.getInstance().get(Calendar.YEAR)-1);
            // Dividing by 86,400,000 ms truncates the difference to whole days. Because today is
            // always strictly after the chosen March 20, days is at least 1.
            long days = (currentDate.getTimeInMillis() - desiredDate.getTimeInMillis()) / (24 * 60 * 60 * 1000);
            // Values above 360 fall outside the twelve 30-day months. For example, 362 days shows
            // the over-360 text and sun_day0.
            if (days > 360) {
                textProbel.setText("Сегодня " + Integer.toString((int) days) + "-й день солнечного года, а это значит, что наступили дни, которые не входят в солнечные месяцы.");
                text1.setText(R.string.sun_day0);
            } else {
                // The day count splits into 30-day months and a day within the month. For days =
                // 95 this gives month 3 and day 5, and text1 shows sun_day5. days = 360 gives
                // month 12 and day 0.
                int mesYear = (int) (days / 30);
                int dayYear = (int) (days % 30);
                textProbel.setText("Сегодня " + Integer.toString((int) days) + "-й день солнечного года или же " + Integer.toString(mesYear) + " месяц и "+Integer.toString(dayYear)+" день.\n\n" +
                        "Солнечный год начинается 21 марта, с дня весеннего равноденствия и длится 360 дней - 12 месяцев по 30 дней. Оставшиеся дни в солнечный календарь не входят и считаются днями праздника и отдыха.");
                // dayYear is always between 0 and 29, so the strings sun_day0 to sun_day29 must
                // exist. A name that is missing gives id 0, and setText(0) throws
                // Resources.NotFoundException.
                int stringId = activity. getResources().getIdentifier("sun_day"+dayYear, "string", activity.getPackageName());
                text1.setText(stringId);
            }

            svl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha3));
            // Same nesting as branch 11. Separators are placed before textProbel, between the two
            // text blocks, and after text1.
            llMain.addView(llPlan);
            llPlan.addView(textinstart);
            llPlan.addView(vlines);
            llPlan.addView(linearLayout);
            linearLayout.addView(svl);
            svl.addView(pointLayout);
            View lineSearch2 = new View(activity);
            lineSearch2.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            pointLayout.addView(lineSearch2);
            pointLayout.addView(textProbel);
            View lineSearch3 = new View(activity);
            lineSearch3.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch3.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            pointLayout.addView(lineSearch3);
            pointLayout.addView(text1);
            View lineSearch4 = new View(activity);
            lineSearch4.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineSearch4.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity,"settingRaldefen", MODE_PRIVATE,"dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT,3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
            pointLayout.addView(lineSearch4);
        }
        if (n == 13){
            // Hands the whole screen to ScreenBuilder.showVisitCalendar with the main2 views. The
            // progress bar tap leads here, and this branch writes neither "gor" nor "vnule"
            // itself.
            ScreenBuilder ts = new ScreenBuilder(13);
            androidx.fragment.app.FragmentActivity activity = f();
            RelativeLayout llMain = (RelativeLayout) f().findViewById(R.id.llMain);
            View vlines = (View) f().findViewById(R.id.vlines);
            TextView textinstart = (TextView) f().findViewById(R.id.textinstart);
            ts.showVisitCalendar(activity,vlines,llMain,textinstart);
        }
    }

    /**
     * Inflates ts2 and sets this fragment as the click listener of every tappable view. It then
     * shows the active sign and the sun and moon dials sized from "dlinaEkrana", updates the
     * monthly visit counter and its progress display, and may start a background load before
     * returning the view.
     */
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ts2, container, false);
        img1 = (ImageView) view.findViewById(R.id.img1);
        img1.setOnClickListener(this);
        // The progress bar is tappable and opens screen 13 through onClick.
        ProgressBar p1 = (ProgressBar) view.findViewById(R.id.progressBar);
        p1.setOnClickListener(this);
        tv1 =(TextView) view.findViewById(R.id.tv1);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("settingTS",35));
        tv1.setOnClickListener(this);
        // Looks up img2 to img12 by resource name, so img[i] is img(i+2): img[0] is img2, img[1]
        // is img3 and img[2] is img4. Each of these ids must exist in ts2, because every result
        // gets a click listener.
        ImageView[] img = new ImageView[11];
        for (int i = 0; i < 11; i++) {
            img[i] = (ImageView) view.findViewById(f().getResources().getIdentifier("img" + (i + 2),"id",f().getPackageName()));
            img[i].setOnClickListener(this);}
        // Two-account mode: both labels show their sign names, and the account chosen by
        // "vibran2akk" gets full opacity while the other gets 0.7. img1 shows the chosen account's
        // gor_znak_<number> drawable. Sign numbers default to 1.
        if (f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getBoolean("akk2on",false)){
            tv2 = (TextView) view.findViewById(R.id.tv2);
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("settingTS",35));
            tv2.setOnClickListener(this);
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(f().getResources().getIdentifier("gor_znak_nazvIdate_" + f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("akk2ZnakNomer",1),"string",f().getPackageName()));
            tv1.setText(f().getResources().getIdentifier("gor_znak_nazvIdate_" + f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("akk1ZnakNomer",1),"string",f().getPackageName()));
            if (!f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getBoolean("vibran2akk",false)) {
                tv1.setAlpha(1);
                tv2.setAlpha(0.7f);
                img1.setImageResource(f().getResources().getIdentifier("gor_znak_" + f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("akk1ZnakNomer",1),"drawable",f().getPackageName())); }
            else {
                tv1.setAlpha(0.7f);
                tv2.setAlpha(1);
                img1.setImageResource(f().getResources().getIdentifier("gor_znak_" + f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("akk2ZnakNomer",1),"drawable",f().getPackageName()));}
        }
        else{
            // with a single account the sign name opens the horoscope like the sign image
            tv1.setId(R.id.img1);
            // Only the first account's sign name and drawable are used here.
            tv1.setText(f().getResources().getIdentifier("gor_znak_nazvIdate_" + f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("akk1ZnakNomer",1),"string",f().getPackageName()));
            img1.setImageResource(f().getResources().getIdentifier("gor_znak_" + f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("akk1ZnakNomer",1),"drawable",f().getPackageName()));}
        // SSS is the stored screen dimension, or WRAP_CONTENT (-2) when absent, and SSS_1 is 1% of
        // it by integer division. With SSS = 1080, SSS_1 is 10, and the sizes below become 1030 x
        // 100 for img4, 610 x 90 for img3, 830 x 830 for img2 and 420 x 420 for img1. With the
        // default, SSS_1 is 0, so every width and the img2 and img1 heights stay at WRAP_CONTENT,
        // and the img4 and img3 heights become 0.
        int SSS = f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT);
        int SSS_1 = (int) (SSS / 100);
        RelativeLayout.LayoutParams lay_3 = new RelativeLayout.LayoutParams(SSS - SSS_1 * 5, SSS_1 * 10);
        // -1 equals RelativeLayout.TRUE, so each dial is centred in its parent.
        lay_3.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        img[2].setLayoutParams(lay_3);
        // The sun dial is rotated by the negative of the stored "sunDegree", which defaults to 0.
        img[2].setRotation(-f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getFloat("sunDegree",0));

        RelativeLayout.LayoutParams lay_4 = new RelativeLayout.LayoutParams(SSS -SSS_1 * 47, SSS_1 * 9);
        lay_4.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        img[1].setLayoutParams(lay_4);
        img[1].setRotation(-f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getFloat("moonDegree",0));
        // The moon drawable is moon_<sunmoonradius>, with 4 when the key is absent. The dimming
        // check below reads the same key with 0 as its default, so with no stored value moon_4 is
        // shown at half opacity.
        img[1].setImageResource(f().getResources().getIdentifier("moon_" + f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("sunmoonradius",4),"drawable",f().getPackageName()));
        if (f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("sunmoonradius", 0) == 0) img[1].setAlpha(0.5f);

        RelativeLayout.LayoutParams lay_6 = new RelativeLayout.LayoutParams(SSS - SSS_1 * 25, SSS - SSS_1 * 25);
        lay_6.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        img[0].setLayoutParams(lay_6);

        RelativeLayout.LayoutParams lay_5 = new RelativeLayout.LayoutParams(SSS - SSS_1 * 66, SSS - SSS_1 * 66);
        lay_5.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        img1.setLayoutParams(lay_5);
        // count the days of the current month on which this screen was opened
        if (f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("data_posled_dob_m",0) !=
                java.util.Calendar.getInstance().get(Calendar.MONTH)){
            // When the stored month differs from the current one, the counter restarts at 1 and
            // today's month and day are stored. For example, a last count on March 4 followed by
            // an open on April 1 resets it to 1.
            f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putInt("n_vhoda_mes",1).apply();
            f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putInt("data_posled_dob_m",Calendar.getInstance().get(Calendar.MONTH)).apply();
            f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putInt("data_posled_dob_d",Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).apply();
        }
        else if (f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("data_posled_dob_d",0) !=
                java.util.Calendar.getInstance().get(Calendar.DAY_OF_MONTH)){
            // Same month but a different day: the counter goes up by one and today's day is
            // stored. A second open on the same day changes nothing, so March 4 then March 7 adds
            // exactly one.
            f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putInt("n_vhoda_mes",f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("n_vhoda_mes",0) + 1).apply();
            f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putInt("data_posled_dob_d",Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).apply();
        }
        if (Calendar.getInstance().get(Calendar.YEAR) == 2022) f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putInt("n_vhoda_mes",Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).apply();
        TextView tv01 = (TextView) view.findViewById(R.id.tv01);
        // tv01 is always hidden in this view.
        tv01.setVisibility(View.GONE);
        TextView tv02 = (TextView) view.findViewById(R.id.tv02);
        // Above 15 the label becomes a check mark and the bar is set to 15; at 15 or below both
        // show the raw count. So 15 shows "15" and 16 shows the check mark.
        if (f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("n_vhoda_mes",0) > 15) {
            tv02.setText("✓");
            p1.setProgress(15); }
        else {
            tv02.setText(Integer.toString(f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("n_vhoda_mes",0)));
            p1.setProgress(f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("n_vhoda_mes",0)); }
        // start loading unless it is already running or today's data was already counted
        if (f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getBoolean("idetzagruzka",false)) ;
        else {
            // A load is skipped when "data_zagruzki" equals today's day of the year and "schitalo"
            // is true. Otherwise a new task starts, including when "data_zagruzki" is still at its
            // -1 default. For example, a stored 45 skips on day 45 and loads on day 46.
            if ((f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("data_zagruzki",-1) == java.util.Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) && f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getBoolean("schitalo",false)) ;
            else {
                // The holder gets the context and a reference to its own task before execute, so
                // both are in place when the task starts. onClick builds the task the same way for
                // img8.
                LoadHolder loader = new LoadHolder();
                loader.context = f();
                AsyncTask task = new HoroscopeLoadTask(loader);
                loader.task = task;
                // The task is started with an empty String array, so it receives no arguments.
                task.execute(new String[0]);
            }
        }
        return view;
    }

    /**
     * Maps each view id to an action. Most ids open a screen through openHoroscope, img8 starts a
     * load instead, the progress bar opens screen 13, and the two labels switch accounts. tv2 is
     * the last case, so it needs no break.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img1:
                openHoroscope(1); break;
            case R.id.img5:
                openHoroscope(5); break;
            case R.id.img6:
                openHoroscope(6); break;
            case R.id.img7:
                openHoroscope(7); break;
            case R.id.img9:
                openHoroscope(9); break;
            case R.id.img10:
                openHoroscope(10); break;
            case R.id.img11:
                openHoroscope(11); break;
            case R.id.img12:
                openHoroscope(12); break;
            case R.id.img8:
                // A load starts only while "idetzagruzka" is false. Otherwise toast 1 is shown,
                // the same one openHoroscope shows in that state.
                if (!E().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getBoolean("idetzagruzka",false)) {
                    LoadHolder loader = new LoadHolder();
                    loader.context = f();
                    AsyncTask task = new HoroscopeLoadTask(loader);
                    loader.task = task;
                    task.execute(new String[0]);
                }
                else new RuneScreen(5).showToast(f(),1);
                break;
            case R.id.progressBar:
                openHoroscope(13); break;
            case R.id.tv1:
                // Makes tv1 the active label, passing account 1's sign, false for "vibran2akk" and
                // account 1's coin value. The tv2 case below swaps the labels and passes account
                // 2's values with true.
                selectSign(tv1, tv2, f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("akk1ZnakNomer",1), false, f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("for_moneta_1akk",1));
                break;
            case R.id.tv2:
                selectSign(tv2, tv1, f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("akk2ZnakNomer",1), true, f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getInt("for_moneta_2akk",1));
        }
    }

    /**
     * The first TextView becomes the active, non-clickable label at full opacity; the second
     * becomes clickable at 0.7. The sign image switches to gor_znak_<akk1ZnakNomer>, and the
     * choice is stored. The parameter names do not follow the account: the tv2 case passes account
     * 2's sign number as akk1ZnakNomer, and the tv1 case passes account 1's coin value as
     * for_moneta_2akk.
     */
    public final void selectSign(TextView tv1, TextView tv2, int akk1ZnakNomer, boolean vibran2akk, int for_moneta_2akk) {
        tv1.setClickable(false);
        tv2.setClickable(true);
        tv1.setAlpha(1);
        tv2.setAlpha(0.7f);
        img1.setImageResource(f().getResources().getIdentifier("gor_znak_" + akk1ZnakNomer,"drawable",f().getPackageName()));
        // openHoroscope(1) reads this flag together with "akk2on" to choose between the two stored
        // horoscopes.
        f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putBoolean("vibran2akk",vibran2akk).apply();
        f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putBoolean("smeniliakk",true).apply();
        // "smeniliakk" is set and "nashitalo_pm" in settingRaldefen2 is cleared, marking that the
        // account has changed.
        f().getSharedPreferences("settingAllastro2",MODE_PRIVATE).edit().putBoolean("nashitalo_pm",false).apply();
        // When "monGR" is set, the stored value is 13 minus the coin value: 1 becomes 12, 12
        // becomes 1 and 7 becomes 6, so values 1 to 12 map onto 12 down to 1.
        if (f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).getBoolean("monGR",false)) f().getSharedPreferences("settingRaldefen",MODE_PRIVATE).edit().putInt("for_moneta_sg_akk",-1* (for_moneta_2akk - 13)).apply();
    }
}
