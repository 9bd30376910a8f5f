/*
 * Seek bar listener that writes the bar's progress into one field of a Calendar and then
 * re-renders the whole date and time into a label. The Calendar is held by reference, so changes
 * made through any other holder show up in the next refresh.
 */
package app.horoscope;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Calendar;

public final class DateTimeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    /**
     * Selects the branch: 0 edits the hour of day, and any other value edits the minute.
     */
    public final int kind;
    public final Calendar calendar;
    public final TextView label;
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            // Field 11 is Calendar.HOUR_OF_DAY, so progress 9 makes the label end in 09:MM. With
            // the default lenient Calendar, a value above 23 rolls into the next day.
            case 0: {
                ((Calendar) this.calendar).set(11, progress);
                ((TextView) this.label).setText(String.format("%te, %tB, %tY, %tH:%tM", ((Calendar) this.calendar), ((Calendar) this.calendar), ((Calendar) this.calendar), ((Calendar) this.calendar), ((Calendar) this.calendar)));
                return;
            }
            // Field 12 is Calendar.MINUTE. The %tH and %tM conversions pad to two digits, so
            // progress 5 shows as :05.
            default: {
                ((Calendar) this.calendar).set(12, progress);
                ((TextView) this.label).setText(String.format("%te, %tB, %tY, %tH:%tM", ((Calendar) this.calendar), ((Calendar) this.calendar), ((Calendar) this.calendar), ((Calendar) this.calendar), ((Calendar) this.calendar)));
                return;
            }
        }
    }

    public DateTimeSeekListener(Calendar calendar, TextView label, int kind) {
        this.kind = kind;
        this.calendar = calendar;
        this.label = label;
    }
}
