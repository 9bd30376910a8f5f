/*
 * Runs a two-choice quiz of 44 questions inside one fragment, then turns the answers into seven
 * percentage scores drawn as a bar chart with text verdicts. onCreateView builds an intro screen
 * with a start button. onClick swaps the activity's content to the main2 layout and builds the
 * question screen. It hands two answer listeners this fragment, the question views, a fresh
 * 44-slot answers array and the layout array. answerQuestion takes those same arrays and uses
 * questionIndex to decide whether to record an answer, show the next question or build the results
 * once. Text size and the divider drawable are read from the "settingRaldefen" preferences each
 * time a view is made.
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

import androidx.fragment.app.Fragment;
import app.horoscope.TextAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * Acts as the click listener for the buttons it creates, so every such click lands in onClick
 * below.
 */
public class QuizFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {
    /**
     * Quiz state shared by onClick, answerQuestion and finishQuiz. It is 1 to 44 while a question
     * is shown and becomes 45 right after the last answer. It is bumped to 46 when results are
     * built, so later calls to answerQuestion do nothing. finishQuiz sets it to 100.
     */
    public int questionIndex;

    /**
     * Builds the intro screen: a divider, the intro text, another divider, then a start button
     * row, all inside llMain of the inflated pustoi layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // attaching here as well would add it to container twice.
        View root = inflater.inflate(R.layout.pustoi, container, false);
        RelativeLayout llMain = (RelativeLayout) root.findViewById(R.id.llMain);
        LinearLayout[] layouts = new LinearLayout[3];
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = new LinearLayout(getActivity());
            layouts[i].setOrientation(LinearLayout.VERTICAL);
            layouts[i].setGravity(Gravity.CENTER);
        }
        LayoutUtils.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, layouts[0]);
        // A weight of 1.0 with WRAP_CONTENT height lets layouts[1] take the height that is left
        // inside the full-size layouts[0].
        layouts[1].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView tv1 = new TextView(getActivity());
        tv1.setText(R.string.test_op_5);
        // The stored "settingTS" value is used as raw pixels, not sp; when the key is absent the
        // text is 35 px.
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35 ));
        tv1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
        tv1.setGravity(Gravity.CENTER);
        tv1.setTextColor(Color.WHITE);
        llMain.addView(layouts[0]);
        {
            layouts[0].addView(layouts[1]);
            {
                ViewGroup parentView = layouts[1];
                View forLine_top = new View(getActivity());
                // The divider drawable is kept in preferences as a resource id written as a
                // decimal string. A stored value that is not a decimal integer makes
                // Integer.parseInt throw NumberFormatException here.
                forLine_top.setBackgroundResource(Integer.parseInt(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                // Width comes from LayoutUtils.getSharedIntDivided over the stored "dlinaEkrana"
                // value with the arguments -2 and 3; height is the forLine dimension in pixels.
                forLine_top.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(getActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                        getActivity().getResources().getDimensionPixelSize(R.dimen.forLine)));
                parentView.addView(forLine_top);
                // The order of adds sets the vertical order, so tv1 sits between the top and
                // bottom dividers.
                layouts[1].addView(tv1);
                ViewGroup parentView2 = layouts[1];
                View forLine_bottom = new View(getActivity());
                forLine_bottom.setBackgroundResource(Integer.parseInt(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                forLine_bottom.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(getActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                        getActivity().getResources().getDimensionPixelSize(R.dimen.forLine)));
                parentView2.addView(forLine_bottom);
                // The button only gets a listener here; its text is set after the row is built,
                // and onClick reacts to it only if its id is btnStart.
                final TextView buttonStart = new TextView(getActivity());
                buttonStart.setOnClickListener(this);
                ScreenBuilder.addButtonRow(getActivity(), layouts[0], E(), buttonStart);
                buttonStart.setText(R.string.test_go);

                // Returned from inside the nested blocks; the blocks only group the building steps
                // and create no separate state.
                return root;
            }
        }
    }

    /**
     * Handles a start click by replacing the whole activity content with the first question
     * screen; any other view id falls through and does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnStart) {
            // Called before the content view is swapped, with the fixed arguments 1, 8 and 6.
            ScreenBuilder.saveProgress(getActivity(), 1, 8, 6);
            questionIndex = 1;
            // After this call every findViewById on the activity resolves inside main2, so the
            // three lookups below must come after it.
            getActivity().setContentView(R.layout.main2);      // вопрос теста

            RelativeLayout mainL = (RelativeLayout) getActivity().findViewById(R.id.llMain);
            final TextView testInstr = (TextView) getActivity().findViewById(R.id.textinstart);
            final View testVline = getActivity().findViewById(R.id.vlines);
            // ViewGroup.addView throws IllegalStateException for a child that still has a parent.
            // testInstr and testVline are added to llTest[2] later, so they must be detached
            // first, which this call does when they are direct children of llMain.
            mainL.removeAllViews();
            Animation anim = AnimationUtils
                    .loadAnimation(getActivity(), R.anim.alpha2);

            // llTest[2] holds the instruction text, the line view and llTest[1]. llTest[1] holds
            // the ScrollView, and llTest[0] is the scrolled content holding the question, options
            // and, later, the results.
            LinearLayout[] llTest = new LinearLayout[3];
            for (int i = 0; i < llTest.length; i++) {
                llTest[i] = new LinearLayout(getActivity());
                llTest[i].setOrientation(LinearLayout.VERTICAL);
                llTest[i].setGravity(Gravity.CENTER);
            }
            LayoutUtils.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, llTest[0]);
            LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f, llTest[1]);
            LayoutUtils.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, llTest[2]);
            {
                // Only left and right padding are set; answerQuestion sets all four to zero once
                // the chart replaces the questions.
                llTest[1].setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                        getActivity().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
                ScrollView scrollTest = new ScrollView(getActivity());
                scrollTest.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // One params object with weight 1.0 and equal top and bottom margins, shared by
                // every styled option view.
                LinearLayout.LayoutParams lpTS = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                lpTS.setMargins(0, getActivity().getResources().getDimensionPixelSize(R.dimen.marginRight), 0, getActivity().getResources().getDimensionPixelSize(R.dimen.marginRight));


                // Slot 0 stays empty until the result title, slot 1 shows the question text, and
                // slots 2 and 3 are the two answers. Slots 4 to 8 stay unused until they hold the
                // scale verdicts.
                TextView[] tvOpros = new TextView[9];
                for (int i = 0; i < tvOpros.length; i++) {
                    tvOpros[i] = new TextView(getActivity());
                    tvOpros[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35 ));
                    tvOpros[i].setTextColor(Color.WHITE);
                    tvOpros[i].setGravity(Gravity.CENTER);
                    tvOpros[i]
                            .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Slots 0 and 1 keep plain styling. Slots 2 to 8 get the option background,
                    // horizontal padding and vertical padding of three times dp_4, plus the shared
                    // lpTS.
                    if (i > 1) {
                        tvOpros[i].setBackgroundResource(R.drawable.psiho_vse);
                        tvOpros[i]
                                .setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.marginRight),
                                        getActivity().getResources().getDimensionPixelSize(R.dimen.dp_4)*3, getActivity().getResources().getDimensionPixelSize(R.dimen.marginRight),
                                        getActivity().getResources().getDimensionPixelSize(R.dimen.dp_4)*3);
                        tvOpros[i].setLayoutParams(lpTS);
                    }
                }
                // Both answers keep the same two labels for all 44 questions; only the question
                // text in slot 1 changes.
                tvOpros[2].setText(R.string.test_2_var1);
                tvOpros[3].setText(R.string.test_2_var2);

                // ВЫВОД ВОПРОСА
                ResourceNameBuilder.appendAndSet(new StringBuilder().append(getActivity().getString(R.string.test_Vopr)).append(" ")
                                .append(Integer.toString(questionIndex)).append("/44.\n\n")
                                .append(getActivity().getString(R.string.test_vopr2)),
                        getActivity().getString(getActivity().getResources()
                                .getIdentifier(LayoutUtils.newStringBuilder("test_5_v").append(questionIndex).toString(), "string", getActivity().getPackageName())),
                        tvOpros[1]);
                // ответы

                final int[] resultTestdata = new int[44];
                // questionIndex was set to 1 just above, so the listeners are always attached
                // here. The answers array is created per start click, so a new run starts with all
                // 44 entries at 0.
                if (questionIndex < 45) {
                    // Each option gets its own listener class, and both receive the same views,
                    // answers array and layouts, so whichever is tapped works on shared state.
                    tvOpros[2].setOnClickListener(new SignTabClickListener(this, tvOpros, resultTestdata, llTest));

                    tvOpros[3].setOnClickListener(new SignTabClickListenerAlt(this, tvOpros, resultTestdata, llTest));
                }

                // With no saved "textinstartsave" entry the instruction view shows an empty
                // string.
                testInstr.setText(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
                testInstr.setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                // The listener is set right after start on the same thread, before the first frame
                // runs the animation, so it still sees the animation's callbacks.
                testInstr.startAnimation(anim);
                anim.setAnimationListener(new TextAnimationListener(this, testInstr, 15));

                // Builds the tree from the outside in. Each nested block adds children to the
                // layout added just before it.
                mainL.addView(llTest[2]);
                {
                    llTest[2].addView(testInstr);
                    llTest[2].addView(testVline);
                    llTest[2].addView(llTest[1]);
                    {
                        // A ScrollView accepts only one direct child, so all scrolled content goes
                        // into llTest[0] instead of the ScrollView.
                        llTest[1].addView(scrollTest);
                        scrollTest.addView(llTest[0]);
                        {
                            ViewGroup parentView = llTest[0];
                            View forLine_top = new View(getActivity());
                            forLine_top.setBackgroundResource(Integer.parseInt(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                            forLine_top.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(getActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                                    getActivity().getResources().getDimensionPixelSize(R.dimen.forLine)));
                            parentView.addView(forLine_top);

                            // The final order is divider, question, divider, two answers, divider.
                            llTest[0].addView(tvOpros[1]);
                            ViewGroup parentView2 = llTest[0];
                            View forLine_bottom = new View(getActivity());
                            forLine_bottom.setBackgroundResource(Integer.parseInt(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                            forLine_bottom.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(getActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                                    getActivity().getResources().getDimensionPixelSize(R.dimen.forLine)));
                            parentView2.addView(forLine_bottom);
                            llTest[0].addView(tvOpros[2]);
                            llTest[0].addView(tvOpros[3]);
                            ViewGroup parentView3 = llTest[0];
                            View forLine_bot = new View(getActivity());
                            forLine_bot.setBackgroundResource(Integer.parseInt(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                            forLine_bot.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(getActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                                    getActivity().getResources().getDimensionPixelSize(R.dimen.forLine)));
                            parentView3.addView(forLine_bot);

                        }
                    }
                }
            }
        }
    }

    /**
     * Records one answer and advances, or builds the results after the 44th. Example for the last
     * answer: questionIndex 44 stores ball in slot 43 and becomes 45. The next-question step is
     * skipped, and the results branch runs once, leaving it at 46.
     */
    public final void answerQuestion(TextView[] tvOpros, int[] resultTestdata, int ball, LinearLayout[] llTest) {
        if (questionIndex < 45) {
            // Answer n is stored at index n-1, so question 1 fills slot 0 and question 44 fills
            // slot 43; the guard keeps the index inside the 44-slot array.
            resultTestdata[questionIndex - 1] = ball;
            questionIndex += 1;
        }

        // Rebuilds the question text the same way onClick does, with the current number and the
        // string named "test_5_v" plus that number, e.g. "test_5_v2" for the second question.
        if (questionIndex < 45) {
            ResourceNameBuilder.appendAndSet(new StringBuilder().append(getActivity().getString(R.string.test_Vopr)).append(" ")
                            .append(Integer.toString(questionIndex)).append("/44.\n\n")
                            .append(getActivity().getString(R.string.test_vopr2)),
                    getActivity().getString(getActivity().getResources()
                            .getIdentifier(LayoutUtils.newStringBuilder("test_5_v").append(questionIndex).toString(), "string", getActivity().getPackageName())),
                    tvOpros[1]);
        }

        // Bumping to 46 first means any later call skips all three branches, so the results are
        // built only once.
        if (questionIndex == 45) {
            questionIndex += 1;
            // The four text views stop taking clicks, so the answer listeners no longer fire once
            // results are shown.
            tvOpros[0].setClickable(false);
            tvOpros[1].setClickable(false);
            tvOpros[2].setClickable(false);
            tvOpros[3].setClickable(false);

            // Подсчет результата

            int dlinaEkrana = getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT)/100;

            // Grid spacing comes from the stored "dlinaEkrana" value divided by 100. For example
            // 1080 gives 10, so tmpShag = 1000/18 = 55 by integer division, bb1 = 110 and bb2 =
            // 110 - 55 = 55, which always equals tmpShag. When the key is absent the default -2
            // divides to 0, and every size here is 0.
            int tmpShag = (100*dlinaEkrana)/18;
            int bb1 = tmpShag*2;
            int bb2 = bb1-tmpShag*1;

            // Holds the raw sum for each of the seven scales, which the loop below turns into
            // whole percents.
            int[] pytsResult = new int[7];

            // обратные пункты считаются как (ответ - 1) * -1
            int intoR1 = resultTestdata[1] + resultTestdata[3] + resultTestdata[10];
            // Scale 0 adds 22 items directly over these three sums. The other 22 items enter
            // reversed through (x-1)*-1, which equals 1-x, so an answer of 0 counts 1 and an
            // answer of 1 counts 0.
            int intoR2 = resultTestdata[11] + resultTestdata[12] + resultTestdata[14] + resultTestdata[15] + resultTestdata[16] + resultTestdata[18] + resultTestdata[19] + resultTestdata[21] + resultTestdata[24] + resultTestdata[26] + resultTestdata[28] + resultTestdata[30] + resultTestdata[31] + resultTestdata[33] + resultTestdata[35] + resultTestdata[36] + resultTestdata[38];
            int intoR3 = resultTestdata[41] + resultTestdata[43];
            int intoAll = intoR1 + intoR2 + intoR3;
            // The three bracketed groups hold the 22 reversed items. Together with the 22 direct
            // items, all 44 answers enter scale 0 once each.
            int all = (intoAll + (resultTestdata[0]-1)*-1) +

                ((resultTestdata[2]-1)*-1+(resultTestdata[4]-1)*-1+(resultTestdata[5]-1)*-1+(resultTestdata[6]-1)*-1+(resultTestdata[7]-1)*-1)

                +((resultTestdata[8]-1)*-1+(resultTestdata[9]-1)*-1+(resultTestdata[13]-1)*-1+(resultTestdata[17]-1)*-1+(resultTestdata[20]-1)*-1+
                    (resultTestdata[22]-1)*-1+(resultTestdata[23]-1)*-1+(resultTestdata[25]-1)*-1+(resultTestdata[27]-1)*-1+(resultTestdata[29]-1)*-1+
                    (resultTestdata[32]-1)*-1+(resultTestdata[34]-1)*-1+(resultTestdata[37]-1)*-1+(resultTestdata[39]-1)*-1+(resultTestdata[40]-1)*-1+
                    (resultTestdata[42]-1)*-1);
            // Slot 0 gets the full total over 44 items; slots 1 to 6 each reuse the all variable
            // for a smaller subset of items.
            pytsResult[0] = all;

            // Six direct and six reversed items make 12 terms, which matches the divisor 12 used
            // for this slot.
            all = resultTestdata[11] + resultTestdata[14] + resultTestdata[26] + resultTestdata[31] + resultTestdata[35] + resultTestdata[36] + (resultTestdata[0]-1)*-1+(resultTestdata[4]-1)*-1+(resultTestdata[5]-1)*-1+(resultTestdata[13]-1)*-1+(resultTestdata[25]-1)*-1+(resultTestdata[42]-1)*-1;
            pytsResult[1] = all;

            // Item 35 is reversed here although it counts directly in scale 1. This sum has 12
            // terms, matching its divisor.
            all = resultTestdata[1] + resultTestdata[3] + resultTestdata[19] + resultTestdata[30] + (resultTestdata[35]-1)*-1 + resultTestdata[41] + resultTestdata[43] +
                    (resultTestdata[6]-1)*-1 + (resultTestdata[32]-1)*-1 + (resultTestdata[23]-1)*-1 + (resultTestdata[39]-1)*-1 + (resultTestdata[40]-1)*-1;
            pytsResult[2] = all;


             // Items 6 and 40 appear both directly and reversed, so each pair adds exactly 1
             // whatever x is. The sum has 11 terms, matching the divisor 11.
             all = resultTestdata[6] + resultTestdata[23] + resultTestdata[35] + resultTestdata[32] + resultTestdata[40] + resultTestdata[39] +
                    (resultTestdata[28]-1)*-1+(resultTestdata[6]-1)*-1+(resultTestdata[13]-1)*-1+(resultTestdata[25]-1)*-1 +
                    (resultTestdata[40]-1)*-1;
            pytsResult[3] = all;

             // Five direct and five reversed items give 10 terms, matching the divisor 10.
             all = resultTestdata[24] + resultTestdata[18] + resultTestdata[21] + resultTestdata[30] + resultTestdata[41] + (resultTestdata[8]-1)*-1 + (resultTestdata[9]-1)*-1 + (resultTestdata[29]-1)*-1 + (resultTestdata[0]-1)*-1 + (resultTestdata[23]-1)*-1;
            pytsResult[4] = all;
             // Scales 5 and 6 have four terms each, two direct and two reversed, and are divided
             // by 4.
             all = resultTestdata[26] + resultTestdata[3] + (resultTestdata[5]-1)*-1 + (resultTestdata[37]-1)*-1;
            pytsResult[5] = all;
             all = resultTestdata[33] + resultTestdata[12] + (resultTestdata[2]-1)*-1+(resultTestdata[22]-1)*-1;
            pytsResult[6] = all;


            // Each divisor equals the number of terms in that scale, so the score becomes a
            // percent by integer division. For example 9 of 12 gives 900/12 = 75, and 7 of 11
            // gives 700/11 = 63.
            for(int i = 0; i < 7; i++){
                if(i == 0){
                    pytsResult[i] = (pytsResult[i]*100)/44;
                }
                else if(i == 1){
                    pytsResult[i] = (pytsResult[i]*100)/12;
                }
                else if(i == 2){
                    pytsResult[i] = (pytsResult[i]*100)/12;
                }
                else if(i == 3){
                    pytsResult[i] = (pytsResult[i]*100)/11;
                }
                else if(i == 4){
                    pytsResult[i] = (pytsResult[i]*100)/10;
                }
                else if(i == 5){
                    pytsResult[i] = (pytsResult[i]*100)/4;
                }
                else if(i == 6){
                    pytsResult[i] = (pytsResult[i]*100)/4;
                }

            }


            // A FrameLayout stacks its children from the top-left corner, so each chart piece is
            // placed only by its margins.
            FrameLayout llvsegr = new FrameLayout(getActivity());

            {
                llvsegr.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Padding is removed so the chart can use the full width of llTest[1].
                llTest[1]
                        .setPadding(0, 0, 0, 0);
                // Clears the question, options and dividers; the same tvOpros views are re-added
                // below in a new order.
                llTest[0].removeAllViews();
                View forLine_top = new View(getActivity());
                forLine_top.setBackgroundResource(Integer.parseInt(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                forLine_top.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(getActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                        getActivity().getResources().getDimensionPixelSize(R.dimen.forLine)));
                llTest[0].addView(forLine_top);
                llTest[0].addView(tvOpros[0]);
                ViewGroup parentView = llTest[0];
                View forLine_bottom = new View(getActivity());
                forLine_bottom.setBackgroundResource(Integer.parseInt(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                forLine_bottom.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(getActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                        getActivity().getResources().getDimensionPixelSize(R.dimen.forLine)));
                parentView.addView(forLine_bottom);
                llTest[0].addView(tvOpros[1]);
                // The chart goes under the heading and the question-text slot, now used as a
                // subheading, and above the verdict rows.
                llTest[0].addView(llvsegr);


                ViewGroup parentView3 = llTest[0];
                View forLine_bot = new View(getActivity());
                forLine_bot.setBackgroundResource(Integer.parseInt(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                forLine_bot.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(getActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                        getActivity().getResources().getDimensionPixelSize(R.dimen.forLine)));
                parentView3.addView(forLine_bot);
            }
            // вертикальная сетка диаграммы
            View[] vPsTransp = new View[16];
            // Sixteen vertical lines, each dlinaEkrana/2 wide and bb1*5 tall. With bb2 = 55 and
            // bb1 = 110 the first sits 165 px from the left and each next one 55 px further.
            for (int i = 0; i < vPsTransp.length; i++) {
                vPsTransp[i] = new View(getActivity());
                vPsTransp[i].setBackgroundResource(R.drawable.psiho_svse);
                LinearLayout.LayoutParams lpRLvGray = new LinearLayout.LayoutParams(
                        dlinaEkrana/2, bb1*5);
                lpRLvGray.setMargins(bb2*(i+1) + bb1, 0, 0, 0);
                vPsTransp[i].setLayoutParams(lpRLvGray);

                llvsegr.addView(vPsTransp[i]);
            }
            // горизонтальная сетка диаграммы
            View[] vtestgray = new View[11];
            // Eleven horizontal lines, each bb2*15 wide, spaced bb2 apart from the top. With bb2 =
            // 55 they run from 0 to 550 px down and start 165 px from the left.
            for (int i = 0; i < vtestgray.length; i++) {
                vtestgray[i] = new View(getActivity());
                vtestgray[i].setBackgroundResource(R.drawable.psiho_svse);
                if (i == 5) {
                    vtestgray[i].setBackgroundResource(R.drawable.w_green);
                }

                LinearLayout.LayoutParams lpRLvGray = new LinearLayout.LayoutParams(
                        bb2*15, dlinaEkrana/2);
                lpRLvGray.setMargins(bb1 + tmpShag, bb2*i, 0, 0);
                vtestgray[i].setLayoutParams(lpRLvGray);

                llvsegr.addView(vtestgray[i]);
            }
            // столбцы: по одному квадрату на каждые 10%, остаток — половинкой
            View[][] arViewAll = new View[7][10];
            // One column per scale, built from up to ten squares from the bottom up; boolProc ends
            // a column after its last drawn square.
            for (int i = 0; i < arViewAll.length; i++) {
                boolean boolProc = false;

                for (int j = 0; j < arViewAll[i].length; j++) {
                    arViewAll[i][j] = new View(getActivity());
                    // The five lower squares of a column use the yellow drawable and the upper
                    // five the green one.
                    if (j<5) {
                        arViewAll[i][j].setBackgroundResource(R.drawable.w_yelow);
                    }
                    if (j>4) {
                        arViewAll[i][j].setBackgroundResource(R.drawable.w_green);
                    }
                    LinearLayout.LayoutParams lpRLvGray = new LinearLayout.LayoutParams(
                            bb2-dlinaEkrana, bb2-dlinaEkrana);
                    // Columns are 2*bb2 apart and row j sits bb2*(9-j) from the top, so j = 0 is
                    // the bottom square. With bb2 = 55 and dlinaEkrana = 10, square (0,0) lands at
                    // left 227 and top 502 and is 45 px square.
                    lpRLvGray.setMargins(bb2*(i*2+4) + dlinaEkrana - dlinaEkrana/3, bb2*(11-j-2) + dlinaEkrana - dlinaEkrana/3, 0, 0);
                    // Integer division already truncates, so a score of 37 gives 3. Squares 0 to 2
                    // stay visible, and square 3 is the first one hidden.
                    if (Math.floor(pytsResult[i] / 10) <= j) {
                        arViewAll[i][j].setVisibility(View.INVISIBLE);
                        // A score of 37 leaves a remainder of 7, so square 3 comes back half as
                        // tall and shifted down by bb2/2. A score of 40 leaves 0, so square 3
                        // stays invisible but is still added.
                        if (Math.floor(pytsResult[i] % 10) > 0) {
                            lpRLvGray = new LinearLayout.LayoutParams(
                                    bb2-dlinaEkrana, bb2/2-dlinaEkrana);
                            lpRLvGray.setMargins(bb2*(i*2+4) + dlinaEkrana - dlinaEkrana/3, bb2*(11-j-2) + dlinaEkrana - dlinaEkrana/3 + bb2/2, 0, 0);
                            arViewAll[i][j].setVisibility(View.VISIBLE);
                        }
                        boolProc = true;
                    }

                    arViewAll[i][j].setLayoutParams(lpRLvGray);

                    llvsegr.addView(arViewAll[i][j]);
                    // Setting j to the length makes the loop condition fail, so no square above
                    // the cut-off is made. A score of 100 never meets the cut-off and shows all
                    // ten.
                    if (boolProc) {
                        j = arViewAll[i].length;
                    }
                }
            }

            // One label per column, taken from the strings named "test_5_tvOp1" to "test_5_tvOp7".
            TextView[] tvListTest = new TextView[arViewAll.length];
            for (int i = 0; i < tvListTest.length; i++) {
                tvListTest[i] = new TextView(getActivity());
                tvListTest[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                tvListTest[i].setTextColor(Color.WHITE);
                tvListTest[i].setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                tvListTest[i].setText(getActivity().getText(getActivity()
                        .getResources().getIdentifier(LayoutUtils.newStringBuilder("test_5_tvOp").append(i+1).toString(), "string", getActivity().getPackageName())));


                LinearLayout.LayoutParams lpRLtvList = new LinearLayout.LayoutParams(
                        bb2*3, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each label is bb2*3 wide, starting one bb2 left of its column, and sits just
                // below the bottom grid line. With bb2 = 55 the first spans 165 to 330 px, around
                // the column at 227.
                lpRLtvList.setMargins(bb2*(i*2+3), dlinaEkrana/2 + bb2*10, 0, 0);
                tvListTest[i].setLayoutParams(lpRLtvList);
                llvsegr.addView(tvListTest[i]);
            }

            // Turns slots 1 to 8 into plain full-width rows with no background or padding,
            // dropping the option styling from question mode.
            for (int i = 1; i < 9; i++) {
                tvOpros[i].setBackgroundDrawable(null);
                tvOpros[i].setPadding(0, 0, 0, 0);
                tvOpros[i].setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                // Slot 1 is already in llTest[0] from above; adding it again would throw, because
                // it already has a parent.
                if (i != 1) {
                    llTest[0].addView(tvOpros[i]);

                    ViewGroup parentView5 = llTest[0];
                    View forLine_midd = new View(getActivity());
                    forLine_midd.setBackgroundResource(Integer.parseInt(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                            .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                    forLine_midd.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(getActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                            getActivity().getResources().getDimensionPixelSize(R.dimen.forLine)));
                    parentView5.addView(forLine_midd);
                }
            }

            // Nine axis labels from the strings named "test_pr1" to "test_pr9". They are
            // right-aligned in a bb2*3 box at the left edge, where the grid starts one bb2 further
            // in.
            TextView[] tvStupen = new TextView[9];
            for (int i = 0; i < tvStupen.length; i++) {
                tvStupen[i] = new TextView(getActivity());
                tvStupen[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                tvStupen[i].setTextColor(Color.WHITE);
                tvStupen[i].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                tvStupen[i].setText(getActivity().getText(getActivity()
                        .getResources().getIdentifier(LayoutUtils.newStringBuilder("test_pr").append(i + 1).toString(), "string", getActivity().getPackageName())));

                LinearLayout.LayoutParams lpRLtvProc = new LinearLayout.LayoutParams(bb2*3,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Label i is raised half a step from row i's top, so it centres on the grid line
                // between rows. With bb2 = 55 label 0 sits at 495 - 27 = 468.
                lpRLtvProc.setMargins(0, bb2*(11-i-2)-bb2/2, 0, 0);
                tvStupen[i].setLayoutParams(lpRLtvProc);

                llvsegr.addView(tvStupen[i]);


            }
            // The heading joins a fixed phrase with the test_4_Rez041 string.
            tvOpros[0]
                    .setText(LayoutUtils.newStringBuilder("Опрос завершен")
                            .append(getText(R.string.test_4_Rez041)).toString());

            tvOpros[1]
                    .setText("Подробные результаты теста:\n");
            // A score of exactly 50 takes the else branch, so only scores above 50 get the first
            // wording; each scale follows the same pattern with its own pair of strings.
            if (pytsResult[0]>50) {
                tvOpros[2].setText(getText(R.string.test_5_Rez1) + Integer.toString(pytsResult[0]) + "%" + getText(R.string.test_5_Rez2_1));
            }else{
                tvOpros[2].setText(getText(R.string.test_5_Rez1) + Integer.toString(pytsResult[0]) + "%" + getText(R.string.test_5_Rez2_2));
            }

            if (pytsResult[1]>50) {
                tvOpros[3].setText(getText(R.string.test_5_Rez2) + Integer.toString(pytsResult[1]) + "%" + getText(R.string.test_5_Rez2_3));
            }else{
                tvOpros[3].setText(getText(R.string.test_5_Rez2) + Integer.toString(pytsResult[1]) + "%" + getText(R.string.test_5_Rez2_4));
            }

            if (pytsResult[2]>50) {
                tvOpros[4].setText(getText(R.string.test_5_Rez3) + Integer.toString(pytsResult[2]) + "%" + getText(R.string.test_5_Rez2_5));
            }else{
                tvOpros[4].setText(getText(R.string.test_5_Rez3) + Integer.toString(pytsResult[2]) + "%" + getText(R.string.test_5_Rez2_6));
            }

            if (pytsResult[3]>50) {
                tvOpros[5].setText(getText(R.string.test_5_Rez4) + Integer.toString(pytsResult[3]) + "%" + getText(R.string.test_5_Rez2_7));
            }else{
                tvOpros[5].setText(getText(R.string.test_5_Rez4) + Integer.toString(pytsResult[3]) + "%" + getText(R.string.test_5_Rez2_8));
            }

            if (pytsResult[4]>50) {
                tvOpros[6].setText(getText(R.string.test_5_Rez5) + Integer.toString(pytsResult[4]) + "%" + getText(R.string.test_5_Rez2_9));
            }else{
                tvOpros[6].setText(getText(R.string.test_5_Rez5) + Integer.toString(pytsResult[4]) + "%" + getText(R.string.test_5_Rez2_10));
            }

            if (pytsResult[5]>50) {
                tvOpros[7].setText(getText(R.string.test_5_Rez6) + Integer.toString(pytsResult[5]) + "%" + getText(R.string.test_5_Rez2_11));
            }else{
                tvOpros[7].setText(getText(R.string.test_5_Rez6) + Integer.toString(pytsResult[5]) + "%" + getText(R.string.test_5_Rez2_12));
            }

            if (pytsResult[6]>50) {
                tvOpros[8].setText(getText(R.string.test_5_Rez7) + Integer.toString(pytsResult[6]) + "%" + getText(R.string.test_5_Rez2_13));
            }else{
                tvOpros[8].setText(getText(R.string.test_5_Rez7) + Integer.toString(pytsResult[6]) + "%" + getText(R.string.test_5_Rez2_14));
            }


            // The retake button also routes to onClick, which starts a new run only if this view
            // carries the btnStart id.
            final TextView testExercize = new TextView(getActivity());
            testExercize.setOnClickListener(this);
            ScreenBuilder.addButtonRow(getActivity(), llTest[0], E(),
                    testExercize);
            testExercize.setText("ПЕРЕПРОЙТИ ТЕСТ");
            // A last divider closes the list after the button row.
            View forLine_bottom = new View(getActivity());
            forLine_bottom.setBackgroundResource(Integer.parseInt(getActivity().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .getString("for_line", Integer.toString(R.drawable.img_liniya))));
            forLine_bottom.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(getActivity(), "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                    getActivity().getResources().getDimensionPixelSize(R.dimen.forLine)));
            llTest[0].addView(forLine_bottom);
        }
    }
    /**
     * Ends a quiz still in progress by fading the question text and tvEnd with the alpha3
     * animation. It hands the old index to StageAnimationListener along with 4 and this fragment.
     */
    public final void finishQuiz(TextView[] tvOpros, TextView tvEnd){
        int previousIndex = questionIndex;
        // Runs only while a question is shown or before the results are built; at 46 or 100 the
        // call does nothing.
        if (previousIndex < 45) {
            // 100 is above every guard in answerQuestion, so any answer that arrives after this
            // records nothing and builds no results.
            questionIndex = 100;
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha3);
            tvOpros[1].startAnimation(anim);
            tvEnd.startAnimation(anim);
            // previousIndex is captured before the field is overwritten, so the listener receives
            // the question number reached, not 100.
            anim.setAnimationListener(new StageAnimationListener(previousIndex, 4, this));
        }
    }
}
