/*
 * Builds a screen of four identical, clickable card images in a two-by-two grid. u inflates the
 * pustoi layout, finds its llMain container and nests five new LinearLayouts inside it. Layouts 0
 * to 2 are vertical columns, and layouts 3 and 4 are horizontal rows of two cards each; layout 1
 * stacks a spacer, a divider, the grid, a second divider and a spacer. Every card gets its own
 * GameStartClickListener holding this object, and ScreenBuilder.addStartRow finally appends a row
 * to the outer column.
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
import androidx.fragment.app.FragmentActivity;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;

import ru.raldefen.lab.R;

public class CardGridFragment extends s_2 {

    /**
     * Count of LinearLayout containers made in u, not of images: index 0 is the outer column, 1
     * the centred column, 2 the grid column, and 3 and 4 the card rows.
     */
    private static final int VSEGO_IMG = 5;
    @Override
    public final View u(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {

        View needlayout = inflater.inflate(R.layout.pustoi, parent, false);
        RelativeLayout gameArea = (RelativeLayout) needlayout.findViewById(R.id.llMain);

        LinearLayout[] myLayouts = new LinearLayout[VSEGO_IMG];
        for (int i = 0; i < myLayouts.length; i++) {
            myLayouts[i] = new LinearLayout(f());
            myLayouts[i].setGravity(Gravity.CENTER);
            LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1, myLayouts[i]);
            if (i < 3) {
                myLayouts[i].setOrientation(LinearLayout.VERTICAL);
            } else {
                myLayouts[i].setOrientation(LinearLayout.HORIZONTAL);
            }

        }
        // The outer column replaces the wrap-content params set in the loop so that it fills
        // llMain, and it gets horizontal padding of marginRight on both sides.
        LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1, myLayouts[0]);
        myLayouts[0].setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);

        // All four cards show img_taro1 with equal weight 2, so each row splits its width evenly
        // between its pair.
        ImageView[] myImagesKart = new ImageView[4];
        for (int i = 0; i < myImagesKart.length; i++) {
            myImagesKart[i] = new ImageView(f());
            myImagesKart[i].setImageResource(R.drawable.img_taro1);

            myImagesKart[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            myImagesKart[i].setClickable(true);
            myImagesKart[i].setPadding(m().getDimensionPixelSize(R.dimen.marginRight), m().getDimensionPixelSize(R.dimen.marginRight), m().getDimensionPixelSize(R.dimen.marginRight), m().getDimensionPixelSize(R.dimen.marginRight));
            myImagesKart[i].setOnClickListener(new GameStartClickListener(this));
        }

        // The two spacers, each with weight 2, go at the top and bottom of layout 1 and share the
        // height left around the dividers and the grid.
        View space1 = new Space(f());
        View space2 = new Space(f());
        space1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 2));
        space2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 2));


        gameArea.addView(myLayouts[0]);

        // Views appear in addView order, so layout 1 reads top to bottom as space1, line1, layout
        // 2, line2, space2; line2 and space2 are added after the grid is filled and still land
        // below it.
        myLayouts[0].addView(myLayouts[1]);

        myLayouts[1].addView(space1);
        // Divider line styled by the for_line preference.
        FragmentActivity lineHost1 = f();
        View line1 = new View(lineHost1);
        // The for_line preference holds a drawable id as a decimal string and defaults to
        // img_liniya's id; Integer.parseInt throws NumberFormatException if the stored text is not
        // an integer.
        line1.setBackgroundResource(Integer.parseInt(lineHost1.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        // Width comes from LayoutUtils.getSharedIntDivided on the dlinaEkrana key with fallback -2
        // and divisor 3; height is the forLine dimension.
        line1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(lineHost1, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3), lineHost1.getResources().getDimensionPixelSize(R.dimen.forLine)));
        myLayouts[1].addView(line1);

        myLayouts[1].addView(myLayouts[2]);

        myLayouts[2].addView(myLayouts[3]);

        myLayouts[3].addView(myImagesKart[0]);
        myLayouts[3].addView(myImagesKart[1]);


        myLayouts[2].addView(myLayouts[4]);

        myLayouts[4].addView(myImagesKart[2]);
        myLayouts[4].addView(myImagesKart[3]);


        FragmentActivity lineHost2 = f();
        View line2 = new View(lineHost2);
        line2.setBackgroundResource(Integer.parseInt(lineHost2.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(lineHost2, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3), lineHost2.getResources().getDimensionPixelSize(R.dimen.forLine)));
        myLayouts[1].addView(line2);

        myLayouts[1].addView(space2);


        // Added after layout 1, so this row sits below the centred grid inside the outer column.
        ScreenBuilder.addStartRow(f(), myLayouts[0], E(), 2, 3);

        return needlayout;
    }


}
