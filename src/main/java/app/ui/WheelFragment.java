/*
 * Runs a spinning-wheel screen: u inflates a first view with the wheel image and a button row, and
 * clicks then rebuild the whole content view through setupLayout. A spin draws an angle from 0 to
 * 359, turns the wheel seven full turns plus that angle while two pointers turn seven full turns,
 * and a later btnRez click maps the stored angle to one of 45 result strings. State lives in
 * fields shared across clicks: rotation holds the last drawn angle, and the spin button's view id
 * decides which onClick branch its next click takes. Each stage replays alphaAnimation with a
 * StageAnimationListener carrying a stage number.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.s_2;

import java.util.Random;

import app.adapter.AnimationDispatcher;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import app.quiz.StageAnimationListener;
import app.util.ScreenBuilder;

import ru.raldefen.lab.R;

public class WheelFragment extends s_2 implements View.OnClickListener {

    public TextView startText;
    public TextView spinButton;
    public TextView resultText;
    public LinearLayout wheelLayout;
    public View descriptionView;
    public View pointerLeft;
    public View pointerRight;
    public View wheelView;
    public Animation alphaAnimation;
    /**
     * Last angle drawn in the btnRan branch, 0 to 359; it stays 0 until a spin happens, which
     * btnRez reads as the first sector.
     */
    public int rotation;
    public View line3View;

    public int mode = 3;


    /**
     * setAnimationListener keeps one listener, so each call replaces the previous one on the
     * shared alphaAnimation; callers start the animation first and attach right after, and the
     * stage set last is the one the listener holds.
     */
    public final void attachAnimationListener(int stage) {
        Animation.AnimationListener listener = new StageAnimationListener(stage, 18, this);
        this.alphaAnimation.setAnimationListener(listener);
    }

    /**
     * Replaces the content view with img_and_tv11, binds and sizes its views and builds the wheel
     * row; variant 0 readies a spin and fades with stage 3, variant 1 shows the result text
     * instead of the wheel. Any other variant leaves the button without text and starts no fade.
     */
    public final void setupLayout(int variant) {
        ScreenBuilder.saveProgress(f(), 2, 4, 4);
        alphaAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        f().setContentView(R.layout.img_and_tv11);
        this.resultText = (TextView) f().findViewById(R.id.tv1);
        this.descriptionView = f().findViewById(R.id.imgORopisanie);
        this.spinButton = (TextView) f().findViewById(R.id.btnRan);
        this.startText = (TextView) f().findViewById(R.id.textinstart);
        this.wheelLayout = (LinearLayout) f().findViewById(R.id.llSpisok);
        // The view found as btnRan is dropped; a new TextView is added to llVert through
        // addButtonRow and gets the btnRan id and this listener so its clicks reach onClick.
        this.spinButton = new TextView(f());
        ScreenBuilder.addButtonRow(f(), (LinearLayout) f().findViewById(R.id.llVert), E(), this.spinButton);
        this.spinButton.setId(R.id.btnRan);
        this.spinButton.setOnClickListener(this);
        // Text size is raw pixels read from settingTS, 35 when unset; the same lookup repeats for
        // the other two text views.
        this.resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        this.spinButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        this.startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        this.startText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        View dividerOne = f().findViewById(R.id.imgLine1);
        View dividerTwo = f().findViewById(R.id.imgLine2);
        this.line3View = f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), dividerOne, dividerTwo,line3View);
        this.descriptionView.setVisibility(View.GONE);
        this.wheelView = new View(f());
        // Both pointers share this one square params object, eight times the dp_4 dimension per
        // side.
        LinearLayout.LayoutParams pointerParams = new LinearLayout.LayoutParams(m().getDimensionPixelSize(R.dimen.dp_4) * 8, m().getDimensionPixelSize(R.dimen.dp_4) * 8);
        this.pointerLeft = new View(f());
        this.pointerLeft.setBackgroundResource(R.drawable.ukazatel);
        this.pointerLeft.setLayoutParams(pointerParams);
        // Turning the left copy by 180 degrees makes the two pointers, built from the same
        // drawable, face opposite ways.
        this.pointerLeft.setRotation(180.0F);
        this.pointerRight = new View(f());
        this.pointerRight.setBackgroundResource(R.drawable.ukazatel);
        this.pointerRight.setLayoutParams(pointerParams);
        // Added in this order so the wheel sits between the two pointers.
        this.wheelLayout.addView(this.pointerLeft);
        this.wheelLayout.addView(this.wheelView);
        this.wheelLayout.addView(this.pointerRight);
        this.wheelView.setBackgroundResource(R.drawable.koleso22);
        // Side is half the int stored under dlinaEkrana; when the key is absent, -2 / 2 gives -1,
        // which LinearLayout.LayoutParams reads as MATCH_PARENT.
        this.wheelView.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));
        this.spinButton.setId(R.id.btnRan);
        if (variant == 0) {
            this.spinButton.setText(R.string.btnRan);
            this.startText.startAnimation(alphaAnimation);
            attachAnimationListener(3);
        }
        // Giving the button the tv1 id sends its next click to the tv1 branch, which restores
        // btnRan and shows the wheel again.
        if (variant == 1) {
            this.spinButton.setText(R.string.btnVibR);
            this.spinButton.setId(R.id.tv1);
            wheelLayout.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(R.string.g_g45_Op);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by the clicked view's current id, so the spin button moves between
        // branches as setupLayout and the tv1 branch change its id.
        switch (v.getId()) {
            case R.id.btnStart:
                setupLayout(0);
                break;
            case R.id.btnRan:
                // Turns off clicks on the button so another tap cannot start a second spin while
                // this one runs.
                spinButton.setClickable(false);
                Random random = new Random();
                rotation = random.nextInt(360);
                // Seven full turns, 2520 degrees: the pointers turn exactly this and end where
                // they began, while the wheel turns the other way by 2520 plus rotation. Example:
                // rotation 100 gives -2620, leaving the wheel at -100 degrees, and btnRez later
                // maps 100 to g45_13.
                int randomRot = 360 * 7;
                // Animation.RESTART has the value 1, the same as RELATIVE_TO_SELF, so each view
                // turns about its own center at 0.5, 0.5.
                RotateAnimation rotateLeftAnim = new RotateAnimation(0, randomRot, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
                rotateLeftAnim.setDuration(10000);
                // Starts fast and eases to a stop over 10000 ms; setFillAfter keeps the final
                // angle once the animation ends.
                rotateLeftAnim.setInterpolator(new FastOutSlowInInterpolator());
                rotateLeftAnim.setFillAfter(true);
                RotateAnimation rotateRightAnim = new RotateAnimation(0, -randomRot - rotation, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
                rotateRightAnim.setDuration(10000);
                rotateRightAnim.setInterpolator(new FastOutSlowInInterpolator());
                rotateRightAnim.setFillAfter(true);
                pointerLeft.startAnimation(rotateLeftAnim);
                pointerRight.startAnimation(rotateLeftAnim);
                wheelView.startAnimation(rotateRightAnim);
                // The listener sits on the pointers' animation, which runs the same 10000 ms as
                // the wheel's, so both end together.
                rotateLeftAnim.setAnimationListener(new AnimationDispatcher(9, this));
                startText.startAnimation(alphaAnimation);
                attachAnimationListener(6);
                break;
            case R.id.tv1:
                // Puts back the btnRan id and text so the next click spins, and swaps the result
                // text for the wheel before fading with stage 3.
                spinButton.setId(R.id.btnRan);
                spinButton.setText(R.string.btnRan);
                wheelLayout.setVisibility(View.VISIBLE);
                resultText.setVisibility(View.GONE);
                startText.startAnimation(alphaAnimation);
                attachAnimationListener(3);
                break;
            case R.id.img1:
                setupLayout(1);
                break;
            // The ranges are disjoint and cover 0 to 359, so exactly one setText runs for any
            // angle nextInt(360) can give; rotation 100 lies in 96 to 103 and picks g45_13. The
            // non-short-circuit & tests both bounds with the same result as &&.
            case R.id.btnRez:
                // Each 8-degree sector of the wheel maps to one result text.
                if (rotation <= 7 & rotation >= 0)
                    resultText.setText(R.string.g45_1);
                if (rotation <= 15 & rotation >= 8)
                    resultText.setText(R.string.g45_2);
                if (rotation <= 23 & rotation >= 16)
                    resultText.setText(R.string.g45_3);
                if (rotation <= 31 & rotation >= 24)
                    resultText.setText(R.string.g45_4);
                if (rotation <= 39 & rotation >= 32)
                    resultText.setText(R.string.g45_5);
                if (rotation <= 47 & rotation >= 40)
                    resultText.setText(R.string.g45_6);
                if (rotation <= 55 & rotation >= 48)
                    resultText.setText(R.string.g45_7);
                if (rotation <= 63 & rotation >= 56)
                    resultText.setText(R.string.g45_8);
                if (rotation <= 71 & rotation >= 64)
                    resultText.setText(R.string.g45_9);
                if (rotation <= 79 & rotation >= 72)
                    resultText.setText(R.string.g45_10);
                if (rotation <= 87 & rotation >= 80)
                    resultText.setText(R.string.g45_11);
                if (rotation <= 95 & rotation >= 88)
                    resultText.setText(R.string.g45_12);
                if (rotation <= 103 & rotation >= 96)
                    resultText.setText(R.string.g45_13);
                if (rotation <= 111 & rotation >= 104)
                    resultText.setText(R.string.g45_14);
                if (rotation <= 119 & rotation >= 112)
                    resultText.setText(R.string.g45_15);
                if (rotation <= 127 & rotation >= 120)
                    resultText.setText(R.string.g45_16);
                if (rotation <= 135 & rotation >= 128)
                    resultText.setText(R.string.g45_17);
                if (rotation <= 143 & rotation >= 136)
                    resultText.setText(R.string.g45_18);
                if (rotation <= 151 & rotation >= 144)
                    resultText.setText(R.string.g45_19);
                if (rotation <= 159 & rotation >= 152)
                    resultText.setText(R.string.g45_20);
                if (rotation <= 167 & rotation >= 160)
                    resultText.setText(R.string.g45_21);
                if (rotation <= 175 & rotation >= 168)
                    resultText.setText(R.string.g45_22);
                if (rotation <= 183 & rotation >= 176)
                    resultText.setText(R.string.g45_23);
                if (rotation <= 191 & rotation >= 184)
                    resultText.setText(R.string.g45_24);
                if (rotation <= 199 & rotation >= 192)
                    resultText.setText(R.string.g45_25);
                if (rotation <= 207 & rotation >= 200)
                    resultText.setText(R.string.g45_26);
                if (rotation <= 215 & rotation >= 208)
                    resultText.setText(R.string.g45_27);
                if (rotation <= 223 & rotation >= 216)
                    resultText.setText(R.string.g45_28);
                if (rotation <= 231 & rotation >= 224)
                    resultText.setText(R.string.g45_29);
                if (rotation <= 239 & rotation >= 232)
                    resultText.setText(R.string.g45_30);
                if (rotation <= 247 & rotation >= 240)
                    resultText.setText(R.string.g45_31);
                if (rotation <= 255 & rotation >= 248)
                    resultText.setText(R.string.g45_32);
                if (rotation <= 263 & rotation >= 256)
                    resultText.setText(R.string.g45_33);
                if (rotation <= 271 & rotation >= 264)
                    resultText.setText(R.string.g45_34);
                if (rotation <= 279 & rotation >= 272)
                    resultText.setText(R.string.g45_35);
                if (rotation <= 287 & rotation >= 280)
                    resultText.setText(R.string.g45_36);
                if (rotation <= 295 & rotation >= 288)
                    resultText.setText(R.string.g45_37);
                if (rotation <= 303 & rotation >= 296)
                    resultText.setText(R.string.g45_38);
                if (rotation <= 311 & rotation >= 304)
                    resultText.setText(R.string.g45_39);
                if (rotation <= 319 & rotation >= 312)
                    resultText.setText(R.string.g45_40);
                if (rotation <= 327 & rotation >= 320)
                    resultText.setText(R.string.g45_41);
                if (rotation <= 335 & rotation >= 328)
                    resultText.setText(R.string.g45_42);
                if (rotation <= 343 & rotation >= 336)
                    resultText.setText(R.string.g45_43);
                if (rotation <= 351 & rotation >= 344)
                    resultText.setText(R.string.g45_44);
                // The bounds are written in the other order here but test the same 8-degree range,
                // 352 to 359.
                if (rotation >= 352 & rotation <= 359)
                    resultText.setText(R.string.g45_45);
                // Fades startText and the wheel row with the same alphaAnimation object, then
                // attaches the stage 5 listener.
                startText.startAnimation(alphaAnimation);
                spinButton.setClickable(false);
                wheelLayout.startAnimation(alphaAnimation);
                attachAnimationListener(5);
                break;
        }
    }

    /**
     * Inflates img_and_tv1 without attaching it to container; the wheel image img1, sized as in
     * setupLayout, runs setupLayout(1) when tapped.
     */
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.img_and_tv1, container, false);

        View wheel = root.findViewById(R.id.img1);
        wheel.setBackgroundResource(R.drawable.koleso22);
        wheel.setOnClickListener(this);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));

        View dividerOne = root.findViewById(R.id.imgLine1);
        View dividerTwo = root.findViewById(R.id.imgLine2);
        // Only two dividers are styled here, while setupLayout styles three.
        ScreenBuilder.styleTwoDividers(f(), dividerOne, dividerTwo);

        // Takes this fragment as click listener; onClick picks a branch from whatever id the view
        // has when clicked.
        TextView descriptionBtn = new TextView(f());
        descriptionBtn.setOnClickListener(this);

        LinearLayout buttonContainer = root.findViewById(R.id.llSpisok);
        ScreenBuilder.addButtonRow(f(), buttonContainer, E(), descriptionBtn);

        return root;
    }
}
