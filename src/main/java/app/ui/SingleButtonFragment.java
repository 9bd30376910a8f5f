/*
 * Builds a screen around one centered square tap target. A vertical column holds a divider line, a
 * horizontal row with the target, and a second divider line, and ScreenBuilder.addStartRow then
 * adds to the outer column. Sizes come from the integer "dlinaEkrana" in the "settingRaldefen"
 * preferences, and the divider drawable comes from the string "for_line" in the same file. Taps on
 * the target go to a MainMenuClickListener that holds this fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.s_2;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class SingleButtonFragment extends s_2 {
    @Override
    public final View u(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pustoi, parent, false);
        RelativeLayout llMain = v.findViewById(R.id.llMain);
        LinearLayout llGorizont = new LinearLayout(f());
        LinearLayout llv1 = new LinearLayout(f());
        LinearLayout llv2 = new LinearLayout(f());
        llGorizont.setOrientation(LinearLayout.VERTICAL);
        llv1.setOrientation(LinearLayout.HORIZONTAL);
        llv2.setOrientation(LinearLayout.VERTICAL);
        llv2.setGravity(Gravity.CENTER);
        llv1.setGravity(Gravity.CENTER);
        llGorizont.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llv1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        // Weight 1 with WRAP_CONTENT height lets this column take the vertical space the outer
        // column's other children leave, so the centered row sits in the middle of it.
        llv2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        llGorizont.setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
        LinearLayout.LayoutParams layoutParams0;
        final View[] imageView = new View[1];
        View imgv0 = new View(f());
        imageView[0] = imgv0;
        imgv0.setClickable(true);
        imgv0.setBackgroundResource(R.drawable.run25);
        // One hundredth of the saved screen length, by integer division: 1080 gives 10, so the
        // target is 300 by 300 px with 10 px side margins and 30 px top and bottom margins. With
        // the key missing, the default -2 gives 0 and the target collapses to zero size.
        int minDlinaEkrana = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana",
              ViewGroup.LayoutParams.WRAP_CONTENT) / 100;
        layoutParams0 = new LinearLayout.LayoutParams(30 * minDlinaEkrana, 30 * minDlinaEkrana);
        layoutParams0.setMargins(minDlinaEkrana, 3 * minDlinaEkrana, minDlinaEkrana, 3 * minDlinaEkrana);
        imgv0.setLayoutParams(layoutParams0);
        imgv0.setOnClickListener(new MainMenuClickListener(this));
        llMain.addView(llGorizont);
        llGorizont.addView(llv2);
        // divider line above the button
        androidx.fragment.app.FragmentActivity topActivity = f();
        View topLine = new View(topActivity);
        // The drawable id is kept as a decimal string and defaults to the id of img_liniya; a
        // stored value that is not a number makes Integer.parseInt throw NumberFormatException.
        topLine.setBackgroundResource(Integer.parseInt(topActivity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        topLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(topActivity, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                topActivity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        // The order of addView calls fixes the stacking: top line, then the button row, then the
        // bottom line.
        llv2.addView(topLine);
        llv2.addView(llv1);
        llv1.addView(imgv0);
        // divider line below the button
        androidx.fragment.app.FragmentActivity bottomActivity = f();
        View bottomLine = new View(bottomActivity);
        bottomLine.setBackgroundResource(Integer.parseInt(bottomActivity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(bottomActivity, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                bottomActivity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        llv2.addView(bottomLine);
        ScreenBuilder.addStartRow(f(), llGorizont, E(), 1, 6);
        return v;
    }
}
