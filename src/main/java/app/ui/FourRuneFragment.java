/*
 * Builds the tile page of a four-rune spread in code on top of the pustoi layout. A padded column
 * in llMain holds a centred column with a line, one tile, a horizontal pair, one tile and a second
 * line, and then ScreenBuilder's start row. Tile size and margins scale with a unit derived from
 * the dlinaEkrana setting. Every tile hands its tap to FourRuneClickListener, which replaces this
 * whole layout.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import ru.raldefen.lab.R;

/**
 * Rune page 4: four square tiles in a cross (one on top, a pair, one below) between two
 * settings-drawn lines, with a start row below them.
 */
public class FourRuneFragment extends androidx.fragment.app.s_2 {

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pustoi, container, false);
        RelativeLayout llm = (RelativeLayout) v.findViewById(R.id.llMain);
        // llsp is the outer padded column, llrash the centred column of the cross and llotv the
        // horizontal row that holds the middle pair.
        LinearLayout llsp = new LinearLayout(f());
        LinearLayout llotv = new LinearLayout(f());
        LinearLayout llrash = new LinearLayout(f());
        llsp.setOrientation(LinearLayout.VERTICAL);
        llotv.setOrientation(LinearLayout.HORIZONTAL);
        llrash.setOrientation(LinearLayout.VERTICAL);
        llotv.setGravity(Gravity.CENTER);
        llrash.setGravity(Gravity.CENTER);
        LayoutUtils.setLayoutParams(-1, -1, llsp);
        LayoutUtils.setWeightedLayoutParams(-2, -2, 0, llotv);
        LayoutUtils.setWeightedLayoutParams(-1, -2, 1, llrash);
        llsp.setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
        // one hundredth of the stored screen length
        int ww = f().getSharedPreferences("settingRaldefen",
                MODE_PRIVATE).getInt("dlinaEkrana", -2) / (100);
        LinearLayout.LayoutParams[] lparam = new LinearLayout.LayoutParams[4];
        View[] spisok = new View[4];
        for (int i = 0; i < 4; i++) {
            // Each tile is 30 units square, so a stored value of 1080 gives a unit of 10 and a
            // 300-pixel tile. If the setting is missing, -2 / 100 is 0 in integer division, and
            // tiles and margins come out zero.
            lparam[i] = new LinearLayout.LayoutParams(30 * ww, 30 * ww);
            spisok[i] = new View(f());
            spisok[i].setClickable(true);
            spisok[i].setBackgroundResource(R.drawable.run100);
            spisok[i].setLayoutParams(lparam[i]);
            // Each tile gets its own listener instance, all bound to this fragment.
            spisok[i].setOnClickListener(new FourRuneClickListener(this));
        }
        // The extra margin goes on each tile's outer side of the cross.
        lparam[0].setMargins(2 * ww, ww, ww, ww);
        lparam[1].setMargins(ww, ww, 2 * ww, ww);
        lparam[2].setMargins(ww, 3 * ww, ww, ww);
        lparam[3].setMargins(ww, ww, ww, 3 * ww);
        llm.addView(llsp);
        llsp.addView(llrash);
        View line = new View(f());
        // for_line stores a drawable id as decimal text, with the img_liniya id as the default, so
        // parseInt throws only when a non-numeric string was stored.
        line.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen",
                MODE_PRIVATE, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)));
        llrash.addView(line);
        // The order of addView calls fixes the cross from top to bottom: line, top tile spisok[2],
        // the pair row, bottom tile spisok[3], then line2.
        llrash.addView(spisok[2]);
        llrash.addView(llotv);
        llotv.addView(spisok[0]);
        llotv.addView(spisok[1]);
        llrash.addView(spisok[3]);
        View line2 = new View(f());
        line2.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen",
                MODE_PRIVATE, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)));
        llrash.addView(line2);
        // Called last, so the start row is appended to llsp after llrash and sits below the cross.
        ScreenBuilder.addStartRow(f(), llsp, E(), 1, 4);
        return v;
    }

}
