package androidx.appcompat.widget;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * State holder of HoroscopeFragment2's day-by-day screen (kind 13): the calendar the day tabs
 * move (c) and the date formatter of the header (d).
 */
public final class z_2 {
    public final int kind;
    public Calendar c;
    public DateFormat d;

    public z_2(int kind) {
        this.kind = kind;
    }
}
