/*
 * Runs a 48-question quiz with two answer choices inside a fragment, then draws a bar chart of
 * three result scales. onCreateView builds an intro screen whose button click is delivered to
 * onClick. onClick sets a new content view, builds the question layout and hands the answer views
 * to AnswerClickListener and SelectionClickListener, together with the shared rez48 array.
 * answerIndex is the state every step shares: 1 to 48 is the question on screen, 49 makes
 * recordAnswer build the result screen, 50 marks it finished, and fadeOutQuestion holds it at 100
 * while its animation runs. Views are built in code, with sizes read from the settingRaldefen
 * preferences.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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

public class QuizScreen extends androidx.fragment.app.s_2 implements OnClickListener {
	/**
	 * 1-based number of the question on screen; it indexes rez48 as answerIndex - 1 and builds the
	 * resource name test_2_v<answerIndex>.
	 */
	public int answerIndex;

	@Override
	public void onClick(View v) {
		// Only a view with the id btnStart starts the quiz; clicks from any other view fall
		// through and do nothing.
		if (v.getId() == R.id.btnStart) {

			ScreenBuilder.saveProgress(f(), 1, 8, 4);

			// Start at question one; recordAnswer counts up from here.
			answerIndex = 1;

			f().setContentView(R.layout.main2);
			RelativeLayout llMain = (RelativeLayout) f()
					.findViewById(R.id.llMain);
			// These views are looked up in the main2 layout that was just set.
			TextView textinstart = (TextView) f().findViewById(
					R.id.textinstart);
			View vlines = f().findViewById(R.id.vlines);
			// Cleared so the tree can be rebuilt in code; textinstart and vlines are added again
			// below, and addView throws for a view that still has a parent.
			llMain.removeAllViews();

			Animation animation21 = AnimationUtils.loadAnimation(f(),
					R.anim.alpha2);

			// Three vertical containers: linMain[2] is the outer column, linMain[1] a weighted,
			// side-padded band holding the scroll view, and linMain[0] the scrolling content.
			int li_bok = 3;
			LinearLayout[] linMain = new LinearLayout[li_bok];

			for (int i = 0; i < li_bok; i++) {
				linMain[i] = new LinearLayout(f());
				linMain[i].setOrientation(LinearLayout.VERTICAL);
				linMain[i].setGravity(Gravity.CENTER);
			}

			LayoutUtils.setLayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, linMain[0]);

			LayoutUtils.setWeightedLayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1f, linMain[1]);

			LayoutUtils.setLayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, linMain[2]);

			// The marginRight size pads linMain[1] on both sides and, through LLParamsW, sets the
			// space above and below each answer.
			int mR = f().getResources().getDimensionPixelSize(
					R.dimen.marginRight);
			linMain[1].setPadding(mR, 0, mR, 0);

			ScrollView scroll = new ScrollView(f());
			scroll.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			LinearLayout.LayoutParams LLParamsW = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

			LLParamsW.setMargins(0, mR, 0, mR);

			// tvMainText roles: 1 is the question, 2 and 3 are the two answers, 4 and 5 stay
			// hidden until the result screen, and 0 is first placed on screen there as the title.
			int max = 6;
			TextView[] tvMainText = new TextView[max];
			for (int i = 0; i < max; i++) {
				tvMainText[i] = new TextView(f());
				// Text size is read in pixels from settingTS, or 35 px when it is unset.
				tvMainText[i].setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
								.getInt("settingTS", 35));
				tvMainText[i].setTextColor(Color.WHITE);
				tvMainText[i].setGravity(Gravity.CENTER);
				tvMainText[i]
						.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));

				// Views from index 2 up get the framed background and vertical padding of three
				// dp_4 units, and share the single LLParamsW object with weight 1.
				if (i > 1) {
					tvMainText[i].setBackgroundResource(R.drawable.psiho_vse);

					int mR1 = f().getResources().getDimensionPixelSize(
							R.dimen.marginRight);
					int mR2 = f().getResources().getDimensionPixelSize(
							R.dimen.dp_4) * 3;

					tvMainText[i].setPadding(mR1, mR2, mR1, mR2);
					tvMainText[i].setLayoutParams(LLParamsW);
				}

			}

			tvMainText[2].setText(R.string.test_2_var1);
			tvMainText[3].setText(R.string.test_2_var2);
			tvMainText[4].setVisibility(View.GONE);
			tvMainText[5].setVisibility(View.GONE);

			TextView maintext = tvMainText[1];

			// The header is test_Vopr, the number out of 48, a blank line and test_vopr2. It goes
			// to ResourceNameBuilder.appendAndSet with maintext and the question text looked up by
			// name, e.g. test_2_v1 for the first question.
			ResourceNameBuilder.appendAndSet(new StringBuilder()
					.append(f().getString(R.string.test_Vopr))
					.append(" ")
					.append(Integer.toString(answerIndex))
					.append("/48.\n\n")
					.append(f().getString(R.string.test_vopr2)),
					f()
							.getString(
									f()
											.getResources()
											.getIdentifier(
													"test_2_v"
															+ answerIndex,
													"string",
													f().getPackageName())),
					maintext);

			// One answer code per question, stored at answerIndex - 1; both click listeners get
			// this same array, so recordAnswer fills it in place.
			int rez48[] = new int[48];

			if (answerIndex < 49) {
				// Each answer view gets its own listener class, but both share tvMainText, rez48
				// and linMain with this fragment.
				tvMainText[2].setOnClickListener(new AnswerClickListener(
						this, tvMainText, rez48, linMain));

				tvMainText[3].setOnClickListener(new SelectionClickListener(
						this, tvMainText, rez48, linMain));
			}

			// Shows the string saved under textinstartsave, or empty text when none is stored.
			textinstart.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					  .getString("textinstartsave", ""));

			textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, f()
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
							"settingTS", 35));

			textinstart.startAnimation(animation21);

			animation21
					.setAnimationListener(new TextAnimationListener(
							this, textinstart, 13));

			// Resulting tree: llMain holds linMain[2], which holds textinstart, vlines and
			// linMain[1]; linMain[1] holds the scroll view, which holds linMain[0] with lines,
			// question and answers.
			llMain.addView(linMain[2]);

			linMain[2].addView(textinstart);
			linMain[2].addView(vlines);
			linMain[2].addView(linMain[1]);

			linMain[1].addView(scroll);

			scroll.addView(linMain[0]);

			int btnUpr = 1;

			View lineTop = new View(f());
			// The for_line preference stores a drawable resource id as decimal text, and the id of
			// img_liniya is used when it is absent. Line width comes from LayoutUtils reading
			// dlinaEkrana with the argument 3; height comes from the forLine dimension.
			lineTop.setBackgroundResource(Integer.parseInt(f()
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString(
							"for_line",
							Integer.toString(R.drawable.img_liniya))));
			lineTop.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
							"dlinaEkrana", -2, 3), f().getResources()
							.getDimensionPixelSize(R.dimen.forLine)));
			linMain[0].addView(lineTop);
			// btnUpr is 1, so the question view sits between the top and middle lines.
			linMain[0].addView(tvMainText[btnUpr]);

			View lineMiddle = new View(f());
			lineMiddle.setBackgroundResource(Integer.parseInt(f()
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString(
							"for_line",
							Integer.toString(R.drawable.img_liniya))));
			lineMiddle.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
							"dlinaEkrana", -2, 3), f().getResources()
							.getDimensionPixelSize(R.dimen.forLine)));
			linMain[0].addView(lineMiddle);

			linMain[0].addView(tvMainText[2]);
			linMain[0].addView(tvMainText[3]);
			linMain[0].addView(tvMainText[4]);
			linMain[0].addView(tvMainText[5]);

			View lineBottom = new View(f());
			lineBottom.setBackgroundResource(Integer.parseInt(f()
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString(
							"for_line",
							Integer.toString(R.drawable.img_liniya))));
			lineBottom.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
							"dlinaEkrana", -2, 3), f().getResources()
							.getDimensionPixelSize(R.dimen.forLine)));
			linMain[0].addView(lineBottom);

		}
	}

	/**
	 * Builds the intro screen: the pustoi layout's llMain gets linMain[0], which holds a band of
	 * line, test_op_3 text and line, followed by a button row added by ScreenBuilder.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.pustoi,
				container, false);
		RelativeLayout llMain = (RelativeLayout) v
				.findViewById(R.id.llMain);

		// Three containers are made as in onClick, but only linMain[0] and linMain[1] are attached
		// here.
		int li_bok = 3;

		LinearLayout[] linMain = new LinearLayout[li_bok];

		for (int i = 0; i < li_bok; i++) {
			linMain[i] = new LinearLayout(f());
			linMain[i].setOrientation(LinearLayout.VERTICAL);
			linMain[i].setGravity(Gravity.CENTER);
		}

		LayoutUtils.setLayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, linMain[0]);

		// Weight 1 gives the text band the spare height inside linMain[0].
		linMain[1].setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		TextView maintext = new TextView(f());
		maintext.setText(R.string.test_op_3);
		maintext.setTextSize(TypedValue.COMPLEX_UNIT_PX, f()
				.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
						"settingTS", 35));
		maintext.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0f));

		maintext.setGravity(Gravity.CENTER);
		maintext.setTextColor(Color.WHITE);

		llMain.addView(linMain[0]);

		linMain[0].addView(linMain[1]);

		View lineTop = new View(f());
		lineTop.setBackgroundResource(Integer.parseInt(f()
				.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString(
						"for_line",
						Integer.toString(R.drawable.img_liniya))));
		lineTop.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
						"dlinaEkrana", -2, 3), f().getResources()
						.getDimensionPixelSize(R.dimen.forLine)));
		linMain[1].addView(lineTop);
		
		linMain[1].addView(maintext);
		
		View lineBottom = new View(f());
		lineBottom.setBackgroundResource(Integer.parseInt(f()
				.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString(
						"for_line",
						Integer.toString(R.drawable.img_liniya))));
		lineBottom.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
						"dlinaEkrana", -2, 3), f().getResources()
						.getDimensionPixelSize(R.dimen.forLine)));
		linMain[1].addView(lineBottom);

		TextView tvMainMenu = new TextView(f());
		// Its click goes to onClick, which acts only for the btnStart id.
		tvMainMenu.setOnClickListener(this);

		ScreenBuilder.addButtonRow(f(), linMain[0],
				E(), tvMainMenu);
		
		tvMainMenu.setText(R.string.test_go);

		return v;
	}

	/**
	 * Acts only while a question is on screen (index below 49). The index is copied first, then
	 * answerIndex is set to 100. At 100, recordAnswer and any further call here do nothing. The
	 * copied index goes to StageAnimationListener with the code 2.
	 */
	public final void fadeOutQuestion(final TextView[] tvMainText, final TextView maintext) {
		int shownIndex = answerIndex;
		if (shownIndex < 49) {

			answerIndex = 100;
			Animation animation4 = AnimationUtils.loadAnimation(f(),
					R.anim.alpha3);

			// Both views share one alpha3 Animation instance.
			tvMainText[1].startAnimation(animation4);
			maintext.startAnimation(animation4);

			animation4
					.setAnimationListener(new StageAnimationListener(
							shownIndex, 2, this));
		}
	}

	/**
	 * Stores answer code k1 for the current question and moves on. For example, on question 48,
	 * rez48[47] gets k1 and answerIndex becomes 49. No next question is shown, and the result
	 * block runs and moves the index to 50. After that, every check fails and later calls do
	 * nothing.
	 */
	public final void recordAnswer(TextView[] tvMainText, int[] rez48, int k1,
			LinearLayout[] linMain) {

		if (answerIndex < 49) {
			rez48[answerIndex - 1] = k1;
			answerIndex++;
		}

		// Shows the next question with the same header as onClick, looking up
		// test_2_v<answerIndex>.
		if (answerIndex < 49) {
			TextView maintext = tvMainText[1];

			String d = f().getString(
					R.string.test_vopr2);

			String rabman = f()
					.getString(
							f()
									.getResources()
									.getIdentifier(
											"test_2_v"
													+ answerIndex,
											"string",
											f().getPackageName()));

			ResourceNameBuilder.appendAndSet(new StringBuilder()
					.append(f().getString(R.string.test_Vopr))
					.append(" ")
					.append(Integer.toString(answerIndex))
					.append("/48.\n\n")
					.append(d),
					rabman, maintext);

		}

		if (answerIndex == 49) {
			// Moving to 50 makes the result block run only once.
			answerIndex++;

			// The quiz views stop taking taps before the tree is rebuilt as the result screen.
			tvMainText[0].setClickable(false);
			tvMainText[1].setClickable(false);

			tvMainText[2].setClickable(false);
			tvMainText[3].setClickable(false);

			tvMainText[4].setVisibility(View.VISIBLE);
			tvMainText[5].setVisibility(View.VISIBLE);

			// Example: a dlinaEkrana of 1080 gives width 10, width2 100 and kletka 200 - 100 =
			// 100, so kletka equals width * 10. With the -2 default, width, width2 and kletka are
			// all 0.
			int width = f().getSharedPreferences(
					"settingRaldefen", 0).getInt("dlinaEkrana", -2) / 100;

			int width2 = width * 100 / 10;
			int kletka = width2 * 2 - width2 * 1;

			int a, c, d, e, f, h, i, k, l, m, o, q, u, v, w, z, A1, B, C, E, F, G, H, I, J, K, L, M, N, O, Q, U,

			R1, S, T, V, W, X, Y, Z, D, P, b, g, j, n, x, y;
			// The 48 answers are unpacked into three groups of sixteen by question position, one
			// block of assignments per group.
			a = rez48[0];
			c = rez48[4];
			d = rez48[7];
			e = rez48[9];
			f = rez48[11];
			h = rez48[13];
			i = rez48[18];
			k = rez48[20];
			l = rez48[22];
			m = rez48[26];
			o = rez48[30];
			q = rez48[31];
			u = rez48[38];
			v = rez48[39];
			w = rez48[41];
			z = rez48[44];

			A1 = rez48[1];
			B = rez48[5];
			C = rez48[6];
			E = rez48[12];
			F = rez48[14];
			G = rez48[16];
			H = rez48[19];
			I = rez48[23];
			J = rez48[25];
			K = rez48[32];
			L = rez48[33];
			M = rez48[35];
			N = rez48[36];
			O = rez48[42];
			Q = rez48[45];
			U = rez48[47];

			R1 = rez48[2];
			S = rez48[3];
			T = rez48[8];
			V = rez48[10];
			W = rez48[15];
			X = rez48[17];
			Y = rez48[21];
			Z = rez48[24];
			D = rez48[27];
			P = rez48[28];
			b = rez48[29];
			g = rez48[34];
			j = rez48[37];
			n = rez48[40];
			x = rez48[43];
			y = rez48[46];

			int max = 3;

			// Values of the three result scales: tens are whole bar cells,
			// a non-zero unit digit adds a half cell
			int[] PC = {10, 35, 53};
			
			// The chart is a FrameLayout, so the margins on its children's
			// LinearLayout.LayoutParams act as x and y offsets from its top-left corner.
			FrameLayout frFramelayout = new FrameLayout(f());
			frFramelayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));

			linMain[1].setPadding(0, 0, 0, 0);

			// Clearing linMain[0] detaches the quiz views so tvMainText[0] to [4] can be added
			// again in result order; tvMainText[5] is not added back.
			linMain[0].removeAllViews();

			View lineTop = new View(f());
			lineTop.setBackgroundResource(Integer.parseInt(f()
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString(
							"for_line",
							Integer.toString(R.drawable.img_liniya))));
			lineTop.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
							"dlinaEkrana", -2, 3), f().getResources()
							.getDimensionPixelSize(R.dimen.forLine)));
			linMain[0].addView(lineTop);

			linMain[0].addView(tvMainText[0]);

			View lineMiddle = new View(f());
			lineMiddle.setBackgroundResource(Integer.parseInt(f()
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString(
							"for_line",
							Integer.toString(R.drawable.img_liniya))));
			lineMiddle.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
							"dlinaEkrana", -2, 3), f().getResources()
							.getDimensionPixelSize(R.dimen.forLine)));
			linMain[0].addView(lineMiddle);

			linMain[0].addView(tvMainText[1]);

			linMain[0].addView(frFramelayout);

			View lineChart = new View(f());
			lineChart.setBackgroundResource(Integer.parseInt(f()
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString(
							"for_line",
							Integer.toString(R.drawable.img_liniya))));
			lineChart.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
							"dlinaEkrana", -2, 3), f().getResources()
							.getDimensionPixelSize(R.dimen.forLine)));
			linMain[0].addView(lineChart);

			// Eight vertical grid lines, width/2 thick and ten cells tall, at x = 2 to 9 cells;
			// with kletka 100 they sit at 200, 300, up to 900 px.
			View[] vSvse = new View[8];
			for (int i2 = 0; i2 < 8; i2++) {
				vSvse[i2] = new View(f());
				vSvse[i2]
						.setBackgroundResource(R.drawable.psiho_svse);
				LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
						width / 2, kletka * 10);
				params5.setMargins(kletka * 2 + kletka * i2, 0, 0, 0);
				vSvse[i2].setLayoutParams(params5);
				frFramelayout.addView(vSvse[i2]);
			}

			// Eleven horizontal lines, each seven cells long and starting at x = 2 cells, run from
			// y = 0 to 10 cells and close the 7 by 10 grid.
			View[] vSvselvo = new View[11];
			for (int i2 = 0; i2 < 11; i2++) {
				vSvselvo[i2] = new View(f());
				vSvselvo[i2]
						.setBackgroundResource(R.drawable.psiho_svse);
				LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
						kletka * 7, width / 2);
				params5.setMargins(kletka * 2, i2 * kletka, 0, 0);
				vSvselvo[i2].setLayoutParams(params5);
				frFramelayout.addView(vSvselvo[i2]);
			}

			// Up to ten green cells per scale, stacked upward: cell i3 sits at y = (9 - i3) cells,
			// and scale i2 uses column x = (2*i2 + 3) cells. Cells are kletka - width square,
			// inset by width - width/3. With kletka 100 and width 10, the first scale's cells are
			// 90 px wide at x = 307.
			View[][] vSvetlo = new View[max][10];
			for (int i2 = 0; i2 < max; i2++) {
				boolean lastCell = false;
				for (int i3 = 0; i3 < vSvetlo[i2].length; i3++) {
					vSvetlo[i2][i3] = new View(f());
					vSvetlo[i2][i3]
							.setBackgroundResource(R.drawable.w_green);
					LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
							kletka - width, kletka - width);
					params5.setMargins((i2 * 2 + 3) * kletka + width - width
							/ 3, (12 - (i3 + 1) - 2) * kletka + width - width
							/ 3, 0, 0);

					// Cells below PC/10 are full. The first cell whose index reaches PC/10 is
					// hidden, unless the unit digit is non-zero; then it becomes a half-height
					// cell in the lower half of its slot. Either way the bar ends there. Example:
					// 35 gives full cells 0 to 2 and a half cell at 3; 10 gives one full cell and
					// one hidden cell.
					if (Math.floor(PC[i2] / 10) <= i3) {
						vSvetlo[i2][i3].setVisibility(View.INVISIBLE);
						if (Math.floor(PC[i2] % 10) > 0) {
							LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
									kletka - width, kletka / 2 - width);
							params6.setMargins((i2 * 2 + 3) * kletka + width
									- width / 3, (12 - (i3 + 1) - 2) * kletka
									+ width - width / 3 + kletka / 2, 0, 0);
							vSvetlo[i2][i3].setVisibility(View.VISIBLE);
							params5 = params6;
						}
						lastCell = true;
					}
					vSvetlo[i2][i3].setLayoutParams(params5);
					frFramelayout.addView(vSvetlo[i2][i3]);
					if (lastCell) {
						// Setting i3 to the array length ends the inner loop after that cell; a
						// value of 100 or more fills all ten cells and never reaches this line.
						i3 = vSvetlo[i2].length;
					}
				}
			}

			// Three column captions, test_3_tvOp1 to 3, are three cells wide from x = (2*i2 + 2)
			// cells, so each is centred under its bar, and they start width/2 below the ten-cell
			// grid.
			TextView[] tvPodVert = new TextView[3];
			for (int i2 = 0; i2 < 3; i2++) {
				tvPodVert[i2] = new TextView(f());
				tvPodVert[i2]
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								f().getSharedPreferences(
										"settingRaldefen", 0)
										.getInt("settingTS", 35));
				tvPodVert[i2].setTextColor(Color.WHITE);
				tvPodVert[i2].setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

				tvPodVert[i2]
						.setText(f()
								.getText(
										f()
												.getResources()
												.getIdentifier(
														"test_3_tvOp"
																+ (i2 + 1),
														"string",
														f().getPackageName())));

				LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
						kletka * 3,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params5.setMargins((i2 * 2 + 2) * kletka, width / 2 + kletka
						* 10, 0, 0);
				tvPodVert[i2].setLayoutParams(params5);

				frFramelayout.addView(tvPodVert[i2]);

				// Answer views become the result rows under the chart
				tvMainText[i2 + 2].setBackgroundDrawable(null);
				tvMainText[i2 + 2].setPadding(0, 0, 0, 0);
				tvMainText[i2 + 2].setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
				// Each result row is appended after the chart and followed by its own separator
				// line.
				linMain[0].addView(tvMainText[i2 + 2]);

				View lineRow = new View(f());
				lineRow.setBackgroundResource(Integer.parseInt(f()
						.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString(
								"for_line",
								Integer.toString(R.drawable.img_liniya))));
				lineRow.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
								"dlinaEkrana", -2, 3), f().getResources()
								.getDimensionPixelSize(R.dimen.forLine)));
				linMain[0].addView(lineRow);
			}

			// Nine axis labels, test_pr1 to 9, sit in the two cells left of the grid. Label n
			// starts half a cell above the line n cells up from the chart bottom; for example,
			// with kletka 100, test_pr1 starts at y = 850.
			TextView[] tvPodGoriz = new TextView[9];
			for (int i2 = 0; i2 < 9; i2++) {
				tvPodGoriz[i2] = new TextView(f());
				tvPodGoriz[i2]
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								f().getSharedPreferences(
										"settingRaldefen", 0)
										.getInt("settingTS", 35));
				tvPodGoriz[i2].setTextColor(Color.WHITE);
				tvPodGoriz[i2].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

				tvPodGoriz[i2]
						.setText(f()
								.getText(
										f()
												.getResources()
												.getIdentifier(
														"test_pr"
																+ (i2 + 1),
														"string",
														f().getPackageName())));

				LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
						kletka * 2,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params5.setMargins(
						0,
						(12 - (i2 + 1) - 2) * kletka - kletka / 2,
						0, 0);

				tvPodGoriz[i2].setLayoutParams(params5);

				frFramelayout.addView(tvPodGoriz[i2]);
			}

			// The title and subtitle views now carry the completion text, and each result row
			// wraps its scale's PC value and a percent sign in its own strings.
			tvMainText[0].setText("Опрос завершен" + p(R.string.test_4_Rez041));

			tvMainText[1].setText("Подробные результаты теста:\n");

			tvMainText[2].setText(p(R.string.test_3_Rez1) + Integer.toString(PC[0])
					+ "%" + p(R.string.test_3_Rez2_1));
			tvMainText[3].setText(p(R.string.test_3_Rez2) + Integer.toString(PC[1])
					+ "%" + p(R.string.test_3_Rez2_2));
			tvMainText[4].setText(p(R.string.test_3_Rez3) + Integer.toString(PC[2])
					+ "%" + p(R.string.test_3_Rez2_3));

			TextView tvRestart = new TextView(f());

			// The restart view uses this fragment as its click listener, like the intro button.
			tvRestart.setOnClickListener(this);

			ScreenBuilder.addButtonRow(f(), linMain[0],
					E(), tvRestart);

			tvRestart.setText("ПЕРЕПРОЙТИ ТЕСТ");

			View lineBottom = new View(f());
			lineBottom.setBackgroundResource(Integer.parseInt(f()
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString(
							"for_line",
							Integer.toString(R.drawable.img_liniya))));
			lineBottom.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
							"dlinaEkrana", -2, 3), f().getResources()
							.getDimensionPixelSize(R.dimen.forLine)));
			linMain[0].addView(lineBottom);
		}
	}
}
