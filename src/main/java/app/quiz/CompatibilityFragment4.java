/*
 * Builds the compatibility screen and wires it for use. It inflates the layout, styles three
 * dividers, loads the fade animation that CompatButtonListener reads through the public field, and
 * applies the saved font size. It then picks the user's birthday from the main or the second
 * account's preferences. The picker starts at today. A single Calendar, current, is given both to
 * the picker's DateChangeListener and to CompatButtonListener as the partner date.
 */
package app.quiz;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.data.DateParser;
import app.util.ScreenBuilder;
import java.util.Calendar;
import ru.raldefen.lab.R;

public class CompatibilityFragment4 extends androidx.fragment.app.s_2 {

    /**
     * Assigned in onCreateView before any listener exists; the result view and the picker both run
     * this one instance.
     */
    public Animation fadeAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.sovmest, container, false);

        final DatePicker datePicker = rootView.findViewById(R.id.datePicker);
        final TextView resultView = rootView.findViewById(R.id.tvPriv);
        final TextView toggleButton = rootView.findViewById(R.id.button2);
        final TextView calcButton = rootView.findViewById(R.id.btn1);
        final TextView infoButton = rootView.findViewById(R.id.btn2);

        // A one-element array so CompatButtonListener can change it. It starts true, so the first
        // toggle click takes the compute branch.
        final boolean[] pickerShown = {true};

        View dividerOne = rootView.findViewById(R.id.imgLine1);
        View dividerTwo = rootView.findViewById(R.id.imgLine2);
        View dividerThree = rootView.findViewById(R.id.imgLine3);

        ScreenBuilder.styleThreeDividers(f(), dividerOne, dividerTwo, dividerThree);

        fadeAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha3);

        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .edit().putBoolean("bio", true).apply();
        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .edit().putBoolean("vnule", false).apply();

        // Defaults to 35 when unset. COMPLEX_UNIT_PX applies it as raw pixels, so it does not
        // scale with screen density.
        int fontSize = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getInt("settingTS", 35);
        resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        resultView.setText("Для расчета совместимости введите дату рождения партнера:");

        // The second account's birthday is used when it is enabled and selected
        Calendar birthday;
        // The non-short-circuit & still reads both flags, and both must be true to use BIRTHDAY2.
        // Any other combination falls back to BIRTHDAY.
        if (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getBoolean("akk2on", false) &
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getBoolean("vibran2akk", false)) {
            birthday = (Calendar) new DateParser().parse(Calendar.class,
                    f().getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE)
                            .getString("BIRTHDAY2", ""));
        } else {
            birthday = (Calendar) new DateParser().parse(Calendar.class,
                    f().getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE)
                            .getString("BIRTHDAY", ""));
        }

        final DateFormat df = new DateFormat();

        Calendar current = Calendar.getInstance();
        int currentYear = current.get(Calendar.YEAR);
        int currentMonth = current.get(Calendar.MONTH);
        int currentDay = current.get(Calendar.DAY_OF_MONTH);

        // Months from Calendar are 0-based, which matches DatePicker.init. The same current object
        // handed to DateChangeListener here is later read as the partner's date.
        datePicker.init(currentYear, currentMonth, currentDay,
                new DateChangeListener(current, 1));

        toggleButton.setOnClickListener(new CompatButtonListener(this, pickerShown,
                datePicker, toggleButton, resultView, birthday, current, df, calcButton, infoButton));

        return rootView;
    }
}
