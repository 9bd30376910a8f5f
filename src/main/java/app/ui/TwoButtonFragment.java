/*
 * Builds a screen with two equal square tap targets side by side and a white "+" between them,
 * with a divider line above and below. ScreenBuilder.addStartRow then adds to the outer column.
 * The layout nests a padded outer vertical column, a weighted inner column and a centered
 * horizontal row. Target size and divider width come from "dlinaEkrana" in the "settingRaldefen"
 * preferences. Each target gets its own QuizSection2ClickListener that holds this fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.s_2;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class TwoButtonFragment extends s_2 {
    @Override
    public final View u(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pustoi, parent, false);
        RelativeLayout llMain = v.findViewById(R.id.llMain);
        // Index 0 is the outer vertical column, 1 is the horizontal row of targets, and 2 is the
        // centered column that frames the row.
        LinearLayout[] ll = new LinearLayout[3];
        for (int i = 0; i < 3; i++) {
            ll[i] = new LinearLayout(f());
        }
        ll[0].setOrientation(LinearLayout.VERTICAL);
        ll[1].setOrientation(LinearLayout.HORIZONTAL);
        ll[2].setOrientation(LinearLayout.VERTICAL);
        ll[1].setGravity(Gravity.CENTER);
        ll[2].setGravity(Gravity.CENTER);
        LayoutUtils.setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, ll[0]);
        LayoutUtils.setWeightedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, ll[1]);
        // Weight 1 lets the inner column take the outer column's spare height, which keeps the row
        // vertically centered.
        LayoutUtils.setWeightedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, ll[2]);
        ll[0].setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
        // Integer division: 1080 gives 10, so each target is 300 px square. A missing key gives -2
        // / 100 = 0, which makes both targets zero size.
        int minDlinaEkrana = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 100;
        LinearLayout.LayoutParams[] lp = new LinearLayout.LayoutParams[2];
        final View[] imageView = new View[2];
        for (int i = 0; i < 2; i++) {
            lp[i] = new LinearLayout.LayoutParams(30 * minDlinaEkrana, 30 * minDlinaEkrana);
            imageView[i] = new View(f());
            imageView[i].setClickable(true);
            imageView[i].setBackgroundResource(R.drawable.run100);
            imageView[i].setLayoutParams(lp[i]);
            // Each target gets a separate listener, and both listeners are bound to the same
            // fragment.
            imageView[i].setOnClickListener(new QuizSection2ClickListener(this));
        }
        // Outer sides get a double margin and inner sides a single one. With a value of 10, the
        // row reads 20, 300, 10, plus, 10, 300, 20 px, with 30 px above and below.
        lp[0].setMargins(minDlinaEkrana * 2, minDlinaEkrana * 3, minDlinaEkrana, minDlinaEkrana * 3);
        lp[1].setMargins(minDlinaEkrana, minDlinaEkrana * 3, minDlinaEkrana * 2, minDlinaEkrana * 3);
        // With WRAP_CONTENT width and weight 0 inside the horizontal row, the "+" view takes only
        // its text width. The row's own width is WRAP_CONTENT.
        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f);
        pl.setMargins(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
        TextView plus = new TextView(f());
        plus.setText("+");
        plus.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        plus.setLayoutParams(pl);
        plus.setGravity(Gravity.CENTER);
        // Opaque white, since the alpha byte is 0xff.
        plus.setTextColor(0xffffffff);
        llMain.addView(ll[0]);
        ll[0].addView(ll[2]);
        // divider line above the buttons
        androidx.fragment.app.FragmentActivity topActivity = f();
        View topLine = new View(topActivity);
        // The drawable id is stored as a decimal string and defaults to the id of img_liniya; a
        // value that is not a number makes Integer.parseInt throw NumberFormatException.
        topLine.setBackgroundResource(Integer.parseInt(topActivity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        topLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(topActivity, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                topActivity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        ll[2].addView(topLine);
        ll[2].addView(ll[1]);
        // The child order sets left-to-right placement: first target, plus sign, second target.
        ll[1].addView(imageView[0]);
        ll[1].addView(plus);
        ll[1].addView(imageView[1]);
        // divider line below the buttons
        androidx.fragment.app.FragmentActivity bottomActivity = f();
        View bottomLine = new View(bottomActivity);
        bottomLine.setBackgroundResource(Integer.parseInt(bottomActivity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(bottomActivity, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                bottomActivity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        ll[2].addView(bottomLine);
        ScreenBuilder.addStartRow(f(), ll[0], E(), 1, 2);
        return v;
    }
}
