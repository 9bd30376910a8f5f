/*
 * Copies every date picked in a DatePicker into the shared Calendar, so any holder of that
 * Calendar reads the latest choice.
 */
package app.quiz;

import android.widget.DatePicker;

import java.util.Calendar;

public final class DateChangeListener implements DatePicker.OnDateChangedListener {
    public final Calendar calendar;
    public final int mode;

    public DateChangeListener(Calendar calendar, int mode) {
        this.mode = mode;
        this.calendar = calendar;
    }

    @Override
    public final void onDateChanged(DatePicker picker, int year, int month, int dayOfMonth) {
        // Both modes set the calendar the same way, with the zero-based month that DatePicker and
        // Calendar share.
        switch (mode) {
            case 0:
            default:
                this.calendar.set(year, month, dayOfMonth);
                break;
            case 1:
                this.calendar.set(year, month, dayOfMonth);
        }

    }
}
