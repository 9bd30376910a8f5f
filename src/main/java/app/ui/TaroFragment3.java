/*
 * Builds a start screen of seven img_taro1 images in rows of two, three and two, set between two
 * divider lines, above a start row added by ScreenBuilder. Every view is created in code and
 * placed in the llMain container of the inflated pustoi layout. A click on any image goes to its
 * own StartTarotClickListener, which is given this fragment.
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

import androidx.fragment.app.Fragment;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class TaroFragment3 extends androidx.fragment.app.s_2 {


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View v1 = layoutInflater.inflate(R.layout.pustoi, viewGroup, false);
        RelativeLayout llMain = (RelativeLayout) v1.findViewById(R.id.llMain);

        LinearLayout[] ll = new LinearLayout[6];

        // Indices 0 to 2 are vertical containers and 3 to 5 are horizontal rows. Each one is
        // centered and starts with weight 1 and wrap-content height.
        for (int i = 0; i < 6; i++) {
            ll[i] = new LinearLayout(f());
            ll[i].setGravity(Gravity.CENTER);
            LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f, ll[i]);
            if (i < 3) {
                ll[i].setOrientation(LinearLayout.VERTICAL);
            } else {
                ll[i].setOrientation(LinearLayout.HORIZONTAL);
            }
        }
        // The root column's params are then replaced with match-parent height so it fills llMain.
        // Its side padding is the marginRight dimension.
        LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, ll[0]);
        ll[0].setPadding(getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                getResources().getDimensionPixelSize(R.dimen.marginRight), 0);

        ImageView[] img = new ImageView[7];

        // Each image wraps its content with weight 2, which shares a row's width evenly. All seven
        // use the same picture and padding, and each gets a separate listener instance.
        for (int i = 0; i < 7; i++) {
            img[i] = new ImageView(f());
            img[i].setImageResource(R.drawable.img_taro1);
            img[i].setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f));
            img[i].setClickable(true);
            img[i].setPadding(getResources().getDimensionPixelSize(R.dimen.marginRight),
                    getResources().getDimensionPixelSize(R.dimen.marginRight),
                    getResources().getDimensionPixelSize(R.dimen.marginRight),
                    getResources().getDimensionPixelSize(R.dimen.marginRight));
            img[i].setOnClickListener(new StartTarotClickListener(this));
        }

        llMain.addView(ll[0]);
        ll[0].addView(ll[1]);

        View e = new View(f());
        // for_line holds a drawable resource id as decimal text and falls back to img_liniya's id;
        // a non-numeric stored value makes Integer.parseInt throw NumberFormatException.
        e.setBackgroundResource(Integer.parseInt(f()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        // Width comes from LayoutUtils.getSharedIntDivided with the dlinaEkrana key, a
        // WRAP_CONTENT fallback and the argument 3; height is the forLine dimension.
        LinearLayout.LayoutParams linLay2 = new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
                        ViewGroup.LayoutParams.WRAP_CONTENT, 3), f()
                .getResources()
                .getDimensionPixelSize(R.dimen.forLine));
        e.setLayoutParams(linLay2);

        ll[1].addView(e);
        ll[1].addView(ll[2]);
        // ll[3], ll[4] and ll[5] take images 0–1, 2–4 and 5–6, which gives the 2-3-2 pattern
        // inside ll[2].
        ll[2].addView(ll[3]);
        ll[3].addView(img[0]);
        ll[3].addView(img[1]);
        ll[2].addView(ll[4]);
        ll[4].addView(img[2]);
        ll[4].addView(img[3]);
        ll[4].addView(img[4]);
        ll[2].addView(ll[5]);
        ll[5].addView(img[5]);
        ll[5].addView(img[6]);


        View e2 = new View(f());
        e2.setBackgroundResource(Integer.parseInt(f()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        LinearLayout.LayoutParams linLay3 = new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
                        ViewGroup.LayoutParams.WRAP_CONTENT, 3), f()
                .getResources()
                .getDimensionPixelSize(R.dimen.forLine));
        e2.setLayoutParams(linLay3);

        // This line is added after ll[2], so it sits below the cards and mirrors the first line
        // above them.
        ll[1].addView(e2);

        // The start row goes into the root column after ll[1], so it appears under the lower line.
        // The vertical order on screen follows the order of the addView calls.
        ScreenBuilder.addStartRow(f(), ll[0], E(), 2, 6);

        return v1;
    }

}
