/*
 * Builds the compatibility screen in code on top of the inflated pustoi layout: a scroll view in
 * the root RelativeLayout, holding a vertical centered column. Top to bottom, the column gets a
 * separator line, a square picture, a second line, two text blocks and a final line. Text size,
 * separator drawable and line width come from the "settingRaldefen" preferences, so changing those
 * values restyles the screen the next time the view is created.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.s_2;
import androidx.fragment.app.FragmentActivity;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public class CompatibilityFragment extends s_2
{
	@Override
	public final View onCreateView(LayoutInflater li, ViewGroup vg, Bundle b)
  	{
		View v = li.inflate(R.layout.pustoi, vg, false);
		
		// Получаем компонент
    	RelativeLayout llMain = (RelativeLayout) v.findViewById(R.id.llMain);
    	llMain.setGravity(Gravity.CENTER);
        // Создаем прокрутку
        ScrollView sv = new ScrollView(f());
        LinearLayout.LayoutParams sllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sv.setLayoutParams(sllp);
        // Создаем основной контейнер
        LinearLayout superLl = new LinearLayout(f());
        superLl.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	superLl.setLayoutParams(llp);
    	superLl.setGravity(Gravity.CENTER);
	    // One dimension serves as both left and right padding, so the column stays horizontally
	    // symmetric; top and bottom get none.
	    int dp20 = (int)(f().getResources().getDimensionPixelSize(R.dimen.marginRight));
		superLl.setPadding(dp20, 0, dp20, 0);
		// Рисуем картинку
        View IV = new View(f());
        // Square whose side is 24 times the dp_4 dimension in pixels; for example, a dp_4 of 10 px
        // gives a 240 by 240 px picture.
        LinearLayout.LayoutParams ivLP = new LinearLayout.LayoutParams((int)(f().getResources().getDimensionPixelSize(R.dimen.dp_4) * 24), (int)(f().getResources().getDimensionPixelSize(R.dimen.dp_4) * 24));
        IV.setLayoutParams(ivLP);
		IV.setBackgroundResource(R.drawable.sovmest);
        // Заполняем tv
        TextView[] tv = new TextView[2];
        for(int i = 0; i < tv.length; i++){
        tv[i]= new TextView(f());
        tv[i].setTextColor(Color.WHITE);
        // Size is applied in raw pixels, not sp, from settingTS. It falls back to 35 px when the
        // key was never written, and both text views get the same value.
        tv[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        }
        tv[0].setGravity(Gravity.CENTER);
        tv[1].setGravity(Gravity.END);
        tv[0].setText(R.string.sovm_znaki);
        tv[1].setText(R.string.sovm_znaki2);
        // Сборка
        llMain.addView(sv);
        // A ScrollView accepts only one direct child, so every later item is added to superLl
        // rather than to sv.
        sv.addView(superLl);
		
		
		
		// Рисуем линию
		FragmentActivity mActivity1 = f();
        View view0 = new View(mActivity1);
        // The drawable id is stored as a decimal string. When for_line is absent, the default is
        // img_liniya's id turned into text, which parseInt turns back into that id. A stored value
        // that is not a number makes parseInt throw NumberFormatException, and view creation
        // fails.
        String fl0 = mActivity1.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya));
        view0.setBackgroundResource(Integer.parseInt(fl0));
        // Width comes from LayoutUtils.getSharedIntDivided with the dlinaEkrana key, default 0,
        // WRAP_CONTENT and the argument 3; height is the forLine dimension.
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(mActivity1, "settingRaldefen", 0, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3), mActivity1.getResources().getDimensionPixelSize(R.dimen.forLine));
        view0.setLayoutParams(params0);
        // наполнение
        superLl.addView(view0);
        superLl.addView(IV);


       	// Рисуем линию
		FragmentActivity mActivity2 = f();
        View view1 = new View(mActivity2);
        String fl1 = mActivity2.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya));
        view1.setBackgroundResource(Integer.parseInt(fl1));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(mActivity2, "settingRaldefen", 0, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3), mActivity2.getResources().getDimensionPixelSize(R.dimen.forLine));
        view1.setLayoutParams(params1);
        // наполнение
        superLl.addView(view1);
        superLl.addView(tv[0]);
        superLl.addView(tv[1]);
        
    	// Рисуем линию
		FragmentActivity mActivity3 = f();
        View view2 = new View(mActivity3);
        String fl2 = mActivity3.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya));
        view2.setBackgroundResource(Integer.parseInt(fl2));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(mActivity3, "settingRaldefen", 0, "dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT, 3), mActivity3.getResources().getDimensionPixelSize(R.dimen.forLine));
        view2.setLayoutParams(params2);
        // наполнение
        superLl.addView(view2);

        return v;
	 }
}
