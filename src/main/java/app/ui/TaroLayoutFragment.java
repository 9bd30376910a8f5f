/*
 * Builds a five-card layout in code inside the inflated pustoi view, using the same
 * six-LinearLayout frame as SevenCellFragment. A vertical container holds a divider, then a block
 * of two cards, one card and two cards, then a second divider. Each card is an ImageView with
 * img_taro1 and a RestartClickListener bound to this fragment. ScreenBuilder.addStartRow runs last
 * on the outer layout with 2 and 4.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.s_2;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class TaroLayoutFragment extends s_2 {
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pustoi, container, false);
        RelativeLayout llMain = (RelativeLayout) v.findViewById(R.id.llMain);
        LinearLayout[] linearlayouts = new LinearLayout[6];
        // Indices 0 to 2 become vertical containers and 3 to 5 horizontal rows; all start with
        // full width, wrap-content height and weight 1.
        for (int i = 0; i < 6; i++) {
            linearlayouts[i] = new LinearLayout(f());
            linearlayouts[i].setGravity(Gravity.CENTER);
            LayoutUtils.setWeightedLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f,
                    linearlayouts[i]
            );

            if (i < 3) {
                linearlayouts[i].setOrientation(LinearLayout.VERTICAL);
            } else {
                linearlayouts[i].setOrientation(LinearLayout.HORIZONTAL);
            }
        }
        // Only the outermost layout is then stretched to the parent's full height and given
        // horizontal padding, with marginRight used on both sides.
        LayoutUtils.setWeightedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f,
                linearlayouts[0]
        );
        linearlayouts[0].setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
        ImageView[] ivS;
        ivS = new ImageView[5];
        for (int i = 0; i < 5; i++) {
            ivS[i] = new ImageView(f());

            ivS[i].setImageResource(R.drawable.img_taro1);
            // Equal weight 2 on every card lets the two cards in rows 3 and 5 split that row's
            // spare width evenly.
            ivS[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            ivS[i].setClickable(true);
            ivS[i].setPadding(m().getDimensionPixelSize(R.dimen.marginRight), m().getDimensionPixelSize(R.dimen.marginRight), m().getDimensionPixelSize(R.dimen.marginRight), m().getDimensionPixelSize(R.dimen.marginRight));
            ivS[i].setOnClickListener(new RestartClickListener(this));

        }
        llMain.addView(linearlayouts[0]);
        linearlayouts[0].addView(linearlayouts[1]);
        // divider line whose background and width come from the saved settings
        Context topContext = f();
        View topLine = new View(topContext);
        // Parses the for_line preference as a drawable id, with img_liniya's id as the default. A
        // non-numeric stored value throws NumberFormatException here.
        topLine.setBackgroundResource(Integer.parseInt(topContext.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        topLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(topContext, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                topContext.getResources().getDimensionPixelSize(R.dimen.forLine)
        ));
        linearlayouts[1].addView(topLine);
        linearlayouts[1].addView(linearlayouts[2]);
        // The rows hold cards 0 and 1, then card 2 alone, then cards 3 and 4. Unlike the
        // seven-card screen, there are no Space gaps and no FIT_START card.
        linearlayouts[2].addView(linearlayouts[3]);
        linearlayouts[3].addView(ivS[0]);
        linearlayouts[3].addView(ivS[1]);
        linearlayouts[2].addView(linearlayouts[4]);
        linearlayouts[4].addView(ivS[2]);
        linearlayouts[2].addView(linearlayouts[5]);
        linearlayouts[5].addView(ivS[3]);
        linearlayouts[5].addView(ivS[4]);
        // Repeats the top-line setup so both dividers match; this line is added after the card
        // block and closes the frame.
        Context bottomContext = f();
        View bottomLine = new View(bottomContext);
        bottomLine.setBackgroundResource(Integer.parseInt(bottomContext.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(bottomContext, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                bottomContext.getResources().getDimensionPixelSize(R.dimen.forLine)
        ));
        linearlayouts[1].addView(bottomLine);
        // Called after the frame is complete, on layout 0, with 4 where the seven-card screen
        // passes 5.
        ScreenBuilder.addStartRow(f(), linearlayouts[0], E(), 2, 4);
        return v;
    }
}
