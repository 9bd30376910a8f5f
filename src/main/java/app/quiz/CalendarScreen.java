/*
 * Renders a 39-bar biorhythm chart into the llMain layout for one of seven biorhythm types, and
 * redraws it for day, week or month spans. populate reads the screen-size, text-size and birthday
 * preferences, builds the whole view tree and fills the bars for the current month. navigate later
 * recomputes the same bar views in place for the chosen span and offset. Both methods reset the
 * one Calendar shared with the RuneScreen before each computeAmplitude call, and applyColors then
 * colours each bar. The fields smeshenie_center, interval and b_momenatl carry state between these
 * calls.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

import app.data.DateParser;
import app.logic.RuneScreen;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import ru.raldefen.lab.R;

// Builds the biorhythm forecast chart with day, week and month views
public final class CalendarScreen {
   /**
    * Offset, in steps of the current span, from the present period; navigate changes it by 1, or
    * by 7 in week mode, and resets it to 0; its sign picks bar alpha and marker drawable variants.
    */
   public int smeshenie_center = 0;

   /**
    * Built in populate around the Calendar that the bar loops reset; computeAmplitude reads one
    * wave getter from it per bar.
    */
   public RuneScreen bio2;
   /**
    * Last value from computeAmplitude; callers multiply it by unit to get each bar's height in
    * pixels.
    */
   public int amplituda;
   /**
    * Set true while bars up to the present are drawn and false for the later ones; applyColors
    * reads it only when smeshenie_center is 0.
    */
   public boolean b_momenatl = true;
   /**
    * Span code used by navigate: 1 day, 2 week, 3 month; the default 3 matches the month chart
    * that populate draws.
    */
   public int interval = 3;

   /**
    * Builds the chart for the given type (1 to 7), with the month tab selected; the 39 bars, their
    * marker views and the title views are handed to six click listeners so later redraws can reuse
    * them.
    */
   public final void populate(FragmentActivity context, View root, int type) {
      RelativeLayout mainLayout = root.findViewById(R.id.llMain);
      mainLayout.setGravity(Gravity.CENTER);
      SharedPreferences prefs = context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
      // One layout unit is the stored screen length split into 39 bars and then into sixths; with
      // the -2 default, integer division yields 0, so every unit-based size is zero.
      int unit = prefs.getInt("dlinaEkrana", -2) / 39 / 6;
      prefs = context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
      int textSize = prefs.getInt("settingTS", 35);
      // Tabs get padding of 7 units; the bar row is 100 units tall plus this padding, so a
      // full-height bar of 100 units still fits.
      int tabPadding = unit * 7;
      LinearLayout.LayoutParams rowScrollParams = new LinearLayout.LayoutParams(-1, unit * 100 + tabPadding);
      rowScrollParams.gravity = 1;
      LinearLayout.LayoutParams sideMarginParams = new LinearLayout.LayoutParams(-1, -2);
      sideMarginParams.setMargins(unit * 6, 0, unit * 6, 0);
      ScrollView scrollView = new ScrollView(context);
      scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
      // Rows: 0 holds the bars horizontally, bottom-aligned; 1 frames row 0 with a background; 2
      // holds the three tabs; 3 holds the arrow views; 4 is the vertical root inside the
      // ScrollView.
      LinearLayout[] rows = new LinearLayout[5];

      int idx;
      for(idx = 0; idx < 5; ++idx) {
         rows[idx] = new LinearLayout(context);
      }

      rows[0].setOrientation(0);
      rows[1].setOrientation(1);
      rows[2].setOrientation(0);
      rows[3].setOrientation(0);
      rows[4].setOrientation(1);
      rows[0].setLayoutParams(rowScrollParams);
      rows[1].setLayoutParams(sideMarginParams);
      LayoutUtils.setLayoutParams(-1, -2, rows[2]);
      LayoutUtils.setLayoutParams(-1, -2, rows[3]);
      LayoutUtils.setLayoutParams(-1, -1, rows[4]);
      // Gravity 80 is BOTTOM, so bars of different heights rise from a common baseline.
      rows[0].setGravity(80);
      rows[3].setGravity(Gravity.CENTER);
      rows[4].setGravity(Gravity.CENTER);
      int smesh = unit * 2;
      rows[0].setPadding(smesh, 0, smesh, 0);
      rows[1].setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.marginRight) / 4);
      rows[1].setBackgroundResource(R.drawable.psiho_vse);
      DateParser parser;
      String birthday;
      // The second birthday store is used only when both flags are set; the non-short-circuit &
      // reads both preferences either way.
      if(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false) & context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("vibran2akk", false)) {
         parser = new DateParser();
         prefs = context.getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE);
         birthday = prefs.getString("BIRTHDAY2", "");
      } else {
         parser = new DateParser();
         prefs = context.getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE);
         birthday = prefs.getString("BIRTHDAY", "");
      }

      Calendar birthDate = (Calendar) parser.parse(Calendar.class, birthday);
      Calendar current = Calendar.getInstance();
      // The same Calendar object is given to the RuneScreen and reset by every bar loop below
      // before computeAmplitude runs.
      this.bio2 = new RuneScreen(3, current);
      // Hours in the current month (field 5 is DAY_OF_MONTH), e.g. 30 days give 720; it is passed
      // on to the listeners as the month period.
      int bMonth = Calendar.getInstance().getActualMaximum(5) * 24;
      int dayAmount = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60;
      // Maps minutes since midnight onto bars 0 to 38; at 12:00 the result is 720 * 39 / 1440 =
      // 19.
      int dayPos = (dayAmount + 0 + Calendar.getInstance().get(Calendar.MINUTE)) * 39 / 1440;
      int weekPos;
      // Weeks start on Monday here: Sunday (1) counts as six full days (8640 minutes) into the
      // week, and other days as (DAY_OF_WEEK - 2) days.
      if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 1) {
         dayAmount = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + 8640;
         weekPos = (dayAmount + 0 + Calendar.getInstance().get(Calendar.MINUTE)) * 39 / 10080;
      } else {
         dayAmount = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2) * 24 * 60;
         dayAmount += Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60;
         // Example: Wednesday 10:30 gives (2 * 1440 + 630) * 39 / 10080 = 13; the largest result,
         // late on Sunday, is 38.
         weekPos = (dayAmount + 0 + Calendar.getInstance().get(Calendar.MINUTE)) * 39 / 10080;
      }

      // Minutes elapsed since the start of the month, later scaled by the month's length in
      // minutes (60 * bMonth).
      dayAmount = (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1) * 24 * 60;
      dayAmount = dayAmount + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60;
      // Example: the 15th at 12:00 in a 30-day month gives 20880 * 39 / 43200 = 18; the result
      // always stays below 39, so monthPos + j below never exceeds 38.
      int monthPos = (dayAmount + 0 + Calendar.getInstance().get(Calendar.MINUTE)) * 39 / (60 * bMonth);
      View[] b = new View[39];
      View[] ib = new View[39];
      LinearLayout[] bg = new LinearLayout[39];

      for(idx = 0; idx < 39; ++idx) {
         b[idx] = new View(context);
         ib[idx] = new View(context);
         ib[idx].setLayoutParams(new LinearLayout.LayoutParams(5 * unit, 5 * unit));
         bg[idx] = new LinearLayout(context);
         bg[idx].setOrientation(1);
         LayoutUtils.setWeightedLayoutParams(-1, -2, 1.0F, bg[idx]);
         bg[idx].setGravity(1);
      }

      int value;
      // Bars from the present position back to bar 0; bar j is set to the birth moment plus
      // (monthPos - j) * bMonth / 39 hours, relying on the lenient Calendar to roll extra hours
      // into days and months.
      for(int j = monthPos; j > -1; j--) {
         current.set(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH), (monthPos - j) * bMonth / 39 + birthDate.get(Calendar.HOUR_OF_DAY), birthDate.get(Calendar.MINUTE));
         value = this.computeAmplitude(type);
         this.applyColors(b[j], ib[j], value);
         b[j].setLayoutParams(new LinearLayout.LayoutParams(unit, unit * this.amplituda));
         // Bars up to the present are drawn at 0.8 alpha; b_momenatl keeps whatever value it has
         // here, which is true on a fresh instance.
         bg[j].setAlpha(0.8F);
      }

      // Number of bars from the present position to the end of the row; it is always at least 1.
      int rest = 39 - monthPos;
      this.b_momenatl = false;
      for(int j = 0; j < rest; j++) {
         // Later bars step the hour back by bMonth * rest / 39 * j / rest; the order of these
         // integer divisions sets the rounding.
         current.set(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH), birthDate.get(Calendar.HOUR_OF_DAY) - bMonth * rest / 39 * j / rest, birthDate.get(Calendar.MINUTE));
         value = this.computeAmplitude(type);
         // When j is 0, k equals monthPos, so this loop overwrites the present bar that the first
         // loop drew, now with b_momenatl false.
         int k = monthPos + j;
         this.applyColors(b[k], ib[k], value);
         b[k].setLayoutParams(new LinearLayout.LayoutParams(unit, unit * this.amplituda));
         bg[k].setAlpha(0.5F);
         // The present bar keeps 0.8 alpha so it stands out from the later bars at 0.5.
         if(j == 0) {
            bg[k].setAlpha(0.8F);
         }
      }

      // Views: 0 is the biorhythm name, 1 the forecast header, 2 to 4 the day, week and month
      // tabs, 5 to 7 the arrow views.
      TextView[] textViewArr = new TextView[8];

      for(idx = 0; idx < 8; ++idx) {
         textViewArr[idx] = new TextView(context);
         textViewArr[idx].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
         textViewArr[idx].setGravity(Gravity.CENTER);
         textViewArr[idx].setTextColor(Color.WHITE);
         textViewArr[idx].setClickable(true);
      }

      // A type outside 1 to 7 leaves the name view empty.
      if(type == 1) {
         textViewArr[0].setText(context.getText(R.string.BioNazv_1).toString() + " " + context.getText(R.string.BioOpPHYSICAL).toString());
      }

      if(type == 2) {
         textViewArr[0].setText(context.getText(R.string.BioNazv_2).toString() + " " + context.getText(R.string.BioOpEMOTIONAL).toString());
      }

      if(type == 3) {
         textViewArr[0].setText(context.getText(R.string.BioNazv_3).toString() + " " + context.getText(R.string.BioOpINTELLECTUAL).toString());
      }

      if(type == 4) {
         textViewArr[0].setText(context.getText(R.string.BioNazv_4).toString() + " " + context.getText(R.string.BioOpCORDIAL).toString());
      }

      if(type == 5) {
         textViewArr[0].setText(context.getText(R.string.BioNazv_5).toString() + " " + context.getText(R.string.BioOpCREATIVE).toString());
      }

      if(type == 6) {
         textViewArr[0].setText(context.getText(R.string.BioNazv_6).toString() + " " + context.getText(R.string.BioOpINTUITIVE).toString());
      }

      if(type == 7) {
         textViewArr[0].setText(context.getText(R.string.BioNazv_7).toString() + " " + context.getText(R.string.BioOpHIGHER_CHAKRA).toString());
      }

      // Twelve month names, indexed by Calendar.MONTH (0 to 11).
      String[] months = "января февраля марта апреля мая июня июля августа сентября октября ноября декабря".split(" ");
      textViewArr[1].setText(LayoutUtils.newStringBuilder("Прогноз на месяц для\n").append(months[Calendar.getInstance().get(Calendar.MONTH)]).append(" ").append(Integer.toString(Calendar.getInstance().get(Calendar.YEAR))).append("г.").toString());
      textViewArr[2].setText("День");
      textViewArr[3].setText("Неделя");
      textViewArr[4].setText("Месяц");
      // The month tab stays at full alpha, marking it as the active view to match interval 3.
      textViewArr[2].setAlpha(0.5F);
      textViewArr[3].setAlpha(0.5F);
      textViewArr[2].setBackgroundResource(R.drawable.psiho_vse);
      textViewArr[3].setBackgroundResource(R.drawable.psiho_vse);
      textViewArr[4].setBackgroundResource(R.drawable.psiho_vse);
      textViewArr[2].setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
      textViewArr[3].setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
      textViewArr[4].setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
      textViewArr[5].setBackgroundResource(R.drawable.ukazatel);
      textViewArr[6].setBackgroundResource(R.drawable.ukazatel);
      textViewArr[7].setBackgroundResource(R.drawable.ukazatel);
      // The three arrow views share one drawable and differ only by rotation: 0, 90 and 180
      // degrees.
      textViewArr[6].setRotation(90.0F);
      textViewArr[7].setRotation(180.0F);
      sideMarginParams = new LinearLayout.LayoutParams(-1, -2);
      sideMarginParams.setMargins(unit * 6, 0, unit * 6, context.getResources().getDimensionPixelSize(R.dimen.marginRight));
      LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
      dayParams.setMargins(unit * 6, unit * 6, unit * 3, 0);
      LinearLayout.LayoutParams weekParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
      weekParams.setMargins(unit * 3, unit * 6, unit * 3, 0);
      LinearLayout.LayoutParams monthParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
      monthParams.setMargins(unit * 3, unit * 6, unit * 6, 0);
      textViewArr[1].setLayoutParams(sideMarginParams);
      textViewArr[2].setLayoutParams(dayParams);
      textViewArr[3].setLayoutParams(weekParams);
      textViewArr[4].setLayoutParams(monthParams);
      LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(35 * unit, 35 * unit);
      arrowParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.marginRight), context.getResources().getDimensionPixelSize(R.dimen.marginRight), context.getResources().getDimensionPixelSize(R.dimen.marginRight), context.getResources().getDimensionPixelSize(R.dimen.marginRight));
      textViewArr[5].setLayoutParams(arrowParams);
      textViewArr[6].setLayoutParams(arrowParams);
      textViewArr[7].setLayoutParams(arrowParams);
      // Each tab listener receives the present-bar position for its span, plus the shared
      // Calendar, bar arrays and view array, so it can redraw the existing views.
      textViewArr[2].setOnClickListener(new SignTabClickListener2(this, context, textViewArr, dayPos, current, birthDate, bMonth, type, unit, b, ib, bg));
      textViewArr[3].setOnClickListener(new Tab2ClickListener(this, context, textViewArr, weekPos, current, birthDate, bMonth, type, unit, b, ib, bg));
      textViewArr[4].setOnClickListener(new Tab3ClickListener(this, context, textViewArr, monthPos, current, birthDate, bMonth, type, unit, b, ib, bg));
      // The arrow listeners receive all three positions, since an arrow can act in any span.
      textViewArr[5].setOnClickListener(new Mode4ClickListener(this, context, textViewArr, dayPos, current, birthDate, bMonth, type, unit, b, ib, bg, weekPos, monthPos));
      textViewArr[6].setOnClickListener(new Mode5ClickListener(this, context, textViewArr, dayPos, current, birthDate, bMonth, type, unit, b, ib, bg, weekPos, monthPos));
      textViewArr[7].setOnClickListener(new DayTypeClickListener(this, context, textViewArr, dayPos, current, birthDate, bMonth, type, unit, b, ib, bg, weekPos, monthPos));
      mainLayout.addView(scrollView);
      scrollView.addView(rows[4]);
      rows[4].addView(createDivider(context));

      // The loop adds only view 0; idx is 1 when it ends.
      for(idx = 0; idx < 1; ++idx) {
         rows[4].addView(textViewArr[idx]);
         rows[4].addView(createDivider(context));
      }

      // idx is 1 here, so this adds the forecast header.
      rows[4].addView(textViewArr[idx]);
      rows[4].addView(createDivider(context));
      rows[4].addView(rows[1]);
      rows[1].addView(rows[0]);
      rows[4].addView(rows[2]);
      rows[2].addView(textViewArr[2]);
      rows[2].addView(textViewArr[3]);
      rows[2].addView(textViewArr[4]);
      rows[4].addView(createDivider(context));

      // Each bar column stacks its marker view above the coloured bar inside a weighted
      // LinearLayout, so the 39 columns share the row width equally.
      for(idx = 0; idx < 39; ++idx) {
         rows[0].addView(bg[idx]);
         bg[idx].addView(ib[idx]);
         bg[idx].addView(b[idx]);
      }

      rows[4].addView(rows[3]);
      rows[3].addView(textViewArr[5]);
      rows[3].addView(textViewArr[6]);
      rows[3].addView(textViewArr[7]);
      rows[4].addView(createDivider(context));
   }

   // Horizontal separator line using the configured line drawable
   private View createDivider(FragmentActivity context) {
      View v2 = new View(context);
      // The divider drawable's resource id is stored as a string; a non-numeric stored value makes
      // Integer.parseInt throw NumberFormatException.
      v2.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
      v2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(context, "settingRaldefen", 0, "dlinaEkrana", -2, 3), context.getResources().getDimensionPixelSize(R.dimen.forLine)));
      return v2;
   }

   /**
    * Recomputes the existing 39 bars and the title for an action code tip: 1 to 3 choose the day,
    * week or month span and reset the offset; 4 and 6 move the offset up or down; 5 resets it.
    * position is the present-bar index for the span and must be between 0 and 38.
    */
   public final void navigate(Context context, int tip, TextView title, int position, Calendar moment, Calendar birthDate, int periodHours, int type, int unit, View[] b, View[] ib, LinearLayout[] bg) {
      String[] months = "января февраля марта апреля мая июня июля августа сентября октября ноября декабря".split(" ");
      // Header prefixes indexed by interval - 1.
      String[] arrayOfString = {"Прогноз на день для\n", "Прогноз на неделю для\n", "Прогноз на месяц для\n"};
      if(tip == 1) {
         this.interval = tip;
         this.smeshenie_center = 0;
      }

      if(tip == 2) {
         this.interval = tip;
         this.smeshenie_center = 0;
      }

      if(tip == 3) {
         this.interval = tip;
         this.smeshenie_center = 0;
      }

      // In week mode a step moves seven days; in day and month modes it moves one unit of that
      // span.
      if(tip == 4) {
         if(this.interval == 2) {
            this.smeshenie_center += 7;
         } else {
            this.smeshenie_center += 1;
         }
      }

      if(tip == 5) {
         this.smeshenie_center = 0;
      }

      if(tip == 6) {
         if(this.interval == 2) {
            this.smeshenie_center -= 7;
         } else {
            this.smeshenie_center -= 1;
         }
      }

      // The title date comes from a fresh Calendar, independent of the moment used for the bars.
      Calendar shown = Calendar.getInstance();
      if(this.interval == 1) {
         // A positive offset moves the title back in days; the lenient Calendar turns a day number
         // below 1 into the previous month.
         shown.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - this.smeshenie_center);
         ResourceNameBuilder.appendAndSet(new StringBuilder().append(arrayOfString[this.interval - 1]).append(Integer.toString(shown.get(Calendar.DAY_OF_MONTH))).append(" ").append(months[shown.get(Calendar.MONTH)]).append(" ").append(Integer.toString(shown.get(Calendar.YEAR))), "г.", title);
      }

      if(this.interval == 2) {
         // Moves the title back to the Monday of the week: Sunday (1) subtracts 6 days, Monday 0,
         // Tuesday 1 and so on; e.g. Thursday the 10th with offset 0 gives the 7th.
         if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 1) {
            shown.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - this.smeshenie_center - 6);
         }

         if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 2) {
            shown.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - this.smeshenie_center + 0);
         }

         if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 3) {
            shown.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - this.smeshenie_center - 1);
         }

         if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 4) {
            shown.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - this.smeshenie_center - 2);
         }

         if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 5) {
            shown.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - this.smeshenie_center - 3);
         }

         if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 6) {
            shown.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - this.smeshenie_center - 4);
         }

         if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 7) {
            shown.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - this.smeshenie_center - 5);
         }

         // The week's end date is six days after its Monday, found through DAY_OF_YEAR; the year
         // printed is the year of the start date.
         Calendar weekEnd = Calendar.getInstance();
         weekEnd.set(Calendar.DAY_OF_YEAR, shown.get(Calendar.DAY_OF_YEAR) + 6);
         ResourceNameBuilder.appendAndSet(new StringBuilder().append(arrayOfString[this.interval - 1]).append(Integer.toString(shown.get(Calendar.DAY_OF_MONTH))).append(" ").append(months[shown.get(Calendar.MONTH)]).append(" - ").append(Integer.toString(weekEnd.get(Calendar.DAY_OF_MONTH))).append(" ").append(months[weekEnd.get(Calendar.MONTH)]).append(" ").append(Integer.toString(shown.get(Calendar.YEAR))), "г.", title);
      }

      if(this.interval == 3) {
         // The day is set to 1 before the month changes so that, for example, the 31st does not
         // roll past a shorter month; a negative month value rolls back into the previous year.
         shown.set(Calendar.DAY_OF_MONTH, 1);
         shown.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH) - this.smeshenie_center);
         ResourceNameBuilder.appendAndSet(new StringBuilder().append(arrayOfString[this.interval - 1]).append(months[shown.get(Calendar.MONTH)]).append(" ").append(Integer.toString(shown.get(Calendar.YEAR))), "г.", title);
      }

      // interval is copied once, so all bars below use the span chosen above.
      int mode = this.interval;
      title.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha3));
      // Bars from position to 38 are drawn by the second loop; with position at most 38, pos is at
      // least 1.
      int pos = 39 - position;
      this.b_momenatl = true;

      int j;
      int a;
      // Bars from the present position back to 0 step forward from the birth moment by 24, 168 or
      // periodHours hours over 39 bars, with the offset added to the day (day and week modes) or
      // month (month mode).
      for(j = position; j > -1; j--) {
         if(mode == 1) {
            // Example in day mode: position 19 and j 0 give 19 * 24 / 39 = 11 hours added to the
            // birth hour.
            moment.set(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH) + this.smeshenie_center, (position - j) * 24 / 39 + birthDate.get(Calendar.HOUR_OF_DAY), birthDate.get(Calendar.MINUTE));
         }

         if(mode == 2) {
            moment.set(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH) + this.smeshenie_center, (position - j) * 168 / 39 + birthDate.get(Calendar.HOUR_OF_DAY), birthDate.get(Calendar.MINUTE));
         }

         if(mode == 3) {
            moment.set(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH) + this.smeshenie_center, birthDate.get(Calendar.DAY_OF_MONTH), (position - j) * periodHours / 39 + birthDate.get(Calendar.HOUR_OF_DAY), birthDate.get(Calendar.MINUTE));
         }

         a = this.computeAmplitude(type);
         this.applyColors(b[j], ib[j], a);
         b[j].setLayoutParams(new LinearLayout.LayoutParams(unit, unit * this.amplituda));
         b[j].startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale2));
         bg[j].startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale2));
         // Any nonzero offset gives every bar the same alpha: 0.8 for positive, 0.5 for negative.
         if(this.smeshenie_center > 0) {
            bg[j].setAlpha(0.8F);
         }

         if(this.smeshenie_center < 0) {
            bg[j].setAlpha(0.5F);
         }

         if(this.smeshenie_center == 0) {
            bg[j].setAlpha(0.8F);
         }
      }

      // The second loop again starts at the present bar, so bar position is drawn twice, the
      // second time with b_momenatl false.
      j = 0;

      // b_momenatl stays false after this method returns.
      for(this.b_momenatl = false; j < pos; ++j) {
         if(mode == 1) {
            moment.set(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH) + this.smeshenie_center, birthDate.get(Calendar.HOUR_OF_DAY) - j * 24 / 39, birthDate.get(Calendar.MINUTE));
         }

         if(mode == 2) {
            moment.set(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH) + this.smeshenie_center, birthDate.get(Calendar.HOUR_OF_DAY) - j * 168 / 39, birthDate.get(Calendar.MINUTE));
         }

         if(mode == 3) {
            moment.set(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH) + this.smeshenie_center, birthDate.get(Calendar.DAY_OF_MONTH), birthDate.get(Calendar.HOUR_OF_DAY) - j * periodHours / 39, birthDate.get(Calendar.MINUTE));
         }

         a = this.computeAmplitude(type);
         // position + j runs from position to 38, so the two loops together cover all 39 bars.
         int k = position + j;
         this.applyColors(b[k], ib[k], a);
         b[k].setLayoutParams(new LinearLayout.LayoutParams(unit, unit * this.amplituda));
         b[k].startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale2));
         bg[k].startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale2));
         if(this.smeshenie_center > 0) {
            bg[k].setAlpha(0.8F);
         }

         if(this.smeshenie_center < 0) {
            bg[k].setAlpha(0.5F);
         }

         // With no offset, the bars after the present one are dimmed to 0.5 and the present bar is
         // drawn at 0.8.
         if(this.smeshenie_center == 0) {
            bg[k].setAlpha(0.5F);
            if(j == 0) {
               bg[k].setAlpha(0.8F);
            }
         }
      }

   }

   /**
    * Sets amplituda from the wave for type 1 to 7 as (wave + 100) / 2, e.g. a wave of 60 gives 80;
    * any other type leaves amplituda unchanged and returns its previous value.
    */
   public final int computeAmplitude(int type) {
      if(type == 1) {
         this.amplituda = (this.bio2.getWave23() + 100) / 2;
      }

      if(type == 2) {
         this.amplituda = (this.bio2.getWave28() + 100) / 2;
      }

      if(type == 3) {
         this.amplituda = (this.bio2.getWave33() + 100) / 2;
      }

      if(type == 4) {
         this.amplituda = (this.bio2.getWave37() + 100) / 2;
      }

      if(type == 5) {
         this.amplituda = (this.bio2.getWave42() + 100) / 2;
      }

      if(type == 6) {
         this.amplituda = (this.bio2.getWave47() + 100) / 2;
      }

      if(type == 7) {
         this.amplituda = (this.bio2.getWave52() + 100) / 2;
      }

      return this.amplituda;
   }

   /**
    * Picks the bar colour and marker drawable from value in three bands that cover every int:
    * above 54, below 46, and 46 to 54. In each band the variant 4 marker is used for a positive
    * offset, or for a zero offset while b_momenatl is true; the variant 3 marker is used
    * otherwise.
    */
   public final void applyColors(View bar, View marker, int value) {
      if(value > 54) {
         bar.setBackgroundColor(-16711936);
         if(this.smeshenie_center > 0) {
            marker.setBackgroundResource(R.drawable.w_green4);
         }

         if(this.smeshenie_center < 0) {
            marker.setBackgroundResource(R.drawable.w_green3);
         }

         if(this.smeshenie_center == 0) {
            if(this.b_momenatl) {
               marker.setBackgroundResource(R.drawable.w_green4);
            } else {
               marker.setBackgroundResource(R.drawable.w_green3);
            }
         }
      }

      // Values of 45 or less land here, e.g. 40 picks the w_yelow marker.
      if(value < 46) {
         bar.setBackgroundColor(-256);
         if(this.smeshenie_center > 0) {
            marker.setBackgroundResource(R.drawable.w_yelow4);
         }

         if(this.smeshenie_center < 0) {
            marker.setBackgroundResource(R.drawable.w_yelow3);
         }

         if(this.smeshenie_center == 0) {
            if(this.b_momenatl) {
               marker.setBackgroundResource(R.drawable.w_yelow4);
            } else {
               marker.setBackgroundResource(R.drawable.w_yelow3);
            }
         }
      }

      // Only 46 to 54 reach this band, e.g. 50 picks the w_red marker.
      if(value > 45 & value < 55) {
         bar.setBackgroundColor(-65536);
         if(this.smeshenie_center > 0) {
            marker.setBackgroundResource(R.drawable.w_red4);
         }

         if(this.smeshenie_center < 0) {
            marker.setBackgroundResource(R.drawable.w_red3);
         }

         if(this.smeshenie_center == 0) {
            if(this.b_momenatl) {
               marker.setBackgroundResource(R.drawable.w_red4);
            } else {
               marker.setBackgroundResource(R.drawable.w_red3);
            }
         }
      }

   }
}
