/*
 * Draws a home-screen widget that shows one biorhythm-style percentage, or the mean of seven, for
 * a stored birth date, as a caption, an update time, a text colour and a row of ten dot images.
 * The static updateWidget reads the per-widget settings from the "widget_pref" preferences and the
 * birth date from a separate preferences file, gets wave values from RuneScreen and maps the
 * result onto colours and dots. onUpdate and onReceive both funnel into updateWidget, so a system
 * refresh and a tap on the widget redraw it the same way. Any exception while building the view
 * replaces the reading with an all-red prompt asking for the birth date.
 */
package ru.raldefen.lab;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import app.data.DateParser;

import app.logic.RuneScreen;

import java.util.Calendar;

/**
 * Реализация AppWidget состояния человека.
 */
public class Widget_Bio1 extends AppWidgetProvider {

    /**
     * Builds a fresh RemoteViews for one widget instance and pushes it with updateAppWidget; every
     * per-instance setting is read from widget_pref under a key suffixed with appWidgetId, so
     * instances configured differently do not interfere.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {
        // The birth-date preference files are named the same as the keys read from them, so each
        // file holds one string under its own name.
        final String SAVED_DATE = "BIRTHDAY";
        final String SAVED_DATE2 = "BIRTHDAY2";
        final String PREFS_NAME = "widget_pref";
        // sp1 holds the per-widget settings (dateakk_, theme_, intforwidgetbio_) and also caches
        // the caption text under tv1W_, which is written and then read back below.
        SharedPreferences sp1 = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defining Remote View
        RemoteViews view = new RemoteViews(context.getPackageName(),
                R.layout.widget_bio1);

        // Every step up to updateAppWidget runs inside this try, so any exception, for example
        // dcal being null after parsing, jumps to the catch branch and the widget shows the prompt
        // instead of a reading.
        try {
            Calendar dcal;
            // dateakk_ chooses which stored birth date to use; a missing key counts as 1 (the
            // BIRTHDAY file), and any other value selects BIRTHDAY2.
            if (sp1.getInt("dateakk_" + appWidgetId, 1) == 1) {
                SharedPreferences permis = context.getSharedPreferences(SAVED_DATE, Context.MODE_PRIVATE);
                DateParser dateParser =  new DateParser();
                // The date string defaults to "" when nothing is stored; whatever DateParser
                // returns for it is cast to Calendar and used below, so a null result ends in the
                // catch branch.
                dcal = (Calendar) dateParser.parse(Calendar.class, permis.getString(SAVED_DATE, ""));
            } else {
                SharedPreferences permis = context.getSharedPreferences(SAVED_DATE2, Context.MODE_PRIVATE);
                DateParser dateParser =  new DateParser();
                dcal = (Calendar) dateParser.parse(Calendar.class, permis.getString(SAVED_DATE2, ""));
                // img2 is made visible only for the second stored date, presumably marking that
                // the reading is not for the first one.
                view.setViewVisibility(R.id.img2, View.VISIBLE);
            }
            // theme_ 1 (also the default) shows frame fl1 and 2 shows fl2; for any other value
            // neither frame is switched on by this code and the layout's own visibility applies.
            if (sp1.getInt("theme_" + appWidgetId, 1) == 1) {
                view.setViewVisibility(R.id.fl1, View.VISIBLE);
            }
            if (sp1.getInt("theme_" + appWidgetId, 1) == 2) {
                view.setViewVisibility(R.id.fl2, View.VISIBLE);
            }
            int pos3 = 0;
            int posw = 0;
            // mycal is handed to RuneScreen before it is set to the birth date; the wave getters
            // are only called after the set below.
            Calendar mycal = Calendar.getInstance();
            RuneScreen runeScreen = new RuneScreen(3, mycal);
            // The five-argument Calendar.set changes year, month, day, hour and minute only, so
            // the seconds and milliseconds of the current moment remain in mycal.
            mycal.set(dcal.get(Calendar.YEAR), dcal.get(Calendar.MONTH),
                    dcal.get(Calendar.DAY_OF_MONTH), dcal.get(Calendar.HOUR_OF_DAY),
                    dcal.get(Calendar.MINUTE));

            // intforwidgetbio_ selects the displayed wave: 1 to 7 choose a single getter with its
            // own string resource label, and 8 averages all seven; a missing key behaves as 1.
            if (sp1.getInt("intforwidgetbio_" + appWidgetId, 1) == 1) {
                // (wave + 100) / 2 maps a wave from the range -100..100 onto 0..100 with integer
                // division, e.g. a wave of 40 gives 140 / 2 = 70 and a wave of -35 gives 65 / 2 =
                // 32.
                pos3 = ((runeScreen.getWave23() + 100) / 2);
                posw = pos3;
                // apply() writes the caption to the in-memory preferences at once, which is why
                // the getString for tv1W_ further down already sees the new text.
                sp1.edit().putString("tv1W_" + appWidgetId, context.getResources().getString(R.string.BioNazv_1) + ": " + pos3 + "%")
                        .apply();
            }
            if (sp1.getInt("intforwidgetbio_" + appWidgetId, 1) == 2) {
                pos3 = ((runeScreen.getWave28() + 100) / 2);
                posw = pos3;
                sp1.edit().putString("tv1W_" + appWidgetId, context.getResources().getString(R.string.BioNazv_2) + ": " + pos3 + "%")
                        .apply();
            }
            if (sp1.getInt("intforwidgetbio_" + appWidgetId, 1) == 3) {
                pos3 = ((runeScreen.getWave33() + 100) / 2);
                posw = pos3;
                sp1.edit().putString("tv1W_" + appWidgetId, context.getResources().getString(R.string.BioNazv_3) + ": " + pos3 + "%")
                        .apply();
            }
            if (sp1.getInt("intforwidgetbio_" + appWidgetId, 1) == 4) {
                pos3 = ((runeScreen.getWave37() + 100) / 2);
                posw = pos3;
                sp1.edit().putString("tv1W_" + appWidgetId, context.getResources().getString(R.string.BioNazv_4) + ": " + pos3 + "%")
                        .apply();
            }
            if (sp1.getInt("intforwidgetbio_" + appWidgetId, 1) == 5) {
                pos3 = ((runeScreen.getWave42() + 100) / 2);
                posw = pos3;
                sp1.edit().putString("tv1W_" + appWidgetId, context.getResources().getString(R.string.BioNazv_5) + ": " + pos3 + "%")
                        .apply();
            }
            if (sp1.getInt("intforwidgetbio_" + appWidgetId, 1) == 6) {
                pos3 = ((runeScreen.getWave47() + 100) / 2);
                posw = pos3;
                sp1.edit().putString("tv1W_" + appWidgetId, context.getResources().getString(R.string.BioNazv_6) + ": " + pos3 + "%")
                        .apply();
            }
            if (sp1.getInt("intforwidgetbio_" + appWidgetId, 1) == 7) {
                pos3 = ((runeScreen.getWave52() + 100) / 2);
                posw = pos3;
                sp1.edit().putString("tv1W_" + appWidgetId, context.getResources().getString(R.string.BioNazv_7) + ": " + pos3 + "%")
                        .apply();
            }
            if (sp1.getInt("intforwidgetbio_" + appWidgetId, 1) == 8) {
                // The seven waves are summed and divided by 7 before the same mapping; both
                // divisions truncate toward zero, e.g. a sum of 10 gives 1 and then 101 / 2 = 50,
                // while a sum of -10 gives -1 and then 99 / 2 = 49.
                pos3 = ((((runeScreen.getWave23()+runeScreen.getWave28()+runeScreen.getWave33()+runeScreen.getWave37()+runeScreen.getWave42()+runeScreen.getWave47()+runeScreen.getWave52())/7)+100) / 2);
                posw = pos3;
                // The mean's caption puts a line break before the percentage instead of a space,
                // unlike the seven single-wave captions.
                sp1.edit().putString("tv1W_" + appWidgetId, context.getResources().getString(R.string.BioNazv_8) + ":\n" + pos3 + "%")
                        .apply();
            }

            // When intforwidgetbio_ holds a value outside 1..8, no branch above runs, posw stays 0
            // and the caption shown is whatever tv1W_ last held for this widget, or "-" if it was
            // never written.
            String strzz2 = String.valueOf(sp1.getString("tv1W_" + appWidgetId, "-"));
            view.setTextViewText(R.id.tv1, strzz2);
            String strzz3 = "Обновлено:\nHH:mm:ss";
            // android.text.format.DateFormat replaces HH:mm:ss with the current time and keeps the
            // Cyrillic words and the line break, giving the "updated at" line.
            String strzz4 = DateFormat.format(strzz3, Calendar.getInstance()).toString();
            view.setTextViewText(R.id.tv11, strzz4);
// Обновление цвета текста
            if (posw > 54) {
                // Text colour splits the 0..100 scale into three bands: above 54 green, below 46
                // yellow, and 46 to 54 red; & on two booleans evaluates both sides but gives the
                // same result as &&.
                view.setTextColor(R.id.tv1, Color.GREEN);
                view.setTextColor(R.id.tv11, Color.GREEN);
            }
            if (posw < 46) {
                view.setTextColor(R.id.tv1, Color.YELLOW);
                view.setTextColor(R.id.tv11, Color.YELLOW);
            }
            if (posw > 45 & posw < 55) {
                view.setTextColor(R.id.tv1, Color.RED);
                view.setTextColor(R.id.tv11, Color.RED);
            }
// Обновление цвета точек
            if (posw > -1 & posw < 11) {
                // The ten image views form a bar; w_yelow marks a filled yellow dot and w_yelow2
                // an unfilled one, and here posw 0..10 fills one dot.
                view.setImageViewResource(R.id.textView1, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView2, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView3, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView4, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView5, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView6, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView7, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView8, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView9, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView10, R.drawable.w_yelow2);
            }
            // posw 11..20 fills two yellow dots; each band of ten below 41 adds one more.
            if (posw > 10 & posw < 21) {
                view.setImageViewResource(R.id.textView1, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView2, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView3, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView4, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView5, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView6, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView7, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView8, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView9, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView10, R.drawable.w_yelow2);
            }
            if (posw > 20 & posw < 31) {
                view.setImageViewResource(R.id.textView1, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView2, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView3, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView4, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView5, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView6, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView7, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView8, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView9, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView10, R.drawable.w_yelow2);
            }
            if (posw > 30 & posw < 41) {
                view.setImageViewResource(R.id.textView1, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView2, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView3, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView4, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView5, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView6, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView7, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView8, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView9, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView10, R.drawable.w_yelow2);
            }
            // This band is only five wide (41..45) and fills five yellow dots, so the bar jumps
            // from four to five before the red band begins.
            if (posw > 40 & posw < 46) {
                view.setImageViewResource(R.id.textView1, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView2, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView3, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView4, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView5, R.drawable.w_yelow);
                view.setImageViewResource(R.id.textView6, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView7, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView8, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView9, R.drawable.w_yelow2);
                view.setImageViewResource(R.id.textView10, R.drawable.w_yelow2);
            }
            // The 46..54 band matches the red text band and paints all ten dots red.
            if (posw > 45 & posw < 55) {
                view.setImageViewResource(R.id.textView1, R.drawable.w_red);
                view.setImageViewResource(R.id.textView2, R.drawable.w_red);
                view.setImageViewResource(R.id.textView3, R.drawable.w_red);
                view.setImageViewResource(R.id.textView4, R.drawable.w_red);
                view.setImageViewResource(R.id.textView5, R.drawable.w_red);
                view.setImageViewResource(R.id.textView6, R.drawable.w_red);
                view.setImageViewResource(R.id.textView7, R.drawable.w_red);
                view.setImageViewResource(R.id.textView8, R.drawable.w_red);
                view.setImageViewResource(R.id.textView9, R.drawable.w_red);
                view.setImageViewResource(R.id.textView10, R.drawable.w_red);
            }
            // Above the red band the bar turns green, starting at six filled w_green dots for
            // 55..60 and the rest as w_green2.
            if (posw > 54 & posw < 61) {
                view.setImageViewResource(R.id.textView1, R.drawable.w_green);
                view.setImageViewResource(R.id.textView2, R.drawable.w_green);
                view.setImageViewResource(R.id.textView3, R.drawable.w_green);
                view.setImageViewResource(R.id.textView4, R.drawable.w_green);
                view.setImageViewResource(R.id.textView5, R.drawable.w_green);
                view.setImageViewResource(R.id.textView6, R.drawable.w_green);
                view.setImageViewResource(R.id.textView7, R.drawable.w_green2);
                view.setImageViewResource(R.id.textView8, R.drawable.w_green2);
                view.setImageViewResource(R.id.textView9, R.drawable.w_green2);
                view.setImageViewResource(R.id.textView10, R.drawable.w_green2);
            }
            if (posw > 60 & posw < 71) {
                view.setImageViewResource(R.id.textView1, R.drawable.w_green);
                view.setImageViewResource(R.id.textView2, R.drawable.w_green);
                view.setImageViewResource(R.id.textView3, R.drawable.w_green);
                view.setImageViewResource(R.id.textView4, R.drawable.w_green);
                view.setImageViewResource(R.id.textView5, R.drawable.w_green);
                view.setImageViewResource(R.id.textView6, R.drawable.w_green);
                view.setImageViewResource(R.id.textView7, R.drawable.w_green);
                view.setImageViewResource(R.id.textView8, R.drawable.w_green2);
                view.setImageViewResource(R.id.textView9, R.drawable.w_green2);
                view.setImageViewResource(R.id.textView10, R.drawable.w_green2);
            }

            if (posw > 70 & posw < 81) {
                view.setImageViewResource(R.id.textView1, R.drawable.w_green);
                view.setImageViewResource(R.id.textView2, R.drawable.w_green);
                view.setImageViewResource(R.id.textView3, R.drawable.w_green);
                view.setImageViewResource(R.id.textView4, R.drawable.w_green);
                view.setImageViewResource(R.id.textView5, R.drawable.w_green);
                view.setImageViewResource(R.id.textView6, R.drawable.w_green);
                view.setImageViewResource(R.id.textView7, R.drawable.w_green);
                view.setImageViewResource(R.id.textView8, R.drawable.w_green);
                view.setImageViewResource(R.id.textView9, R.drawable.w_green2);
                view.setImageViewResource(R.id.textView10, R.drawable.w_green2);
            }

            if (posw > 80 & posw < 91) {
                view.setImageViewResource(R.id.textView1, R.drawable.w_green);
                view.setImageViewResource(R.id.textView2, R.drawable.w_green);
                view.setImageViewResource(R.id.textView3, R.drawable.w_green);
                view.setImageViewResource(R.id.textView4, R.drawable.w_green);
                view.setImageViewResource(R.id.textView5, R.drawable.w_green);
                view.setImageViewResource(R.id.textView6, R.drawable.w_green);
                view.setImageViewResource(R.id.textView7, R.drawable.w_green);
                view.setImageViewResource(R.id.textView8, R.drawable.w_green);
                view.setImageViewResource(R.id.textView9, R.drawable.w_green);
                view.setImageViewResource(R.id.textView10, R.drawable.w_green2);
            }

            // posw 91..100 fills all ten green dots; a value outside 0..100 matches no band and
            // leaves the images as the layout defines them.
            if (posw > 90 & posw < 101) {
                view.setImageViewResource(R.id.textView1, R.drawable.w_green);
                view.setImageViewResource(R.id.textView2, R.drawable.w_green);
                view.setImageViewResource(R.id.textView3, R.drawable.w_green);
                view.setImageViewResource(R.id.textView4, R.drawable.w_green);
                view.setImageViewResource(R.id.textView5, R.drawable.w_green);
                view.setImageViewResource(R.id.textView6, R.drawable.w_green);
                view.setImageViewResource(R.id.textView7, R.drawable.w_green);
                view.setImageViewResource(R.id.textView8, R.drawable.w_green);
                view.setImageViewResource(R.id.textView9, R.drawable.w_green);
                view.setImageViewResource(R.id.textView10, R.drawable.w_green);
            }
            // For the averaged reading, this block runs after the general rules and overrides them
            // in 41..60, narrowing the neutral red band to exactly 50.
            if (sp1.getInt("intforwidgetbio_" + appWidgetId, 1) == 8) {
                // e.g. posw 52 was first given red text by the 46..54 rule and is turned green
                // here, and posw 48 becomes yellow instead of red.
                if (posw > 40 & posw < 61) {
                    if (posw > 50) {
                        view.setTextColor(R.id.tv1, Color.GREEN);
                        view.setTextColor(R.id.tv11, Color.GREEN);
                    }
                    if (posw < 50) {
                        view.setTextColor(R.id.tv1, Color.YELLOW);
                        view.setTextColor(R.id.tv11, Color.YELLOW);
                    }
                    if (posw == 50) {
                        view.setTextColor(R.id.tv1, Color.RED);
                        view.setTextColor(R.id.tv11, Color.RED);
                    }
                }
                // Averages of 41..49 get five yellow dots, overwriting the all-red bar set earlier
                // for 46..49.
                if (posw > 40 & posw < 50) {
                    view.setImageViewResource(R.id.textView1, R.drawable.w_yelow);
                    view.setImageViewResource(R.id.textView2, R.drawable.w_yelow);
                    view.setImageViewResource(R.id.textView3, R.drawable.w_yelow);
                    view.setImageViewResource(R.id.textView4, R.drawable.w_yelow);
                    view.setImageViewResource(R.id.textView5, R.drawable.w_yelow);
                    view.setImageViewResource(R.id.textView6, R.drawable.w_yelow2);
                    view.setImageViewResource(R.id.textView7, R.drawable.w_yelow2);
                    view.setImageViewResource(R.id.textView8, R.drawable.w_yelow2);
                    view.setImageViewResource(R.id.textView9, R.drawable.w_yelow2);
                    view.setImageViewResource(R.id.textView10, R.drawable.w_yelow2);
                }
                // Only an average of exactly 50 keeps the all-red bar.
                if (posw == 50) {
                    view.setImageViewResource(R.id.textView1, R.drawable.w_red);
                    view.setImageViewResource(R.id.textView2, R.drawable.w_red);
                    view.setImageViewResource(R.id.textView3, R.drawable.w_red);
                    view.setImageViewResource(R.id.textView4, R.drawable.w_red);
                    view.setImageViewResource(R.id.textView5, R.drawable.w_red);
                    view.setImageViewResource(R.id.textView6, R.drawable.w_red);
                    view.setImageViewResource(R.id.textView7, R.drawable.w_red);
                    view.setImageViewResource(R.id.textView8, R.drawable.w_red);
                    view.setImageViewResource(R.id.textView9, R.drawable.w_red);
                    view.setImageViewResource(R.id.textView10, R.drawable.w_red);
                }
                // Averages of 51..60 get six green dots, replacing the red bar set for 51..54;
                // 55..60 already had this pattern.
                if (posw > 50 & posw < 61) {
                    view.setImageViewResource(R.id.textView1, R.drawable.w_green);
                    view.setImageViewResource(R.id.textView2, R.drawable.w_green);
                    view.setImageViewResource(R.id.textView3, R.drawable.w_green);
                    view.setImageViewResource(R.id.textView4, R.drawable.w_green);
                    view.setImageViewResource(R.id.textView5, R.drawable.w_green);
                    view.setImageViewResource(R.id.textView6, R.drawable.w_green);
                    view.setImageViewResource(R.id.textView7, R.drawable.w_green2);
                    view.setImageViewResource(R.id.textView8, R.drawable.w_green2);
                    view.setImageViewResource(R.id.textView9, R.drawable.w_green2);
                    view.setImageViewResource(R.id.textView10, R.drawable.w_green2);
                }
            }
// обновление виджета при тапе
            Intent intent = new Intent(context, Widget_Bio1.class);
            // Both click intents target this receiver with the same request code and differ only
            // by action; because PendingIntent matching compares the action, btn1 and btn2 stay
            // two separate PendingIntents instead of one replacing the other.
            intent.setAction("btn1");
            // "appWidgetId" is the string value of AppWidgetManager.EXTRA_APPWIDGET_ID, so
            // onReceive finds the instance id under that constant and redraws this widget on tap.
            intent.putExtra("appWidgetId", appWidgetId);
            // Using appWidgetId as the request code keeps the pending intents of different widget
            // instances apart, since their extras alone would not make them distinct.
            PendingIntent piUpdate = PendingIntent.getBroadcast(
                    context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE);
            view.setOnClickPendingIntent(R.id.w1, piUpdate);
// переход в приложение при тапе
            Intent intent2 = new Intent(context, Widget_Bio1.class);
            intent2.setAction("btn2");
            intent2.putExtra("appWidgetId", appWidgetId);
            PendingIntent piUpdate2 = PendingIntent.getBroadcast(
                    context, appWidgetId, intent2, PendingIntent.FLAG_IMMUTABLE);
            // A tap on llRaldefen sends btn2, which onReceive both redraws on and uses to open
            // MainActivity.
            view.setOnClickPendingIntent(R.id.llRaldefen, piUpdate2);
// Обновляем текущий виджет
            appWidgetManager.updateAppWidget(appWidgetId, view);
// если поймали исключение
        } catch (Exception e) {
            // The RemoteViews still carries any actions added before the exception, such as img2
            // or a theme frame being shown; these lines only overwrite the dots and texts, and no
            // click intents are attached in this branch.
            view.setImageViewResource(R.id.textView1, R.drawable.w_red);
            view.setImageViewResource(R.id.textView2, R.drawable.w_red);
            view.setImageViewResource(R.id.textView3, R.drawable.w_red);
            view.setImageViewResource(R.id.textView4, R.drawable.w_red);
            view.setImageViewResource(R.id.textView5, R.drawable.w_red);
            view.setImageViewResource(R.id.textView6, R.drawable.w_red);
            view.setImageViewResource(R.id.textView7, R.drawable.w_red);
            view.setImageViewResource(R.id.textView8, R.drawable.w_red);
            view.setImageViewResource(R.id.textView9, R.drawable.w_red);
            view.setImageViewResource(R.id.textView10, R.drawable.w_red);
            // The two text lines together ask the user to enter their birth date, the expected fix
            // when no parseable date is stored.
            view.setTextViewText(R.id.tv1, "Введите\nдату");
            view.setTextViewText(R.id.tv11, "своего\nрождения");
            view.setTextColor(R.id.tv1, Color.RED);
            view.setTextColor(R.id.tv11, Color.RED);
// Обновляем текущий виджет
            appWidgetManager.updateAppWidget(appWidgetId, view);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The base call is kept before the loop; each id is then redrawn independently, and an id
        // whose settings are missing falls back to the defaults of 1 used in updateWidget.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Обновляем виджет
        for (int widgetID : appWidgetIds) updateWidget(context, appWidgetManager, widgetID);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the system widget broadcasts to onUpdate and the other
        // callbacks; the code after it handles the taps created in updateWidget.
        super.onReceive(context, intent);
        // извлечение ID экземпляра
        int mAppWidgetId = 0;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The system update broadcast carries its ids under the plural EXTRA_APPWIDGET_IDS, so
            // for it this lookup returns INVALID_APPWIDGET_ID and only onUpdate redraws; the tap
            // intents supply the single id and are redrawn here.
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // если ID существует
        if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // получаем менеджер виджетов
            AppWidgetManager appWidgetManager = AppWidgetManager
                    .getInstance(context);
            // обновляем вигдет
            updateWidget(context, appWidgetManager, mAppWidgetId);
        }

        // btn2 redraws the widget above and then opens the app; btn1 only gets the redraw.
        if (intent.getAction().equalsIgnoreCase("btn2")) {
            Intent dialogIntent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver
            // context, not from another activity.
            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialogIntent);
        }
    }
}
