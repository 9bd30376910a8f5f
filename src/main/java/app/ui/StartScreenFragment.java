/*
 * Builds a start screen from the pustoi layout: a vertical root inside llMain holds a centred
 * column with one square button between two horizontal lines, followed by a row added through
 * ScreenBuilder.addStartRow. The button's size and margins scale with the dlinaEkrana preference,
 * and a tap on it is handled by QuizSection1ClickListener.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class StartScreenFragment extends androidx.fragment.app.s_2 {
    /*
    Builds the start screen: a single section button framed by separator lines.
    */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewgroup,
                               Bundle bundle) {
        View startScreenView = inflater.inflate(R.layout.pustoi, viewgroup,
                false);
        ViewGroup viewgroup1 = (RelativeLayout) startScreenView.findViewById(R.id.llMain);
        // Index 0 is the padded root that fills its parent, 2 is the weighted centred column, and
        // 1 is the horizontal row that centres the button inside it.
        LinearLayout mainLayouts[] = new LinearLayout[3];
        int i = 0;
        while (i < 3) {
            mainLayouts[i] = new LinearLayout(f());
            i++;
        }
        mainLayouts[0].setOrientation(LinearLayout.VERTICAL);
        mainLayouts[1].setOrientation(LinearLayout.HORIZONTAL);
        mainLayouts[2].setOrientation(LinearLayout.VERTICAL);
        mainLayouts[1].setGravity(Gravity.CENTER);
        mainLayouts[2].setGravity(Gravity.CENTER);
        LayoutUtils.setLayoutParams(-1, -1, mainLayouts[0]);
        LayoutUtils.setWeightedLayoutParams(-2, -2, 0.0F, mainLayouts[1]);
        LayoutUtils.setWeightedLayoutParams(-1, -2, 1.0F, mainLayouts[2]);
        mainLayouts[0].setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
        int systemSectionsBtn = 30;
        int dlinEkr = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2);
        // Integer division gives a hundredth of dlinaEkrana; with 1080 it is 10, so the button is
        // 300 by 300 px with margins of 10 at the sides and 30 above and below. If the preference
        // is unset, -2/100 is 0 and the button has no size.
        int opredbil = dlinEkr / 100;
        LinearLayout.LayoutParams mybot[] = new LinearLayout.LayoutParams[1];
        View variantovbtn[] = new View[1];
        for (int j = 0; j < 1; j++) {
            mybot[j] = new LinearLayout.LayoutParams(opredbil * systemSectionsBtn, opredbil * systemSectionsBtn);
            variantovbtn[j] = new View(f());
            variantovbtn[j].setClickable(true);
            variantovbtn[j].setBackgroundResource(R.drawable.run100);
            variantovbtn[j].setLayoutParams(mybot[j]);
            variantovbtn[j].setOnClickListener(new QuizSection1ClickListener(this));
        }

        // These margins take effect even though they are set after setLayoutParams, because the
        // view holds this same LayoutParams object and has not been laid out yet.
        mybot[0].setMargins(opredbil, opredbil * 3, opredbil, opredbil * 3);
        viewgroup1.addView(mainLayouts[0]);
        mainLayouts[0].addView(mainLayouts[2]);
        FragmentActivity activity = f();
        View topLine = new View(activity);
        // The line's drawable id is parsed from the for_line string preference, as for the bottom
        // line; a non-numeric value makes Integer.parseInt throw.
        topLine.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        topLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", 0, "dlinaEkrana", -2, 3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        mainLayouts[2].addView(topLine);
        mainLayouts[2].addView(mainLayouts[1]);
        mainLayouts[1].addView(variantovbtn[0]);
        FragmentActivity activity1 = f();
        View bottomLine = new View(activity1);
        bottomLine.setBackgroundResource(Integer.parseInt(activity1.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity1, "settingRaldefen", 0, "dlinaEkrana", -2, 3), activity1.getResources().getDimensionPixelSize(R.dimen.forLine)));
        mainLayouts[2].addView(bottomLine);
        // The start row is added to the root after the framed column, so it appears below the
        // button.
        ScreenBuilder.addStartRow(f(), mainLayouts[0], E(), 1, 1);
        return startScreenView;
    }
}
