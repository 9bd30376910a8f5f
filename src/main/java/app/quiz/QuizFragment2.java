/*
 * Runs an 80-question test with two choices per question, then draws a bar chart of four result
 * blocks. u builds an intro whose button is wired to onClick; on btnStart, onClick swaps the
 * activity content to main2, lays out question 1 and gives both choices listeners that share a
 * fresh 80-slot answers array and the layouts. handleAnswer stores a value per question and, after
 * the eightieth, rebuilds layouts[0] into the chart and result texts. The field currentQuestion is
 * the shared state: 1 to 80 while asking, 81 then 82 for the results, and 100 once animateOut
 * starts a fade.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.s_2;
import androidx.fragment.app.FragmentActivity;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import app.horoscope.TextAnimationListener;
import app.text.ResourceNameBuilder;
import ru.raldefen.lab.R;

import java.lang.reflect.Array;

public class QuizFragment2 extends s_2 implements View.OnClickListener {

    /**
     * 1-based number of the question on screen, 0 before the test starts. handleAnswer stores
     * answers only below 81, turns 81 into the results and then sets 82 so they are built once;
     * animateOut parks it at 100, and both methods do nothing at that value.
     */
    public int currentQuestion;

    /**
     * Builds the intro screen: l[0] fills the parent, l[1] takes the weighted space and holds the
     * description text between two divider lines, and ScreenBuilder appends a button row with
     * textBtnGo to l[0] after it.
     */
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pustoi, container, false);
        ViewGroup container2 = (RelativeLayout) rootView.findViewById(R.id.llMain);

        LinearLayout[] l = new LinearLayout[3];
        for (int i = 0; i < 3; i++) {
            l[i] = new LinearLayout(f());
            l[i].setOrientation(LinearLayout.VERTICAL);
            l[i].setGravity(Gravity.CENTER);
        }

        LayoutUtils.setLayoutParams(-1, -1, l[0]);
        l[1].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));

        TextView textBtnTest = new TextView(f());
        textBtnTest.setText(R.string.test_op_2);
        // Text size is in raw pixels from the settingTS preference, 35 when unset; every text view
        // in this class is sized by the same rule.
        textBtnTest.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        textBtnTest.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0f));
        textBtnTest.setGravity(Gravity.CENTER);
        textBtnTest.setTextColor(Color.WHITE);

        container2.addView(l[0]);
        l[0].addView(l[1]);

        // divider line above the description
        FragmentActivity activity1 = f();
        View line1 = new View(activity1);
        // The divider's drawable id is stored as a string under for_line, with img_liniya's id as
        // the default; Integer.parseInt throws NumberFormatException if the stored text is not an
        // integer.
        line1.setBackgroundResource(Integer.parseInt(activity1.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity1, "settingRaldefen", 0, "dlinaEkrana",
                -2, 3), activity1.getResources().getDimensionPixelSize(R.dimen.forLine)));
        l[1].addView(line1);

        l[1].addView(textBtnTest);

        FragmentActivity activity2 = f();
        View line2 = new View(activity2);
        line2.setBackgroundResource(Integer.parseInt(activity2.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity2, "settingRaldefen", 0, "dlinaEkrana",
                -2, 3), activity2.getResources().getDimensionPixelSize(R.dimen.forLine)));
        l[1].addView(line2);

        TextView textBtnGo = new TextView(f());
        textBtnGo.setOnClickListener(this);
        // Passing this makes onClick the handler, and onClick reacts only if the button ends up
        // with id btnStart.
        ScreenBuilder.addButtonRow(f(), l[0], E(), textBtnGo);
        textBtnGo.setText(R.string.test_go);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only a view with id btnStart starts the test; a click on any other view does nothing.
        if (view.getId() == R.id.btnStart) {
            ScreenBuilder.saveProgress(f(), 1, 8, 3);
            // Counting restarts at question 1; old answers are not cleared, because a new array is
            // made below for each start.
            currentQuestion = 1;

            // Replacing the content view discards the intro, so the three views are then looked up
            // in main2.
            f().setContentView(R.layout.main2);
            ViewGroup mainContainer = (RelativeLayout) f().findViewById(R.id.llMain);
            TextView startText = (TextView) f().findViewById(R.id.textinstart);
            View lineView = f().findViewById(R.id.vlines);
            mainContainer.removeAllViews();

            Animation fadeInAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);

            LinearLayout[] l = new LinearLayout[3];
            for (int i = 0; i < 3; i++) {
                l[i] = new LinearLayout(f());
                l[i].setOrientation(LinearLayout.VERTICAL);
                l[i].setGravity(Gravity.CENTER);
            }

            // l[2] fills llMain and stacks the start text, the line and l[1]; l[1] is weighted to
            // take the remaining height and holds the scroll view, whose single child l[0] carries
            // the question content.
            LayoutUtils.setLayoutParams(-1, -1, l[0]);
            LayoutUtils.setWeightedLayoutParams(-1, -2, 1.0f, l[1]);
            LayoutUtils.setLayoutParams(-1, -1, l[2]);

            // Horizontal padding of marginRight on each side keeps the question block away from
            // the screen edges.
            l[1].setPadding(f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0, f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);

            ScrollView scrollView = new ScrollView(f());
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

            // One LayoutParams instance is shared by views 2 to 5, so they all get the same weight
            // and vertical margins.
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(-1, -2, 1.0f);
            textLayoutParams.setMargins(0, f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0, f().getResources().getDimensionPixelSize(R.dimen.marginRight));

            // Index 0 is used only for the results title, 1 holds the question text, 2 and 3 are
            // the two choices, and 4 and 5 stay hidden until the results, when views 2 to 5 show
            // the four block scores.
            TextView[] clickableTextViews = new TextView[6];
            for (int i = 0; i < 6; i++) {
                clickableTextViews[i] = new TextView(f());
                clickableTextViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                clickableTextViews[i].setTextColor(Color.WHITE);
                clickableTextViews[i].setGravity(Gravity.CENTER);

                clickableTextViews[i].setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                // Only views 2 to 5 get the button background, with vertical padding of three dp_4
                // units.
                if (i > 1) {
                    clickableTextViews[i].setBackgroundResource(R.drawable.psiho_vse);
                    clickableTextViews[i].setPadding(f().getResources().getDimensionPixelSize(R.dimen.marginRight), f().getResources().getDimensionPixelSize(R.dimen.dp_4)*3, f().getResources().getDimensionPixelSize(R.dimen.marginRight), f().getResources().getDimensionPixelSize(R.dimen.dp_4)*3);
                    clickableTextViews[i].setLayoutParams(textLayoutParams);
                }
            }

            clickableTextViews[2].setText(R.string.test_2_var1);
            clickableTextViews[3].setText(R.string.test_2_var2);
            clickableTextViews[4].setVisibility(View.GONE);
            clickableTextViews[5].setVisibility(View.GONE);

			TextView textViewv = clickableTextViews[1];
			// The header reads test_Vopr, the number, "/80.", a blank line and test_vopr2;
			// appendAndSet then receives it with the question text and the target view.
			// handleAnswer builds the same header for later questions.
			StringBuilder s = new StringBuilder().append(f().getString(R.string.test_Vopr)).append(" ")
					.append(Integer.toString(currentQuestion)).append("/80.\n\n").append(f().getString(R.string.test_vopr2));

			// The question text is looked up by name, e.g. question 7 reads string test_2_v7; if
			// no such resource exists, getIdentifier returns 0 and getString throws
			// Resources.NotFoundException.
			String c = f().getString(f().getResources().getIdentifier("test_2_v" + currentQuestion, "string", f().getPackageName()));

			ResourceNameBuilder.appendAndSet(s, c, textViewv);
			// A new answers array is made for each start and shared by both choice listeners
			// together with the layouts; with currentQuestion just set to 1, the guard below
			// always passes.
			int[] userAnswers = new int[80];
			if (currentQuestion < 81) {
				clickableTextViews[2].setOnClickListener(new AnswerListener(this, clickableTextViews, userAnswers, l));
				clickableTextViews[3].setOnClickListener(new RefreshClickListener(this, clickableTextViews, userAnswers, l));
			}

            // The start text is restored from textinstartsave, empty when unset, and faded in with
            // alpha2; TextAnimationListener receives this fragment, the view and 12.
            startText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
            startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
            startText.startAnimation(fadeInAnimation);
            fadeInAnimation.setAnimationListener(new TextAnimationListener(this, startText, 12));

            // Final tree: llMain > l[2] > startText, lineView, l[1] > ScrollView > l[0]; a
            // ScrollView accepts a single child, so l[0] wraps everything that scrolls.
            mainContainer.addView(l[2]);
            l[2].addView(startText);
            l[2].addView(lineView);
            l[2].addView(l[1]);
            l[1].addView(scrollView);
            scrollView.addView(l[0]);

            // divider line above the question
            FragmentActivity activity1 = f();
            View line1 = new View(activity1);
            line1.setBackgroundResource(Integer.parseInt(activity1.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
            line1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity1, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                    activity1.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l[0].addView(line1);

            l[0].addView(clickableTextViews[1]);

            FragmentActivity activity2 = f();
            View line2 = new View(activity2);
            line2.setBackgroundResource(Integer.parseInt(activity2.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
            line2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity2, "settingRaldefen", 0, "dlinaEkrana", -2,
                    3), activity2.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l[0].addView(line2);

            // Below the question come both choices, then the two hidden result slots, then a
            // closing divider.
            l[0].addView(clickableTextViews[2]);
            l[0].addView(clickableTextViews[3]);
            l[0].addView(clickableTextViews[4]);
            l[0].addView(clickableTextViews[5]);

            FragmentActivity activity3 = f();
            View line3 = new View(activity3);
            line3.setBackgroundResource(Integer.parseInt(activity3.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
            line3.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity3, "settingRaldefen", 0, "dlinaEkrana", -2,
                    3), activity3.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l[0].addView(line3);

        }

    }

    /**
     * Stores answerType for the current question and advances. Example: answering question 80
     * writes answers[79] and sets currentQuestion to 81, so the next-question block is skipped and
     * the results block runs in the same call.
     */
    public final void handleAnswer(TextView[] views, int[] answers, int answerType, LinearLayout[] layouts) {
        if (currentQuestion < 81) {
            answers[currentQuestion-1] = answerType;
            currentQuestion++;
        }
        // Rewrites the question view in place for the new number instead of rebuilding the layout.
        if (currentQuestion < 81) {
			TextView textViewv = views[1];
			StringBuilder s = new StringBuilder().append(f().getString(R.string.test_Vopr)).append(" ")
					.append(Integer.toString(currentQuestion)).append("/80.\n\n").append(f().getString(R.string.test_vopr2));

			String c = f().getString(f().getResources().getIdentifier("test_2_v" + currentQuestion, "string", f().getPackageName()));

			ResourceNameBuilder.appendAndSet(s, c, textViewv);
        }

        if (currentQuestion == 81) {
            // Moving to 82 makes every later call fall through all three checks, so the results
            // are drawn once.
            currentQuestion++;
            TextView textViewVopr = views[0];
						TextView textViewVopr2 = views[1];

            // Views 0 to 3 are set not clickable, and views 4 and 5 become visible to hold the
            // third and fourth block results.
            textViewVopr.setClickable(false);
            textViewVopr2.setClickable(false);
						views[2].setClickable(false);
						views[3].setClickable(false);
						views[4].setVisibility(View.VISIBLE);
						views[5].setVisibility(View.VISIBLE);

            // The chart unit comes from the dlinaEkrana width: width2 = width/100 and ordinata1 =
            // width2*100/12 (2a - a is just a). Example: 1080 gives width2 10 and ordinata1 83, so
            // a grid cell is 83 px; with the -2 default, width2 and every size become 0.
            int width = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2);
            int width2 = (width / 100);
            int abszise1 = width2 * 100 / 12;
            int ordinata1 = abszise1 * 2 - abszise1 * 1;
            // sums of the answers of each block of twenty questions
            int[] items = new int[4];
					items[0] = answers[0] + answers[1] + answers[2] + answers[3] + answers[4] + answers[5] + answers[6] + answers[7] + answers[8] + answers[9] + answers[10] + answers[11] + answers[12] + answers[13] + answers[14] + answers[15] + answers[16] + answers[17] + answers[18] + answers[19];
					items[1] = answers[20] + answers[21] + answers[22] + answers[23] + answers[24] + answers[25] + answers[26] + answers[27] + answers[28] + answers[29] + answers[30] + answers[31] + answers[32] + answers[33] + answers[34] + answers[35] + answers[36] + answers[37] + answers[38] + answers[39];
					items[2] = answers[40] + answers[41] + answers[42] + answers[43] + answers[44] + answers[45] + answers[46] + answers[47] + answers[48] + answers[49] + answers[50] + answers[51] + answers[52] + answers[53] + answers[54] + answers[55] + answers[56] + answers[57] + answers[58] + answers[59];
					items[3] = answers[60] + answers[61] + answers[62] + answers[63] + answers[64] + answers[65] + answers[66] + answers[67] + answers[68] + answers[69] + answers[70] + answers[71] + answers[72] + answers[73] + answers[74] + answers[75] + answers[76] + answers[77] + answers[78] + answers[79];

            // A zero block sum is raised to 1, so the total below cannot be 0 while the sums are
            // not negative; with all four at zero, each becomes 1 and scores 25%.
            if (items[0] == 0) {
                items[0] = 1;
            }
            if (items[1] == 0) {
                items[1] = 1;
            }
            if (items[2] == 0) {
                items[2] = 1;
            }

            items[3] = items[3] == 0 ? 1 : items[3];
            int[] percentages = new int[4];
            // Each percentage is an integer share of the total, truncated. Example: sums 10, 10,
            // 10 and 3 total 33 and give 30, 30, 30 and 9, so the four need not add up to 100.
            percentages[0] = items[0] * 100 / (items[0] + items[1] + items[2] + items[3]);
            percentages[1] = items[1] * 100 / (items[1] + items[0] + items[2] + items[3]);
            percentages[2] = items[2] * 100 / (items[0] + items[1] + items[2] + items[3]);
            percentages[3] = items[3] * 100 / (items[0] + items[1] + items[2] + items[3]);
            FrameLayout frameLayout = new FrameLayout(f());
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            // layouts[0] is emptied and refilled with the title, the question view, the chart
            // frame, each block result with a divider, and then the retake button. Removing every
            // child first keeps addView from meeting a reused text view that still has this
            // parent.
            layouts[1].setPadding(0, 0, 0, 0);
            layouts[0].removeAllViews();

            FragmentActivity activity1 = f();
            View line1 = new View(activity1);
            line1.setBackgroundResource(Integer.parseInt(activity1.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
            line1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity1, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                    activity1.getResources().getDimensionPixelSize(R.dimen.forLine)));
            layouts[0].addView(line1);

            layouts[0].addView(textViewVopr);

            FragmentActivity activity2 = f();
            View line2 = new View(activity2);
            line2.setBackgroundResource(Integer.parseInt(activity2.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
            line2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity2, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                    activity2.getResources().getDimensionPixelSize(R.dimen.forLine)));
            layouts[0].addView(line2);

            layouts[0].addView(textViewVopr2);
            layouts[0].addView(frameLayout);

            FragmentActivity activity3 = f();
            View line3 = new View(activity3);
            line3.setBackgroundResource(Integer.parseInt(activity3.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
            line3.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity3, "settingRaldefen", 0, "dlinaEkrana", -2,
                    3), activity3.getResources().getDimensionPixelSize(R.dimen.forLine)));
            layouts[0].addView(line3);

            // vertical grid lines of the chart
            View[] viewArr = new View[10];
            // Ten vertical lines, width2/2 thick and ten cells tall, sit at x = (i+2) cells; with
            // 83 px cells they run from 166 to 913.
            for (int i = 0; i < 10; i++) {
                viewArr[i] = new View(f());
                viewArr[i].setBackgroundResource(R.drawable.psiho_svse);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width2 / 2, ordinata1 * 10);
                params.setMargins((ordinata1 * i) + (ordinata1 * 2), 0, 0, 0);
                viewArr[i].setLayoutParams(params);
                frameLayout.addView(viewArr[i]);
            }
            // horizontal grid lines of the chart
            View[] viewArr2 = new View[11];
            // Eleven horizontal lines sit at y = i cells and run nine cells from x = 2 cells, so
            // they end at 11 cells (913 px), on the last vertical line.
            for (int i = 0; i < 11; i++) {
                viewArr2[i] = new View(f());
                viewArr2[i].setBackgroundResource(R.drawable.psiho_svse);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ordinata1 * 9, width2 / 2);
                params2.setMargins(ordinata1 * 2, ordinata1 * i, 0, 0);
                viewArr2[i].setLayoutParams(params2);
                frameLayout.addView(viewArr2[i]);
            }
            // bar cells, one per 10 %; the remainder is drawn as a half cell
            View[][] viewArr3 = (View[][]) Array.newInstance(View.class, 4, 10);
            // Bar i2 sits in column 2*i2+3 (3, 5, 7, 9) and fills cells from the bottom: cell i3
            // starts at row 9 - i3. Each cell is inset by width2 - width2/3 and is width2 smaller
            // than a grid cell.
            for (int i2 = 0; i2 < 4; i2++) {
                boolean z = false;
                for (int i3 = 0; i3 < viewArr3[i2].length; i3++) {
                    viewArr3[i2][i3] = new View(f());
                    viewArr3[i2][i3].setBackgroundResource(R.drawable.w_green);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ordinata1 - width2, ordinata1 - width2);
                    int left = ((i2 * 2) + 3) * ordinata1 + width2 - (width2 / 3);
                    int top = (ordinata1 * ((11 - i3) - 2)) + width2 - (width2 / 3);
                    params3.setMargins(left, top, 0, 0);
                    // Example 35%: cells 0 to 2 are full; at cell 3, 35/10 is 3, so the cell is
                    // hidden, then 35%10 = 5 reshapes it to a half cell in the lower half of the
                    // row and shows it. At 30%, cell 3 stays hidden; at 100%, all ten cells are
                    // full.
                    if (Math.floor(percentages[i2] / 10) <= i3) {
                        viewArr3[i2][i3].setVisibility(View.INVISIBLE);
                        if (Math.floor(percentages[i2] % 10) > 0.0d) {
                            params3 = new LinearLayout.LayoutParams(ordinata1 - width2, (ordinata1 / 2) - width2);
                            params3.setMargins(left, top + (ordinata1 / 2), 0, 0);
                            viewArr3[i2][i3].setVisibility(View.VISIBLE);
                        }
                        // z ends this bar after the first cell past the full ones, so at most one
                        // hidden or half cell is added.
                        z = true;
                    }
                    viewArr3[i2][i3].setLayoutParams(params3);
                    frameLayout.addView(viewArr3[i2][i3]);
                    if (z) {
                        break;
                    }
                }
            }
            // Four labels, test_2_tvOp1 to test_2_tvOp4, are each three cells wide from column
            // 2*i2+2, so each is centred under bar i2, just below the bottom grid line.
            TextView[] textViewArr = new TextView[4];
            for (int i2 = 0; i2 < 4; i2++) {
                textViewArr[i2] = new TextView(f());
                textViewArr[i2].setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                textViewArr[i2].setTextColor(Color.WHITE);
                textViewArr[i2].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                textViewArr[i2].setText(f().getText(f().getResources().getIdentifier("test_2_tvOp" + (i2 + 1), "string", f().getPackageName())));
                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ordinata1 * 3, -2);
                params4.setMargins(((i2 * 2) + 2) * ordinata1, width2 / 2 + ordinata1 * 10, 0, 0);
                textViewArr[i2].setLayoutParams(params4);
                frameLayout.addView(textViewArr[i2]);

                // re-add the result text view of this block below the chart
                views[i2 + 2].setBackgroundDrawable(null);
                views[i2 + 2].setPadding(0, 0, 0, 0);
                views[i2 + 2].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
                layouts[0].addView(views[i2 + 2]);

                FragmentActivity activity4 = f();
                View line4 = new View(activity4);
                line4.setBackgroundResource(Integer.parseInt(activity4.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                line4.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity4, "settingRaldefen", 0, "dlinaEkrana",
                        -2, 3), activity4.getResources().getDimensionPixelSize(R.dimen.forLine)));
                layouts[0].addView(line4);
            }
            TextView[] textViewArr2 = new TextView[9];
            for (int i3 = 0; i3 < 9; i3++) {
                textViewArr2[i3] = new TextView(f());
                textViewArr2[i3].setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                textViewArr2[i3].setTextColor(Color.WHITE);
                textViewArr2[i3].setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                textViewArr2[i3].setText(f().getText(f().getResources().getIdentifier("test_pr" + (i3 + 1), "string", f().getPackageName())));
                LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ordinata1 * 2, -2);
                params5.setMargins(0, (ordinata1 * ((11 - i3) - 2)) - (ordinata1 / 2), 0, 0);
                textViewArr2[i3].setLayoutParams(params5);
                frameLayout.addView(textViewArr2[i3]);
            }

            TextView textView = views[0];
            StringBuilder sb = new StringBuilder();
            sb.append("Опрос завершен");
            sb.append((Object) p(R.string.test_4_Rez041));
            textView.setText(sb.toString());
            views[1].setText("Подробные результаты теста:\n");
            // Each block line is its prefix, the percentage, "%" and its suffix; e.g. a
            // percentages[0] of 35 gives the test_2_Rez1 text, 35% and the test_2_Rez2_1 text.
            views[2].setText(p(R.string.test_2_Rez1) + Integer.toString(percentages[0]) + "%" + p(R.string.test_2_Rez2_1));
            views[3].setText(p(R.string.test_2_Rez2) + Integer.toString(percentages[1]) + "%" + p(R.string.test_2_Rez2_2));
            views[4].setText(p(R.string.test_2_Rez3) + Integer.toString(percentages[2]) + "%" + p(R.string.test_2_Rez2_3));
            views[5].setText(p(R.string.test_2_Rez4) + Integer.toString(percentages[3]) + "%" + p(R.string.test_2_Rez2_4));
            // Retaking goes through onClick again, which rebuilds main2 and a new answers array
            // when the id is btnStart.
            TextView nextButton = new TextView(f());
            nextButton.setOnClickListener(this);
            ScreenBuilder.addButtonRow(f(), layouts[0], E(), nextButton);
            nextButton.setText("ПЕРЕПРОЙТИ ТЕСТ");

            FragmentActivity activity5 = f();
            View line5 = new View(activity5);
            line5.setBackgroundResource(Integer.parseInt(activity5.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
            line5.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity5, "settingRaldefen", 0, "dlinaEkrana", -2,
                    3), activity5.getResources().getDimensionPixelSize(R.dimen.forLine)));
            layouts[0].addView(line5);

        }

    }

    /**
     * Fades out the question view and v with one alpha3 animation. Saving the number and parking
     * currentQuestion at 100 makes handleAnswer and repeated calls do nothing until it is set
     * back; StageAnimationListener receives the saved number, 1 and this fragment. From question
     * 81 on, nothing happens.
     */
    public final void animateOut(TextView[] textViews, TextView v) {
        int question = currentQuestion;
        if (question < 81) {
            currentQuestion = 100;
            Animation a1 = AnimationUtils.loadAnimation(f(), R.anim.alpha3);
            textViews[1].startAnimation(a1);
            v.startAnimation(a1);
            a1.setAnimationListener(new StageAnimationListener(question, 1, this));
        }
    }
}
