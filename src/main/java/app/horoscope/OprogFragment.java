/*
 * Builds the screen from the oproge2 layout and writes the nastr and vnule flags to
 * settingRaldefen each time it runs. It sizes five texts from the saved settingTS value and shows
 * code version 57, the same number the feedback mail subject carries. The vote button gets an
 * ExtendedCellClickListener holding the rating bar, and the mail text gets a
 * FeedbackMailClickListener.
 */
package app.horoscope;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.s_2;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class OprogFragment extends s_2 {
    @Override
    public final View u(LayoutInflater inflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("nastr", true).apply();
        this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
        final View view = inflater.inflate(R.layout.oproge2, paramViewGroup, false);
        // Defaults to 35 and is applied as raw pixels (COMPLEX_UNIT_PX), so the size is not scaled
        // by screen density or the user's font setting.
        final int settingTs = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35);
        ScreenBuilder.styleTwoDividers(this.f(), view.findViewById(R.id.imgLine1), view.findViewById(R.id.imgLine2));
        ((TextView) view.findViewById(R.id.tvOprogOP)).setTextSize(TypedValue.COMPLEX_UNIT_PX, settingTs);
        final TextView tvOprogOP2 = (TextView) view.findViewById(R.id.tvOprogOP2);
        tvOprogOP2.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingTs);
        ((TextView) view.findViewById(R.id.tvOprogMail)).setTextSize(TypedValue.COMPLEX_UNIT_PX, settingTs);
        ((TextView) view.findViewById(R.id.tvOprogSlogan)).setTextSize(TypedValue.COMPLEX_UNIT_PX, settingTs);
        final TextView button = (TextView) view.findViewById(R.id.btnOprogGolos);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingTs);
        tvOprogOP2.setText("Версия кода: " + 57);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        // The listener gets the rating bar itself, not its current value, so it can read the
        // rating at click time.
        button.setOnClickListener(new ExtendedCellClickListener(this, ratingBar));
        view.findViewById(R.id.tvOprogMail).setOnClickListener(new FeedbackMailClickListener(this));
        return view;
    }
}
