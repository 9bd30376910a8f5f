/*
 * Builds a fixed scrollable screen by inflating R.layout.pustoi and adding a ScrollView to its
 * llMain container. The ScrollView holds one vertical column with a divider, a square image, a
 * second divider, two white text lines and a closing divider. Divider drawable, divider width and
 * text size are read from the settingRaldefen preferences while the views are built, so changed
 * settings show only when the view is built again.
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

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public class EmptyFragment extends s_2 {

	@Override
	public final View u(LayoutInflater inflater, ViewGroup container,
								   Bundle savedInstanceState) {
		// Only the inflated root is returned; every other view made here hangs below its llMain
		// child, which must be a RelativeLayout or the cast fails.
		final View pustoe = inflater.inflate(R.layout.pustoi, container, false);
		RelativeLayout linearLayoutGlavny = (RelativeLayout)
				pustoe.findViewById(R.id.llMain);
		linearLayoutGlavny.setGravity(Gravity.CENTER);
		// A ScrollView accepts a single direct child, so all content goes into linearLayoutScr
		// rather than into the scroll view itself.
		ScrollView scrollView1 = new ScrollView(f());
		scrollView1.setLayoutParams(
				new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout linearLayoutScr = new LinearLayout(f());
		linearLayoutScr.setOrientation(LinearLayout.VERTICAL);
		linearLayoutScr.setLayoutParams(
				new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayoutScr.setGravity(Gravity.CENTER);
		linearLayoutScr.setPadding(f().getResources()
				.getDimensionPixelSize(R.dimen.marginRight), 0, f().getResources()
				.getDimensionPixelSize(R.dimen.marginRight), 0);// (int left, int top,
																// int right, int bottom)
		// 2 Создадим View
		View view = new View(f());

		// The image is square, 24 times the dp_4 dimension on both axes; for example, a 10 px
		// dimension gives a 240 px square.
		view.setLayoutParams(
				new LinearLayout.LayoutParams(
						f().getResources()
								.getDimensionPixelSize(R.dimen.dp_4) * 24,
						f()
								.getResources()
								.getDimensionPixelSize(R.dimen.dp_4) * 24));
		view.setBackgroundResource(R.drawable.testi);
		int count = 2;
		TextView[] mTextView3 = new TextView[count];
		// Создадим TextViews
		for (int i2 = 0; i2 < count; i2++) {
			mTextView3[i2] = new TextView(f());
			mTextView3[i2].setTextColor(Color.WHITE);
			// Text size is set in raw pixels from the stored settingTS value, falling back to 35
			// px when the key has never been written.
			mTextView3[i2].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					f()
							.getSharedPreferences("settingRaldefen",
									Context.MODE_PRIVATE)
							.getInt("settingTS", 35));
		}
		mTextView3[0].setGravity(Gravity.CENTER);
		// The TextViews are added without layout params, so the vertical LinearLayout gives them
		// full width; END gravity therefore pushes the second line to the column's end edge.
		mTextView3[1].setGravity(Gravity.END);
		mTextView3[0].setText(R.string.test_0);
		mTextView3[1].setText(R.string.sovm_znaki2);
		linearLayoutGlavny.addView(scrollView1);
		scrollView1.addView(linearLayoutScr);
		final View view0 = new View(f());
		// The divider drawable id is stored as a decimal string under for_line, with img_liniya as
		// the default; a non-numeric stored value makes Integer.parseInt throw
		// NumberFormatException.
		view0.setBackgroundResource(Integer.parseInt(
				f().getSharedPreferences("settingRaldefen",
						Context.MODE_PRIVATE).getString(
						"for_line", Integer.toString(R.drawable.img_liniya))));

		LinearLayout.LayoutParams params;
		// Divider width comes from LayoutUtils.getSharedIntDivided on the stored dlinaEkrana with
		// divisor 3 and WRAP_CONTENT as fallback, and height is the forLine dimension; the same
		// lookup is repeated for all three dividers.
		view0.setLayoutParams(params = new LinearLayout.LayoutParams(
						LayoutUtils.getSharedIntDivided(f(),"settingRaldefen",0,
								"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
						f().getResources().getDimensionPixelSize(
								R.dimen.forLine)));
		linearLayoutScr.addView(view0);
		linearLayoutScr.addView(view);
		final View view1 = new View(f());
		view1.setBackgroundResource(Integer.parseInt(
				f().getSharedPreferences("settingRaldefen",
						Context.MODE_PRIVATE).getString(
						"for_line", Integer.toString(R.drawable.img_liniya))));
		view1.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutUtils.getSharedIntDivided(f(),"settingRaldefen",0,
						"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
				f().getResources().getDimensionPixelSize(
						R.dimen.forLine)));
		linearLayoutScr.addView(view1);
		linearLayoutScr.addView(mTextView3[0]);
		linearLayoutScr.addView(mTextView3[1]);
		final View view3 = new View(f());
		view3.setBackgroundResource(Integer.parseInt(
				f().getSharedPreferences("settingRaldefen",
						Context.MODE_PRIVATE).getString(
						"for_line", Integer.toString(R.drawable.img_liniya))));
		view3.setLayoutParams(
				new LinearLayout.LayoutParams(
						LayoutUtils.getSharedIntDivided(f(),"settingRaldefen",0,
								"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
						f().getResources().getDimensionPixelSize(
								R.dimen.forLine)));
		linearLayoutScr.addView(view3);

		return pustoe;
	}
}
