/*
 * Updates one time field of a shared Calendar as a seek bar moves, then rewrites the activity's
 * output text with the formatted date and time. The mode fixed at construction picks the field: 0
 * sets the hour of day, and any other value sets the minute.
 */
package app.horoscope;

import android.widget.SeekBar;

import java.util.Calendar;

import ru.raldefen.lab.MainActivity;

public final class TimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final MainActivity activity;
    public final Calendar calendar;

    public TimeSeekListener(MainActivity mainActivity, Calendar calendar, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.calendar = calendar;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                this.calendar.set(Calendar.HOUR_OF_DAY, progress);
                // The format gives the day without padding, the full month name in the default
                // locale, a four-digit year and zero-padded 24-hour time, for example "5, March,
                // 2024, 14:07".
                this.activity.outputText.setText(String.format("%te, %tB, %tY, %tH:%tM", this.calendar, this.calendar, this.calendar, this.calendar, this.calendar));
                return;
            default:
                // Progress is written unchecked; with a lenient Calendar, a value of 60 would roll
                // over into the next hour.
                this.calendar.set(Calendar.MINUTE, progress);
                this.activity.outputText.setText(String.format("%te, %tB, %tY, %tH:%tM", this.calendar, this.calendar, this.calendar, this.calendar, this.calendar));
                return;
        }
    }

    /**
     * Touch start and stop need no handling, because every progress change updates the text,
     * whether or not the user made it.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
