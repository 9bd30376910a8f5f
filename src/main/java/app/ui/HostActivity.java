/*
 * Builds a cross of five clickable rune tiles in code inside the inflated pustoi layout. An outer
 * vertical column holds a centred column: a divider line, one tile, a horizontal row of three
 * tiles, another tile and a second divider. Tile sizes and margins scale from the stored
 * "dlinaEkrana" value divided by 100. Each tile gets its own StartClickListener on this fragment,
 * and a ScreenBuilder start row is appended under the cross.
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

public class HostActivity extends androidx.fragment.app.s_2 {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pustoi, container, false);
        RelativeLayout mainLayout = (RelativeLayout) root.findViewById(R.id.llMain);
        // Index 0 is the outer vertical column, 1 is the horizontal middle row and 2 is the
        // centred vertical column that holds the cross.
        LinearLayout[] layouts = new LinearLayout[3];
        for (int i = 0; i < 3; i++) {
            layouts[i] = new LinearLayout(f());
        }

        // LinearLayout orientation 1 is vertical and 0 is horizontal.
        layouts[0].setOrientation(1);
        layouts[1].setOrientation(0);
        layouts[2].setOrientation(1);
        layouts[1].setGravity(Gravity.CENTER);
        layouts[2].setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Column 2 gets weight 1 so it takes the
        // outer column's spare height, while the row gets weight 0 and only wraps its tiles.
        LayoutUtils.setLayoutParams(-1, -1, layouts[0]);
        LayoutUtils.setWeightedLayoutParams(-2, -2, 0.0F, layouts[1]);
        LayoutUtils.setWeightedLayoutParams(-1, -2, 1.0F, layouts[2]);
        layouts[0].setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
        // one hundredth of the stored screen length
        int unit = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 100;
        // With dlinaEkrana 1080, unit is 10, so each tile is 300 px square. If the key is absent,
        // the default -2 divides to 0 and every tile and margin becomes 0.
        LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[5];
        View[] runeViews = new View[5];
        // Every tile shares the run100 background but gets a separate StartClickListener that
        // holds this fragment.
        for (int i = 0; i < 5; i++) {
            params[i] = new LinearLayout.LayoutParams(unit * 30, unit * 30);
            runeViews[i] = new View(f());
            runeViews[i].setClickable(true);
            runeViews[i].setBackgroundResource(R.drawable.run100);
            runeViews[i].setLayoutParams(params[i]);
            runeViews[i].setOnClickListener(new StartClickListener(this));
        }

        // Tiles 0 and 2 end the row and get a double outer margin. Tile 3 sits above the row with
        // a triple top margin, and tile 4 sits below it with a triple bottom margin.
        params[0].setMargins(2 * unit, unit, unit, unit);
        params[1].setMargins(unit, unit, unit, unit);
        params[2].setMargins(unit, unit, 2 * unit, unit);
        params[3].setMargins(unit, 3 * unit, unit, unit);
        params[4].setMargins(unit, unit, unit, 3 * unit);
        mainLayout.addView(layouts[0]);
        layouts[0].addView(layouts[2]);
        FragmentActivity activity = f();
        View topLine = new View(activity);
        // The line drawable id is stored as a string under "for_line" and parsed back, defaulting
        // to img_liniya's id. A stored value that is not a number makes parseInt throw
        // NumberFormatException.
        topLine.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        topLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDividedFrom(activity, "settingRaldefen", 0, "dlinaEkrana", -2, 3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        // The order of the addView calls fixes the vertical order: line, tile 3, the three-tile
        // row, tile 4, line.
        layouts[2].addView(topLine);
        layouts[2].addView(runeViews[3]);
        layouts[2].addView(layouts[1]);
        layouts[1].addView(runeViews[0]);
        layouts[1].addView(runeViews[1]);
        layouts[1].addView(runeViews[2]);
        layouts[2].addView(runeViews[4]);
        // The second divider is built exactly like the first, reading the same "for_line" and size
        // values.
        activity = f();
        View bottomLine = new View(activity);
        bottomLine.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDividedFrom(activity, "settingRaldefen", 0, "dlinaEkrana", -2, 3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        layouts[2].addView(bottomLine);
        // Added to the outer column after column 2, so the start row sits below the cross.
        ScreenBuilder.addStartRow(f(), layouts[0], E(), 1, 5);
        return root;
    }
}
