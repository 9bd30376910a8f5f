/*
 * Keeps a shared Calendar and a date-time label in step with a DatePicker: on each date change it
 * combines the picked day with the hour and minute seekbar positions, stores that in the calendar
 * and shows it.
 */
package app.horoscope;

import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Calendar;

public final class DateChangeListener implements OnDateChangedListener {
	
	public final Calendar calendar;
	public final SeekBar hours;
	public final SeekBar minutes;
	public final TextView datetime;

	public DateChangeListener(Calendar calendar, SeekBar hours,
			SeekBar minutes, TextView datetime) {
		this.calendar = calendar;
		this.hours = hours;
		this.minutes = minutes;
		this.datetime = datetime;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		calendar.set(year, monthOfYear, dayOfMonth,
				hours.getProgress(), minutes.getProgress());
		// Each %t conversion takes its own argument, so the same calendar is passed five times.
		datetime.setText(String
				.format("%te, %tB, %tY, %tH:%tM", calendar, calendar,
						calendar, calendar, calendar));

	}

}
