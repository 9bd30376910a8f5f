/*
 * Runs a 32-question test as a fragment in three screens: an intro with a start button, a question
 * screen whose five option views send answers back through answerQuestion, and a result screen
 * with a score graph and a verdict text. The int field wordSpasibo drives all of it: it holds the
 * current question from 1 to 32, is 33 for one moment after the last answer, 34 once results are
 * drawn, and 100 after showFinalAnimation. Answers live in one int array created in onClick and
 * passed to every option listener. The score is sixteen minus the answer sum divided by eight.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.fragment.app.FragmentActivity;

import app.horoscope.TextAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

import java.lang.reflect.Array;

public class TestFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {
    /**
     * Question counter and screen state. answerQuestion records answers only while it is below 33,
     * draws the results once when it equals 33, and does nothing at 34 or 100.
     */
    public int wordSpasibo;

    /**
     * Builds the intro screen: a centered column with the test_op_4 description between two
     * divider lines, followed by the start button that ScreenBuilder.addButtonRow adds.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pustoi, viewGroup, false);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.llMain);
        // Orientation 1 is vertical. Layout [0] fills the parent and holds [1], which takes the
        // spare height by weight 1.
        LinearLayout[] linearLayoutArr = new LinearLayout[3];
        for (int i = 0; i < 3; i++) {
            linearLayoutArr[i] = new LinearLayout(f());
            linearLayoutArr[i].setOrientation(1);
            linearLayoutArr[i].setGravity(Gravity.CENTER);
        }
        LayoutUtils.setLayoutParams(-1, -1, linearLayoutArr[0]);
        linearLayoutArr[1].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
        TextView textView = new TextView(f());
        textView.setText(R.string.test_op_4);
        // Text size is in raw pixels from the settingTS preference, 35 when unset; every text view
        // in this class is sized by this same lookup.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0f));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        relativeLayout.addView(linearLayoutArr[0]);
        linearLayoutArr[0].addView(linearLayoutArr[1]);
        ViewGroup viewGroupLin1 = linearLayoutArr[1];
        // Each divider takes the width returned by LayoutUtils.getSharedIntDivided for the
        // dlinaEkrana preference with divisor argument 3, and the forLine dimension as its height.
        LinearLayout.LayoutParams layoutParamsLinearLayout = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().getDimensionPixelSize(R.dimen.forLine));
        FragmentActivity activity = f();
        View viewCreateViewLine15 = new View(activity);
        // The line drawable is stored under for_line as a resource id in string form and parsed
        // back. A stored value that is not an integer makes parseInt throw NumberFormatException.
        viewCreateViewLine15.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        viewCreateViewLine15.setLayoutParams(layoutParamsLinearLayout);
        viewGroupLin1.addView(viewCreateViewLine15);
        linearLayoutArr[1].addView(textView);
        ViewGroup viewGroupLin2 = linearLayoutArr[1];
        LinearLayout.LayoutParams layoutParamsLinearLayout2 = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().getDimensionPixelSize(R.dimen.forLine));
        FragmentActivity activity2 = f();
        View viewCreateViewLine152 = new View(activity2);
        viewCreateViewLine152.setBackgroundResource(Integer.parseInt(activity2.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        viewCreateViewLine152.setLayoutParams(layoutParamsLinearLayout2);
        viewGroupLin2.addView(viewCreateViewLine152);
        TextView textView2 = new TextView(f());
        // The start button reports to this fragment's onClick, which acts only on a view whose id
        // is btnStart.
        textView2.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(), linearLayoutArr[0], E(), textView2);
        textView2.setText(R.string.test_go);
        return inflate;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Any other id is ignored, so only a btnStart click leads to the question screen.
        if (view.getId() == R.id.btnStart) {
            ScreenBuilder.saveProgress(f(), 1, 8, 5);
            // Resets the counter to question 1 before the first question text is built from it.
            this.wordSpasibo = 1;
            // Replaces the activity content with main2; the header text, its line and llMain are
            // then looked up in that new layout.
            f().setContentView(R.layout.main2);
            RelativeLayout relativeLayout = (RelativeLayout) f().findViewById(R.id.llMain);
            TextView textView = (TextView) f().findViewById(R.id.textinstart);
            View viewForLineTxinstart = f().findViewById(R.id.vlines);
            // Empties llMain so the question screen is built inside it from scratch.
            relativeLayout.removeAllViews();
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
            // Four vertical layouts: [2] fills llMain and stacks header, line and [1]; [1] takes
            // the spare height and holds the ScrollView; [0] sits inside the ScrollView with the
            // question and options; [3] is kept for the label row built in answerQuestion.
            LinearLayout[] linearLayoutArr = new LinearLayout[4];
            for (int i = 0; i < 4; i++) {
                linearLayoutArr[i] = new LinearLayout(f());
                linearLayoutArr[i].setOrientation(1);
                linearLayoutArr[i].setGravity(Gravity.CENTER);
            }
            LayoutUtils.setLayoutParams(-1, -1, linearLayoutArr[0]);
            LayoutUtils.setWeightedLayoutParams(-1, -2, 1.0f, linearLayoutArr[1]);
            LayoutUtils.setLayoutParams(-1, -1, linearLayoutArr[2]);
            linearLayoutArr[1].setPadding(f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0, f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
            ScrollView scrollView = new ScrollView(f());
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            LinearLayout.LayoutParams layoutParamsLinearLayout = new LinearLayout.LayoutParams(-1, -2, 1.0f);
            layoutParamsLinearLayout.setMargins(0, f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0, f().getResources().getDimensionPixelSize(R.dimen.marginRight));
            // Index 0 shows the question, index 1 later becomes the results heading, and indexes 2
            // to 6 are the five options. Every index except 0 gets the framed background, padding
            // and shared margins.
            TextView[] textViewArr = new TextView[7];
            for (int i2 = 0; i2 < 7; i2++) {
                textViewArr[i2] = new TextView(f());
                textViewArr[i2].setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                textViewArr[i2].setTextColor(Color.WHITE);
                textViewArr[i2].setGravity(Gravity.CENTER);
                textViewArr[i2].setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                if (i2 > 0) {
                    textViewArr[i2].setBackgroundResource(R.drawable.psiho_vse);
                    textViewArr[i2].setPadding(f().getResources().getDimensionPixelSize(R.dimen.marginRight), f().getResources().getDimensionPixelSize(R.dimen.dp_4) * 3, f().getResources().getDimensionPixelSize(R.dimen.marginRight), f().getResources().getDimensionPixelSize(R.dimen.dp_4) * 3);
                    // All option views share one LayoutParams object, so changing it changes every
                    // option at once.
                    textViewArr[i2].setLayoutParams(layoutParamsLinearLayout);
                }
            }
            textViewArr[2].setText(R.string.test_3_var1);
            textViewArr[3].setText(R.string.test_3_var2);
            textViewArr[4].setText(R.string.test_3_var3);
            textViewArr[5].setText(R.string.test_3_var4);
            textViewArr[6].setText(R.string.test_3_var5);
            // The question text is test_Vopr, the number N, "/32." and test_vopr, passed to
            // ResourceNameBuilder.appendAndSet together with the string resource named test_4_v
            // plus N (test_4_v1 for N = 1). getString throws if no resource has that name.
            ResourceNameBuilder.appendAndSet(new StringBuilder().append(f().getString(R.string.test_Vopr)).append(" ").append(Integer.toString(this.wordSpasibo)).append("/32.\n\n").append(f().getString(R.string.test_vopr)), f().getString(f().getResources().getIdentifier(LayoutUtils.newStringBuilder("test_4_v").append(this.wordSpasibo).toString(), "string", f().getPackageName())), textViewArr[0]);
            // One slot per question. This same array goes to all five option listeners and fills
            // up as answerQuestion advances.
            int[] answers = new int[32];
            if (this.wordSpasibo < 33) {
                // Each option gets its own listener class, and all of them share this fragment,
                // the views, the answers array and the layouts.
                textViewArr[2].setOnClickListener(new TabFourClickListener(this, textViewArr, answers, linearLayoutArr));
                textViewArr[3].setOnClickListener(new TabThreeClickListener(this, textViewArr, answers, linearLayoutArr));
                textViewArr[4].setOnClickListener(new TabTwoClickListener(this, textViewArr, answers, linearLayoutArr));
                textViewArr[5].setOnClickListener(new TabOneClickListener(this, textViewArr, answers, linearLayoutArr));
                textViewArr[6].setOnClickListener(new ResetClickListener(this, textViewArr, answers, linearLayoutArr));
            }
            // The header shows the textinstartsave preference, or an empty string when unset, and
            // fades in with the alpha2 animation.
            textView.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
            textView.startAnimation(animationLoadAnimation);
            animationLoadAnimation.setAnimationListener(new TextAnimationListener(this, textView, 14));
            // Nesting is llMain -> [2] -> header, header line, [1] -> ScrollView -> [0]. Layout
            // [0] then gets a line, the question, a line, the five options and a closing line.
            relativeLayout.addView(linearLayoutArr[2]);
            linearLayoutArr[2].addView(textView);
            linearLayoutArr[2].addView(viewForLineTxinstart);
            linearLayoutArr[2].addView(linearLayoutArr[1]);
            linearLayoutArr[1].addView(scrollView);
            scrollView.addView(linearLayoutArr[0]);
            ViewGroup viewGroupLinLayin = linearLayoutArr[0];
            LinearLayout.LayoutParams layoutParamsLinearLayout2 = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().getDimensionPixelSize(R.dimen.forLine));
            FragmentActivity activity = f();
            View viewCreateViewLine1 = new View(activity);
            viewCreateViewLine1.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            viewCreateViewLine1.setLayoutParams(layoutParamsLinearLayout2);
            viewGroupLinLayin.addView(viewCreateViewLine1);
            linearLayoutArr[0].addView(textViewArr[0]);
            ViewGroup viewGroupLinLayin2 = linearLayoutArr[0];
            LinearLayout.LayoutParams layoutParamsLinearLayout3 = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().getDimensionPixelSize(R.dimen.forLine));
            FragmentActivity activity2 = f();
            View viewCreateViewLine12 = new View(activity2);
            viewCreateViewLine12.setBackgroundResource(Integer.parseInt(activity2.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            viewCreateViewLine12.setLayoutParams(layoutParamsLinearLayout3);
            viewGroupLinLayin2.addView(viewCreateViewLine12);
            linearLayoutArr[0].addView(textViewArr[2]);
            linearLayoutArr[0].addView(textViewArr[3]);
            linearLayoutArr[0].addView(textViewArr[4]);
            linearLayoutArr[0].addView(textViewArr[5]);
            linearLayoutArr[0].addView(textViewArr[6]);
            ViewGroup viewGroupLinLayin3 = linearLayoutArr[0];
            LinearLayout.LayoutParams layoutParamsLinearLayout4 = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().getDimensionPixelSize(R.dimen.forLine));
            FragmentActivity activity3 = f();
            View viewCreateViewLine13 = new View(activity3);
            viewCreateViewLine13.setBackgroundResource(Integer.parseInt(activity3.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            viewCreateViewLine13.setLayoutParams(layoutParamsLinearLayout4);
            viewGroupLinLayin3.addView(viewCreateViewLine13);
        }
    }

    /**
     * Called with the value of the chosen option. It stores the value, moves to the next question,
     * and after the 32nd answer replaces the options with the result screen.
     */
    public final void answerQuestion(TextView[] textViewArr, int[] answers, int answer, LinearLayout[] linearLayoutArr) {
        int i2 = this.wordSpasibo;
        // The slot is the counter minus one: question 1 writes answers[0] and question 32 writes
        // answers[31], after which the counter becomes 33. At 34 or 100 the answer is dropped.
        if (i2 < 33) {
            answers[i2 - 1] = answer;
            this.wordSpasibo = i2 + 1;
        }
        // Builds the next question text the same way onClick does; skipped once all 32 questions
        // are answered.
        if (this.wordSpasibo < 33) {
            ResourceNameBuilder.appendAndSet(new StringBuilder().append(f().getString(R.string.test_Vopr)).append(" ").append(Integer.toString(this.wordSpasibo)).append("/32.\n\n").append(f().getString(R.string.test_vopr)), f().getString(f().getResources().getIdentifier(LayoutUtils.newStringBuilder("test_4_v").append(this.wordSpasibo).toString(), "string", f().getPackageName())), textViewArr[0]);
        }
        int i3 = this.wordSpasibo;
        // The counter moves to 34 at once, so this result block runs only one time even if more
        // clicks arrive.
        if (i3 == 33) {
            this.wordSpasibo = i3 + 1;
            // Makes all seven views unclickable so no further answers reach the listeners.
            textViewArr[0].setClickable(false);
            textViewArr[1].setClickable(false);
            textViewArr[2].setClickable(false);
            textViewArr[3].setClickable(false);
            textViewArr[4].setClickable(false);
            textViewArr[5].setClickable(false);
            textViewArr[6].setClickable(false);
            SharedPreferences sharedPreferences = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
            // Graph sizes come from the dlinaEkrana preference, -2 when unset, using integer
            // division: i5 is that value over 100 and i6 is i5 times 100 over 19. For 1080, i5 =
            // 10 and i6 = 1000 / 19 = 52. For the default -2 both are 0, so every size below is 0.
            int i4 = sharedPreferences.getInt("dlinaEkrana", -2);
            int i5 = i4 / 100;
            int i6 = (i5 * 100) / 19;
            int i7 = i6 * 2;
            int[] score = new int[1];
            // Integer division happens before the subtraction and the result is negated, giving
            // sixteen minus sum / 8. A sum of 40 gives 5, then 5 - 16 = -11, negated to 11. The
            // score sets how many squares stay opaque and which verdict is shown.
            score[0] = ((answers[0] + answers[1] + answers[2] + answers[3] + answers[4] + answers[5] + answers[6] + answers[7] + answers[8] + answers[9] + answers[10] + answers[11] + answers[12] + answers[13] + answers[14] + answers[15] + answers[16] + answers[17] + answers[18] + answers[19] + answers[20] + answers[21] + answers[22] + answers[23] + answers[24] + answers[25] + answers[26] + answers[27] + answers[28] + answers[29] + answers[30] + answers[31]) / 8) - 16;
            score[0] = score[0] * (-1);
            // Holds the graph. Its children are placed only by their left and top margins from the
            // top-left corner.
            FrameLayout frameLayout = new FrameLayout(f());
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            // Removes the side padding so the graph can use the full width.
            linearLayoutArr[1].setPadding(0, 0, 0, 0);
            TextView[] textViewArr2 = new TextView[2];
            for (int i9 = 0; i9 < 2; i9++) {
                textViewArr2[i9] = new TextView(f());
                textViewArr2[i9].setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                textViewArr2[i9].setTextColor(Color.WHITE);
                textViewArr2[i9].setGravity(Gravity.CENTER);
                // The two labels under the results heading are the string resources test_4_tvOp1
                // and test_4_tvOp2, looked up by name.
                textViewArr2[i9].setText(f().getText(f().getResources().getIdentifier(LayoutUtils.newStringBuilder("test_4_tvOp").append(i9 + 1).toString(), "string", f().getPackageName())));
                textViewArr2[i9].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
            }
            // Orientation 0 puts the two labels side by side.
            linearLayoutArr[3].setOrientation(0);
            // Clears the question screen. Because this detaches textViewArr[0] and [2], they can
            // be added again below.
            linearLayoutArr[0].removeAllViews();
            linearLayoutArr[0].startAnimation(AnimationUtils.loadAnimation(f(), R.anim.alpha3));
            LinearLayout linearLayoutFirst = linearLayoutArr[0];
            LinearLayout.LayoutParams lineParamsFirst = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().getDimensionPixelSize(R.dimen.forLine));
            FragmentActivity lineActivityFirst = f();
            View lineViewFirst = new View(lineActivityFirst);
            lineViewFirst.setBackgroundResource(Integer.parseInt(lineActivityFirst.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineViewFirst.setLayoutParams(lineParamsFirst);
            linearLayoutFirst.addView(lineViewFirst);
            linearLayoutArr[0].addView(textViewArr[0]);
            LinearLayout linearLayoutSecond = linearLayoutArr[0];
            LinearLayout.LayoutParams lineParamsSecond = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().getDimensionPixelSize(R.dimen.forLine));
            FragmentActivity lineActivitySecond = f();
            View lineViewSecond = new View(lineActivitySecond);
            lineViewSecond.setBackgroundResource(Integer.parseInt(lineActivitySecond.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineViewSecond.setLayoutParams(lineParamsSecond);
            linearLayoutSecond.addView(lineViewSecond);
            // Final order in [0]: line, title, line, results heading, label row, graph, line,
            // verdict, line, retake button, line.
            linearLayoutArr[0].addView(textViewArr[1]);
            linearLayoutArr[0].addView(linearLayoutArr[3]);
            linearLayoutArr[3].addView(textViewArr2[0]);
            linearLayoutArr[3].addView(textViewArr2[1]);
            linearLayoutArr[0].addView(frameLayout);
            LinearLayout linearLayout = linearLayoutArr[0];
            LinearLayout.LayoutParams layoutParamsLinearLayout = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().getDimensionPixelSize(R.dimen.forLine));
            FragmentActivity activity = f();
            View viewCreateViewLine15 = new View(activity);
            viewCreateViewLine15.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            viewCreateViewLine15.setLayoutParams(layoutParamsLinearLayout);
            linearLayout.addView(viewCreateViewLine15);
            // i10 equals i6 and is the step between grid positions, 52 in the 1080 example.
            int i10 = i7 - i6;
            View[] viewArrCreateViewLine19 = new View[19];
            for (int i11 = 0; i11 < 19; i11++) {
                viewArrCreateViewLine19[i11] = new View(f());
                viewArrCreateViewLine19[i11].setBackgroundResource(R.drawable.psiho_svse);
                if (i11 == 0 || i11 == 18) {
                    viewArrCreateViewLine19[i11].setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams layoutParamsLinearLayout2 = new LinearLayout.LayoutParams(i5 / 2, i10 * 3);
                layoutParamsLinearLayout2.setMargins((i10 * i11) + (i10 / 2), 0, 0, 0);
                if (i11 == 9) {
                    viewArrCreateViewLine19[i11].setBackgroundResource(R.drawable.w_yelow);
                }
                if (i11 == 14) {
                    viewArrCreateViewLine19[i11].setBackgroundResource(R.drawable.w_green);
                }
                viewArrCreateViewLine19[i11].setLayoutParams(layoutParamsLinearLayout2);
                frameLayout.addView(viewArrCreateViewLine19[i11]);
            }
            View[] viewArrCreateViewLine112 = new View[4];
            // Four horizontal lines, eighteen steps wide and i5/2 thick, placed one step apart.
            // The top line is twice as thick and raised by i5/2, so it stays centered on a top
            // offset of zero.
            for (int i12 = 0; i12 < 4; i12++) {
                viewArrCreateViewLine112[i12] = new View(f());
                viewArrCreateViewLine112[i12].setBackgroundResource(R.drawable.psiho_svse);
                LinearLayout.LayoutParams layoutParamsLinearLayout3 = new LinearLayout.LayoutParams(i10 * 18, i5 / 2);
                layoutParamsLinearLayout3.setMargins(i10 / 2, i10 * i12, 0, 0);
                if (i12 == 3) {
                    layoutParamsLinearLayout3 = new LinearLayout.LayoutParams(i10 * 18, i5 / 2);
                    layoutParamsLinearLayout3.setMargins(i10 / 2, i10 * i12, 0, 0);
                }
                if (i12 == 0) {
                    layoutParamsLinearLayout3 = new LinearLayout.LayoutParams(i10 * 18, i5 / 1);
                    layoutParamsLinearLayout3.setMargins(i10 / 2, (i10 * i12) - (i5 / 2), 0, 0);
                }
                viewArrCreateViewLine112[i12].setLayoutParams(layoutParamsLinearLayout3);
                frameLayout.addView(viewArrCreateViewLine112[i12]);
            }
            // One row of sixteen squares: indexes 0 to 7 are red, 8 to 12 yellow and 13 to 15
            // green, matching the verdict bands below.
            View[][] viewArr = (View[][]) Array.newInstance(View.class, 1, 16);
            for (int i13 = 0; i13 < 1; i13++) {
                for (int i14 = 0; i14 < viewArr[i13].length; i14++) {
                    viewArr[i13][i14] = new View(f());
                    if (i14 > 12) {
                        viewArr[i13][i14].setBackgroundResource(R.drawable.w_green);
                    }
                    if (i14 < 8) {
                        viewArr[i13][i14].setBackgroundResource(R.drawable.w_red);
                    }
                    if (i14 > 7 & i14 < 13) {
                        viewArr[i13][i14].setBackgroundResource(R.drawable.w_yelow);
                    }
                    LinearLayout.LayoutParams layoutParamsLinearLayout4 = new LinearLayout.LayoutParams(i10 - i5, i10 - i5);
                    // Each square is i10 - i5 on a side, 42 when i10 = 52 and i5 = 10. In that
                    // case the first square's left margin is 52 + 26 + 10 + (-10 / 3 = -3) = 85,
                    // and every top margin is 52 + 10 - 3 = 59.
                    layoutParamsLinearLayout4.setMargins(((i14 + 1) * i10) + (i10 / 2) + (i5 / 1) + ((-i5) / 3), (((i13 * 2) + 1) * i10) + (i5 / 1) + ((-i5) / 3), 0, 0);
                    // Squares above the score are dimmed: a score of 11 leaves indexes 0 to 11
                    // opaque and sets 12 to 15 to 30 percent alpha.
                    if (score[0] < i14) {
                        viewArr[i13][i14].setAlpha(0.3f);
                    }
                    viewArr[i13][i14].setLayoutParams(layoutParamsLinearLayout4);
                    frameLayout.addView(viewArr[i13][i14]);
                }
            }
            // Removes the option styling from the heading and the verdict view. Only index 2 is
            // added again here, because index 1 already sits above the label row.
            for (int i15 = 1; i15 < 3; i15++) {
                textViewArr[i15].setBackgroundDrawable(null);
                textViewArr[i15].setPadding(0, 0, 0, 0);
                textViewArr[i15].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
                if (i15 != 1) {
                    linearLayoutArr[0].addView(textViewArr[i15]);
                    ViewGroup viewGroupLinLayin = linearLayoutArr[0];
                    LinearLayout.LayoutParams layoutParamsLinearLayout5 = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().getDimensionPixelSize(R.dimen.forLine));
                    FragmentActivity activity2 = f();
                    View viewCreateViewLine14 = new View(activity2);
                    viewCreateViewLine14.setBackgroundResource(Integer.parseInt(activity2.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
                    viewCreateViewLine14.setLayoutParams(layoutParamsLinearLayout5);
                    viewGroupLinLayin.addView(viewCreateViewLine14);
                }
            }
            // The title is a fixed phrase followed by the test_4_Rez041 text, and the heading set
            // next is a fixed phrase too.
            textViewArr[0].setText(LayoutUtils.newStringBuilder("Опрос завершен").append((Object) p(R.string.test_4_Rez041)).toString());
            textViewArr[1].setText("Подробные результаты теста:\n");
            // The verdict bands are below 8, 8 to 12, and above 12. They do not overlap and
            // together cover every integer, so exactly one verdict is set.
            if (score[0] < 8) {
                textViewArr[2].setText(String.valueOf(p(R.string.test_4_Rez01)) + p(R.string.test_4_Rez_1));
            }
            if (score[0] < 13 & score[0] > 7) {
                textViewArr[2].setText(String.valueOf(p(R.string.test_4_Rez02)) + p(R.string.test_4_Rez_2));
            }
            if (score[0] > 12) {
                textViewArr[2].setText(String.valueOf(p(R.string.test_4_Rez03)) + p(R.string.test_4_Rez_3));
            }
            TextView textView = new TextView(f());
            // The retake button also reports to this fragment's onClick.
            textView.setOnClickListener(this);
            ScreenBuilder.addButtonRow(f(), linearLayoutArr[0], E(), textView);
            textView.setText("ПЕРЕПРОЙТИ ТЕСТ");
            LinearLayout linearLayout2 = linearLayoutArr[0];
            LinearLayout.LayoutParams layoutParamsLinearLayout6 = new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3), f().getResources().getDimensionPixelSize(R.dimen.forLine));
            FragmentActivity activity3 = f();
            View viewCreateViewLine16 = new View(activity3);
            viewCreateViewLine16.setBackgroundResource(Integer.parseInt(activity3.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            viewCreateViewLine16.setLayoutParams(layoutParamsLinearLayout6);
            linearLayout2.addView(viewCreateViewLine16);
        }
    }

    /**
     * Fades out the question view and the given text view with alpha3, then passes the old
     * counter, 3 and this fragment to StageAnimationListener.
     */
    public final void showFinalAnimation(TextView[] textViewArr, TextView textView) {
        int i = this.wordSpasibo;
        if (i < 33) {
            // Setting 100 stops a second call from getting past this check, and makes
            // answerQuestion ignore later answers, since 100 is neither below 33 nor equal to 33.
            this.wordSpasibo = 100;
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha3);
            textViewArr[0].startAnimation(animationLoadAnimation);
            // One Animation object drives both views, so they fade together.
            textView.startAnimation(animationLoadAnimation);
            animationLoadAnimation.setAnimationListener(new StageAnimationListener(i, 3, this));
        }
    }
}
