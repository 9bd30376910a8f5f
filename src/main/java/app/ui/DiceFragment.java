/*
 * Runs a two-dice screen. u builds a start view with one die image and a button row. showScreen
 * replaces the content and rebuilds it for either rolling or a description. Every click arrives in
 * onClick, which dispatches on the clicked view's id. actionButton's own id is rewritten between
 * btnRan and tv1, so one TextView changes role from stage to stage. Each stage change fades
 * instructionText with the shared alphaAnimation, then advanceAfterAnimation hands the next stage
 * number to a StageAnimationListener.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;
import static android.util.TypedValue.COMPLEX_UNIT_PX;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.s_2;

import app.quiz.StageAnimationListener;
import app.util.ScreenBuilder;
import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public class DiceFragment extends s_2 implements View.OnClickListener {
    /**
     * These fields stay null until showScreen assigns them, so onClick's roll and result branches
     * need showScreen to have run first.
     */
    public TextView resultText, actionButton, instructionText;
    public Animation alphaAnimation;
    public View dice1View, dice2View, line3View;
    public LinearLayout listLayout;

    @SuppressLint({"SetTextI18n", "DiscouragedApi"})
    @Override
    public void onClick(View v) {
        // Clicks on img1 and tv1 are tested before the switch. Every other id, including btnRan
        // and btnRez, falls through to the switch.
        int resId = v.getId();
        if (resId != R.id.img1) {
            if (resId != R.id.tv1) {
                switch (resId) {
                    case R.id.btnRan:
                        // Faces are offset by one when the resource names are built, so a value of
                        // 0 selects the name ending in 01.
                        int face1 = LayoutUtils.randomInt(6);
                        int face2 = LayoutUtils.randomInt(6);
                        dice1View.setBackgroundResource(f().getResources().getIdentifier("kosti_0" + (face1 + 1), "drawable", f().getPackageName()));
                        dice2View.setBackgroundResource(f().getResources().getIdentifier("kosti_0" + (face2 + 1), "drawable", f().getPackageName()));
                        // The result string name always puts the higher face first. For example,
                        // face1=1 and face2=4 give g_kosti3_5_2. Equal faces take the else branch,
                        // so two values of 2 give g_kosti3_3_3.
                        if (face1 < face2) {
                            resultText.setText(f().getResources().getIdentifier("g_kosti3_" + (face2 + 1) + "_" + (face1 + 1), "string", f().getPackageName()));
                            // Clicks on actionButton are turned off before stage 4 is queued, so a
                            // second roll cannot start while the fade is pending.
                            actionButton.setClickable(false);
                            instructionText.startAnimation(alphaAnimation);
                            advanceAfterAnimation(4);
                            break;
                        } else {
                            resultText.setText(f().getResources().getIdentifier("g_kosti3_" + (face1 + 1) + "_" + (face2 + 1), "string", f().getPackageName()));
                            actionButton.setClickable(false);
                            instructionText.startAnimation(alphaAnimation);
                            advanceAfterAnimation(4);
                            break;
                        }
                    // The same Animation instance is started on both instructionText and
                    // listLayout, so both fade together before stage 5.
                    case R.id.btnRez:
                        actionButton.setClickable(false);
                        instructionText.startAnimation(alphaAnimation);
                        listLayout.startAnimation(alphaAnimation);
                        advanceAfterAnimation(5);
                        break;
                    // showScreen(0) rebuilds the screen straight into roll mode.
                    case R.id.btnStart:
                        showScreen(0);
                        break;
                }
            } else {
                // actionButton only carries the tv1 id after showScreen(1). Clicking it there
                // restores the roll id and text, shows the dice row again, and hides the
                // description.
                actionButton.setId(R.id.btnRan);
                actionButton.setText(R.string.btnRan);
                listLayout.setVisibility(View.VISIBLE);
                resultText.setVisibility(View.GONE);
                instructionText.startAnimation(alphaAnimation);
                advanceAfterAnimation(3);
            }
        } else {
            // Tapping the start die on the first view opens the description mode of showScreen.
            showScreen(1);
        }
    }
    @SuppressLint("ResourceType")
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The start die is square with a side of half the stored dlinaEkrana value; 1080 gives 540
        // by 540. With no stored value, WRAP_CONTENT (-2) / 2 gives -1, the MATCH_PARENT constant.
        View v = inflater.inflate(R.layout.img_and_tv1, container, false);
        View diceView = v.findViewById(R.id.img1);
        diceView.setBackgroundResource(R.drawable.kosti_02);
        diceView.setOnClickListener(DiceFragment.this);
        diceView.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("dlinaEkrana", WRAP_CONTENT) / 2, f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("dlinaEkrana", WRAP_CONTENT) / 2));
        View separator1 = v.findViewById(R.id.imgLine1);
        View separator2 = v.findViewById(R.id.imgLine2);
        ScreenBuilder.styleTwoDividers(f(), separator1, separator2);
        TextView startButton = new TextView(f());
        // The listener is registered before addButtonRow, so the start button's clicks reach
        // onClick.
        startButton.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(), (LinearLayout) v.findViewById(R.id.llSpisok), E(), startButton);
        return v;
    }
    @SuppressLint({"DiscouragedApi", "ResourceType", "SetTextI18n"})
    public final void showScreen(final int autoStartButton) {
        ScreenBuilder.saveProgress(f(), 2, 5, 3);
        alphaAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);//анимация Alpha
        // setContentView replaces the whole content, so every view field below is looked up again
        // in the new layout.
        f().setContentView(R.layout.img_and_tv11);
        resultText = f().findViewById(R.id.tv1);
        dice1View = f().findViewById(R.id.imgORopisanie);
        instructionText = f().findViewById(R.id.textinstart);
        listLayout = f().findViewById(R.id.llSpisok);
        // A fresh actionButton is created on each call, and its click listener is set right after
        // it joins the button row.
        actionButton = new TextView(f());
        LinearLayout vlay = f().findViewById(R.id.llVert);
        ScreenBuilder.addButtonRow(f(), vlay, E(), actionButton);
        actionButton.setId(R.id.btnRan);actionButton.setOnClickListener(this);
        // Text sizes are in pixels, read from settingTS with a default of 35.
        resultText.setTextSize(COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
        actionButton.setTextSize(COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
        instructionText.setTextSize(COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
        // The saved instruction text is restored, or left empty when none was stored.
        instructionText.setText(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("textinstartsave", ""));
        line3View = f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1), f().findViewById(R.id.imgLine2), line3View);
        Space space2 = new Space(f());
        space2.setMinimumWidth(m().getDimensionPixelSize(R.dimen.dp_4) * 4);
        // The second die is created in code and starts INVISIBLE, yet still takes its place in
        // listLayout.
        dice2View = new View(f());
        dice2View.setVisibility(View.INVISIBLE);
        // Both dice are squares 2/5 of dlinaEkrana wide; 1080 gives 432 pixels.
        dice1View.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("dlinaEkrana", WRAP_CONTENT) * 2 / 5, f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("dlinaEkrana", WRAP_CONTENT) * 2 / 5));
        dice2View.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("dlinaEkrana", WRAP_CONTENT) * 2 / 5, f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("dlinaEkrana", WRAP_CONTENT) * 2 / 5));
        // The spacer, four times dp_4 wide, sits between the layout's first die and dice2View.
        listLayout.addView(space2);
        listLayout.addView(dice2View);

        // The roll id is set again here so that mode 1 below can override it.
        actionButton.setId(R.id.btnRan);
        // Mode 0 labels the roll button and queues stage 3. Mode 1 shows the description instead.
        // Any other value runs neither branch and leaves the button without text.
        if(autoStartButton == 0) {
            actionButton.setText(R.string.btnRan);
            instructionText.startAnimation(alphaAnimation);
            advanceAfterAnimation(3);
        }
        // Giving actionButton the tv1 id routes its next click to the tv1 branch of onClick.
        if(autoStartButton == 1) {
            actionButton.setText(R.string.btnVibR);
            actionButton.setId(R.id.tv1);
            listLayout.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(R.string.g_kosti3_Op);
        }
    }
    /**
     * This replaces any listener already on the shared alphaAnimation. The StageAnimationListener
     * gets the target stage, the constant 7 and this fragment.
     */
    public final void advanceAfterAnimation(int nextPos) {
        alphaAnimation.setAnimationListener(new StageAnimationListener(nextPos, 7, this));
    }
}
