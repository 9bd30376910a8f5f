/*
 * Builds a scrollable daily screen entirely in code: seven TextViews are styled alike, filled from
 * shared preferences, string resources and today's calendar, then added in a fixed order between
 * divider views inside a ScrollView. The general forecast body is assembled in one TextView by
 * repeatedly reading back, appending and trimming its own text, so each step depends on the exact
 * ending the previous one left. Two indices from 0 to 50, taken from digits of today's noon
 * timestamp, choose the haircut_ and finance_ string resources. An optional block gives the user's
 * age in years, months and days, and an optional ad view ends the list.
 */
package app.horoscope;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

import app.data.DateParser;
import ru.raldefen.lab.R;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

public class HoroscopeFragment extends Fragment {

    /**
     * Does all work on each view creation and keeps no fields, so every visit re-reads preferences
     * and recomputes the texts; requireActivity() throws if the fragment is not attached.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, 
    ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout supplies only the centered llMain container; every other view is
        // created below and placed beneath it.
        View rootView = inflater.inflate(R.layout.pustoi, container, false);
        RelativeLayout mainLayout = rootView.findViewById(R.id.llMain);
        mainLayout.setGravity(Gravity.CENTER);

        ScrollView scrollView = new ScrollView(requireActivity());
        LinearLayout contentLayout = new LinearLayout(requireActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(
            getResources().getDimensionPixelSize(R.dimen.marginRight),
            0,
            getResources().getDimensionPixelSize(R.dimen.marginRight),
            0
        );
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        // Slot roles: 0 age line, 1 and 2 advice heading and affirmation, 3 and 4 general forecast
        // heading and body, 5 and 6 daily horoscope heading and text; all get white centered text
        // sized in pixels by settingTS, default 35.
        TextView[] textViews = new TextView[7];
        for (int i = 0; i < 7; i++) {
            textViews[i] = new TextView(requireActivity());
            textViews[i].setTextColor(Color.WHITE);
            textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, requireActivity()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getInt("settingTS", 35));
            textViews[i].setGravity(Gravity.CENTER);
        }

        textViews[5].setText("Гороскоп на день:");
        textViews[6].setTypeface(null, Typeface.ITALIC);
        // Every non-digit character is stripped before parsing, so a stored '15-е' gives 15; when
        // it equals today's day of month the first stored text is shown, otherwise the second. A
        // stored value with no digits leaves an empty string and parseInt throws.
        if (Integer.parseInt(
            requireActivity().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
                .getString("threeday_d1", "15")
                .replaceAll("[^0-9]", "")
                .trim()
        ) == Integer.valueOf(Calendar.getInstance().get(Calendar.DATE))) {
            textViews[6].setText(
                requireActivity().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
                    .getString("threeday_t1", "")
            );
        } else {
            textViews[6].setText(
                requireActivity().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
                    .getString("threeday_t2", "")
            );
        }

        // Hour and minute are pinned to noon while seconds and milliseconds stay as read, which
        // shifts the count by less than 60000 ms; the digits read next sit at the ten-million and
        // hundred-million places.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        String timestamp = Long.toString(calendar.getTimeInMillis());

        // Two digits of today's noon timestamp pick the daily text entries
        int index1 = Integer.parseInt(
            String.valueOf(timestamp.charAt(timestamp.length() - 1 - 7))
            + timestamp.charAt(timestamp.length() - 1 - 8)
        );
        // index1 reads the ten-million digit then the hundred-million digit, index2 the same two
        // in reverse order; for a count ending in 987654321, index1 is 89 and index2 is 98.
        int index2 = Integer.parseInt(
            String.valueOf(timestamp.charAt(timestamp.length() - 1 - 8))
            + timestamp.charAt(timestamp.length() - 1 - 7)
        );

        // Two digits give 0 to 99; subtracting 50 once folds this to 0 to 50, so 89 becomes 39 and
        // 98 becomes 48, and these numbers end the haircut_ and finance_ resource names below.
        if (index1 > 50) index1 -= 50;
        if (index2 > 50) index2 -= 50;

        textViews[1].setText("Совет к развитию:");
        textViews[2].setTypeface(null, Typeface.ITALIC);
        // The affirmation comes from settingAllastro3, with a built-in sentence when the key is
        // absent.
        textViews[2].setText(
            requireActivity().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE)
                .getString("affirmation", "«Мне сегодня позволено все!»")
        );

        textViews[3].setText("Общий прогноз дня:");
        textViews[4].setTypeface(null, Typeface.ITALIC);

        // Read with DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1; months are read
        // with the zero-based MONTH field.
        String[] weekDays = {
            "в воскресенье", "в понедельник", "во вторник", "в среду", 
            "в четверг", "в пятницу", "в субботу" 
        };
        String[] months = {
            "января", "февраля", "марта", "апреля", "мая", "июня",
            "июля", "августа", "сентября", "октября", "ноября", "декабря"
        };

        // Sign names in genitive form, read as zodiacSigns[index - 1] with a sign index from 1 to
        // 12.
        String[] zodiacSigns = {
            "Овна", "Тельца", "Близнецов", "Рака", "Льва", "Девы",
            "Весов", "Скорпиона", "Стрельца", "Козерога", "Водолея", "Рыб"
        };

        // Stored degrees are floats cut to int, so 45.9 becomes 45 before the rounding loops.
        int moonDegree = (int) requireActivity().getSharedPreferences("settingRaldefen", 
            Context.MODE_PRIVATE).getFloat("moonDegree", 0);
        int sunDegree = (int) requireActivity().getSharedPreferences("settingRaldefen", 
            Context.MODE_PRIVATE).getFloat("sunDegree",0);

        // Round both degrees up to the next multiple of 30 (30..360)
        while (moonDegree != 60 & moonDegree != 30 & moonDegree != 90 & moonDegree != 120 & 
        moonDegree != 150 & moonDegree != 180 & moonDegree != 210 & moonDegree != 240 & 
        moonDegree != 270 & moonDegree != 300 & moonDegree != 330 & moonDegree != 360) moonDegree++;
        // Same stepping for the sun: 0 becomes 30, 30 stays 30, 45 becomes 60, and a negative
        // value climbs to 30.
        while (sunDegree != 60 & sunDegree != 30 & sunDegree != 90 & sunDegree != 120 & 
        sunDegree != 150 & sunDegree != 180 & sunDegree != 210 & sunDegree != 240 & 
        sunDegree != 270 & sunDegree != 300 & sunDegree != 330 & sunDegree != 360) sunDegree++;

        // Dividing gives 1 to 12, so a degree in (30k − 30, 30k] maps to sign k and 0 maps to 1:
        // 45 → 60 → 2 → zodiacSigns[1], Тельца; the cap at 12 matches the largest stop value, 360.
        int moonSignIndex = moonDegree / 30;
        int sunSignIndex = sunDegree / 30;
        if (moonSignIndex > 12) moonSignIndex = 12;
        if (sunSignIndex > 12) sunSignIndex = 12;

        // Opens the body with weekday, day of month and month; the next lines read textViews[4]
        // back, so they rely on appendAndSet having put the joined text into it.
        ResourceNameBuilder.appendAndSet(LayoutUtils.newStringBuilder("Сегодня, ")
            .append(weekDays[(calendar.get(Calendar.DAY_OF_WEEK) - 1)])
            .append(" ").append(Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)))
            .append(" "), months[calendar.get(Calendar.MONTH)], textViews[4]);
        // Equal indices give one clause naming both bodies; otherwise moon and sun get separate
        // clauses, and either way the sentence ends with a period and a blank line.
        if (moonSignIndex == sunSignIndex) {
            textViews[4].setText(textViews[4].getText().toString() + ", " + 
                "луна и солнце находятся в знаке " + zodiacSigns[moonSignIndex - 1] + ".\n\n");
        } else {
            ResourceNameBuilder.appendAndSet(new StringBuilder()
                .append(textViews[4].getText().toString())
                .append(", луна находится в знаке "), zodiacSigns[moonSignIndex - 1], textViews[4]);
            textViews[4].setText(textViews[4].getText().toString() + ", " + 
                "а солнце расположилось в знаке " + zodiacSigns[sunSignIndex - 1] + ".\n\n");
        }

        // The name haircut_ plus index1, e.g. haircut_39, is resolved at run time with
        // getIdentifier; a name with no matching string gives id 0, and getText then throws.
        String optAppend = (String) requireActivity().getText(
            requireActivity().getResources().getIdentifier(LayoutUtils.concatInt("haircut_", index1), 
                "string",
                requireActivity().getPackageName()));
        // Only the first letter of the fetched text is upper-cased, so it reads as the start of a
        // sentence.
        textViews[4].setText(textViews[4].getText().toString() + " " + 
            optAppend.substring(0, 1).toUpperCase() + optAppend.substring(1));
        // Drops the final character of the whole body and appends ', а ' so the weekday text
        // continues the same sentence; a body ending 'X.' becomes 'X, а '.
        String currentText =
            textViews[4].getText().toString().substring(0, textViews[4].length() - 1) + ", а ";
        textViews[4].setText(currentText);

        // Exactly one of the seven checks matches, since DAY_OF_WEEK runs from 1 (Sunday) to 7:
        // Monday takes nail01 through Sunday nail07, lowercased to fit mid-sentence.
        if (2 == calendar.get(Calendar.DAY_OF_WEEK)) {
            textViews[4].setText(textViews[4].getText().toString() +
                getResources().getString(R.string.nail01).toLowerCase());
        }
        if (3 == calendar.get(Calendar.DAY_OF_WEEK)) {
            textViews[4].setText(textViews[4].getText().toString() +
                getResources().getString(R.string.nail02).toLowerCase());
        }
        if (4 == calendar.get(Calendar.DAY_OF_WEEK)) {
            textViews[4].setText(textViews[4].getText().toString() +
                getResources().getString(R.string.nail03).toLowerCase());
        }
        if (5 == calendar.get(Calendar.DAY_OF_WEEK)) {
            textViews[4].setText(textViews[4].getText().toString() +
                getResources().getString(R.string.nail04).toLowerCase());
        }
        if (6 == calendar.get(Calendar.DAY_OF_WEEK)) {
            textViews[4].setText(textViews[4].getText().toString() +
                getResources().getString(R.string.nail05).toLowerCase());
        }
        if (7 == calendar.get(Calendar.DAY_OF_WEEK)) {
            textViews[4].setText(textViews[4].getText().toString() +
                getResources().getString(R.string.nail06).toLowerCase());
        }
        if (1 == calendar.get(Calendar.DAY_OF_WEEK)) {
            textViews[4].setText(textViews[4].getText().toString() +
                getResources().getString(R.string.nail07).toLowerCase());
        }
        // Cuts the final two characters of the body, so the chosen nail string loses its last two
        // characters before the blank line is added.
        textViews[4].setText(
            textViews[4].getText().toString().substring(0, textViews[4].length() - 2)
            );
        textViews[4].setText(textViews[4].getText().toString() + "\n\n");

        // Same run-time lookup as above, with finance_ and index2; the text is appended unchanged.
        String currentText2 =
            textViews[4].getText().toString() + requireActivity().getText(
                requireActivity().getResources().getIdentifier (LayoutUtils.concatInt("finance_", index2), 
                "string", 
                requireActivity().getPackageName()));
        textViews[4].setText(currentText2);
        // The fade-in runs on the whole container, so every view added beneath it during this
        // method fades in with it.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(
            requireActivity(), 
            R.anim.alpha3);
        mainLayout.startAnimation(fadeInAnimation);
        mainLayout.addView(scrollView);
        scrollView.addView(contentLayout);

        // The age block is on unless kd_on is stored as false; textViews[0] is added only here, so
        // with the flag off the age line never appears.
        if (requireActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
            .getBoolean("kd_on", true)) {
            TextView textView1 = textViews[0];
            String birthdayKey = "BIRTHDAY";
            // The second birth date, kept in a preferences file and key both named BIRTHDAY2, is
            // used only when akk2on and vibran2akk are both true; otherwise BIRTHDAY is read.
            if (! requireActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getBoolean("akk2on", false) || 
                ! requireActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getBoolean("vibran2akk", false)) {
                    birthdayKey = "BIRTHDAY";
            } else {
                birthdayKey = "BIRTHDAY2";
            }

            // The parsed Calendar is changed in place below, moved first to the last birthday and
            // then by whole months, so each later step reads the moved value.
            Calendar birthDate = new DateParser().parse(Calendar.class, requireActivity()
                .getSharedPreferences(birthdayKey, Context.MODE_PRIVATE)
                .getString(birthdayKey, ""));
            // Whole days elapsed, floored by integer division, plus one so the birth day itself
            // counts as day 1: 10.5 days after birth gives 10 + 1, the 11th day.
            textView1.setText(
                LayoutUtils.newStringBuilder("Сегодня Ваш ")
                .append(Long.toString((long)((Calendar.getInstance().getTimeInMillis() - 
                    (long) birthDate.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS + 1)))
                    .append("-й день")
                    .toString()
            );

            // Year difference, reduced by one while this year's birthday is still ahead (later
            // month, or same month with a later day); a difference of 30 with the birthday next
            // month gives 29.
            int years = Calendar.getInstance().get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
            if (birthDate.get(Calendar.MONTH) > Calendar.getInstance().get(Calendar.MONTH) ||
                birthDate.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) &&
                birthDate.get(Calendar.DAY_OF_MONTH) > 
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                years--;
            }
            // birthDate now holds the most recent birthday, at or before today.
            birthDate.add(Calendar.YEAR, years);

            // Months since that birthday: a plain month difference within the same year, otherwise
            // the months left after the birth month plus today's zero-based month; a birthday in
            // month 10 with today in month 2 gives 11 − 10 + 2 = 3.
            int monthDiff = (birthDate.get(Calendar.YEAR) == Calendar.getInstance()
                .get(Calendar.YEAR)) ?
                Calendar.getInstance().get(Calendar.MONTH) - birthDate.get(Calendar.MONTH) :
                (11 - birthDate.get(Calendar.MONTH)) + Calendar.getInstance()
                .get(Calendar.MONTH);
            // Takes back a month not yet completed when the birth day of month lies after today's
            // day, for a birthday earlier in this year.
            if (birthDate.get(Calendar.DAY_OF_MONTH) > 
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) && 
                    birthDate.get(Calendar.MONTH) < Calendar.getInstance().get(Calendar.MONTH)) {
                monthDiff--;
            }
            // Across a year boundary the base count leaves out the current month, so it is added
            // once today's day reaches the birth day: birth day 5 of month 10 with today day 10 of
            // month 2 gives 3 + 1 = 4, while birth day 15 keeps 3.
            if (birthDate.get(Calendar.MONTH) > Calendar.getInstance().get(Calendar.MONTH) &&
                birthDate.get(Calendar.DAY_OF_MONTH) <= Calendar.getInstance()
                .get(Calendar.DAY_OF_MONTH)) {
                    monthDiff++;
            }
            // Moves birthDate forward by those months, so the day count below starts from that
            // point.
            birthDate.add(Calendar.MONTH, monthDiff);

            // Remaining days: a plain difference in the same month, otherwise the rest of the
            // moved date's month plus today's day; from the 15th of a 28-day month to the 10th of
            // the next, 28 − 15 + 10 = 23.
            int days = (birthDate.get(Calendar.MONTH) == Calendar.getInstance()
                .get(Calendar.MONTH)) ?
            Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - birthDate
                .get(Calendar.DAY_OF_MONTH) :
            (birthDate.getActualMaximum(Calendar.DAY_OF_MONTH) - birthDate
                .get(Calendar.DAY_OF_MONTH)) + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            String result = "";
            // Russian plural for years: endings 11 to 14 take лет, otherwise last digit 1 takes
            // год, 2 to 4 take года, and 0 or 5 to 9 take лет; so 21 год, 22 года, 112 лет.
            if (years > 0) {
                result = (years % 100 >= 11 && years % 100 <= 14) ? ",\nВам " + 
                    Integer.toString(years) + " лет" : (years % 10 == 1) ? ",\nВам " + 
                    Integer.toString(years) + " год" : ((years % 10 == 0) || (years % 10 >= 5 && 
                    years % 10 <= 9)) ? ",\nВам " + Integer.toString(years) + " лет" : ((years % 10 
                    >= 2 && years % 10 <= 4)) ? ",\nВам " + Integer.toString(years) + " года" : "";
                textView1.setText(textView1.getText() + result);
            }

            // With whole years present, the month count joins the same sentence after a comma;
            // otherwise the month phrase itself starts the 'Вам' part. Count 1 gives месяц, 2 to 4
            // the genitive singular, 5 and up месяцев, and zero adds nothing.
            if (years > 0 & monthDiff > 0) {
                String monthText = (monthDiff == 1) ? ", " + Integer.toString(monthDiff) + 
                    " месяц" : (monthDiff > 1 & monthDiff < 5) ? ", " + Integer.toString(monthDiff) 
                    + " месяцa" : (monthDiff > 4) ? ", " + Integer.toString(monthDiff) 
                    + " месяцев" : "";
                textView1.setText(textView1.getText() + monthText);
            } else {
                String monthText2 = (monthDiff == 1) ? ",\nВам " + Integer.toString(monthDiff) + 
                    " месяц" : (monthDiff > 1 & monthDiff < 5) ? ".\nВам " + 
                Integer.toString(monthDiff) + " месяцa" : (monthDiff > 4) ? ",\nВам " + 
                Integer.toString(monthDiff) + " месяцев" : "";
                textView1.setText(textView1.getText() + monthText2);
            }

            // Days are joined with ' и ' after a year or month phrase, or start the 'Вам' part
            // when they are the only nonzero unit; the forms день, дня and дней go with counts of
            // 1, 2 to 4, and 5 or more.
            if ((years > 0 | monthDiff > 0) & days > 0) {
            String dayText = (days == 1) ? " и " + Integer.toString(days) + " день" : (days > 1 & days < 5) ? " и " + Integer.toString(days) + " дня" : (days > 4) ? " и " + Integer.toString(days) + " дней" : "";
            textView1.setText(textView1.getText() + dayText);
            } else if (days > 0) {
            String newDayText = (days == 1) ? ",\nВам " + Integer.toString(days) + " день" : (days > 1 & days < 5) ? ",\nВам " + Integer.toString(days) + " дня" : (days > 4) ? ",\nВам " + Integer.toString(days) + " дней" : "";
            textView1.setText(textView1.getText() + newDayText);
            }
            // The closing period is added only when some unit was written.
            if (years > 0 | monthDiff > 0 | days > 0) {
            textView1.setText(textView1.getText() + ".");
            }

            // Divider: the drawable id is stored as decimal text under for_line, defaulting to
            // img_liniya, and parseInt throws if the stored text is not a number; width comes from
            // LayoutUtils.getSharedIntDivided on dlinaEkrana with -2 and 3, height from the
            // forLine dimension.
            View line = new View(requireActivity());
            line.setBackgroundResource(Integer.parseInt(requireActivity()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
            line.setLayoutParams (new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(requireActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                requireActivity().getResources().getDimensionPixelSize (R.dimen.forLine)));
            contentLayout.addView (line);
            contentLayout.addView (textView1);
        }

        // The same divider is rebuilt before each section because a view can have only one parent,
        // so every position needs its own instance.
        View line2 = new View(requireActivity());
        line2.setBackgroundResource(Integer.parseInt(requireActivity()
            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
            .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line2.setLayoutParams (new LinearLayout.LayoutParams(
            LayoutUtils.getSharedIntDivided(requireActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
            requireActivity().getResources().getDimensionPixelSize (R.dimen.forLine)));
        // Order from here: advice, daily horoscope, general forecast, each preceded by a divider,
        // then a closing divider.
        contentLayout.addView (line2);
        contentLayout.addView (textViews[1]);
        contentLayout.addView (textViews[2]);

        View line3 = new View(requireActivity());
        line3.setBackgroundResource(Integer.parseInt(requireActivity()
            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
            .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line3.setLayoutParams (new LinearLayout.LayoutParams(
            LayoutUtils.getSharedIntDivided(requireActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
            requireActivity().getResources().getDimensionPixelSize (R.dimen.forLine)));
        contentLayout.addView (line3);

        contentLayout.addView (textViews[5]);
        contentLayout.addView (textViews[6]);

        View line5 = new View(requireActivity());
        line5.setBackgroundResource(Integer.parseInt(requireActivity()
            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
            .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line5.setLayoutParams (new LinearLayout.LayoutParams(
            LayoutUtils.getSharedIntDivided(requireActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
            requireActivity().getResources().getDimensionPixelSize (R.dimen.forLine)));
        contentLayout.addView (line5);
        contentLayout.addView (textViews[3]);
        contentLayout.addView (textViews[4]);

        View line6 = new View(requireActivity());
        line6.setBackgroundResource(Integer.parseInt(requireActivity()
            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
            .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line6.setLayoutParams (new LinearLayout.LayoutParams(
            LayoutUtils.getSharedIntDivided(requireActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
            requireActivity().getResources().getDimensionPixelSize (R.dimen.forLine)));
        contentLayout.addView (line6);
        // The ad view ends the list and is added unless rek_block is stored as false.
        if (requireActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
            .getBoolean("rek_block", true)) {
            contentLayout.addView (ScreenBuilder.createAdView(requireActivity()));
        }
        // Returns the inflated root; every view built here hangs under its llMain child.
        return rootView;
    }
}
