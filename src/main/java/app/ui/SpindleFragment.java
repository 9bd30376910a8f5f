/*
 * Runs a spindle draw screen in stages. The inflated view shows a spindle image and a start
 * button; tapping the image calls setupScreen(1), and a view with id btnStart calls
 * setupScreen(0). setupScreen replaces the activity's whole content with img_and_tv11 and fills
 * the fields from it, so the fields and fadeAnimation exist only after that call. Later taps are
 * routed by view id in onClick. Each stage change goes through setNextState, which hooks a
 * StageAnimationListener to the one shared fade animation.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.s_2;
import app.quiz.StageAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class SpindleFragment extends s_2 implements View.OnClickListener {
    public int randomValue;
    public TextView resultText;
    public TextView actionButton;
    public TextView startText;
    public View lineView;
    public View spindleImage;
    public Animation fadeAnimation;

    // ================= Creating =================
    @Override
    public final View u(LayoutInflater inflater, ViewGroup parent,Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.img_and_tv1, parent, false);
        final View resultView = v.findViewById(R.id.img1);
        resultView.setBackgroundResource(R.drawable.vereteno_nostr);
        resultView.setOnClickListener(this);
        // The square's side is half the saved screen length, so 1080 gives 540 px. With the key
        // missing, the default -2 halves to -1, which is MATCH_PARENT.
        resultView.setLayoutParams(new LinearLayout.LayoutParams(f()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2));
        ScreenBuilder.styleTwoDividers(f(),
                v.findViewById(R.id.imgLine1),
                v.findViewById(R.id.imgLine2));
        TextView startButton = new TextView(f());
        startButton.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(),
                (LinearLayout) v.findViewById(R.id.llSpisok),
                E(), startButton);
        return v;
    }

    // ================= Work with data =================
    public final void setupScreen(int mode) {
        ScreenBuilder.saveProgress(f(), 2, 4, 2);
        fadeAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        // Replaces the activity's whole layout, so the fragment's inflated views leave the screen
        // and every lookup below goes through the activity.
        f().setContentView(R.layout.img_and_tv11);
        resultText = f().findViewById(R.id.tv1);
        spindleImage = f().findViewById(R.id.imgORopisanie);
        startText = f().findViewById(R.id.textinstart);
        actionButton = new TextView(f());
        ScreenBuilder.addButtonRow(f(),
                (LinearLayout) f().findViewById(R.id.llVert),
                E(), actionButton);
        // The button's id picks its branch in onClick. Mode 1 below changes it to R.id.tv1, so the
        // next tap takes the reset branch.
        actionButton.setId(R.id.btnRan);
        spindleImage.setBackgroundResource(R.drawable.vereteno_nostr);
        spindleImage.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(this);
        // Text sizes are raw pixels taken from "settingTS", or 35 if it is unset.
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        spindleImage.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2));
        startText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        lineView = f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(),
                f().findViewById(R.id.imgLine1),
                f().findViewById(R.id.imgLine2),
                lineView);
        // Mode 0 is the ready-to-spin state and mode 1 shows the description text; any other mode
        // leaves the button without text.
        if (mode == 0) {
            actionButton.setText(R.string.btnRan);
            startText.startAnimation(fadeAnimation);
            // Must come after fadeAnimation is loaded; it attaches the listener for stage value 3
            // to the fade that was just started.
            setNextState(3);
        }
        if (mode == 1) {
            actionButton.setText(R.string.btnVibR);
            actionButton.setId(R.id.tv1);
            spindleImage.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(R.string.g_nostr_Op);
        }
    }

    // ================= Animation =================
    public final void setNextState(final int nextMode){
        // An Animation keeps a single listener, so each call replaces the previous one; the value
        // 16 is passed through unchanged. Calling this before setupScreen has loaded fadeAnimation
        // throws NullPointerException.
        fadeAnimation.setAnimationListener(new StageAnimationListener(nextMode, 16, this));
    }

    // ================= Event handling =================
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRan: {
                randomValue = LayoutUtils.randomInt(21);
                resultText.setText(f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(randomValue, 1, LayoutUtils.newStringBuilder("g_nostr_")), "string", f().getPackageName()));
                // Disabling the button stops a second draw while the fade runs. The same animation
                // object is started on both startText and the spindle image.
                actionButton.setClickable(false);
                startText.startAnimation(fadeAnimation);
                spindleImage.startAnimation(fadeAnimation);
                setNextState(4);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(f()
                        .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2,
                        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2);
                layoutParams.gravity = Gravity.CENTER;
                resultText.setLayoutParams(layoutParams);
                resultText.setText(Integer.toString(randomValue));
                // Four times the saved size, so 35 becomes 140 px.
                resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35) * 4);
                resultText.setVisibility(View.GONE);
                resultText.setTypeface(null, Typeface.ITALIC);
                resultText.setBackgroundResource(R.drawable.psiho_vse);
                break;
            }
            case R.id.btnRez: {
                startText.startAnimation(fadeAnimation);
                // Also blocks repeated taps during the fade that leads to stage 5.
                actionButton.setClickable(false);
                resultText.startAnimation(fadeAnimation);
                setNextState(5);
                break;
            }
            case R.id.tv1: {
                // Restores the ready-to-spin state of setupScreen(0): the button id and text go
                // back to btnRan, the spindle is shown and the result is hidden.
                actionButton.setId(R.id.btnRan);
                actionButton.setText(R.string.btnRan);
                spindleImage.setVisibility(View.VISIBLE);
                resultText.setVisibility(View.GONE);
                startText.startAnimation(fadeAnimation);
                setNextState(3);
                break;
            }
            case R.id.img1: {
                setupScreen(1);
                break;
            }
            case R.id.btnStart: {
                setupScreen(0);
            }
        }
    }
}
