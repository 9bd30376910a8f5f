package app.horoscope;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * State holder of HoroscopeFragment2's day-by-day screen: the calendar the day tabs move and
 * the date formatter of the header.
 */
public final class DayScreenState {
    public Calendar calendar;
    public DateFormat dateFormat;
}
