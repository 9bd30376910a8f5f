/*
 * Builds a seven-card layout in code inside the inflated pustoi view. Six nested LinearLayouts
 * form a vertical frame holding a divider line, a middle block and a second divider; the middle
 * block stacks a row of three cards, a single card and another row of three. Every card is an
 * ImageView showing img_taro1 with a StartButtonClickListener, so tapping any card leads to the
 * same next screen. ScreenBuilder.addStartRow is called last on the outer layout with 2 and 5, the
 * same 2 and 5 that StartButtonClickListener passes to saveProgress.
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
import android.widget.Space;

import androidx.fragment.app.s_2;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class SevenCellFragment extends s_2 {
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pustoi, container, false);
        RelativeLayout llMain = v.findViewById(R.id.llMain);
        LinearLayout[] linearlayouts = new LinearLayout[6];
        // Layouts 0 to 2 become vertical containers and 3 to 5 become horizontal rows; each starts
        // with full width, wrap-content height and weight 1.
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
        // Layout 0 is the outermost one, so only it is then stretched to fill the parent in both
        // directions and given padding on the left and right.
        LayoutUtils.setWeightedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f,
                linearlayouts[0]
        );
        linearlayouts[0].setPadding(
                m().getDimensionPixelSize(R.dimen.marginRight),
                0,
                m().getDimensionPixelSize(R.dimen.marginRight),
                0
        );

        ImageView[] ivS = new ImageView[7];
        for (int i = 0; i < ivS.length; i++) {
            ivS[i] = new ImageView(f());
            ivS[i].setImageResource(R.drawable.img_taro1);
            // Weight 2 on every card makes the cards in one row split that row's spare width
            // equally.
            ivS[i].setLayoutParams(new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.WRAP_CONTENT,
                  LinearLayout.LayoutParams.WRAP_CONTENT, 2
            ));
            ivS[i].setClickable(true);
            ivS[i].setPadding(
                    m().getDimensionPixelSize(R.dimen.marginRight),
                    m().getDimensionPixelSize(R.dimen.marginRight),
                    m().getDimensionPixelSize(R.dimen.marginRight),
                    m().getDimensionPixelSize(R.dimen.marginRight));
            ivS[i].setOnClickListener(new StartButtonClickListener(this));
        }
        // Only the lone middle card is aligned to the start of its bounds; the six row cards keep
        // the default scale type.
        ivS[0].setScaleType(ImageView.ScaleType.FIT_START);

        View leftGap = new Space(f());
        View rightGap = new Space(f());
        // Both gaps are four times dp_4 wide and each one leads a three-card row, so rows 3 and 5
        // are shifted by the same amount.
        leftGap.setMinimumWidth(4*m().getDimensionPixelSize(R.dimen.dp_4));
        rightGap.setMinimumWidth(4*m().getDimensionPixelSize(R.dimen.dp_4));

        llMain.addView(linearlayouts[0]);
        linearlayouts[0].addView(linearlayouts[1]);
        // divider line whose background and width come from the saved settings
        Context topContext = f();
        View topLine = new View(topContext);
        // The for_line entry must hold a drawable resource id as decimal text, and it defaults to
        // the id of img_liniya. Any non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        topLine.setBackgroundResource(Integer.parseInt(topContext.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        topLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(topContext, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                topContext.getResources().getDimensionPixelSize(R.dimen.forLine)
        ));
        linearlayouts[1].addView(topLine);
        // The addView order sets the on-screen order: top line first, then the card block, and the
        // bottom line is appended at the end.
        linearlayouts[1].addView(linearlayouts[2]);
        linearlayouts[2].addView(linearlayouts[3]);
        linearlayouts[3].addView(leftGap);
        linearlayouts[3].addView(ivS[1]);
        linearlayouts[3].addView(ivS[2]);
        linearlayouts[3].addView(ivS[3]);
        linearlayouts[2].addView(linearlayouts[4]);
        linearlayouts[4].addView(ivS[0]);
        linearlayouts[2].addView(linearlayouts[5]);
        linearlayouts[5].addView(rightGap);
        linearlayouts[5].addView(ivS[4]);
        linearlayouts[5].addView(ivS[5]);
        linearlayouts[5].addView(ivS[6]);
        // Built exactly like the top line, so both dividers get the same background and width.
        Context bottomContext = f();
        View bottomLine = new View(bottomContext);
        bottomLine.setBackgroundResource(Integer.parseInt(bottomContext.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(bottomContext, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                bottomContext.getResources().getDimensionPixelSize(R.dimen.forLine)
        ));
        linearlayouts[1].addView(bottomLine);
        ScreenBuilder.addStartRow(f(), linearlayouts[0], E(), 2, 5);
        return v;
    }
}
