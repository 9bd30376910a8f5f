/*
 * Builds a screen with a date picker, an info text and three buttons, with text sized from a saved
 * setting. Before wiring anything it writes two flags to the settingRaldefen preferences and loads
 * a birthday string for whichever account is active. The picker opens on today. The toggle
 * listener on button2 gets this fragment, the picker, button2, the info text, the stored birthday,
 * the shared visibility flag and today's calendar.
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

import app.util.ScreenBuilder;
import app.data.DateParser;
import ru.raldefen.lab.R;

import java.util.Calendar;

public class CompatFragment extends androidx.fragment.app.s_2 {
    public Animation slideAnimation;

    /**
     * Inflates R.layout.sovmest without attaching it to viewGroup, and returns the root once all
     * listeners are set.
     */
    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.sovmest, viewGroup, false);
        // Pixel size read from settingTS, 35 when unset; it is applied to info and button2 only.
        float screenSize = (float) f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35);
        DatePicker datePicker = (DatePicker) root.findViewById(R.id.datePicker);
        TextView info = (TextView) root.findViewById(R.id.tvPriv);
        TextView button2 = (TextView) root.findViewById(R.id.button2);
        TextView button1 = (TextView) root.findViewById(R.id.btn1);
        TextView backButton = (TextView) root.findViewById(R.id.btn2);
        // A one-element array, so the toggle listener can change the flag it shares with this
        // method; it starts true.
        boolean[] isPickerVisible = new boolean[]{true};
        View v4 = root.findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), root.findViewById(R.id.imgLine1), root.findViewById(R.id.imgLine2), (View) v4);
        slideAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha3);
        // bio and vnule are rewritten on every inflation; apply() saves them asynchronously.
        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("bio", true).apply();
        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
        info.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenSize);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenSize);
        // The non-short-circuit & reads both flags. BIRTHDAY2 is used only when akk2on and
        // vibran2akk are both true; otherwise BIRTHDAY is used.
        Calendar birthCal = (Calendar) (((f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false) & f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("vibran2akk", false)) ? new DateParser().parse(Calendar.class, f().getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE).getString("BIRTHDAY2", "")) : new DateParser().parse(Calendar.class, f().getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).getString("BIRTHDAY", ""))));
        DateFormat dateFormatt = new DateFormat();
        Calendar calendar = Calendar.getInstance();
        // The same calendar instance goes to DateChangeListener and to the toggle listener, so
        // both hold one shared object.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DateChangeListener(calendar, 0));
        button2.setOnClickListener(new DatePickerToggleListener(this, isPickerVisible, datePicker, button2, info, birthCal, calendar, dateFormatt));
        button1.setOnClickListener(new ResetSettingsListener(this));
        backButton.setOnClickListener(new BackKeyListener(this));
        return root;
    }
}
