/*
 * Runs a 30-question test. onCreateView shows an intro text between two divider lines, plus a
 * start button; a click on btnStart swaps the content to main2 and builds the question screen in
 * code. The three option views get listeners that hold the fragment, the views, a 31-slot answer
 * array and the p2 layouts. answerQuestion stores one value per question and advances
 * questionNumber; after question 30 it rebuilds p2[0] as a score scale in a FrameLayout, with
 * result texts. Once questionNumber is 31 or more, answerQuestion stores nothing and showResult
 * does nothing.
 */
package app.quiz;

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

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import app.horoscope.TextAnimationListener;
import app.text.ResourceNameBuilder;
import ru.raldefen.lab.R;

/**
 * Implements OnClickListener itself, so both the intro start button and the result screen's
 * restart button land in onClick.
 */
public class TestFragment2 extends androidx.fragment.app.s_2 implements View.OnClickListener {
    /**
     * Current question, 1 to 30 while asking. answerQuestion moves it to 32 once results are
     * built, and showResult sets it to 100. Any value of 31 or more makes both methods skip their
     * work.
     */
    public int questionNumber;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates pustoi without attaching it, as onCreateView must return an unattached root;
        // the intro is then built in code under its llMain.
        View root = layoutInflater.inflate(R.layout.pustoi, viewGroup, false);
        ViewGroup llMain = (RelativeLayout) root.findViewById(R.id.llMain);
        LinearLayout[] layouts = new LinearLayout[3];
        int i = 0;
        while (i < 3) {
            layouts[i] = new LinearLayout(f());
            layouts[i].setOrientation(1);
            layouts[i].setGravity(Gravity.CENTER);
            i++;
        }
        // layouts[0] fills llMain. layouts[1] is full width, wraps its height and has weight 1; it
        // receives a line, the intro text and a second line, in that order.
        LayoutUtils.setLayoutParams(-1, -1, layouts[0]);
        layouts[1].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
        TextView textView = new TextView(f());

        textView.setText(R.string.test_op_1);
        // Text size is read in raw pixels from the settingTS preference, 35 when unset, so it does
        // not scale with screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) f().getSharedPreferences(
                "settingRaldefen", 0).getInt(
                "settingTS", 35));
        textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0f));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);

        llMain.addView(layouts[0]);
        layouts[0].addView(layouts[1]);
        ViewGroup l1 = layouts[1];

        View viewLinia1 = new View(f());
        // The divider drawable id comes from the for_line preference, stored as a string. The
        // default is the img_liniya id in text form. A stored value that is not an integer makes
        // parseInt throw NumberFormatException.
        viewLinia1.setBackgroundResource(Integer.parseInt(f().getSharedPreferences(
                "settingRaldefen", 0).getString("for_line", Integer.
                toString(R.drawable.img_liniya))));

        // Width comes from LayoutUtils.getSharedIntDivided over the dlinaEkrana setting, with
        // default -2 and 3 passed; height is the forLine dimension.
        viewLinia1.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().
                getDimensionPixelSize(R.dimen.forLine)));
        l1.addView(viewLinia1);

        layouts[1].addView(textView);

        ViewGroup l3 = layouts[1];

        View viewLinia3 = new View(f());

        viewLinia3.setBackgroundResource(Integer.parseInt(f().getSharedPreferences(
                "settingRaldefen", 0).getString("for_line", Integer.
                toString(R.drawable.img_liniya))));

        viewLinia3.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(),
                        "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().
                getDimensionPixelSize(R.dimen.forLine)));
        l3.addView(viewLinia3);



        TextView myTextView = new TextView(f());
        // The start button routes its click to onClick, which acts only when the button's id is
        // R.id.btnStart. addButtonRow assigns that id.
        myTextView.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(), layouts[0], E(), myTextView);
        myTextView.setText(R.string.test_go);
        return root;

    }

    @Override
    public void onClick(View view) {
        // Any other clicked view is ignored. Each pass through here rebuilds the whole question
        // screen from question 1.
        if (view.getId() == R.id.btnStart) {

            ScreenBuilder.saveProgress(f(), 1, 8, 2);
            this.questionNumber = 1;
            // Replaces the content with main2. llMain, textinstart and vlines are then looked up
            // in that new layout.
            f().setContentView(R.layout.main2);

            RelativeLayout llMain = f().findViewById(R.id.llMain);
            TextView textinstart = (TextView)  f().findViewById(R.id.textinstart);
              View vlines = f().findViewById(R.id.vlines);
            // If textinstart and vlines sit directly in llMain, clearing it detaches them. They
            // are re-added under p2[2] below, and addView throws IllegalStateException for a view
            // that still has a parent.
            llMain.removeAllViews();

            Animation animationTxt = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
            // Roles: p2[2] is the full-screen column under llMain, p2[1] is the weighted,
            // side-padded box holding the ScrollView, and p2[0] is the scrolled content. p2[3] is
            // a row that stays empty until the result screen.
            LinearLayout[] p2 = new LinearLayout[4];
            int i = 0;
            while (i < 4) {
                p2[i] = new LinearLayout(f());
                p2[i].setOrientation(1);
                p2[i].setGravity(Gravity.CENTER);
                i++;
            }

            LayoutUtils.setLayoutParams(-1, -1, p2[0]);
            LayoutUtils.setWeightedLayoutParams(-1, -2, 1.0f, p2[1]);
            LayoutUtils.setLayoutParams(-1, -1, p2[2]);
           p2[1].setPadding(f().getResources().
                   getDimensionPixelSize(R.dimen.marginRight), 0, f().getResources().
                   getDimensionPixelSize(R.dimen.marginRight), 0);
            ScrollView scrollView = new ScrollView(f());
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            // One LayoutParams instance with top and bottom margins is shared by all three answer
            // options, so changing it affects all of them.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-1, -2, 1.0f);
            layoutParams1.setMargins(0, f().getResources().
                    getDimensionPixelSize(R.dimen.marginRight), 0, f().getResources().
                    getDimensionPixelSize(R.dimen.marginRight));
            TextView[] questionViews = new TextView[4];
            int j = 0;
            while (j < 4) {
                questionViews[j] = new TextView(f());
                questionViews[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) f().getSharedPreferences(
                        "settingRaldefen", 0).getInt("settingTS", 35));
                questionViews[j].setTextColor(Color.WHITE);
                questionViews[j].setGravity(Gravity.CENTER);
                questionViews[j].setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
                // Index 0 is the question text. Indexes 1 to 3 are answer options with a framed
                // background, marginRight padding at the sides and three dp_4 above and below.
                if (j > 0) {
                    questionViews[j].setBackgroundResource(R.drawable.psiho_vse);
                    // Option text is found by a resource name built by LayoutUtils.concatInt from
                    // test_1_var and j. getIdentifier returns 0 for a missing name, and getText
                    // then throws Resources.NotFoundException.
                    questionViews[j].setText(f().getText(f().getResources().getIdentifier(LayoutUtils.concatInt("test_1_var", j), "string", f().getPackageName())));
                    questionViews[j].setPadding(f().getResources().getDimensionPixelSize
                            (R.dimen.marginRight), f().getResources().getDimensionPixelSize
                            (R.dimen.dp_4)*3, f().getResources().getDimensionPixelSize
                            (R.dimen.marginRight), f().getResources().getDimensionPixelSize
                            (R.dimen.dp_4)*3);

                    questionViews[j].setLayoutParams(layoutParams1);
                }
                j++;
            }
            TextView textView = questionViews[0];

            // The header is test_Vopr, a space, the question number, "/30." and two newlines, then
            // test_vopr. appendAndSet gets it together with the question string named from
            // test_1_v plus the number, and questionViews[0].
            StringBuilder questionText = new StringBuilder().append(f().getString(R.string.test_Vopr)).append(" ");
            ResourceNameBuilder.appendAndSet(questionText.append(Integer.toString(this.questionNumber)).append("/30.\n\n").append(f().getString(R.string.test_vopr)
), f().getString(f().getResources().getIdentifier(LayoutUtils.newStringBuilder("test_1_v").append(this.questionNumber).toString(), "string", f().getPackageName())), textView);
            // Answers go in slots 1 to 30, and slot 0 is never written. A new array on each start
            // means a restart drops earlier answers.
            final double[] v = new double[31];

            if (this.questionNumber < 31) {
                // Options 1, 2 and 3 get TileClickListenerB, HalfFactorClickListener and
                // TileClickListenerA. Each one is given the same fragment, views, answer array and
                // layouts.
                questionViews[1].setOnClickListener(new TileClickListenerB(this, questionViews, v, p2));
                questionViews[2].setOnClickListener(new HalfFactorClickListener(this, questionViews, v, p2));
                questionViews[3].setOnClickListener(new TileClickListenerA(this, questionViews, v, p2));
            }

            // textinstart shows the stored textinstartsave value, empty when unset, sized from
            // settingTS like the other texts.
            textinstart.setText(f().getSharedPreferences("settingRaldefen",
                    0).getString("textinstartsave", ""));
            textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) f().getSharedPreferences(
                    "settingRaldefen", 0).getInt("settingTS", 35));
            // The listener is attached right after startAnimation. An animation only begins on the
            // next drawn frame, so the listener still receives its callbacks.
            textinstart.startAnimation(animationTxt);
            animationTxt.setAnimationListener(new TextAnimationListener(this,
                    textinstart, 11));

            // Tree: llMain > p2[2] > textinstart, vlines, p2[1] > ScrollView > p2[0]. p2[0] then
            // gets line, question, line, the three options and a final line.
            llMain.addView(p2[2]);
            p2[2].addView(textinstart);
            p2[2].addView(vlines);
            p2[2].addView(p2[1]);
            p2[1].addView(scrollView);
            scrollView.addView(p2[0]);
            ViewGroup l4 = p2[0];


            View viewLinia3_1 = new View(f());

            viewLinia3_1.setBackgroundResource(Integer.parseInt(f().getSharedPreferences(
                    "settingRaldefen", 0).getString("for_line", Integer.
                    toString(R.drawable.img_liniya))));

            viewLinia3_1.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().
                    getDimensionPixelSize(R.dimen.forLine)));

            l4.addView(viewLinia3_1);
            p2[0].addView(questionViews[0]);

            ViewGroup l5 = p2[0];


            View viewLinia4 = new View(f());

            viewLinia4.setBackgroundResource(Integer.parseInt(f().getSharedPreferences(
                    "settingRaldefen", 0).getString("for_line", Integer.
toString(R.drawable.img_liniya))));

  viewLinia4.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().
                    getDimensionPixelSize(R.dimen.forLine)));

            l5.addView(viewLinia4);

            p2[0].addView(questionViews[1]);
            p2[0].addView(questionViews[2]);
            p2[0].addView(questionViews[3]);

            ViewGroup l3 = p2[0];


            View viewLinia5 = new View(f());

            viewLinia5.setBackgroundResource(Integer.parseInt(f().getSharedPreferences(
                    "settingRaldefen", 0).getString("for_line", Integer.
                    toString(R.drawable.img_liniya))));

            viewLinia5.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().
                    getDimensionPixelSize(R.dimen.forLine)));

            l3.addView(viewLinia5);

        }
    }

    /**
     * Acts only while questionNumber is below 31; setting it to 100 makes later calls here and in
     * answerQuestion do nothing. A single alpha3 Animation drives both views, and
     * StageAnimationListener gets the old number, 0 and this fragment.
     */
    public final void showResult(TextView[] questionViews, TextView textView) {
        // the listener receives the question number from before the reset
        int current = this.questionNumber;
        if (current < 31) {
            this.questionNumber = 100;
            Animation animation = AnimationUtils.loadAnimation(f(), R.anim.alpha3);
            questionViews[0].
                    startAnimation(animation);
            textView.startAnimation(animation);

            animation.setAnimationListener(new StageAnimationListener(current, 0, this));
        }
    }

    /**
     * Stores value for the current question. It then shows the next question or, right after
     * question 30, replaces the screen with the score scale and result texts. questionViews and p2
     * must be the arrays built in onClick, since it uses indexes 0 to 2 and 0 to 3.
     */
    public final void answerQuestion(TextView[] questionViews, double[] val, double value, LinearLayout[] p2) {
        TextView textView;

        // Example: at question 30 the value goes into val[30] and questionNumber becomes 31. The
        // next-question block is then skipped and the result block runs.
        if (this.questionNumber < 31) {
            val[this.questionNumber] = value;
            this.questionNumber++;
        }
        if (this.questionNumber < 31) {
            ResourceNameBuilder.appendAndSet(new StringBuilder().append(f().getString(
                    R.string.test_Vopr)).append(" ").append(Integer.toString(this.questionNumber)).append("/30.\n\n")
                    .append(f().getString(R.string.test_vopr)), f().getString(
                    f().getResources().getIdentifier(
                            LayoutUtils.newStringBuilder("test_1_v").append
                                    (this.questionNumber).toString(),
                            "string", f().getPackageName())), questionViews[0]);
        }


        // Moving to 32 makes any later call skip all three blocks, so the result screen is built
        // once per run.
        if (this.questionNumber == 31) {
            this.questionNumber++;

           int Dlin = f().getSharedPreferences("settingRaldefen",
                            0).getInt("dlinaEkrana", -2);
            // Scale units come from the stored screen length by integer division. For 1080: a3 =
            // 10, b3 = 1000 / 19 = 52, and a4 = 2·52 − 52 = 52. With the default −2, all three are
            // 0 and every scale part has zero size.
            int a3 = Dlin / 100;
            int b3 = (a3 * 100) / 19;
            int a4 = ((b3 * 2) - (b3 * 1));


            // The score is half the sum of answers 1 to 30. For example, thirty answers of 0.5 sum
            // to 15, giving sred = 7.5.
            double sred = (((((((val[1]+val[2]+val[3]+val[4]+val[5]+val[6]+val[7]+val[8]+
                    val[9]+val[10]+val[11]+val[12]+val[13]+val[14]+val[15]+
                    val[16]+val[17]+val[18]+val[19]+val[20]+val[21]+val[22]+
                    val[23]+val[24]+val[25]+val[26]+val[27]+val[28]+val[29]+val[30])/2.0))))));

            // Children of the FrameLayout keep its default top-left placement, so each left and
            // top margin below acts as that child's x and y position.
            FrameLayout myFrameLayout = new FrameLayout(f());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    -1, -2);
            myFrameLayout.setLayoutParams(layoutParams);

            p2[1].setPadding(0, 0, 0, 0);
            TextView[] scaleLabels = new TextView[2];

            int i = 0;
            // Two labels, with text from resources named from test_1_tvOp plus 1 and 2. Each has
            // weight 1, so they split the horizontal p2[3] row equally.
            while (i < 2) {
                scaleLabels[i] = new TextView(f());
                scaleLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) f().getSharedPreferences(
                        "settingRaldefen", 0).getInt("settingTS", 35));
                scaleLabels[i].setTextColor(Color.WHITE);
                scaleLabels[i].setGravity(Gravity.CENTER);
                scaleLabels[i].setText(f().getText(f().getResources().getIdentifier(LayoutUtils.newStringBuilder("test_1_tvOp").append(i + 1).toString(), "string", f().getPackageName())));
                scaleLabels[i].setLayoutParams(new LinearLayout.LayoutParams
                        (-1, -2, 1.0f));

                i++;
            }
           p2[3].setOrientation(0);
            // removeAllViews detaches the old question views from p2[0], which lets
            // questionViews[0], [1] and [2] be added again below. questionViews[3] is not
            // re-added.
            p2[0].removeAllViews();

            Animation animationRightOut = AnimationUtils.loadAnimation(f(), R.anim.alpha3);
            p2[0].startAnimation
                    (animationRightOut);

            ViewGroup first = p2[0];
            View viewLinia5 = new View(f());
            viewLinia5.setBackgroundResource(Integer.parseInt(f().getSharedPreferences(
                    "settingRaldefen", 0).getString("for_line", Integer.
                    toString(R.drawable.img_liniya))));
            viewLinia5.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(f(),
                            "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().
                    getDimensionPixelSize(R.dimen.forLine)));
            first.addView(viewLinia5);

            // New order in p2[0]: line, questionViews[0], line, questionViews[1], the label row,
            // the scale, line, questionViews[2], line, then what addButtonRow adds, and a last
            // line.
            p2[0].addView(questionViews[0]);

            ViewGroup second = p2[0];
            View viewLinia6 = new View(f());
            viewLinia6.setBackgroundResource(Integer.parseInt(f().getSharedPreferences(
                    "settingRaldefen", 0).getString("for_line", Integer.
                    toString(R.drawable.img_liniya))));
            viewLinia6.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(f(),
                            "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().
                    getDimensionPixelSize(R.dimen.forLine)));
            second.addView(viewLinia6);

            p2[0].addView(questionViews[1]);

            p2[0].addView(p2[3]);
            p2[3].addView(scaleLabels[0]);
            p2[3].addView(scaleLabels[1]);

            p2[0].addView(myFrameLayout);

            ViewGroup lasts = p2[0];
            View viewLinia7 = new View(f());

            viewLinia7.setBackgroundResource(Integer.parseInt(f().getSharedPreferences(
                    "settingRaldefen", 0).getString("for_line", Integer.
                    toString(R.drawable.img_liniya))));
            viewLinia7.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(f(),
                            "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().
                    getDimensionPixelSize(R.dimen.forLine)));
            lasts.addView(viewLinia7);

            // Nineteen vertical ticks, a3/2 wide and 3·a4 tall, at x = i1·a4 + b3/2. The first and
            // last are hidden, and the middle one, index 9, is red. With a4 = 52, tick 9 sits at
            // 9·52 + 26 = 494.
            View[] myView1 = new View[19];
            for (int i1 = 0; i1 < 19; i1++) {
                myView1[i1] = new View(f());
                myView1[i1].setBackgroundResource(R.drawable.psiho_svse);
                if (i1 == 0 || i1 == 18 ){
                    myView1[i1].setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams linesPr = new LinearLayout.LayoutParams
                        (
                       (int) (a3 / 2) , (int) (a4*3));
                linesPr.setMargins((int) (((i1) * a4) + ((b3) / 2)), 0, 0, 0);
                if (i1 == 9) {
                    myView1[i1].setBackgroundResource(R.drawable.w_red);
                }
                myView1[i1].setLayoutParams(linesPr);
                myFrameLayout.addView(myView1[i1]);
            }

            View[] myView = new View[4];
            for (int i1 = 0; i1 < 4; i1++) {
                myView[i1] = new View(f());
                myView[i1].setBackgroundResource(R.drawable.psiho_svse);

            LinearLayout.LayoutParams linesPr2 = new LinearLayout.LayoutParams
                        ((a4 * 18),
                                (int) (a3 / 2));

                linesPr2.setMargins(((b3) / 2), ((i1) * a4), 0, 0);

                if (i1 == 3) {

                    linesPr2 = new LinearLayout.LayoutParams
                            ((a4 * 18),
                                    (int) (a3 / 2));

                    linesPr2.setMargins(((b3) / 2), ((i1) * a4), 0, 0);
                }
                if (i1 == 0) {

                    linesPr2 = new LinearLayout.LayoutParams
                            ((a4 * 18),
                                    (int) (a3));

                    linesPr2.setMargins(((b3) / 2), (((i1) * a4)-(int)(a3 / 2)), 0, 0);
                }
                myView[i1].setLayoutParams(linesPr2);
                myFrameLayout.addView(myView[i1]);
            }

            // One row of sixteen square cells: 0 to 5 and 10 to 15 are green, 6 to 9 are yellow.
            View[][] myView2 = new View[1][16];

            for (i = 0; i < 1; i++) {
                for (int i1 = 0; i1 < myView2[i].length; i1++) {
                    myView2[i][i1] = new View(f());

                    if (i1 > 9) {
                        myView2[i][i1].setBackgroundResource(R.drawable.w_green);

                    }

                    if (i1 < 6){
                        myView2[i][i1].setBackgroundResource(R.drawable.w_green);

                    }
                    if (i1 < 10 & i1 > 5){
                        myView2[i][i1].setBackgroundResource(R.drawable.w_yelow);

                    }



                    LinearLayout.LayoutParams linesPr2 = new LinearLayout.LayoutParams
                            (
                                    (int) (a4 - a3), (int) (a4 - a3));


                    linesPr2.setMargins(((int) (((i1+1) * a4) + ((b3) / 2))+  (int) (a3)) + (-a3/3), (((2 * i) + 1) * a4)+(int) (a3)-(a3/3), 0, 0);

                    // dim the cells outside the range marked by the score
                    if (sred > 8){

                        // Above 8, only cells from 8 up to just below sred stay opaque: sred = 11
                        // keeps 8, 9 and 10, and 8.5 keeps only 8.
                        if (i1 >= sred || i1 < 8) {
                            myView2[i][i1].setAlpha((float)0.3);
                        }

                    } else {

                        // At 8 or less, only cells from sred − 1 to 7 stay opaque: sred = 5 keeps
                        // 4 to 7, and sred = 8 keeps only 7.
                        if (i1 < (sred-1) || i1 > 7) {
                            myView2[i][i1].setAlpha((float)0.3);
                        }

                    }

                    myView2[i][i1].setLayoutParams(linesPr2);

                    myFrameLayout.addView(myView2[i][i1]);

                }

            }

            // The int f here does not hide the method f(), because Java keeps variable and method
            // names apart. Options 1 and 2 lose their framed background and padding; only 2 is
            // added here, since 1 is already in p2[0].
            for (int f = 1; f < 3; f++) {
                questionViews[f].setBackgroundDrawable(null);
                questionViews[f].setPadding(0, 0, 0, 0);
                questionViews[f].setLayoutParams(new LinearLayout.LayoutParams
                        (-1, -2, 1.0f));
                if (f != 1) {
                    p2[0].addView(questionViews[f]);
                    ViewGroup l2 = p2[0];

                    View viewLiniaCinos = new View(f());
                    viewLiniaCinos.setBackgroundResource(Integer.parseInt(f().getSharedPreferences(
                            "settingRaldefen", 0).getString("for_line", Integer.
                            toString(R.drawable.img_liniya))));
                    viewLiniaCinos.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutUtils.getSharedIntDivided(f(),"settingRaldefen", 0, "dlinaEkrana", -2, 3),
                                    f().getResources().
                                    getDimensionPixelSize(R.dimen.forLine)));
                    l2.addView(viewLiniaCinos);
                }
            }

            textView = questionViews[0];

            textView.setText(LayoutUtils.newStringBuilder("Опрос завершен").append(p(R.string.test_4_Rez041)).toString());
            questionViews[1].setText("Подробные результаты теста:\n");

            // Both checks run. For sred between 8 and 9, such as 8.5, the first text is set and
            // then replaced by the second, matching the dimming split at 8.
            if (sred < 9) {

                textView = questionViews[2];
                textView.setText(p(R.string.test_1_Rez02) + p(R.string.test_1_Rez1_2).toString());
            }
            if (sred > 8) {

                textView = questionViews[2];
                textView.setText(p(R.string.test_1_Rez01) + p(R.string.test_1_Rez1_1).toString());
            }

            TextView myTextView = new TextView(f());

            myTextView.setOnClickListener(this);

            // addButtonRow gives this button the btnStart id, so it restarts the test.
            ScreenBuilder.addButtonRow(f(), p2[0], E(), myTextView);

            myTextView.setText("ПЕРЕПРОЙТИ ТЕСТ");
            ViewGroup l4 = p2[0];
            View viewLinia4 = new View(f());

            viewLinia4.setBackgroundResource(Integer.parseInt(f().getSharedPreferences(
                    "settingRaldefen", 0).getString("for_line", Integer.
                    toString(R.drawable.img_liniya))));
            viewLinia4.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(f(),
                            "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().
                    getDimensionPixelSize(R.dimen.forLine)));
            l4.addView(viewLinia4);
        }


    }

}
