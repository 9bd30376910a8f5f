/*
 * Keeps a shared Calendar in step with a DatePicker. On each date change it rebuilds the full date
 * and time, taking the hour and minute from two seek bars, and writes the formatted result into
 * the activity's output text.
 */
package app.horoscope;

import android.widget.DatePicker;
import android.widget.SeekBar;

import java.util.Calendar;

import ru.raldefen.lab.MainActivity;

public final class DateChangeListener2 implements DatePicker.OnDateChangedListener {
    public final MainActivity activity;
    public final Calendar calendar;
    public final SeekBar hourBar;
    public final SeekBar minuteBar;

    public DateChangeListener2(MainActivity mainActivity, Calendar calendar, SeekBar seekBar, SeekBar seekBar2) {
        this.activity = mainActivity;
        this.calendar = calendar;
        this.hourBar = seekBar;
        this.minuteBar = seekBar2;
    }

    @Override // android.widget.DatePicker.OnDateChangedListener
    public final void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // set() writes all five fields at once, using seek bar progress directly as hour and
        // minute; for example, 5 March with progress 14 and 7 gives 14:07.
        this.calendar.set(year, month, dayOfMonth, this.hourBar.getProgress(), this.minuteBar.getProgress());
        this.activity.outputText.setText(String.format("%te, %tB, %tY, %tH:%tM", this.calendar, this.calendar, this.calendar, this.calendar, this.calendar));
    }
}
