/*
 * Builds a menu screen in code inside the inflated pustoi layout: a vertical column holding a
 * centred block of three square tappable views between two separator lines, followed by a start
 * row from ScreenBuilder.addStartRow. Square size and margins scale with the dlinaEkrana
 * preference, and the line drawable comes from for_line, both read from settingRaldefen. Each
 * square gets its own MenuClickListener bound to this fragment.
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

public class MenuFragment extends androidx.fragment.app.s_2 {


    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pustoi, container, false);
        RelativeLayout llm = (RelativeLayout) v.findViewById(R.id.llMain);
//*********************************************главная линейка
        LinearLayout llsp = new LinearLayout(f());
        LinearLayout llotv = new LinearLayout(f());
        LinearLayout llrash = new LinearLayout(f());
//настройки главной линейки
        llsp.setOrientation(LinearLayout.VERTICAL);
        llotv.setOrientation(LinearLayout.HORIZONTAL);
        llrash.setOrientation(LinearLayout.VERTICAL);
        llotv.setGravity(Gravity.CENTER);
        llrash.setGravity(Gravity.CENTER);
//размеры
        LayoutUtils.setLayoutParams(-1, -1, llsp);
        LayoutUtils.setWeightedLayoutParams(-2, -2, 0, llotv);
        // llotv wraps its content with weight 0, while llrash takes weight 1 so it fills the
        // height left after the start row; its centre gravity keeps the line–squares–line block in
        // the middle.
        LayoutUtils.setWeightedLayoutParams(-1, -2, 1, llrash);
//отступы, если надо
        llsp.setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
        //*********************************************кнопочки на линейке
        //ширина(=высота) кнопки
        int ww = f().getSharedPreferences("settingRaldefen",
                MODE_PRIVATE).getInt("dlinaEkrana", -2) / (100);
        // ww is dlinaEkrana / 100 with integer division, e.g. 1080 gives 10, so each square is 30
        // * ww = 300 px; a missing key gives -2 / 100 = 0, making the squares and margins
        // zero-sized.
        LinearLayout.LayoutParams[] lparam = new LinearLayout.LayoutParams[3];
        View[] spisok = new View[3];
        for (int i = 0; i < 3; i++) {
            //кастомная настрока
            lparam[i] = new LinearLayout.LayoutParams(30 * ww, 30 * ww);
            //лейаут
            spisok[i] = new View(f());
            spisok[i].setClickable(true);//разрешить нажатие
            spisok[i].setBackgroundResource(R.drawable.run100);
            spisok[i].setLayoutParams(lparam[i]);
            // Each square gets a separate MenuClickListener instance, all bound to this fragment.
            spisok[i].setOnClickListener(new MenuClickListener(this));
        }
        //кастом
        lparam[0].setMargins(2 * ww, 3 * ww, ww, 3 * ww);
        // Margins are set after setLayoutParams but on the same objects, so they still apply at
        // layout. The outer edges get 2 * ww and the inner sides ww each, so neighbours sit 2 * ww
        // apart (20 px at ww 10), with 3 * ww above and below.
        lparam[1].setMargins(ww, 3 * ww, ww, 3 * ww);
        lparam[2].setMargins(ww, 3 * ww, 2 * ww, 3 * ww);
//*********************************************скрепляем главную логическую и главную линейку
        llm.addView(llsp);
        //*********************************************линейка минорная
        llsp.addView(llrash);
        //взяли прорисованную линию из настроек
        View line = new View(f());
        line.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen",
                MODE_PRIVATE, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)));
        // Children are added in the order line, squares row, line2, so the squares sit between the
        // two separators.
        llrash.addView(line);
        //*********************************************кнопочки на вторую
        llrash.addView(llotv);
        llotv.addView(spisok[0]);
        llotv.addView(spisok[1]);
        llotv.addView(spisok[2]);
        //взяли прорисованную линию из настроек
        View line2 = new View(f());
        line2.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen",
                MODE_PRIVATE, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)));
        llrash.addView(line2);
        //*********************************************кнопка под старт
        ScreenBuilder.addStartRow(f(), llsp, E(), 1, 3);
        return v;
    }

}
