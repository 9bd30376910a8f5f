/*
 * Builds a settings screen from the nastroy2 layout and keeps its radio-button choices in the
 * "settingRaldefen" preferences. It also offers a second screen, main_date, where a new birth date
 * and time are collected into one Calendar. The u method inflates the view, opens the preferences
 * and one shared editor `ed`, restores each button's checked state and alpha, and wires the
 * listeners. Most listeners either call saveSettings, which finds every button again through
 * rootView and writes them all in one apply, or write their own keys through `ed` at once. The
 * static helpers animateCoinFlip and setupStartScreen take the instance as a parameter and call
 * saveSettings, so u must have run first to set rootView and `ed`.
 */
package app.horoscope;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.s_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter;
import app.util.ScreenBuilder;
import app.data.DateParser;
import ru.raldefen.lab.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The two static helpers below get this instance as an argument and work on its public fields, so
 * those fields form the state shared between the helpers and the instance methods.
 */
@SuppressLint({"SimpleDateFormat", "UseRequiresApi"})
public class HoroscopeSettingsFragment extends s_2 {

    // Set by u; saveSettings, animateCoinFlip and setupStartScreen find their views through it, so
    // calling them before u throws a NullPointerException on the null rootView.
    public View rootView, secondLineView;
    public Animation an, an2;

    // Text size in pixels, since every label gets it through COMPLEX_UNIT_PX; u reads it from
    // "settingTS" with fallback 35, and saveSettings recomputes and stores it.
    public int textSize;
    public int lastTextSize;
    public boolean firstLaunch = true;

    // One editor is created per u call and shared by all listeners; any apply on it commits every
    // put still pending on it, not only the listener's own keys.
    public SharedPreferences prefs;
    public SharedPreferences.Editor ed;

    // Rebuilt on every coin tap by animateCoinFlip, so each flip replaces the previous pair held
    // here.
    public ScaleAnimation anim1, anim2;
    // Kept as a field rather than a local; it is shown only while akk1 is checked, and it carries
    // the second birthday label.
    public TextView ok_dragon_akk2;

    public static final int DEFAULT_STATE = 0;

    // Runs on each tap of the coin image: saves first, so the current choices are already
    // committed when the two loaders are built, then locks the coin and its option buttons, then
    // starts the first half of the flip. Nothing in this method makes the views clickable again.
    public static void animateCoinFlip(HoroscopeSettingsFragment fragment) {
        View moneta_tg_radiob = fragment.rootView.findViewById(R.id.monTG);
        View moneta_gr_radiob = fragment.rootView.findViewById(R.id.monGR);
        View moneta_sg_radiob = fragment.rootView.findViewById(R.id.monSG);
        View god_sovremen_radiob = fragment.rootView.findViewById(R.id.godSovrem);
        View god_vostok_radiob = fragment.rootView.findViewById(R.id.godVostok);
        View nastr_moneta_srv = fragment.rootView.findViewById(R.id.imgMonetaNastr);
        // Must come before the views are locked and the loaders are constructed, because
        // saveSettings reads the checked states from the same buttons and applies them to the
        // preferences.
        fragment.saveSettings();

        // Lock the coin and its options while the flip is running
        god_sovremen_radiob.setClickable(false);
        god_vostok_radiob.setClickable(false);
        moneta_tg_radiob.setClickable(false);
        moneta_gr_radiob.setClickable(false);
        moneta_sg_radiob.setClickable(false);
        nastr_moneta_srv.setClickable(false);

        // The loader objects are not kept, so whatever they do must start from their constructors;
        // they are given the arguments 1 and 2 in that order.
        new EastHoroscopeLoader(fragment.f(), 1);
        new EastHoroscopeLoader(fragment.f(), 2);

        // Shrink the coin vertically, then grow it back from the listener
        fragment.anim1 = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each half lasts 500 ms; anim1 collapses the image's height to zero around its vertical
        // centre.
        fragment.anim1.setDuration(500);
        // The listener gets tag 0 for the collapsing half, while anim2's listener below gets tag
        // 1.
        fragment.anim1.setAnimationListener(new MonetaAnimationListener(fragment, 0));

        // The mirror of anim1: it grows the height back from 0 to 1 around the same centre pivot.
        fragment.anim2 = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fragment.anim2.setDuration(500);
        fragment.anim2.setAnimationListener(new MonetaAnimationListener(fragment, 1));

        // Only anim1 is started here; anim2 is built and stored but started by no line of this
        // method.
        nastr_moneta_srv.startAnimation(fragment.anim1);
    }

    // Saves the settings while rootView's buttons still exist, then replaces the whole content
    // with activity_start_for_gor and sets up its pager. The start text's size and content come
    // from "settingTS" (fallback 35) and "textinstartsave" (fallback "").
    public static void setupStartScreen(HoroscopeSettingsFragment fragment) {
        fragment.saveSettings();
        fragment.f().setContentView(R.layout.activity_start_for_gor);
        TabLayout tabLayout = fragment.f().findViewById(R.id.tablai1);
        ViewPager viewPager = fragment.f().findViewById(R.id.pag1);
        TextView startText = fragment.f().findViewById(R.id.textinstart);
        startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        startText.setText(fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));

        TabLayout.Tab tab = tabLayout.newTab();
        // A single tab with empty text is added and then hidden, so getTabCount() below is 1 and
        // the tab strip is never seen.
        tab.setText("");
        tabLayout.addTab(tab);
        tabLayout.setVisibility(View.GONE);
        // The adapter gets the tab count, which is 1 here, together with the number 3.
        viewPager.setAdapter(new TabPagerAdapter(fragment.f().getSupportFragmentManager(), tabLayout.getTabCount(), 3));
        // Keeps the hidden tab's selection in step with the pager's page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public final View u(final LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // Inflates the settings layout, writes the entry flags, fills the labels, restores every
        // choice from the preferences, sets alphas and visibility to match, wires the listeners
        // and returns the inflated root.
        rootView = inflater.inflate(R.layout.nastroy2, container, false);

        an = AnimationUtils.loadAnimation(f(), R.anim.alpha2);

        an2 = AnimationUtils.loadAnimation(f(), R.anim.alpha3);

        prefs = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
        ed = prefs.edit();
        // Written each time the view is built: "nastr" becomes true and "vnule" false; the
        // birthday label's listener later sets "vnule" back to true.
        ed.putBoolean("nastr", true).apply();
        ed.putBoolean("vnule", false).apply();
        // Fallback 35 is used until saveSettings has stored a computed size under "settingTS".
        textSize = prefs.getInt("settingTS", 35);

        // Kept in a field because showDatePickerScreen hides this divider after the content has
        // been replaced.
        secondLineView = rootView.findViewById(R.id.imgLine2);

        ScreenBuilder.styleDivider(f(), rootView.findViewById(R.id.imgLine1));
        ScreenBuilder.styleDivider(f(), secondLineView);
        ScreenBuilder.styleDivider(f(), rootView.findViewById(R.id.imgLine3));
        ScreenBuilder.styleDivider(f(), rootView.findViewById(R.id.imgLine4));
        ScreenBuilder.styleDivider(f(), rootView.findViewById(R.id.imgLine5));
        ScreenBuilder.styleDivider(f(), rootView.findViewById(R.id.imgLine6));
        ScreenBuilder.styleDivider(f(), rootView.findViewById(R.id.imgLine7));
        ScreenBuilder.styleDivider(f(), rootView.findViewById(R.id.imgLine8));
        ScreenBuilder.styleDivider(f(), rootView.findViewById(R.id.imgLine9));
        // The last two dividers are styled in one call rather than with styleDivider one by one.
        ScreenBuilder.styleTwoDividers(f(), rootView.findViewById(R.id.imgLine10), rootView.findViewById(R.id.imgLine11));


        // Both c and d start from the main birthday string; c stays the main birthday and fills
        // the first label, while d is replaced just below.
        Calendar c = (Calendar) new DateParser().parse(Calendar.class, f().getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).getString("BIRTHDAY", ""));
        Calendar d = (Calendar) new DateParser().parse(Calendar.class, f().getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).getString("BIRTHDAY", ""));
        try {
            // d takes the stored second birthday; if parsing throws, d keeps the main birthday
            // read on the line above.
            d = (Calendar) new DateParser().parse(Calendar.class, f().getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE).getString("BIRTHDAY2", ""));
            // No second birthday yet: copy the main one and its horoscope
            if (d == null) {
                // The main birthday is written as the second one, so the next build finds a stored
                // value and skips this branch.
                saveBirthday2(c);
                d = c;

                SharedPreferences prefs2 = f().getSharedPreferences("AllGoroskop2", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed2 = prefs2.edit();

                SharedPreferences prefs20 = f().getSharedPreferences("AllGoroskop", Context.MODE_PRIVATE);
                // The stored horoscope string is parsed as SettingsCopy and formatted back, not
                // copied as raw text, and is written under the key "HOROSCOPE2".
                String starr = new DateParser().format(new DateParser().parse(SettingsCopy.class, prefs20.getString("HOROSCOPE", "")));
                ed2.putString("HOROSCOPE2", starr).apply();
            }
        } catch (Exception ex) {
            // In every path into this catch d still holds the main birthday: either the second
            // parse threw before assigning, or d had already been set to c.
            saveBirthday2(c);
        }
        RadioButton dpechatat, dprechatat, dvnaz1_radiob, dvnaz2_radiob, rekom1_radiob, rekom2_radiob;
        ImageView nastr_moneta_srv;
        ImageView dragon;
        TextView dragon2;
        RadioButton
                razmer_tv_min_radiob,
                razmer_tv_sred_radiob,
                razmer_tv_max_radiob,

                moneta_tg_radiob,
                moneta_gr_radiob,
                moneta_sg_radiob,

                god_sovremen_radiob,
                god_vostok_radiob;

        RadioButton akk1, akk2, kd1, kd2, run_kor_op_on, run_kor_op_off;

        TextView oknas, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11;

        dragon = rootView.findViewById(R.id.dragonImg);
        dragon2 = rootView.findViewById(R.id.dragonTv);

        akk1 = rootView.findViewById(R.id.rbAkk2DOB);
        akk2 = rootView.findViewById(R.id.rbAkk2UBR);
        ok_dragon_akk2 = rootView.findViewById(R.id.tvSmenaDR_AKK2);
        kd1 = rootView.findViewById(R.id.rbKD1);
        kd2 = rootView.findViewById(R.id.rbKD2);
        run_kor_op_on = rootView.findViewById(R.id.rbRun1);
        run_kor_op_off = rootView.findViewById(R.id.rbRun2);

        oknas = rootView.findViewById(R.id.tvSmenaDR);
        // %te gives the day without a leading zero, %tB the full month name in the default locale,
        // %tY four digits and %tH:%tM a 24-hour time; for example 5 March 1990 14:07 shows as "5,
        // March, 1990, 14:07" in an English locale. A null c prints "null" in each field.
        oknas.setText(String.format("Сменить дату рождения:\n%te, %tB, %tY, %tH:%tM", c, c, c, c, c));
        nastr_moneta_srv = rootView.findViewById(R.id.imgMonetaNastr);

        razmer_tv_min_radiob = rootView.findViewById(R.id.razmerTvmin);
        razmer_tv_sred_radiob = rootView.findViewById(R.id.razmerTvsred);
        razmer_tv_max_radiob = rootView.findViewById(R.id.razmerTvmax);

        moneta_tg_radiob = rootView.findViewById(R.id.monTG);
        moneta_gr_radiob = rootView.findViewById(R.id.monGR);
        moneta_sg_radiob = rootView.findViewById(R.id.monSG);

        god_sovremen_radiob = rootView.findViewById(R.id.godSovrem);
        god_vostok_radiob = rootView.findViewById(R.id.godVostok);

        dpechatat = rootView.findViewById(R.id.prSoobRab);
        dprechatat = rootView.findViewById(R.id.prSoobNeRab);

        dvnaz1_radiob = rootView.findViewById(R.id.rbDvNazRab);
        dvnaz2_radiob = rootView.findViewById(R.id.rbDvNazNeRab);

        rekom1_radiob = rootView.findViewById(R.id.rbRekR);
        rekom2_radiob = rootView.findViewById(R.id.rbRekNR);

        // Same format as the main label, but filled from d, the second birthday or its copy of the
        // main one.
        ok_dragon_akk2.setText(String.format("Сменить дату рождения:\n%te, %tB, %tY, %tH:%tM", d, d, d, d, d));

        tv2 = rootView.findViewById(R.id.tv1);
        tv3 = rootView.findViewById(R.id.tv2);
        tv4 = rootView.findViewById(R.id.tv3);
        tv5 = rootView.findViewById(R.id.tv4);
        tv6 = rootView.findViewById(R.id.tv5);
        tv7 = rootView.findViewById(R.id.tv6);
        tv8 = rootView.findViewById(R.id.tv7);
        tv9 = rootView.findViewById(R.id.tv8);
        tv10 = rootView.findViewById(R.id.tv9);
        tv11 = rootView.findViewById(R.id.tv10);
        // Every label and button gets the same pixel size, so changing the unit here would make
        // the stored "settingTS" value mean something else.
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv7.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv8.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv9.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv10.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv11.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        oknas.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ok_dragon_akk2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        moneta_tg_radiob.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        moneta_gr_radiob.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        moneta_sg_radiob.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        god_sovremen_radiob.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        god_vostok_radiob.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        dpechatat.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        dprechatat.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        dvnaz1_radiob.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        dvnaz2_radiob.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rekom1_radiob.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rekom2_radiob.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        kd1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        kd2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        run_kor_op_on.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        run_kor_op_off.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        dragon2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        akk1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        akk2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // These look up the same ids as the RadioButtons above, so they are the same view objects
        // seen as CompoundButton for setChecked.
        CompoundButton razmer_tv_min_cb = rootView.findViewById(R.id.razmerTvmin);
        CompoundButton razmer_tv_sred_cb = rootView.findViewById(R.id.razmerTvsred);
        CompoundButton razmer_tv_max_cb = rootView.findViewById(R.id.razmerTvmax);
        CompoundButton moneta_tg_cb = rootView.findViewById(R.id.monTG);
        CompoundButton moneta_gr_cb = rootView.findViewById(R.id.monGR);
        CompoundButton moneta_sg_cb = rootView.findViewById(R.id.monSG);
        CompoundButton god_sovremen_cb = rootView.findViewById(R.id.godSovrem);
        CompoundButton god_vostok_cb = rootView.findViewById(R.id.godVostok);

        CompoundButton dvnaz1_cb = rootView.findViewById(R.id.rbDvNazRab);
        CompoundButton dvnaz2_cb = rootView.findViewById(R.id.rbDvNazNeRab);
        CompoundButton rekom1_cb = rootView.findViewById(R.id.rbRekR);
        CompoundButton rekom2_cb = rootView.findViewById(R.id.rbRekNR);
        CompoundButton akk1_cb = rootView.findViewById(R.id.rbAkk2DOB);
        CompoundButton akk2_cb = rootView.findViewById(R.id.rbAkk2UBR);
        CompoundButton kd1_cb = rootView.findViewById(R.id.rbKD1);
        CompoundButton kd2_cb = rootView.findViewById(R.id.rbKD2);
        CompoundButton run_kor_op_on_cb = rootView.findViewById(R.id.rbRun1);
        CompoundButton run_kor_op_off_cb = rootView.findViewById(R.id.rbRun2);

        CompoundButton dpechatat_cb = rootView.findViewById(R.id.prSoobRab);
        CompoundButton dprechatat_cb = rootView.findViewById(R.id.prSoobNeRab);

        // When a key is missing, the defaults check the medium size, the first option of most
        // pairs and akk2 rather than akk1.
        razmer_tv_min_cb.setChecked(prefs.getBoolean("razmerTvmin", false));
        razmer_tv_sred_cb.setChecked(prefs.getBoolean("razmerTvsred", true));
        razmer_tv_max_cb.setChecked(prefs.getBoolean("razmerTvmax", false));

        moneta_tg_cb.setChecked(prefs.getBoolean("monTG", true));
        moneta_gr_cb.setChecked(prefs.getBoolean("monGR", false));
        moneta_sg_cb.setChecked(prefs.getBoolean("monSG", false));

        god_sovremen_cb.setChecked(prefs.getBoolean("godSovrem", true));
        god_vostok_cb.setChecked(prefs.getBoolean("godVostok", false));

        dpechatat_cb.setChecked(prefs.getBoolean("prSoobRab", true));
        dprechatat_cb.setChecked(prefs.getBoolean("prSoobNeRab", false));

        dvnaz1_cb.setChecked(prefs.getBoolean("rbDvNazRab", true));
        dvnaz2_cb.setChecked(prefs.getBoolean("rbDvNazNeRab", false));

        // Both rek buttons come from the one key "rek_block", so they always start out opposite to
        // each other.
        rekom1_cb.setChecked(prefs.getBoolean("rek_block", true));
        rekom2_cb.setChecked(!prefs.getBoolean("rek_block", true));

        akk1_cb.setChecked(prefs.getBoolean("akk2on", false));
        akk2_cb.setChecked(prefs.getBoolean("akk2off", true));

        kd1_cb.setChecked(prefs.getBoolean("kd_on", true));
        kd2_cb.setChecked(prefs.getBoolean("kd_off", false));

        run_kor_op_on_cb.setChecked(prefs.getBoolean("run_kor_op_on", true));
        run_kor_op_off_cb.setChecked(prefs.getBoolean("run_kor_op_off", false));

        // The second birthday label is shown only while akk1 is checked; the akk listeners switch
        // it the same way later.
        if (akk1.isChecked()) {
            ok_dragon_akk2.setVisibility(View.VISIBLE);
        } else {
            ok_dragon_akk2.setVisibility(View.GONE);
        }

        // The checked button of the pair is made unclickable, so tapping it again runs no
        // listener; the dragon image and its label are shown only with dpechatat.
        if (dpechatat.isChecked()) {
            dpechatat.setClickable(false);
            dragon.setVisibility(View.VISIBLE);
            dragon2.setVisibility(View.VISIBLE);
        } else {
            dprechatat.setClickable(false);
            dragon.setVisibility(View.GONE);
            dragon2.setVisibility(View.GONE);
        }

        // In each group the checked button gets full alpha and the others 0.5; the blocks run in
        // order, so if two in a group were ever checked, the later block sets the final alphas,
        // and if none is checked the layout's alpha stays.
        if (god_sovremen_radiob.isChecked()) {
            god_vostok_radiob.setAlpha((float) 0.5);
            god_sovremen_radiob.setAlpha((float) 1);
        }
        if (god_vostok_radiob.isChecked()) {
            god_sovremen_radiob.setAlpha((float) 0.5);
            god_vostok_radiob.setAlpha((float) 1);
        }

        if (razmer_tv_min_radiob.isChecked()) {
            razmer_tv_min_radiob.setAlpha((float) 1);
            razmer_tv_max_radiob.setAlpha((float) 0.5);
            razmer_tv_sred_radiob.setAlpha((float) 0.5);
        }
        if (razmer_tv_sred_radiob.isChecked()) {
            razmer_tv_sred_radiob.setAlpha((float) 1);
            razmer_tv_max_radiob.setAlpha((float) 0.5);
            razmer_tv_min_radiob.setAlpha((float) 0.5);
        }
        if (razmer_tv_max_radiob.isChecked()) {
            razmer_tv_max_radiob.setAlpha((float) 1);
            razmer_tv_sred_radiob.setAlpha((float) 0.5);
            razmer_tv_min_radiob.setAlpha((float) 0.5);
        }

        if (moneta_gr_radiob.isChecked()) {
            moneta_gr_radiob.setAlpha((float) 1);
            moneta_sg_radiob.setAlpha((float) 0.5);
            moneta_tg_radiob.setAlpha((float) 0.5);
        }
        if (moneta_sg_radiob.isChecked()) {
            moneta_sg_radiob.setAlpha((float) 1);
            moneta_gr_radiob.setAlpha((float) 0.5);
            moneta_tg_radiob.setAlpha((float) 0.5);
        }
        if (moneta_tg_radiob.isChecked()) {
            moneta_tg_radiob.setAlpha((float) 1);
            moneta_gr_radiob.setAlpha((float) 0.5);
            moneta_sg_radiob.setAlpha((float) 0.5);
        }

        if (dvnaz1_radiob.isChecked()) {
            dvnaz1_radiob.setAlpha((float) 1);
            dvnaz2_radiob.setAlpha((float) 0.5);
        }

        if (dvnaz2_radiob.isChecked()) {
            dvnaz2_radiob.setAlpha((float) 1);
            dvnaz1_radiob.setAlpha((float) 0.5);
        }

        if (rekom1_radiob.isChecked()) {
            rekom1_radiob.setAlpha((float) 1);
            rekom2_radiob.setAlpha((float) 0.5);
        }
        if (rekom2_radiob.isChecked()) {
            rekom2_radiob.setAlpha((float) 1);
            rekom1_radiob.setAlpha((float) 0.5);
        }

        if (akk1.isChecked()) {
            akk1.setAlpha((float) 1);
            akk2.setAlpha((float) 0.5);
        }
        if (akk2.isChecked()) {
            akk2.setAlpha((float) 1);
            akk1.setAlpha((float) 0.5);
        }

        if (kd1.isChecked()) {
            kd1.setAlpha((float) 1);
            kd2.setAlpha((float) 0.5);
        }
        if (kd2.isChecked()) {
            kd2.setAlpha((float) 1);
            kd1.setAlpha((float) 0.5);
        }

        if (run_kor_op_on.isChecked()) {
            run_kor_op_on.setAlpha((float) 1);
            run_kor_op_off.setAlpha((float) 0.5);
        }
        if (run_kor_op_off.isChecked()) {
            run_kor_op_off.setAlpha((float) 1);
            run_kor_op_on.setAlpha((float) 0.5);
        }

        if (dpechatat.isChecked()) {
            dpechatat.setAlpha((float) 1);
            dprechatat.setAlpha((float) 0.5);
        }
        if (dprechatat.isChecked()) {
            dprechatat.setAlpha((float) 1);
            dpechatat.setAlpha((float) 0.5);
        }

        // The drawable name is "m" plus the stored int, for example "m1" with the fallback 1;
        // getIdentifier returns 0 if no drawable has that name.
        if (moneta_gr_radiob.isChecked()) {
            String imageName = "m" + f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1);
            int id = f().getResources().getIdentifier(
                    imageName, "drawable", f().getPackageName());

            nastr_moneta_srv.setImageResource(id);
        }

        // With tg checked the image is set only when one of the two god buttons is checked; both
        // inner branches use the same name.
        if (moneta_tg_radiob.isChecked()) {
            if (god_sovremen_radiob.isChecked()) {
                String imageName = "m" + f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1);
                int id = f().getResources().getIdentifier(
                        imageName, "drawable", f().getPackageName());

                nastr_moneta_srv.setImageResource(id);
            }
            if (god_vostok_radiob.isChecked()) {
                String imageName = "m" + f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1);
                int id = f().getResources().getIdentifier(
                        imageName, "drawable", f().getPackageName());

                nastr_moneta_srv.setImageResource(id);
            }

        }
        // The sg choice also pulses the coin between full and half alpha, one second each way,
        // repeating forever.
        if (moneta_sg_radiob.isChecked()) {
            String imageName = "m" + f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1);
            int id = f().getResources().getIdentifier(
                    imageName, "drawable", f().getPackageName());

            nastr_moneta_srv.setImageResource(id);
            // This local `an` hides the field of the same name; the field is left as loaded above.
            Animation an = new AlphaAnimation((float) 1.0, (float) 0.5);
            an.setDuration(1000);
            an.setRepeatMode(Animation.REVERSE);
            an.setRepeatCount(Animation.INFINITE);
            nastr_moneta_srv.startAnimation(an);
        }

        // Every tap on the coin starts a flip; animateCoinFlip then turns off the coin's
        // clickability.
        nastr_moneta_srv.setOnClickListener(v -> animateCoinFlip(HoroscopeSettingsFragment.this));

        // saveSettings never sets the alphas of the two god buttons, so each god listener sets
        // them itself before saving.
        god_sovremen_radiob.setOnClickListener(v -> {
            god_vostok_radiob.setAlpha((float) 0.5);
            god_sovremen_radiob.setAlpha((float) 1);
            saveSettings();
        });

        god_vostok_radiob.setOnClickListener(v -> {
            god_sovremen_radiob.setAlpha((float) 0.5);
            god_vostok_radiob.setAlpha((float) 1);
            saveSettings();
        });

        // For the coin and size buttons, saveSettings both stores the choice and redoes the
        // alphas; labels already on screen keep the size given to them in u.
        moneta_tg_radiob.setOnClickListener(v -> saveSettings());

        moneta_gr_radiob.setOnClickListener(v -> saveSettings());

        moneta_sg_radiob.setOnClickListener(v -> saveSettings());

        razmer_tv_min_radiob.setOnClickListener(v -> saveSettings());

        razmer_tv_sred_radiob.setOnClickListener(v -> saveSettings());

        razmer_tv_max_radiob.setOnClickListener(v -> saveSettings());

        // The dialog is built anew on each tap, and its radio button takes the size stored in
        // "settingTS" at that moment, not the textSize field.
        dragon.setOnClickListener(v -> {
            AlertDialog dialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(f(), R.style.AlertDialogTheme);
            builder.setTitle("Помощь в общении!");
            builder.setIcon(R.drawable.dragon);
            builder.setPositiveButton("OK", (dialogInterface, i) -> dialogInterface.cancel());
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied until the dialog attaches the view.
            View dialoglayout = inflater.inflate(R.layout.dragon_layout, null);
            RadioButton dragondialog = dialoglayout.findViewById(R.id.dragondialog);
            dragondialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.getInt("settingTS", 35));

            builder.setView(dialoglayout);
            dialog = builder.create();
            dialog.show();
        });

        // These two listeners swap clickability and visibility and store the choice at once:
        // leaving settings with Back runs no saveSettings.
        dpechatat.setOnClickListener(v -> {
            dpechatat.setClickable(false);
            dprechatat.setClickable(true);
            dragon.setVisibility(View.VISIBLE);
            dragon2.setVisibility(View.VISIBLE);
            saveSettings();
        });

        dprechatat.setOnClickListener(v -> {
            dprechatat.setClickable(false);
            dpechatat.setClickable(true);
            dragon.setVisibility(View.GONE);
            dragon2.setVisibility(View.GONE);
            saveSettings();
        });

        // dvnaz choices are stored at once, as leaving settings with Back runs no saveSettings.
        dvnaz1_radiob.setOnClickListener(v -> {

            // The alphas and the save happen only if the button is checked once the click has been
            // handled.
            if (dvnaz1_radiob.isChecked()) {

                dvnaz1_radiob.setAlpha((float) 1);
                dvnaz2_radiob.setAlpha((float) 0.5);
                saveSettings();
            }
        });

        dvnaz2_radiob.setOnClickListener(v -> {

            if (dvnaz2_radiob.isChecked()) {

                dvnaz2_radiob.setAlpha((float) 1);
                dvnaz1_radiob.setAlpha((float) 0.5);
                saveSettings();
            }
        });

        // The rek pair writes just the one key "rek_block" through the shared editor, and its
        // apply also commits anything else still pending on `ed`.
        rekom1_radiob.setOnClickListener(v -> {

            if (rekom1_radiob.isChecked()) {
                ed.putBoolean("rek_block", true).apply();
                rekom1_radiob.setAlpha((float) 1);
                rekom2_radiob.setAlpha((float) 0.5);
            }
        });

        rekom2_radiob.setOnClickListener(v -> {

            if (rekom2_radiob.isChecked()) {
                ed.putBoolean("rek_block", false).apply();
                rekom2_radiob.setAlpha((float) 1);
                rekom1_radiob.setAlpha((float) 0.5);
            }
        });

        // Resets "restarted" and "restarted2", sets "vnule" and "ctenochka", then sets "ctenochka"
        // again 100 ms later through a new editor, and opens the date screen straight away.
        oknas.setOnClickListener(v -> {
            // A Handler built with no arguments posts to the Looper of the thread that runs the
            // click, so the delayed write runs on that same thread.
            final Handler handler = new Handler();

            final Runnable r = () -> prefs.edit().putBoolean("ctenochka", true).apply();
            ed.putBoolean("restarted2", false).apply();

            ed.putBoolean("restarted", false).apply();

            ed.putBoolean("vnule", true).apply();
            ed.putBoolean("ctenochka", true).apply();
            handler.postDelayed(r, 100);
            showDatePickerScreen();

        });

        // The akk, kd and run listeners write both keys of their pair at once and do not call
        // saveSettings, so the size and the other groups are not rewritten by these taps.
        akk1.setOnClickListener(v -> {

            if (akk1.isChecked()) {
                akk1.setAlpha((float) 1);
                akk2.setAlpha((float) 0.5);

                ok_dragon_akk2.setVisibility(View.VISIBLE);
                ed.putBoolean("akk2on", true).apply();
                ed.putBoolean("akk2off", false).apply();

            }
        });

        akk2.setOnClickListener(v -> {

            if (akk2.isChecked()) {

                akk2.setAlpha((float) 1);
                akk1.setAlpha((float) 0.5);

                ok_dragon_akk2.setVisibility(View.GONE);
                ed.putBoolean("akk2off", true).apply();
                ed.putBoolean("akk2on", false).apply();
            }
        });

        kd1.setOnClickListener(v -> {

            if (kd1.isChecked()) {
                kd1.setAlpha((float) 1);
                kd2.setAlpha((float) 0.5);

                ed.putBoolean("kd_on", true).apply();
                ed.putBoolean("kd_off", false).apply();

            }
        });

        kd2.setOnClickListener(v -> {

            if (kd2.isChecked()) {

                kd2.setAlpha((float) 1);
                kd1.setAlpha((float) 0.5);

                ed.putBoolean("kd_off", true).apply();
                ed.putBoolean("kd_on", false).apply();
            }
        });

        run_kor_op_on.setOnClickListener(v -> {

            if (run_kor_op_on.isChecked()) {
                run_kor_op_on.setAlpha((float) 1);
                run_kor_op_off.setAlpha((float) 0.5);

                ed.putBoolean("run_kor_op_on", true).apply();
                ed.putBoolean("run_kor_op_off", false).apply();

            }
        });

        run_kor_op_off.setOnClickListener(v -> {

            if (run_kor_op_off.isChecked()) {

                run_kor_op_off.setAlpha((float) 1);
                run_kor_op_on.setAlpha((float) 0.5);

                ed.putBoolean("run_kor_op_off", true).apply();
                ed.putBoolean("run_kor_op_on", false).apply();
            }
        });

        // A tap on the second birthday label is handled by ResetClickListener, which is given this
        // fragment.
        ok_dragon_akk2.setOnClickListener(new ResetClickListener(HoroscopeSettingsFragment.this));

        return rootView;
    }

    // Stores c under "BIRTHDAY2" as formatted by DateParser; apply writes asynchronously, so the
    // value is in memory at once and on disk later.
    public final void saveBirthday2(Calendar c) {
        f().getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE).edit().putString("BIRTHDAY2", new DateParser().format(c)).apply();
    }

    public final void showDatePickerScreen() {

        // Set to true before anything else and cleared only by the confirm button below, so
        // leaving the date screen another way leaves it true.
        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("otmenili_vvod_dati", true).apply();
        // Replaces the whole content with main_date; rootView's buttons stay reachable as objects,
        // which setupStartScreen relies on when it calls saveSettings later.
        f().setContentView(R.layout.main_date);
        TextView oknas = f().findViewById(R.id.textinstart);
        // Despite its name, this SeekBar sets the hour, and seekBar below sets the minute.
        SeekBar datePicker = f().findViewById(R.id.seekBar);
        SeekBar seekBar = f().findViewById(R.id.seekBar2);
        TextView privv = f().findViewById(R.id.tvPriv);
        privv.setText(R.string.Privetstvie2);

        TextView pk = f().findViewById(R.id.tvPk);
        pk.setVisibility(View.GONE);
        secondLineView.setVisibility(View.GONE);

        TextView btn = f().findViewById(R.id.button2);
        Switch switch1 = f().findViewById(R.id.switch1);
        LinearLayout llist = f().findViewById(R.id.llSpisok2);
        // The list below the switch is shown while the switch is on and hidden when it is turned
        // off.
        switch1.setOnClickListener(view -> {
            if (switch1.isChecked()) {
                llist.setVisibility(View.VISIBLE);
            }
            else llist.setVisibility(View.GONE);
        });

        // Starts at the current date and time; the picker listener and both seek bars edit this
        // one Calendar, and the confirm button passes it on.
        Calendar all_date = Calendar.getInstance();

        DatePicker dp = f().findViewById(R.id.datePicker);
        // The fallback here is 35, the same as elsewhere, for when settingTS has never been
        // saved.
        oknas.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        pk.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        switch1.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        privv.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        // The parsed time becomes the picker's lower bound; if parsing throws, d stays 0, the
        // epoch.
        DateFormat sdf = new SimpleDateFormat("dd-mm-yyyy");
        long d = 0;
        try {
            d = sdf.parse("01-01-1918")
                    .getTime();
        } catch (Exception ignored) {
        }
        dp.setMaxDate(new Date().getTime());
        dp.setMinDate(d);
        // The picker opens on today, and its label keeps the layout's text until the first change.
        dp.init(
                all_date.get(Calendar.YEAR),
                all_date.get(Calendar.MONTH),
                all_date.get(Calendar.DAY_OF_MONTH),
                new OnDateChangedListener() {

                    @Override
                    public void onDateChanged(
                            DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Hour and minute are kept from all_date and seconds are zeroed; month is
                        // zero-based, so picking monthOfYear 2, day 5, year 1990 at 14:07 gives 5
                        // March 1990 14:07:00.
                        int hour = all_date.get(Calendar.HOUR_OF_DAY);
                        int min = all_date.get(Calendar.MINUTE);
                        all_date.set(year, monthOfYear, dayOfMonth, hour, min, 0);
                        oknas.setText(String.format("%te, %tB, %tY, %tH:%tM", all_date, all_date, all_date, all_date, all_date));
                        // The bars are moved to match all_date; SeekBar clamps each value to its
                        // range and calls its listener only when the value actually changes.
                        datePicker.setProgress(all_date.get(Calendar.HOUR_OF_DAY));
                        seekBar.setProgress(all_date.get(Calendar.MINUTE));

                    }
                }
        );

        datePicker.setOnSeekBarChangeListener(
                new OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar,
                            int progress,
                            boolean fromUser
                    ) {
                        // Calendar is lenient by default, so an hour value past 23 rolls over into
                        // the next day instead of throwing.
                        all_date.set(Calendar.HOUR_OF_DAY, progress);
                        oknas.setText(String.format("%te, %tB, %tY, %tH:%tM", all_date, all_date, all_date, all_date, all_date));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        seekBar.setOnSeekBarChangeListener(
                new OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar,
                            int progress,
                            boolean fromUser

                    ) {
                        // Seconds are not touched here, so they stay at whatever all_date holds,
                        // which is the current second until the picker first zeroes them.
                        all_date.set(Calendar.MINUTE, progress);
                        oknas.setText(String.format("%te, %tB, %tY, %tH:%tM", all_date, all_date, all_date, all_date, all_date));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar arg0) {
                    }
                }
        );

        // The order matters: the flag is cleared, StartSetupClickListener handles the click with
        // the chosen all_date, and only then setupStartScreen saves the settings and replaces the
        // content again.
        btn.setOnClickListener(v -> {
            f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().
                    putBoolean("otmenili_vvod_dati", false).apply();

            new StartSetupClickListener(HoroscopeSettingsFragment.this, all_date).onClick(v);
            setupStartScreen(HoroscopeSettingsFragment.this);

        });
    }

    // Finds every button again through rootView, puts all of their states and a recomputed pixel
    // size into the shared editor, resets each group's alphas, and commits with one apply at the
    // end.
    public final void saveSettings() {
        RadioButton
                razmer_tv_min_radiob = rootView.findViewById(R.id.razmerTvmin),
                razmer_tv_sred_radiob = rootView.findViewById(R.id.razmerTvsred),
                razmer_tv_max_radiob = rootView.findViewById(R.id.razmerTvmax),

                moneta_tg_radiob = rootView.findViewById(R.id.monTG),
                moneta_gr_radiob = rootView.findViewById(R.id.monGR),
                moneta_sg_radiob = rootView.findViewById(R.id.monSG),

                god_sovremen_radiob = rootView.findViewById(R.id.godSovrem),
                god_vostok_radiob = rootView.findViewById(R.id.godVostok);

        RadioButton dvnaz1_radiob, dvnaz2_radiob, rekom1_radiob, rekom2_radiob;
        dvnaz1_radiob = rootView.findViewById(R.id.rbDvNazRab);
        dvnaz2_radiob = rootView.findViewById(R.id.rbDvNazNeRab);

        rekom1_radiob = rootView.findViewById(R.id.rbRekR);
        rekom2_radiob = rootView.findViewById(R.id.rbRekNR);

        RadioButton akk1, akk2, kd1, kd2, run_kor_op_on, run_kor_op_off;

        akk1 = rootView.findViewById(R.id.rbAkk2DOB);
        akk2 = rootView.findViewById(R.id.rbAkk2UBR);

        kd1 = rootView.findViewById(R.id.rbKD1);
        kd2 = rootView.findViewById(R.id.rbKD2);

        run_kor_op_on = rootView.findViewById(R.id.rbRun1);
        run_kor_op_off = rootView.findViewById(R.id.rbRun2);

        RadioButton dpechatat, dprechatat;
        dpechatat = rootView.findViewById(R.id.prSoobRab);
        dprechatat = rootView.findViewById(R.id.prSoobNeRab);

        ed.putBoolean("razmerTvmin", razmer_tv_min_radiob.isChecked());
        ed.putBoolean("razmerTvsred", razmer_tv_sred_radiob.isChecked());
        ed.putBoolean("razmerTvmax", razmer_tv_max_radiob.isChecked());
        // Medium is the base size, replaced below for min or max; adding 0.5 before the int cast
        // rounds to the nearest pixel. At density 2.0 medium gives 37.83 → 37, min 33.44 → 33 and
        // max 45.3 → 45; at density 3.0 they give 56, 49 and 67.
        textSize = (int) (18.666666666666666666666666666667 * m().getDisplayMetrics().density + 0.5);
        if (razmer_tv_min_radiob.isChecked()) {
            textSize = (int) (16.47058823529411764705882352941 * m().getDisplayMetrics().density + 0.5);
        }
        if (razmer_tv_max_radiob.isChecked()) {
            textSize = (int) (22.4 * m().getDisplayMetrics().density + 0.5);
        }
        // Stored as pixels, which every reader here passes with COMPLEX_UNIT_PX.
        ed.putInt("settingTS", textSize);

        // The god buttons get no alpha here; their own click listeners set it.
        if (razmer_tv_min_radiob.isChecked()) {
            razmer_tv_min_radiob.setAlpha((float) 1);
            razmer_tv_max_radiob.setAlpha((float) 0.5);
            razmer_tv_sred_radiob.setAlpha((float) 0.5);
        }
        if (razmer_tv_sred_radiob.isChecked()) {
            razmer_tv_sred_radiob.setAlpha((float) 1);
            razmer_tv_max_radiob.setAlpha((float) 0.5);
            razmer_tv_min_radiob.setAlpha((float) 0.5);
        }
        if (razmer_tv_max_radiob.isChecked()) {
            razmer_tv_max_radiob.setAlpha((float) 1);
            razmer_tv_sred_radiob.setAlpha((float) 0.5);
            razmer_tv_min_radiob.setAlpha((float) 0.5);
        }

        if (moneta_gr_radiob.isChecked()) {
            moneta_gr_radiob.setAlpha((float) 1);
            moneta_sg_radiob.setAlpha((float) 0.5);
            moneta_tg_radiob.setAlpha((float) 0.5);
        }
        if (moneta_sg_radiob.isChecked()) {
            moneta_sg_radiob.setAlpha((float) 1);
            moneta_gr_radiob.setAlpha((float) 0.5);
            moneta_tg_radiob.setAlpha((float) 0.5);
        }
        if (moneta_tg_radiob.isChecked()) {
            moneta_tg_radiob.setAlpha((float) 1);
            moneta_gr_radiob.setAlpha((float) 0.5);
            moneta_sg_radiob.setAlpha((float) 0.5);
        }

        if (dvnaz1_radiob.isChecked()) {
            dvnaz1_radiob.setAlpha((float) 1);
            dvnaz2_radiob.setAlpha((float) 0.5);
        }

        if (dvnaz2_radiob.isChecked()) {
            dvnaz2_radiob.setAlpha((float) 1);
            dvnaz1_radiob.setAlpha((float) 0.5);
        }

        if (rekom1_radiob.isChecked()) {
            rekom1_radiob.setAlpha((float) 1);
            rekom2_radiob.setAlpha((float) 0.5);
        }
        if (rekom2_radiob.isChecked()) {
            rekom2_radiob.setAlpha((float) 1);
            rekom1_radiob.setAlpha((float) 0.5);
        }

        if (akk1.isChecked()) {
            akk1.setAlpha((float) 1);
            akk2.setAlpha((float) 0.5);
        }
        if (akk2.isChecked()) {
            akk2.setAlpha((float) 1);
            akk1.setAlpha((float) 0.5);
        }

        if (kd1.isChecked()) {
            kd1.setAlpha((float) 1);
            kd2.setAlpha((float) 0.5);
        }
        if (kd2.isChecked()) {
            kd2.setAlpha((float) 1);
            kd1.setAlpha((float) 0.5);
        }

        if (run_kor_op_on.isChecked()) {
            run_kor_op_on.setAlpha((float) 1);
            run_kor_op_off.setAlpha((float) 0.5);
        }
        if (run_kor_op_off.isChecked()) {
            run_kor_op_off.setAlpha((float) 1);
            run_kor_op_on.setAlpha((float) 0.5);
        }

        if (dpechatat.isChecked()) {
            dpechatat.setAlpha((float) 1);
            dprechatat.setAlpha((float) 0.5);
        }
        if (dprechatat.isChecked()) {
            dprechatat.setAlpha((float) 1);
            dpechatat.setAlpha((float) 0.5);
        }

        ed.putBoolean("monTG", moneta_tg_radiob.isChecked());
        ed.putBoolean("monGR", moneta_gr_radiob.isChecked());
        ed.putBoolean("monSG", moneta_sg_radiob.isChecked());

        ed.putBoolean("godSovrem", god_sovremen_radiob.isChecked());
        ed.putBoolean("godVostok", god_vostok_radiob.isChecked());

        ed.putBoolean("prSoobRab", dpechatat.isChecked());
        ed.putBoolean("prSoobNeRab", dprechatat.isChecked());

        ed.putBoolean("rbDvNazRab", dvnaz1_radiob.isChecked());
        ed.putBoolean("rbDvNazNeRab", dvnaz2_radiob.isChecked());

        // Only rekom1's state is stored; rekom2 is read back in u as the negation of this key.
        ed.putBoolean("rek_block", rekom1_radiob.isChecked());

        ed.putBoolean("akk2on", akk1.isChecked());
        ed.putBoolean("akk2off", akk2.isChecked());

        ed.putBoolean("kd_on", kd1.isChecked());
        ed.putBoolean("kd_off", kd2.isChecked());

        ed.putBoolean("run_kor_op_on", run_kor_op_on.isChecked());
        ed.putBoolean("run_kor_op_off", run_kor_op_off.isChecked());

        // One apply commits every put above and any earlier puts still pending on the same editor
        // from other listeners.
        ed.apply();
    }
}
