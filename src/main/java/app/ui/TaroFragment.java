/*
 * Builds the Tarot start screen in code. Two nested vertical layouts fill the inflated
 * RelativeLayout, and the inner one stacks a divider line, a clickable card image and a second
 * divider. A tap on the image is handed to TaroImageClickListener. A start row from ScreenBuilder
 * is appended to the outer layout below the inner one.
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
import androidx.fragment.app.FragmentActivity;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * Fragment стартового экрана Таро.
 */
public class TaroFragment extends androidx.fragment.app.s_2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        View rootView = inflater.inflate(R.layout.pustoi, container, false);
        ViewGroup llMain = (RelativeLayout) rootView.findViewById(R.id.llMain);

        // ll[0] is the outer container added to llMain, and ll[1] is the inner column nested in
        // it.
        final LinearLayout[] ll = new LinearLayout[2];

        for (int i = 0; i < 2; i++) {
            ll[i] = new LinearLayout(f());
            ll[i].setGravity(Gravity.CENTER);
            ll[i].setOrientation(LinearLayout.VERTICAL);
            // Both fill their parent (-1 is MATCH_PARENT) with weight 1.
            ll[i].setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0F));
        }

        ll[0].setPadding(getResources().getDimensionPixelSize(R.dimen.marginRight), 0, getResources().getDimensionPixelSize(R.dimen.marginRight), 0);

        final ImageView imgTaro = new ImageView(f());
        imgTaro.setImageResource(R.drawable.img_taro1);
        // Width is 65% of dp_img, doubled after integer division: a dp_img of 200 px gives 130 * 2
        // = 260 px wide and 400 px tall.
        imgTaro.setLayoutParams(
                new LinearLayout.LayoutParams(f().getResources().getDimensionPixelSize(R.dimen.dp_img)*65/100 * 2,
                    f().getResources().getDimensionPixelSize(R.dimen.dp_img) * 2));
        imgTaro.setClickable(true);
        imgTaro.setPadding(f().getResources().getDimensionPixelSize(R.dimen.marginRight),
                f().getResources().getDimensionPixelSize(R.dimen.marginRight),
                f().getResources().getDimensionPixelSize(R.dimen.marginRight),
                f().getResources().getDimensionPixelSize(R.dimen.marginRight));

        LinearLayout.LayoutParams _marLP1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        _marLP1.setMargins(getResources().getDimensionPixelSize(R.dimen.marginRight), 0, getResources().getDimensionPixelSize(R.dimen.marginRight), 0);

        imgTaro.setOnClickListener(new TaroImageClickListener(
                this));

        llMain.addView(ll[0]);
        ll[0].addView(ll[1]);
        // Линия над изображением
        FragmentActivity activity = f();
        View topLine = new View(activity);
        // for_line holds a drawable id stored as a string and parsed back. The default is
        // img_liniya's id, and a stored value that is not a number makes parseInt throw
        // NumberFormatException.
        topLine.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        // Width is computed by LayoutUtils.getSharedIntDivided from dlinaEkrana with the arguments
        // 0, -2 and 3; height is the forLine dimension.
        topLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", 0, "dlinaEkrana",
                -2, 3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        ll[1].addView(topLine);
        ll[1].addView(imgTaro);
        // Линия под изображением
        FragmentActivity activity1 = f();
        // Built the same way as topLine, so both dividers match in drawable and size.
        View bottomLine = new View(activity1);
        bottomLine.setBackgroundResource(Integer.parseInt(activity1.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity1, "settingRaldefen", 0, "dlinaEkrana",
                -2, 3), activity1.getResources().getDimensionPixelSize(R.dimen.forLine)));
        ll[1].addView(bottomLine);
        // Added after ll[1], so the start row sits below the image column inside ll[0].
        ScreenBuilder.addStartRow(f(), ll[0], E(), 2,1);
        return rootView;
    }

}
