/*
 * Builds a zodiac-sign compatibility screen in three stages. onCreateView shows a square sign
 * image and a button. Clicking the image (id img1) switches to an intro layout whose new button is
 * given the id btnStart. Clicking that button rebuilds the screen in code as two horizontally
 * scrolling rows of sign tiles, with a text that names both chosen signs and adds their
 * compatibility description. The two one-element index arrays are the state that the scroll
 * listeners, the "СВОЙ ЗНАК" button listener and the result text share.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.horoscope.TextAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class CompatibilityFragment3 extends androidx.fragment.app.s_2 implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		// Opacity for the tiles that are not selected; the tiles of the starting sign are raised
		// to 1.0 further down.
		float f2 = 0.5f;
		Animation animation;
		int id = v.getId();
		if (id == R.id.btnStart) {
			ScreenBuilder.saveProgress(f(), 1, 6, 5);

			// Every lookup below runs after main2 is set, so these views come from the new layout
			// and not from the screen that was replaced.
			f().setContentView(R.layout.main2);

			ViewGroup rootMain = (RelativeLayout) f().findViewById(R.id.llMain);
			View extraLine = f().findViewById(R.id.vlines);
			TextView description = (TextView) f().findViewById(R.id.textinstart);
			LinearLayout headerColumn = (LinearLayout) f().findViewById(R.id.llSpisok);

			// The views found above keep their references after this clear and are attached again
			// under linLay[2]. Android throws IllegalStateException when a view that still has a
			// parent is added, so the removal must come before those addView calls.
			rootMain.removeAllViews();

			TextView resultText = new TextView(f());
			// The size is read as raw pixels from settingTS and falls back to 35 px when the key
			// is missing.
			resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
			resultText.setTextColor(Color.WHITE);
			resultText.setGravity(Gravity.CENTER);
			int paddingPx = getResources().getDimensionPixelSize(R.dimen.marginRight);
			resultText.setPadding(paddingPx, 0, paddingPx, 0);

			LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, -1);
			headerColumn.setLayoutParams(headerParams);
			headerColumn.setGravity(Gravity.CENTER);

			final HorizontalScrollView scrollView1 = new HorizontalScrollView(f());
			final HorizontalScrollView scrollView2 = new HorizontalScrollView(f());
			ScrollView scrollView3 = new ScrollView(f());

			// One-element arrays let the listener objects built below write the chosen sign index
			// back where this method and the other listener can read it. Both rows start at sign
			// 1.
			final int signIndexArr[] = new int[] { 1 };
			final int signIndexArr2[] = new int[] { 1 };

			// A scale unit of one hundredth of the stored dlinaEkrana. For 1080 it is 10, so each
			// tile is 200 px square with a 10 px margin on every side. The default -2 gives 0
			// under integer division, which makes the tiles zero-sized.
			final int ms10 = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 100;
			int side = 20 * ms10;
			// A single LayoutParams object is shared by all 32 tile views, so changing it resizes
			// every tile.
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(side, side);
			itemParams.setMargins(ms10, ms10, ms10, ms10);

			LinearLayout[] linLay = new LinearLayout[5];
			for (int i = 0; i < linLay.length; i++) {
				linLay[i] = new LinearLayout(f());
				linLay[i].setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
				// 49 is Gravity.TOP | CENTER_HORIZONTAL (48 | 1), and orientation 0 is horizontal.
				linLay[i].setGravity(49);
				linLay[i].setOrientation(0);
			}

			// linLay[2] becomes the vertical column for the whole screen, and linLay[4] is the
			// vertical holder for the scroll area.
			linLay[4].setOrientation(1);
			linLay[2].setOrientation(1);
			// A weight of 1 with wrap_content height lets linLay[4] take whatever height linLay[2]
			// has left, so the button row added later keeps its own height.
			linLay[4].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));

			// the first and the last two cells are invisible spacers
			View tvs[] = new View[16];
			for (int i2 = 0; i2 < tvs.length; i2++) {
				int str11 = 0;
				tvs[i2] = new View(f());
				// Indices 0, 1, 14 and 15 are spacers, which leaves tiles 2 to 13 as the twelve
				// real signs. INVISIBLE keeps each spacer's space in the row, unlike GONE.
				if ((i2 <= 1) || (i2 >= 14)) {
					str11 = 1;
				}
				tvs[i2].setLayoutParams(itemParams);
				if (str11 == 0) {
					String str22 = ResourceNameBuilder.appendNumber(i2, -1, new StringBuilder("gor_znak_"));
					tvs[i2].setBackgroundResource(f().getResources().getIdentifier(str22, "drawable",
							f().getPackageName()));
					tvs[i2].setAlpha(f2);
				} else {
					tvs[i2].setBackgroundResource(R.drawable.run100);
					tvs[i2].setVisibility(View.INVISIBLE);
				}
				linLay[0].addView(tvs[i2]);
			}

			// This second row is built the same way. It is final because the scroll and button
			// listeners keep references to it.
			final View tvs2[] = new View[16];
			for (int i3 = 0; i3 < tvs2.length; i3++) {
				int str13 = 0;
				tvs2[i3] = new View(f());
				if ((i3 <= 1) || (i3 >= 14)) {
					str13 = 1;
				}
				tvs2[i3].setLayoutParams(itemParams);
				if (str13 == 0) {
					String str23 = ResourceNameBuilder.appendNumber(i3, -1, new StringBuilder("gor_znak_"));
					tvs2[i3].setBackgroundResource(f().getResources().getIdentifier(str23, "drawable",
							f().getPackageName()));
					tvs2[i3].setAlpha(f2);
				} else {
					tvs2[i3].setBackgroundResource(R.drawable.run100);
					tvs2[i3].setVisibility(View.INVISIBLE);
				}
				linLay[1].addView(tvs2[i3]);
			}

			// A tile's index is the sign index plus 1, so the starting sign 1 is tile 2 in each
			// row and is shown at full opacity.
			tvs[2].setAlpha(1.0f);
			tvs2[2].setAlpha(1.0f);

			// The heading puts the name strings gor_znak_nazvIdate_<index> of both selected signs
			// around "и".
			resultText.setText(
					new StringBuilder("Совместимость для знаков:\n\n")
							.append(f().getText(f().getResources().getIdentifier(
									new StringBuilder("gor_znak_nazvIdate_").append(signIndexArr[0]).toString(),
									"string", f().getPackageName())))
							.append("\nи\n")
							.append(f().getText(f().getResources().getIdentifier(
									new StringBuilder("gor_znak_nazvIdate_").append(signIndexArr2[0]).toString(),
									"string", f().getPackageName())))
							.append("\n\nОписание:").toString());
			// The description key is built from the first index times 100 and the second index; at
			// the start both are 1, so the inputs are 100 and 1.
			String str22 = ResourceNameBuilder.appendNumber(signIndexArr[0] * 100, signIndexArr2[0],
					new StringBuilder("sovm"));
			resultText.setText(resultText.getText().toString() + f().getText(f().getResources()
					.getIdentifier(str22, "string", f().getPackageName())));

			// Each row's listener gets its own scroll view, index array and tiles, the other row's
			// index array and the shared result text. The last argument, 0 or 1, is the only thing
			// that tells the two rows apart.
			scrollView1.setOnTouchListener(new ScrollSnapTouchListener(this, scrollView1, ms10, signIndexArr, tvs,
					resultText, signIndexArr2, 0));
			scrollView2.setOnTouchListener(new ScrollSnapTouchListener(this, scrollView2, ms10, signIndexArr2, tvs2,
					resultText, signIndexArr, 1));

			animation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);

			description
					.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
			description.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
			description.startAnimation(animation);
			animation.setAnimationListener(new TextAnimationListener(this, description, 9));

			rootMain.addView(linLay[2]);
			linLay[2].addView(description);
			linLay[2].addView(extraLine);
			linLay[2].addView(linLay[4]);
			linLay[4].addView(scrollView3);
			scrollView3.addView(headerColumn);

			View line = new View(f());
			// for_line holds a drawable id as a decimal string, with img_liniya's id as the
			// default. Integer.parseInt throws NumberFormatException if the stored text is not a
			// number.
			String str1a = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line",
					Integer.toString(R.drawable.img_liniya));
			line.setBackgroundResource(Integer.parseInt(str1a));

			LinearLayout.LayoutParams itemWidth = new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3),
					f().getResources().getDimensionPixelSize(R.dimen.forLine));
			line.setLayoutParams(itemWidth);
			headerColumn.addView(line);
			// The scroll column stacks its children in this order: a divider, the first row, the
			// second row, a divider, the result text and a divider.
			headerColumn.addView(scrollView1);
			scrollView1.addView(linLay[0]);
			headerColumn.addView(scrollView2);
			scrollView2.addView(linLay[1]);

			View line3 = new View(f());
			String str1a3 = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line",
					Integer.toString(R.drawable.img_liniya));
			line3.setBackgroundResource(Integer.parseInt(str1a3));

			LinearLayout.LayoutParams itemWidth3 = new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3),
					f().getResources().getDimensionPixelSize(R.dimen.forLine));
			line3.setLayoutParams(itemWidth3);
			headerColumn.addView(line3);

			headerColumn.addView(resultText);

			View line4 = new View(f());
			String str1a4 = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line",
					Integer.toString(R.drawable.img_liniya));
			line4.setBackgroundResource(Integer.parseInt(str1a4));

			LinearLayout.LayoutParams itemWidth4 = new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3),
					f().getResources().getDimensionPixelSize(R.dimen.forLine));
			line4.setLayoutParams(itemWidth4);
			headerColumn.addView(line4);

			linLay[2].addView(linLay[3]);
			linLay[3].setOrientation(1);
			// A weight of 0 keeps the button row at its natural height below the weighted scroll
			// area.
			linLay[3].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0f));
			TextView textView2 = new TextView(f());
			textView2.setOnClickListener(this);
			ScreenBuilder.addButtonRow(f(), linLay[3], E(), textView2);
			textView2.setText("СВОЙ ЗНАК");

			View line5 = new View(f());
			String str1a5 = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line",
					Integer.toString(R.drawable.img_liniya));
			line5.setBackgroundResource(Integer.parseInt(str1a5));

			LinearLayout.LayoutParams itemWidth5 = new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3),
					f().getResources().getDimensionPixelSize(R.dimen.forLine));
			line5.setLayoutParams(itemWidth5);
			linLay[3].addView(line5);

			// A view holds only one click listener, so this call replaces the `this` listener set
			// on textView2 earlier.
			textView2.setOnClickListener(new CoinScrollClickListener(this, scrollView1, ms10, scrollView2,
					signIndexArr, signIndexArr2, tvs, tvs2, resultText));
		} else if (id == R.id.img1) {
			ScreenBuilder.saveProgress(f(), 1, 6, 5);

			// Intro stage, shown when the sign image is clicked; the saved progress call matches
			// the one in the other branch.
			f().setContentView(R.layout.img_and_tv11);
			TextView resultText = (TextView) f().findViewById(R.id.tv1);
			View leftLine2 = f().findViewById(R.id.imgORopisanie);
			TextView description = (TextView) f().findViewById(R.id.textinstart);

			resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
			description.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
			description
					.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
			resultText.setText(R.string.sovmestOpZ);
			resultText.setVisibility(View.VISIBLE);
			// GONE removes the view from layout as well as hiding it, so the text takes its place.
			leftLine2.setVisibility(View.GONE);

			TextView button = new TextView(f());
			
			ScreenBuilder.addButtonRow(f(), (LinearLayout) f().findViewById(R.id.llVert),
					E(), button);
			// Giving the new button the btnStart id sends its click to the first branch of this
			// method, which builds the compatibility screen.
			button.setId(R.id.btnStart);
			button.setOnClickListener(this);
			button.setText(R.string.oznakomitsa);
			
			View firstLine = f().findViewById(R.id.imgLine1);
			View secondLine = f().findViewById(R.id.imgLine2);
			View thirdLine = f().findViewById(R.id.imgLine3);
			ScreenBuilder.styleThreeDividers(f(), firstLine, secondLine, thirdLine);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the inflated view is only returned here and the fragment host
		// attaches it.
		View rootView = inflater.inflate(R.layout.img_and_tv1, container, false);
		View preview = rootView.findViewById(R.id.img1);
		preview.setOnClickListener(this);
		// The image is a square of half the stored dlinaEkrana. The default -2 divides to -1,
		// which is MATCH_PARENT.
		preview.setLayoutParams(new LinearLayout.LayoutParams(
				f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2,
				f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));

		// The second sign number, akk2ZnakNomer, is used only when both akk2on and vibran2akk are
		// true; every other case uses akk1ZnakNomer. Both fall back to sign 1.
		if (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false)) {
			if (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("vibran2akk", false)) {
				// When no drawable has that name, getIdentifier returns 0 and
				// setBackgroundResource(0) leaves the image without a background.
				preview.setBackgroundResource(f().getResources().getIdentifier(new StringBuilder("gor_znak_").append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("akk2ZnakNomer", 1)).toString(),
						"drawable", f().getPackageName()));
			} else {
				preview.setBackgroundResource(f().getResources().getIdentifier(new StringBuilder("gor_znak_").append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("akk1ZnakNomer", 1)).toString(),
						"drawable", f().getPackageName()));
			}
		} else {
			preview.setBackgroundResource(f().getResources().getIdentifier(new StringBuilder("gor_znak_").append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("akk1ZnakNomer", 1)).toString(),
					"drawable", f().getPackageName()));
		}

		View topLine = rootView.findViewById(R.id.imgLine1);
		View bottomLine = rootView.findViewById(R.id.imgLine2);
		ScreenBuilder.styleTwoDividers(f(), topLine, bottomLine);
		
		TextView button = new TextView(f());
		button.setOnClickListener(this);
		ScreenBuilder.addButtonRow(f(), (LinearLayout) rootView.findViewById(R.id.llSpisok), E(), button);
		button.setText(R.string.oznakomitsa);
		return rootView;
	}
}
