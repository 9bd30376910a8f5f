/*
 * Drives the compatibility intro: u inflates a screen with a tappable picture and a button row,
 * and onClick calls setContentView on f() according to the tapped view's id. Tapping the picture
 * (img1) loads a text page whose button gets the btnStart id. A btnStart tap builds the sign-pair
 * screen: two horizontally scrolling rows of sign pictures plus a description text. The selected
 * left and right sign numbers are shared through one-element arrays handed to
 * CompatScrollListener, and sizes, text size, divider drawable and header text are read from the
 * settingRaldefen preferences.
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

import androidx.fragment.app.s_2;

import app.horoscope.TextAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * Интро совместимости и выбор пары знаков
 *
 */
public class IntroFragment extends s_2 implements View.OnClickListener {

	/**
	 * Inflates img_and_tv1, sizes and fills the img1 picture, styles its two dividers and appends
	 * a button row to llSpisok; this fragment handles clicks on both the picture and the button.
	 */
	@Override
	public final View u(LayoutInflater inflater, ViewGroup container,
								   Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.img_and_tv1, container, false);
		// The picture name is m plus 13 minus a stored number. That number is for_moneta_2akk when
		// both akk2on and vibran2akk are true, otherwise for_moneta_1akk. A stored 5 gives (5 -
		// 13) * -1 = 8, so drawable m8; an unknown name makes getIdentifier return 0.
		View ll = view.findViewById(R.id.img1);
		// img1 is sized square at half the stored dlinaEkrana; if the key is absent, the
		// WRAP_CONTENT default of -2 halves to -1, the value of MATCH_PARENT.
		ll.setOnClickListener(this);
		// Картинка размером в половину длины экрана
		ll.setLayoutParams(new LinearLayout.LayoutParams(
				f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
						.getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2,
				f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
						.getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2));

		// Номер картинки: 13 минус сохранённое значение для выбранного аккаунта
		ll.setBackgroundResource(
				f().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(
						(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
								.getBoolean("akk2on", false)
								? (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
										.getBoolean("vibran2akk", false)
										? (f().getSharedPreferences("settingRaldefen",
												Context.MODE_PRIVATE)
												.getInt("for_moneta_2akk", 0) - 13)
										: (f().getSharedPreferences("settingRaldefen",
												Context.MODE_PRIVATE)
												.getInt("for_moneta_1akk", 0) - 13))
								: (f().getSharedPreferences("settingRaldefen",
										Context.MODE_PRIVATE)
										.getInt("for_moneta_1akk", 0) - 13)) * -1)
						.toString(), "drawable", f().getPackageName()));
		// Разделители
		ScreenBuilder.styleTwoDividers(f(), view.findViewById(R.id.imgLine1),
				view.findViewById(R.id.imgLine2));

		// addButtonRow gives this button the btnStart id, so a tap on it builds the compatibility
		// screen.
		TextView start = new TextView(f());
		start.setOnClickListener(this);
		ScreenBuilder.addButtonRow(f(), (LinearLayout) view.findViewById(R.id.llSpisok),
				E(), start);
		start.setText(R.string.oznakomitsa);

		return view;
	}

	/**
	 * Dispatches on the tapped view's id; ids other than btnStart and img1 are ignored. Both
	 * branches replace the content first, so the findViewById calls below resolve against the new
	 * layout and must stay after setContentView.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnStart: {
				ScreenBuilder.saveProgress(f(), 1, 6, 6);
				// Совместимость интро
				f().setContentView(R.layout.main2);
				RelativeLayout linearLayoutGlavny = (RelativeLayout) f()
						.findViewById(R.id.llMain);
				View view2 = f().findViewById(R.id.vlines);
				TextView tvOpisanie4 = (TextView) f().findViewById(R.id.textinstart);
				LinearLayout linearLayout = (LinearLayout) f()
						.findViewById(R.id.llSpisok);
				// llMain is emptied here and later receives mLinearLayout5[2] as its only child,
				// the column that holds everything built below.
				linearLayoutGlavny.removeAllViews();
				// Текст с парой знаков и описанием совместимости
				TextView sms_tv = new TextView(f());
				sms_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						f()
								.getSharedPreferences("settingRaldefen",
										Context.MODE_PRIVATE)
								.getInt("settingTS", 35));
				sms_tv.setTextColor(Color.WHITE);
				sms_tv.setGravity(Gravity.CENTER);

				sms_tv.setPadding(
						m().getDimensionPixelSize(R.dimen.marginRight),
						0,
						m().getDimensionPixelSize(
								R.dimen.marginRight), 0);
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				linearLayout.setGravity(Gravity.CENTER);
				// Сделаем несколько HorizontalScrollView
				HorizontalScrollView mListView1 = new HorizontalScrollView(f());
				HorizontalScrollView mListView2 = new HorizontalScrollView(f());
				// Вертикальная прокрутка
				ScrollView mListView5 = new ScrollView(f());
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				// Единица размера из длины экрана
				final int dp = LayoutUtils.getSharedIntDivided(
						f(), "settingRaldefen", 0, "dlinaEkrana",
						ViewGroup.LayoutParams.WRAP_CONTENT, 100);
				// Every sign cell shares this one params object: 20 by 20 units of dp with a
				// 1-unit margin on each side, so a cell takes 22 units of row width and a 16-cell
				// row takes 352.
				LinearLayout.LayoutParams lparam_img = new LinearLayout.LayoutParams(
						dp * 20, dp * 20);
				lparam_img.setMargins(dp, dp, dp, dp);// (int left, int top, int right, int
													// bottom)
				// 3 Создадим LinearLayout
				LinearLayout[] mLinearLayout5 = new LinearLayout[5];
				// Зададим атрибуты LinearLayout

				for (int i = 0; i < 5; i++) {
					mLinearLayout5[i] = new LinearLayout(f());
					LayoutUtils.setLayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT, mLinearLayout5[i]);
					mLinearLayout5[i].setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

					mLinearLayout5[i].setOrientation(LinearLayout.HORIZONTAL);
				}
				// Container roles: [0] and [1] hold the cells inside the two horizontal scrolls,
				// [2] is the root column, [3] the bottom button bar and [4] wraps the vertical
				// scroll; only [2], [3] and [4] end up vertical.
				mLinearLayout5[4].setOrientation(LinearLayout.VERTICAL);

				mLinearLayout5[2].setOrientation(LinearLayout.VERTICAL);

				// [4] gets weight 1 and [3] weight 0, so inside column [2] the scrolling area
				// absorbs the remaining height while the button bar keeps its natural height.
				LayoutUtils.setWeightedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1, mLinearLayout5[4]);

				View[] mImageView1 = new View[16];
				// Создадим View
				for (int i = 0; i < 16; i++) {
					mImageView1[i] = new View(f());
					// Cells 2 to 13, twelve in all, show sign pictures at half opacity; cells 0,
					// 1, 14 and 15 get run100 but are INVISIBLE, which still reserves their space
					// as blank cells at both ends of the row.
					boolean for_gor = i > 1 & i < 14;
					mImageView1[i].setLayoutParams(lparam_img);

					if (for_gor) {
						// Задаём картинку
						mImageView1[i].setBackgroundResource((f().getResources()
								.getIdentifier(
										ResourceNameBuilder.appendNumber(i, -1,
														LayoutUtils.newStringBuilder("m")),
								"drawable", f().getPackageName())));
						mImageView1[i].setAlpha(0.5f);

					} else {
						mImageView1[i]
								.setBackgroundResource(R.drawable.run100);

						mImageView1[i].setVisibility(View.INVISIBLE);
					}

					mLinearLayout5[0].addView(mImageView1[i]);

				}

				// The second row repeats the first with its own View objects, since a view can
				// have only one parent; it goes into [1] instead of [0].
				View[] mImageView2 = new View[16];
				// Создадим View
				for (int i = 0; i < 16; i++) {
					mImageView2[i] = new View(f());
					boolean for_gor = i > 1 & i < 14;//отображение;

					if (for_gor) {
						mImageView2[i].setLayoutParams(lparam_img);

						mImageView2[i].setBackgroundResource((f().getResources()
								.getIdentifier(
										ResourceNameBuilder.appendNumber(i, -1,
														LayoutUtils.newStringBuilder("m")),
												"drawable", f().getPackageName())));
						mImageView2[i].setAlpha(0.5f);
					} else {
						mImageView2[i].setLayoutParams(lparam_img);
						mImageView2[i]
								.setBackgroundResource(R.drawable.run100);

						mImageView2[i].setVisibility(View.INVISIBLE);
					}
					mLinearLayout5[1].addView(mImageView2[i]);
				}
				// Изначальная пара знаков при открытии совместимости
				final int[] left = {1};
				// The selected sign numbers live in one-element arrays so the listeners created
				// below can change them after this method returns; each scroll listener gets its
				// own row's array first and the other row's second.
				final int[] right = {1};

				// Cell 2, the first visible one, gets full opacity to match the initial sign
				// number 1 on each side.
				mImageView1[2].setAlpha(1f);
				mImageView2[2].setAlpha(1f);

				// Левый знак
				final String leftLabel = f().getString(R.string.sovmVego);
				// Sign names are string resources named GodName_ plus the number, so the initial
				// text uses GodName_1 on both lines, each after its label string.
				final String leftSign = ResourceNameBuilder.resolveString(this, f().getResources(),
								LayoutUtils.newStringBuilder("GodName_").append(left[0])
										.toString(),
								"string", f());
				// Правый знак
				final String rightLabel = f().getString(R.string.sovmVee);
				final String rightSign = ResourceNameBuilder.resolveString(this, f().getResources(),
								LayoutUtils.newStringBuilder("GodName_").append(right[0])
										.toString(),
								"string", f());
				String text = (leftLabel + leftSign) + "\n" + (rightLabel + rightSign);

				// The description resource name is built by appendNumber from left * 100 and right
				// after the prefix sovmV; for the initial pair the arguments are 100 and 1.
				sms_tv.setText(
						text +
								"\n\n" +
								"Описание:\n" +
								ResourceNameBuilder.resolveString(this,
										f().getResources(),
										ResourceNameBuilder.appendNumber(left[0] * 100, right[0],
														LayoutUtils.newStringBuilder("sovmV")),
										"string", f()));
				int dp1 = dp;
				// Each horizontal scroll gets a touch listener that receives the unit dp, its
				// row's cells and sms_tv; the final argument, 0 or 1, tells the two rows apart.
				mListView1.setOnTouchListener(new CompatScrollListener(
						this, mListView1, dp1, left, mImageView1, right, sms_tv, 0));
				mListView2.setOnTouchListener(new CompatScrollListener(
						this, mListView2, dp1, right, mImageView2, left, sms_tv, 1));

				final Animation an2 = AnimationUtils.loadAnimation(
						f(), R.anim.alpha2);

				tvOpisanie4.setText(f()
						.getSharedPreferences("settingRaldefen",
								Context.MODE_PRIVATE)
						.getString("textinstartsave", ""));
				tvOpisanie4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						f()
								.getSharedPreferences("settingRaldefen",
										Context.MODE_PRIVATE)
								.getInt("settingTS", 35));
				tvOpisanie4.startAnimation(an2);
				// startAnimation only schedules the animation for a later frame, so attaching the
				// listener right after it still receives its callbacks.
				an2.setAnimationListener(new TextAnimationListener(
						this, tvOpisanie4, 10));
				// Column order in [2] is the header text, view2, the weighted scroll container
				// [4], then the button bar [3], appended after the scroll content is built.
				linearLayoutGlavny.addView(mLinearLayout5[2]);
				mLinearLayout5[2].addView(tvOpisanie4);
				mLinearLayout5[2].addView(view2);
				mLinearLayout5[2].addView(mLinearLayout5[4]);
				mLinearLayout5[4].addView(mListView5);
				// 3 Добавим к mScrollView LinearLayout
				mListView5.addView(linearLayout);
				final View view0 = new View(f());
				// Divider ids come from the for_line string with img_liniya as default, and a
				// non-numeric value makes Integer.parseInt throw; widths fall back to -2, the
				// value of WRAP_CONTENT, with divisor 3.
				view0.setBackgroundResource(Integer.parseInt(
						f().getSharedPreferences("settingRaldefen",
								Context.MODE_PRIVATE).getString(
								"for_line", Integer
										.toString(R.drawable.img_liniya))));
				view0.setLayoutParams(
						new LinearLayout.LayoutParams(
								LayoutUtils.getSharedIntDivided(f(),"settingRaldefen", 0,
										"dlinaEkrana",-2, 3),
								f().getResources().getDimensionPixelSize(
										R.dimen.forLine)));
				// Inside the scroll, top to bottom: divider, left sign row, right sign row,
				// divider, pair text, divider.
				linearLayout.addView(view0);
				linearLayout.addView(mListView1);
				mListView1.addView(mLinearLayout5[0]);
				linearLayout.addView(mListView2);
				mListView2.addView(mLinearLayout5[1]);
				final View view1 = new View(f());
				view1.setBackgroundResource(Integer.parseInt(f()
						.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
						.getString("for_line", Integer.toString(R.drawable.img_liniya))));
				view1.setLayoutParams(
						new LinearLayout.LayoutParams(
								LayoutUtils.getSharedIntDivided(f(),"settingRaldefen", 0,
										"dlinaEkrana",-2,3),
								f().getResources().getDimensionPixelSize(
										R.dimen.forLine)));
				linearLayout.addView(view1);
				linearLayout.addView(sms_tv);

				final View view3 = new View(f());
				view3.setBackgroundResource(Integer.parseInt(
						f().getSharedPreferences("settingRaldefen",
								Context.MODE_PRIVATE).getString(
								"for_line", Integer
										.toString(R.drawable.img_liniya))));
				view3.setLayoutParams(
						new LinearLayout.LayoutParams(
								LayoutUtils.getSharedIntDivided(f(),"settingRaldefen", 0,
										"dlinaEkrana",-2,3),
								f().getResources().getDimensionPixelSize(
										R.dimen.forLine)));
				linearLayout.addView(view3);

				mLinearLayout5[2].addView(mLinearLayout5[3]);
				mLinearLayout5[3].setOrientation(LinearLayout.VERTICAL);
				mLinearLayout5[3]
						.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
				TextView chooseSign = new TextView(f());
				chooseSign.setOnClickListener(this);
				ScreenBuilder.addButtonRow(f(), mLinearLayout5[3], E(), chooseSign);
				chooseSign.setText("СВОЙ ЗНАК");
				final View view = new View(f());
				view.setBackgroundResource(Integer.parseInt(
						f().getSharedPreferences("settingRaldefen",
								Context.MODE_PRIVATE).getString(
								"for_line", Integer
										.toString(R.drawable.img_liniya))));
				view.setLayoutParams(
						new LinearLayout.LayoutParams(
								LayoutUtils.getSharedIntDivided(f(),"settingRaldefen", 0,
										"dlinaEkrana",-2,3),
								f().getResources().getDimensionPixelSize(
										R.dimen.forLine)));
				mLinearLayout5[3].addView(view);
				// Taps on this button are handled by ResultRefreshListener, which receives both
				// scrolls, the unit dp, both cell arrays and sms_tv but not the left and right
				// arrays.
				chooseSign.setOnClickListener(
						new ResultRefreshListener(
								this, mListView1, dp,
								mListView2, mImageView1, mImageView2,
								sms_tv));
				break;
			}
			case R.id.img1: {
				ScreenBuilder.saveProgress(f(), 1, 7, 6);
				f().setContentView(R.layout.img_and_tv11);

				TextView fact = (TextView) f().findViewById(R.id.tv1);
				View view2 = f().findViewById(R.id.imgORopisanie);
				TextView tvOpisanie4 = (TextView) f().findViewById(R.id.textinstart);

				fact.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						f().getSharedPreferences("settingRaldefen",
								Context.MODE_PRIVATE)
								.getInt("settingTS", 35));

				tvOpisanie4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						f().getSharedPreferences("settingRaldefen",
								Context.MODE_PRIVATE)
						.getInt("settingTS", 35));
				tvOpisanie4.setText(f()
						.getSharedPreferences("settingRaldefen",
									Context.MODE_PRIVATE)
						.getString("textinstartsave",""));
				fact.setText(R.string.sovmestOpV);
				fact.setVisibility(View.VISIBLE);
				// The tv1 text is made visible and imgORopisanie is set to GONE, which frees its
				// space instead of leaving a blank area.
				view2.setVisibility(View.GONE);
				TextView start = new TextView(f());
				// Начать
				ScreenBuilder.addButtonRow(f(), (LinearLayout) f().findViewById(R.id.llVert),
						E(), start);
				// The btnStart id routes this button's tap to the first case of this method, which
				// builds the sign-pair screen.
				start.setId(R.id.btnStart);
				start.setOnClickListener(this);
				start.setText(R.string.oznakomitsa);

				// Разделители
				ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1),
						f().findViewById(R.id.imgLine2),
						f().findViewById(R.id.imgLine3));
				break;
			}
		}
	}

}
