/*
 * Toggles a partner-date step on each click, using flags[0] as the state it shares with its
 * creator. When the flag is false, it shows a prompt and the date picker and relabels the button
 * "ПРИНЯТЬ". When the flag is true, it hides the picker and folds the digits of both dates into an
 * index from 1 to 22. It then shows both dates, the index and the string resource for that index.
 * Both paths make the button unclickable and attach a TextAnimationListener to the owner's shared
 * slide animation.
 */
package app.quiz;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import app.horoscope.TextAnimationListener;
import app.util.LayoutUtils;

import java.util.Calendar;

public final class DatePickerToggleListener implements View.OnClickListener {
	public final CompatFragment owner;

	/**
	 * A one-element array shared with the code that built this listener; element 0 is true while
	 * the picker is on screen.
	 */
	public final boolean[] flags;
	public final DatePicker picker;
	public final TextView actionButton;
	public final TextView resultView;
	public final Calendar birthDate;
	public final Calendar partnerDate;

	public DatePickerToggleListener(CompatFragment owner, boolean[] flags2, DatePicker picker, TextView actionButton,
			TextView resultView, Calendar birthDate, Calendar partnerDate, DateFormat dateFormat2) {
		this.owner = owner;
		flags = flags2;
		this.picker = picker;
		this.actionButton = actionButton;
		this.resultView = resultView;
		this.birthDate = birthDate;
		this.partnerDate = partnerDate;
	}

	@Override
	public void onClick(View v) {
		int digitSum;
		if (flags[0]) {
			picker.setVisibility(View.GONE);
			flags[0] = false;
			actionButton.setText("ДРУГОЙ РАСЧЕТ");
			resultView.startAnimation(owner.slideAnimation);
			actionButton.setClickable(false);
			owner.slideAnimation.setAnimationListener(new TextAnimationListener(owner, actionButton, 4));

			// Month and day are not zero-padded, so 1990-03-07 gives "199037". Missing zeros do
			// not change a digit sum, and eight digits fit in an int.
			String yourDateString = Integer.toString(birthDate.get(Calendar.YEAR))
					+ Integer.toString(birthDate.get(Calendar.MONTH) + 1)
					+ Integer.toString(birthDate.get(Calendar.DAY_OF_MONTH));
			String partnerDateString = Integer.toString(partnerDate.get(Calendar.YEAR))
					+ Integer.toString(partnerDate.get(Calendar.MONTH) + 1)
					+ Integer.toString(partnerDate.get(Calendar.DAY_OF_MONTH));

			// sum the digits of both dates and fold the result into the range 1..22
			int value = Integer.parseInt(yourDateString);
			digitSum = 0;
			while (value > 0) {
				digitSum += value % 10;
				value /= 10;
			}
			value = Integer.parseInt(partnerDateString);
			while (value > 0) {
				digitSum += value % 10;
				value /= 10;
			}
			// Worked example: "199037" sums to 29 and "19851225" sums to 33. Their total of 62
			// becomes 40 and then 18. A year above zero makes the sum at least 1, so the result
			// stays in 1..22.
			while (digitSum > 22) {
				digitSum -= 22;
			}

			// The partner line is formatted first, so its pattern letters are already digits. The
			// second format call with birthDate then fills only the remaining dd.MM.yyyy.
			String text = new StringBuilder("Ваша дата: dd.MM.yyyy")
					.append(DateFormat.format("\nДата партнера: dd.MM.yyyy", partnerDate)).toString();
			StringBuilder sb = new StringBuilder(DateFormat.format(text, birthDate).toString());
			sb.append("\n\n");
			sb.append("Индекс совместимости:\n");
			sb.append(digitSum);
			sb.append("\n\n");
			// When no string named with "is" and the index exists, getIdentifier returns 0 and
			// getText throws Resources.NotFoundException.
			sb.append(owner.f().getText(owner.f().getResources()
					.getIdentifier(LayoutUtils.concatInt("is", digitSum), "string",
							owner.f().getPackageName())));
			resultView.setText(sb.toString());
		} else {
			resultView.setText("Для расчета индекса совместимости введите дату рождения партнера:");
			resultView.startAnimation(owner.slideAnimation);
			picker.setVisibility(View.VISIBLE);
			picker.startAnimation(owner.slideAnimation);
			actionButton.setClickable(false);
			owner.slideAnimation.setAnimationListener(new TextAnimationListener(owner, actionButton, 4));
			flags[0] = true;
			actionButton.setText("ПРИНЯТЬ");
		}
	}
}
