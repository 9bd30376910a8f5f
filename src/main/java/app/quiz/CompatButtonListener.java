/*
 * Switches the compatibility screen between entering a partner's birth date and showing the
 * compatibility text. The one-element pickerShown array is shared with the fragment that built
 * this listener, so each click reads and flips the same state. Accepting a date turns both stored
 * dates into Monday-based weekday numbers, looks up a description string for each, and formats a
 * header with both dates. It then appends a pair text whose resource name puts the smaller day
 * number first. Every click also rebinds the calc and info buttons to new listeners that wrap this
 * object.
 */
package app.quiz;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import app.horoscope.TextAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import java.util.Calendar;

public final class CompatButtonListener implements View.OnClickListener {

    public final CompatibilityFragment4 fragment;
    public final boolean[] pickerShown;
    public final DatePicker datePicker;
    public final TextView toggleButton;
    public final TextView calcButton;
    public final TextView infoButton;
    public final TextView resultView;
    public final Calendar birthdayCalendar;
    public final Calendar currentCalendar;

    public CompatButtonListener(CompatibilityFragment4 fragment, boolean[] pickerShown, DatePicker datePicker,
                         TextView toggleButton, TextView resultView, Calendar birthdayCalendar,
                         Calendar currentCalendar, DateFormat df, TextView calcButton, TextView infoButton) {
        this.fragment = fragment;
        this.pickerShown = pickerShown;
        this.datePicker = datePicker;
        this.toggleButton = toggleButton;
        this.resultView = resultView;
        this.birthdayCalendar = birthdayCalendar;
        this.currentCalendar = currentCalendar;
        this.calcButton = calcButton;
        this.infoButton = infoButton;
    }

    @Override
    public void onClick(View v) {

        // True means the picker is on screen, so this click accepts the chosen date. False means a
        // result is showing and the picker should be offered again.
        if (pickerShown[0]) {
            datePicker.setVisibility(View.GONE);
            pickerShown[0] = false;
            toggleButton.setText("ДРУГОЙ РАСЧЕТ");
            resultView.startAnimation(fragment.fadeAnimation);

            // The toggle is made unclickable, and the shared fadeAnimation gets a
            // TextAnimationListener holding this button. The listener is attached after
            // startAnimation, on the same Animation object.
            toggleButton.setClickable(false);
            fragment.fadeAnimation.setAnimationListener(new TextAnimationListener(fragment, toggleButton, 5));

            // Day of week as 1 (Monday) .. 7 (Sunday)
            int dayFirst = birthdayCalendar.get(Calendar.DAY_OF_WEEK) - 1;
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives
            // Sunday 0, which is moved to 7. For example, Monday 2 becomes 1 and Sunday 1 becomes
            // 7.
            if (dayFirst == 0) dayFirst = 7;
            int daySecond = currentCalendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (daySecond == 0) daySecond = 7;

            // The name is resolved at runtime, so a Wednesday (4 - 1 = 3) looks up "sovmDN_3". The
            // resource must exist and hold plain text for the String cast.
            String typeDay1 = (String) fragment.f().getText(fragment.f().getResources()
                    .getIdentifier(LayoutUtils.concatInt("sovmDN_", dayFirst), "string", fragment.f().getPackageName()));
            String typeDay2 = (String) fragment.f().getText(fragment.f().getResources()
                    .getIdentifier(LayoutUtils.concatInt("sovmDN_", daySecond), "string", fragment.f().getPackageName()));

            // The three branches build the same header; they differ only in the order of the
            // digits in the pair resource name.
            if (dayFirst > daySecond) {
                StringBuilder sb = new StringBuilder();
                // The partner half is formatted first with currentCalendar, so its dd.MM.yyyy is
                // already digits when the outer call fills the user's pattern from
                // birthdayCalendar.
                sb.append(DateFormat.format("Ваша дата: dd.MM.yyyy,\nдень рождения: " + typeDay1
                                + DateFormat.format(LayoutUtils.concat2("\n\nДата партнера: dd.MM.yyyy,\nдень рождения: ", typeDay2), currentCalendar),
                        birthdayCalendar).toString()).append("\n\n");

                // Here the partner's day is smaller, so it goes first: user 5 and partner 2 give
                // "sovmDN25".
                ResourceNameBuilder.appendAndSet(sb,
                        fragment.f().getText(fragment.f().getResources().getIdentifier("sovmDN" + daySecond + dayFirst,
                                "string", fragment.f().getPackageName())), resultView);
            }

            if (dayFirst < daySecond) {
                StringBuilder sb = new StringBuilder();
                sb.append(DateFormat.format("Ваша дата: dd.MM.yyyy,\nдень рождения: " + typeDay1
                                + DateFormat.format(LayoutUtils.concat2("\n\nДата партнера: dd.MM.yyyy,\nдень рождения: ", typeDay2), currentCalendar),
                        birthdayCalendar).toString()).append("\n\n");

                // The user's day is smaller and goes first: user 2 and partner 5 also give
                // "sovmDN25", so each unordered pair maps to one resource.
                ResourceNameBuilder.appendAndSet(sb,
                        fragment.f().getText(fragment.f().getResources().getIdentifier("sovmDN" + dayFirst + daySecond,
                                "string", fragment.f().getPackageName())), resultView);
            }

            if (dayFirst == daySecond) {
                StringBuilder sb = new StringBuilder();
                sb.append(DateFormat.format("Ваша дата: dd.MM.yyyy,\nдень рождения: " + typeDay1
                                + DateFormat.format(LayoutUtils.concat2("\n\nДата партнера: dd.MM.yyyy,\nдень рождения: ", typeDay2), currentCalendar),
                        birthdayCalendar).toString()).append("\n\n");

                // Equal days repeat the digit, so two Thursdays give "sovmDN44".
                ResourceNameBuilder.appendAndSet(sb,
                        fragment.f().getText(fragment.f().getResources().getIdentifier("sovmDN" + daySecond + dayFirst,
                                "string", fragment.f().getPackageName())), resultView);
            }

        } else {
            // Setting pickerShown to true below means the next click takes the compute branch.
            resultView.setText("Для расчета индекса совместимости введите дату рождения партнера:");
            resultView.startAnimation(fragment.fadeAnimation);
            datePicker.setVisibility(View.VISIBLE);
            datePicker.startAnimation(fragment.fadeAnimation);

            toggleButton.setClickable(false);
            fragment.fadeAnimation.setAnimationListener(new TextAnimationListener(fragment, toggleButton, 5));
            pickerShown[0] = true;
            toggleButton.setText("ПРИНЯТЬ");
        }

        // New listener instances are created on every click, each wrapping this listener and its
        // fields.
        calcButton.setOnClickListener(new ResetClickListener2(this));
        infoButton.setOnClickListener(new BackClickListener(this));
    }
}
