/*
 * Builds a scrolling column of three forecast texts for one day of the current month, each between
 * dividers, in the llMain RelativeLayout of the given root. The day at noon supplies everything:
 * its timestamp gives the haircut and finance indexes, its month the month name, and its weekday
 * the nail text. Each index becomes a string resource name looked up through getIdentifier.
 */
package fragments;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

import androidx.fragment.app.FragmentActivity;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * Day page of the month calendar (HoroscopeFragment2 screen 5, one page per day of the current
 * month). It fills llMain of pustoi with the day's forecast as the daily horoscope page builds it
 * for today: the haircut text, the nail text of the weekday and the finance text, picked by the
 * same two digits of the day's noon timestamp that the month lists use.
 */
public class DayPage {
    public void showDay(FragmentActivity activity, View root, int day) {
        RelativeLayout container = root.findViewById(R.id.llMain);
        container.setGravity(Gravity.CENTER);
        ScrollView scrollRoot = new ScrollView(activity);
        scrollRoot.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        LinearLayout layoutRoot = new LinearLayout(activity);
        layoutRoot.setOrientation(LinearLayout.VERTICAL);
        layoutRoot.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layoutRoot.setGravity(Gravity.CENTER);
        layoutRoot.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
        container.addView(scrollRoot);
        scrollRoot.addView(layoutRoot);

        // Noon of the page's day, as in the month lists: digits 10^7 and 10^8 of the timestamp give
        // the haircut index, the same digits swapped the finance index, folded into 0..50.
        Calendar date = Calendar.getInstance();
        // getInstance starts from the current time, so month and year stay current. Only day, hour
        // and minute are replaced; seconds and milliseconds keep their current values.
        date.set(Calendar.DAY_OF_MONTH, day);
        date.set(Calendar.HOUR_OF_DAY, 12);
        date.set(Calendar.MINUTE, 0);
        String timeData = Long.toString(date.getTimeInMillis());
        int lastId = timeData.length() - 1;
        // Example: if the 10^7 digit is 7 and the 10^8 digit is 0, haircut reads "70" and becomes
        // 20 after the fold, while finance reads "07", which parseInt takes as 7.
        int haircut = Integer.parseInt(String.valueOf(timeData.charAt(lastId - 7)) + timeData.charAt(lastId - 8));
        int finance = Integer.parseInt(String.valueOf(timeData.charAt(lastId - 8)) + timeData.charAt(lastId - 7));
        // The fold keeps 50 and maps 51..99 onto 1..49, so index 50 comes from one digit pair and
        // each of 1..49 from two.
        if (haircut > 50) haircut -= 50;
        if (finance > 50) finance -= 50;
        // MONTH is zero-based, hence the +1 to reach month_1 through month_12.
        String month = activity.getString(activity.getResources().getIdentifier(LayoutUtils.concatInt("month_", date.get(Calendar.MONTH) + 1), "string", activity.getPackageName()));
        // DAY_OF_WEEK runs from Sunday = 1, while nail01..nail07 run from Monday.
        int nail = (date.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;

        // Example of the nail index: Sunday = 1 gives (1 + 5) % 7 + 1 = 7, and Monday = 2 gives 1.
        CharSequence[] texts = {
                day + " " + month + " " + activity.getText(activity.getResources().getIdentifier(LayoutUtils.concatInt("haircut_", haircut), "string", activity.getPackageName())),
                activity.getText(activity.getResources().getIdentifier(LayoutUtils.concatInt("nail0", nail), "string", activity.getPackageName())),
                day + " " + month + ". " + activity.getText(activity.getResources().getIdentifier(LayoutUtils.concatInt("finance_", finance), "string", activity.getPackageName()))};
        for (CharSequence text : texts) {
            // A divider precedes each text and one more follows the loop, so the three texts sit
            // between four dividers.
            layoutRoot.addView(ScreenBuilder.createDivider(activity));
            TextView textView = new TextView(activity);
            textView.setTextColor(Color.WHITE);
            // Text size is read as raw pixels from settingTS, with 35 as the default.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
            textView.setGravity(Gravity.CENTER);
            textView.setText(text);
            layoutRoot.addView(textView);
        }
        layoutRoot.addView(ScreenBuilder.createDivider(activity));
    }
}
