package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quiz.StageAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * Doubles dice screen, the seventh dice page: btnRan throws two dice at once. A double leaves the
 * text for that pair in lineView3 (stages 5 and 7); any other pair ends with g_kosti_dv_net
 * (stages 4 and 6). The stages run in StageAnimationListener kind 11.
 */
public class DiceFragment3 extends androidx.fragment.app.s_2 implements View.OnClickListener {
    /** The heading (textinstart); the stages write their prompts here and save it. */
    public TextView resultText;
    public TextView actionButton;
    public LinearLayout listRow1;
    public LinearLayout listRow2;
    /** The result text (tv1), shown once the dice rows are hidden. */
    public TextView lineView3;
    public View die1View;
    public View die2View;
    public boolean isDouble;
    public Animation fadeAnimation;

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.img_and_tv1, container, false);
        View diceImage = root.findViewById(R.id.img1);
        diceImage.setBackgroundResource(R.drawable.kosti_06);
        diceImage.setOnClickListener(this);
        ScreenBuilder.styleTwoDividers(f(), root.findViewById(R.id.imgLine1), root.findViewById(R.id.imgLine2));
        TextView startButton = new TextView(f());
        startButton.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(), (LinearLayout) root.findViewById(R.id.llSpisok), E(), startButton);
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStart:
            case R.id.img1:
                showScreen();
                break;
            case R.id.btnRan:
                actionButton.setClickable(false);
                // randomInt(6) gives 0..5, so the face drawables are value + 1 (kosti_01..kosti_06).
                int die1 = LayoutUtils.randomInt(6);
                int die2 = LayoutUtils.randomInt(6);
                die1View.setBackgroundResource(f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(die1, 1, LayoutUtils.newStringBuilder("kosti_0")), "drawable", f().getPackageName()));
                die2View.setBackgroundResource(f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(die2, 1, LayoutUtils.newStringBuilder("kosti_0")), "drawable", f().getPackageName()));
                die1View.setVisibility(View.VISIBLE);
                die2View.setVisibility(View.VISIBLE);
                isDouble = die1 == die2;
                if (isDouble) {
                    // The pair text as on the two-roll page, e.g. two fives give g_kosti_mo_5_5.
                    lineView3.setText(f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(die2, 1, LayoutUtils.newStringBuilder("g_kosti_mo_").append(die1 + 1).append("_")), "string", f().getPackageName()));
                }
                actionButton.setText(R.string.btnGadRez);
                actionButton.setId(R.id.btnRez);
                resultText.startAnimation(fadeAnimation);
                listRow1.startAnimation(fadeAnimation);
                runAfterFade(isDouble ? 5 : 4);
                break;
            case R.id.btnRez:
                actionButton.setClickable(false);
                resultText.startAnimation(fadeAnimation);
                listRow1.startAnimation(fadeAnimation);
                listRow2.startAnimation(fadeAnimation);
                runAfterFade(isDouble ? 7 : 6);
                break;
        }
    }

    /** The animation is shared, so call this right after startAnimation: the step fires when it ends. */
    public final void runAfterFade(int step) {
        fadeAnimation.setAnimationListener(new StageAnimationListener(step, 11, this));
    }

    /** Swaps the activity content for the roll layout and starts at stage 3. */
    public final void showScreen() {
        ScreenBuilder.saveProgress(f(), 2, 5, 7);
        fadeAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        f().setContentView(R.layout.img_and_tv11);
        resultText = (TextView) f().findViewById(R.id.textinstart);
        lineView3 = (TextView) f().findViewById(R.id.tv1);
        listRow1 = (LinearLayout) f().findViewById(R.id.llSpisok);
        listRow2 = (LinearLayout) f().findViewById(R.id.llSpisok2);
        die1View = f().findViewById(R.id.imgORopisanie);
        actionButton = new TextView(f());
        ScreenBuilder.addButtonRow(f(), (LinearLayout) f().findViewById(R.id.llVert), E(), actionButton);
        actionButton.setId(R.id.btnRan);
        actionButton.setText(R.string.btnRan);
        actionButton.setOnClickListener(this);
        int textSize = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35);
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        lineView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        resultText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        lineView3.setVisibility(View.GONE);
        ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1), f().findViewById(R.id.imgLine2), f().findViewById(R.id.imgLine3));
        // Both dice sit side by side in the first row, each half of dp_img square, hidden until
        // the first throw.
        LinearLayout.LayoutParams dieLayout = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_img) / 2, getResources().getDimensionPixelSize(R.dimen.dp_img) / 2);
        die1View.setLayoutParams(dieLayout);
        die1View.setVisibility(View.INVISIBLE);
        die2View = new View(f());
        die2View.setLayoutParams(dieLayout);
        die2View.setVisibility(View.INVISIBLE);
        listRow1.addView(die2View);
        resultText.startAnimation(fadeAnimation);
        runAfterFade(3);
    }
}
