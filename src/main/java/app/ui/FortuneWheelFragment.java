/*
 * Runs a two-wheel spin game inside a fragment. onCreateView builds an intro screen with a
 * clickable wheel image and a start button. A click on either one calls setupLayout, which
 * replaces the activity's content with an outer wheel carrying a pointer image and an inner wheel
 * carrying a number. setupLayout also fills the shared view fields that every later branch of
 * onClick reads, so none of those branches may run before it. The spin branch draws two random
 * angles, animates both wheels and keeps the angles in fields; the result branch then maps that
 * angle pair to one of 108 strings. Each of those branches ends by passing a step number to
 * setNextStep, which hangs it on the shared fade animation.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Random;

import app.adapter.AnimationDispatcher;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import app.quiz.StageAnimationListener;
import ru.raldefen.lab.R;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

/**
 * Acts as the click listener for every view it creates itself and tells them apart only by view id
 * in onClick, so changing a view's id changes which branch its next click runs.
 */
public class FortuneWheelFragment extends androidx.fragment.app.s_2
implements View.OnClickListener {

    /**
     * Row of the second screen that holds both wheel frames and the separator line; it is shown
     * while spinning and hidden while the result text is up.
     */
    public LinearLayout wheelContainer;
    /**
     * Loaded afresh by each setupLayout call and reused by every stage to fade views; each
     * setNextStep call replaces its listener.
     */
    public Animation fadeAnimation;
    /**
     * Final offset in degrees of the outer wheel, 0 to 359 from Random.nextInt(360); it chooses
     * the pointer image and the row of the result grid, so it must keep its value between the spin
     * click and the result click.
     */
    public int randomAngle;
    /**
     * Text view from the second layout whose text comes from the stored "textinstartsave" string;
     * each stage starts the shared fade on it.
     */
    public TextView startText;
    /**
     * Inner wheel, created in code by setupLayout rather than taken from the layout, and spun
     * opposite to the outer wheel.
     */
    public View innerWheelView;
    /**
     * The layout's tv1 view: it shows the opening text when setupLayout runs in mode 1, and the
     * grid string after the result click.
     */
    public TextView resultText;
    /**
     * Pointer drawn over the outer wheel; it starts invisible and only its background drawable is
     * changed by each spin.
     */
    public View pointerView;
    /**
     * A single button view whose id is switched between btnRan and tv1, so the same view triggers
     * different branches of onClick.
     */
    public TextView spinButton;
    /**
     * Third divider, styled together with the layout's other two by
     * ScreenBuilder.styleThreeDividers.
     */
    public View lineView;
    /**
     * Number drawn over the inner wheel; it starts invisible and gets its text from each spin.
     */
    public TextView sectorText;
    /**
     * Outer wheel, the layout's imgORopisanie view, resized and re-parented into a frame by
     * setupLayout.
     */
    public View wheelView;
    /**
     * Inner wheel offset from LayoutUtils.randomInt(360); the result grid reads it in 40-degree
     * bands covering 0 to 359 only.
     */
    public int sectorAngle;

    /**
     * Builds the intro screen from img_and_tv1 and returns its root without attaching it, since
     * inflate is passed false and the fragment manager attaches the returned view. Both clickable
     * views created here route back to onClick.
     */
    @Override
    public final View onCreateView(
        LayoutInflater layoutinflater,
        ViewGroup viewgroup, Bundle bundle)
        {
        View root = layoutinflater
            .inflate(R.layout.img_and_tv1, viewgroup, false);
        // The intro wheel image; a click on it goes to the img1 branch of onClick.
        View wheelImage = root.findViewById(R.id.img1);
        wheelImage
            .setBackgroundResource(R.drawable.vereteno_koleso_fortuny1);
        wheelImage
            .setOnClickListener(this);
        // Square side is half of the stored int "dlinaEkrana"; 1080 gives a 540 px square. If the
        // key is absent, the default -2 halves to -1, the value LayoutParams uses for
        // MATCH_PARENT.
        wheelImage
            .setLayoutParams(new LinearLayout.LayoutParams(
            f().getSharedPreferences(
            "settingRaldefen", 0)
            .getInt("dlinaEkrana", -2) / 2,
            f().getSharedPreferences(
            "settingRaldefen", 0)
            .getInt("dlinaEkrana", -2) / 2));
        // Static 45-degree tilt; setupLayout gives the second screen's outer wheel the same tilt,
        // so both screens show the wheel in the same pose.
        wheelImage
            .setRotation(45F);
        ScreenBuilder
            .styleTwoDividers(
            f(),
            root.findViewById(R.id.imgLine1),
            root.findViewById(R.id.imgLine2));
        // Start button created in code; it gets this fragment as its click listener before
        // addButtonRow places it in the llSpisok row.
        TextView startButton = new TextView(f());
        startButton
            .setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(), (LinearLayout) root
            .findViewById(R.id.llSpisok), E(), startButton);
        // The root is still detached here; the fragment manager adds it to the container.
        return root;
    }

    /**
     * Dispatches by id. img1 and btnStart build the game screen and return without a step. tv1,
     * btnRan and btnRez change the screen, then fall through to setNextStep with step 3, 6 or 5.
     * Any other id returns having done nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The intro wheel image opens the game screen in mode 1, which shows the opening text
        // instead of the wheels.
        if (id == R.id.img1) {
            setupLayout(1);
            return;
        }
        // Java's definite-assignment rule forces every path that reaches setNextStep to set this;
        // the branches that have no step return early instead.
        int step;
        // tv1 is the spin button's id while the result text is showing, as set by setupLayout in
        // mode 1. Putting btnRan back makes the next click on the same view start a spin.
        if (id == R.id.tv1) {
            spinButton.setId(R.id.btnRan);
            spinButton.setText(R.string.btnRan);
            wheelContainer.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.GONE);
            // The fade is started before setNextStep attaches its listener, but both happen in
            // this one click handler, before the animation draws its first frame.
            startText.startAnimation(fadeAnimation);
            step = 3;
        } else {
            switch (id) {
            // Disables the button first so a second tap cannot restart the ten-second animations
            // with new angles while the wheels are still turning.
            case R.id.btnRan:
                spinButton.setClickable(false);
                randomAngle = (new Random()).nextInt(360);
                sectorAngle = LayoutUtils.randomInt(360);
                // The outer wheel turns clockwise by 2160 degrees (six full turns) plus
                // randomAngle, about its own centre: pivot type 1 is Animation.RELATIVE_TO_SELF,
                // and 0.5, 0.5 is the middle. With fillAfter it stays where it stops, so
                // randomAngle 95 leaves it 95 degrees past its static 45-degree tilt.
                Animation wheelAnimation = new RotateAnimation(0.0F, randomAngle + 2160.0F, 1, 0.5F,
                1, 0.5F);
                wheelAnimation.setDuration(10000L);
                wheelAnimation.setInterpolator(new FastOutSlowInInterpolator());
                wheelAnimation.setFillAfter(true);
                // The inner wheel turns the other way by 2160 plus sectorAngle, with the same
                // duration and easing, so both wheels slow down and stop together.
                Animation animation = new RotateAnimation(0.0F, -2160.0F - sectorAngle,
                1, 0.5F, 1, 0.5F);
                animation.setDuration(10000L);
                animation.setInterpolator(new FastOutSlowInInterpolator());
                animation.setFillAfter(true);
                // j runs from 0 to 11. The exit test (j+2)*30 > 360 first holds at j=11, where it
                // gives 390, so there are 12 passes, one per 30-degree sector of the outer wheel.
                int j = 0;
                do {
                    // Chooses the pointer drawable whose name is "gor_znak_" plus the sector
                    // number, looked up by name at runtime; randomAngle 95 falls in 90..119 at j=3
                    // and gives gor_znak_4. The non-short-circuit & evaluates both sides, but the
                    // result is the same as with &&.
                    if (randomAngle <= (j + 1) * 30 - 1 & randomAngle >= j * 30) {
                        pointerView.setBackgroundResource(f().getResources().getIdentifier(
                        LayoutUtils.newStringBuilder("gor_znak_").append(
                        Integer.toString(j + 1)).toString(), "drawable",
                        f().getPackageName()));
                    }

                    // The inner wheel uses 40-degree bands: sectorAngle 130 matches at j=3
                    // (120..159) and sets the text to "4". Values from 0 to 359 give labels 1 to
                    // 9.
                    if (sectorAngle >= j * 40 & sectorAngle <= (j + 1) * 40 - 1) {
                        sectorText.setText(Integer.toString(j + 1));
                    }

                    // By the last pass the pointer and the number have both been chosen, so both
                    // animations start here, once per spin.
                    if ((j + 2) * 30 > 360) {
                        wheelView.startAnimation(wheelAnimation);
                        innerWheelView.startAnimation(animation);
                        // The listener is attached after startAnimation but in the same handler,
                        // before the first frame; AnimationDispatcher receives 8 and this
                        // fragment.
                        wheelAnimation.setAnimationListener(new AnimationDispatcher(8,
                            this));
                        startText.startAnimation(fadeAnimation);
                        break;
                    }

                    j++;
                } while (true);
                // Step 6 is attached below to the fade that was started on the loop's last pass.
                step = 6;
                break;

            // The result depends on the wheel sector (30 degrees each) and the spindle sector (40 degrees each)
            case R.id.btnRez:
                // Row is randomAngle/30 + 1 and column is sectorAngle/40 + 1; the string is g_ks_
                // followed by the row, then the column. randomAngle 95 and sectorAngle 130 give
                // row 4, column 4, so g_ks_44. The bands do not overlap, so at most one test
                // matches; an angle outside 0..359 matches none and leaves resultText unchanged.
                if (randomAngle <= 29 & randomAngle >= 0
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_11);
                }
                if (randomAngle <= 29 & randomAngle >= 0
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_12);
                }
                if (randomAngle <= 29 & randomAngle >= 0
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_13);
                }
                if (randomAngle <= 29 & randomAngle >= 0
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_14);
                }
                if (randomAngle <= 29 & randomAngle >= 0
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_15);
                }
                if (randomAngle <= 29 & randomAngle >= 0
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_16);
                }
                if (randomAngle <= 29 & randomAngle >= 0
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_17);
                }
                if (randomAngle <= 29 & randomAngle >= 0
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_18);
                }
                if (randomAngle <= 29 & randomAngle >= 0
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_19);
                }
                // Row 2 covers randomAngle 30..59; each later block of nine tests moves the row
                // band up by 30 degrees and repeats the same nine column bands.
                if (randomAngle <= 59 & randomAngle >= 30
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_21);
                }
                if (randomAngle <= 59 & randomAngle >= 30
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_22);
                }
                if (randomAngle <= 59 & randomAngle >= 30
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_23);
                }
                if (randomAngle <= 59 & randomAngle >= 30
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_24);
                }
                if (randomAngle <= 59 & randomAngle >= 30
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_25);
                }
                if (randomAngle <= 59 & randomAngle >= 30
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_26);
                }
                if (randomAngle <= 59 & randomAngle >= 30
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_27);
                }
                if (randomAngle <= 59 & randomAngle >= 30
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_28);
                }
                if (randomAngle <= 59 & randomAngle >= 30
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_29);
                }
                if (randomAngle <= 89 & randomAngle >= 60
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_31);
                }
                if (randomAngle <= 89 & randomAngle >= 60
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_32);
                }
                if (randomAngle <= 89 & randomAngle >= 60
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_33);
                }
                if (randomAngle <= 89 & randomAngle >= 60
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_34);
                }
                if (randomAngle <= 89 & randomAngle >= 60
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_35);
                }
                if (randomAngle <= 89 & randomAngle >= 60
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_36);
                }
                if (randomAngle <= 89 & randomAngle >= 60
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_37);
                }
                if (randomAngle <= 89 & randomAngle >= 60
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_38);
                }
                if (randomAngle <= 89 & randomAngle >= 60
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_39);
                }
                if (randomAngle <= 119 & randomAngle >= 90
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_41);
                }
                if (randomAngle <= 119 & randomAngle >= 90
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_42);
                }
                if (randomAngle <= 119 & randomAngle >= 90
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_43);
                }
                if (randomAngle <= 119 & randomAngle >= 90
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_44);
                }
                if (randomAngle <= 119 & randomAngle >= 90
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_45);
                }
                if (randomAngle <= 119 & randomAngle >= 90
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_46);
                }
                if (randomAngle <= 119 & randomAngle >= 90
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_47);
                }
                if (randomAngle <= 119 & randomAngle >= 90
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_48);
                }
                if (randomAngle <= 119 & randomAngle >= 90
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_49);
                }
                if (randomAngle <= 149 & randomAngle >= 120
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_51);
                }
                if (randomAngle <= 149 & randomAngle >= 120
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_52);
                }
                if (randomAngle <= 149 & randomAngle >= 120
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_53);
                }
                if (randomAngle <= 149 & randomAngle >= 120
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_54);
                }
                if (randomAngle <= 149 & randomAngle >= 120
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_55);
                }
                if (randomAngle <= 149 & randomAngle >= 120
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_56);
                }
                if (randomAngle <= 149 & randomAngle >= 120
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_57);
                }
                if (randomAngle <= 149 & randomAngle >= 120
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_58);
                }
                if (randomAngle <= 149 & randomAngle >= 120
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_59);
                }
                if (randomAngle <= 179 & randomAngle >= 150
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_61);
                }
                if (randomAngle <= 179 & randomAngle >= 150
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_62);
                }
                if (randomAngle <= 179 & randomAngle >= 150
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_63);
                }
                if (randomAngle <= 179 & randomAngle >= 150
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_64);
                }
                if (randomAngle <= 179 & randomAngle >= 150
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_65);
                }
                if (randomAngle <= 179 & randomAngle >= 150
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_66);
                }
                if (randomAngle <= 179 & randomAngle >= 150
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_67);
                }
                if (randomAngle <= 179 & randomAngle >= 150
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_68);
                }
                if (randomAngle <= 179 & randomAngle >= 150
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_69);
                }
                if (randomAngle <= 209 & randomAngle >= 180
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_71);
                }
                if (randomAngle <= 209 & randomAngle >= 180
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_72);
                }
                if (randomAngle <= 209 & randomAngle >= 180
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_73);
                }
                if (randomAngle <= 209 & randomAngle >= 180
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_74);
                }
                if (randomAngle <= 209 & randomAngle >= 180
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_75);
                }
                if (randomAngle <= 209 & randomAngle >= 180
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_76);
                }
                if (randomAngle <= 209 & randomAngle >= 180
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_77);
                }
                if (randomAngle <= 209 & randomAngle >= 180
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_78);
                }
                if (randomAngle <= 209 & randomAngle >= 180
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_79);
                }
                if (randomAngle <= 239 & randomAngle >= 210
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_81);
                }
                if (randomAngle <= 239 & randomAngle >= 210
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_82);
                }
                if (randomAngle <= 239 & randomAngle >= 210
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_83);
                }
                if (randomAngle <= 239 & randomAngle >= 210
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_84);
                }
                if (randomAngle <= 239 & randomAngle >= 210
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_85);
                }
                if (randomAngle <= 239 & randomAngle >= 210
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_86);
                }
                if (randomAngle <= 239 & randomAngle >= 210
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_87);
                }
                if (randomAngle <= 239 & randomAngle >= 210
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_88);
                }
                if (randomAngle <= 239 & randomAngle >= 210
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_89);
                }
                if (randomAngle <= 269 & randomAngle >= 240
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_91);
                }
                if (randomAngle <= 269 & randomAngle >= 240
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_92);
                }
                if (randomAngle <= 269 & randomAngle >= 240
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_93);
                }
                if (randomAngle <= 269 & randomAngle >= 240
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_94);
                }
                if (randomAngle <= 269 & randomAngle >= 240
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_95);
                }
                if (randomAngle <= 269 & randomAngle >= 240
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_96);
                }
                if (randomAngle <= 269 & randomAngle >= 240
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_97);
                }
                if (randomAngle <= 269 & randomAngle >= 240
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_98);
                }
                if (randomAngle <= 269 & randomAngle >= 240
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_99);
                }
                // From row 10 on, the two-digit row comes before the single column digit, so
                // g_ks_101 means row 10, column 1.
                if (randomAngle <= 299 & randomAngle >= 270
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_101);
                }
                if (randomAngle <= 299 & randomAngle >= 270
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_102);
                }
                if (randomAngle <= 299 & randomAngle >= 270
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_103);
                }
                if (randomAngle <= 299 & randomAngle >= 270
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_104);
                }
                if (randomAngle <= 299 & randomAngle >= 270
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_105);
                }
                if (randomAngle <= 299 & randomAngle >= 270
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_106);
                }
                if (randomAngle <= 299 & randomAngle >= 270
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_107);
                }
                if (randomAngle <= 299 & randomAngle >= 270
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_108);
                }
                if (randomAngle <= 299 & randomAngle >= 270
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_109);
                }
                if (randomAngle <= 329 & randomAngle >= 300
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_111);
                }
                if (randomAngle <= 329 & randomAngle >= 300
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_112);
                }
                if (randomAngle <= 329 & randomAngle >= 300
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_113);
                }
                if (randomAngle <= 329 & randomAngle >= 300
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_114);
                }
                if (randomAngle <= 329 & randomAngle >= 300
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_115);
                }
                if (randomAngle <= 329 & randomAngle >= 300
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_116);
                }
                if (randomAngle <= 329 & randomAngle >= 300
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_117);
                }
                if (randomAngle <= 329 & randomAngle >= 300
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_118);
                }
                if (randomAngle <= 329 & randomAngle >= 300
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_119);
                }
                if (randomAngle <= 359 & randomAngle >= 330
                    & sectorAngle >= 0 & sectorAngle <= 39) {
                    resultText.setText(R.string.g_ks_121);
                }
                if (randomAngle <= 359 & randomAngle >= 330
                    & sectorAngle >= 40 & sectorAngle <= 79) {
                    resultText.setText(R.string.g_ks_122);
                }
                if (randomAngle <= 359 & randomAngle >= 330
                    & sectorAngle >= 80 & sectorAngle <= 119) {
                    resultText.setText(R.string.g_ks_123);
                }
                if (randomAngle <= 359 & randomAngle >= 330
                    & sectorAngle >= 120 & sectorAngle <= 159) {
                    resultText.setText(R.string.g_ks_124);
                }
                if (randomAngle <= 359 & randomAngle >= 330
                    & sectorAngle >= 160 & sectorAngle <= 199) {
                    resultText.setText(R.string.g_ks_125);
                }
                if (randomAngle <= 359 & randomAngle >= 330
                    & sectorAngle >= 200 & sectorAngle <= 239) {
                    resultText.setText(R.string.g_ks_126);
                }
                if (randomAngle <= 359 & randomAngle >= 330
                    & sectorAngle >= 240 & sectorAngle <= 279) {
                    resultText.setText(R.string.g_ks_127);
                }
                if (randomAngle <= 359 & randomAngle >= 330
                    & sectorAngle >= 280 & sectorAngle <= 319) {
                    resultText.setText(R.string.g_ks_128);
                }
                if (randomAngle <= 359 & randomAngle >= 330
                    & sectorAngle >= 320 & sectorAngle <= 359) {
                    resultText.setText(R.string.g_ks_129);
                }
                // Once the string is set, the start text and the wheel row fade with the same
                // shared animation, so the step attached below applies to that one fade.
                startText.startAnimation(fadeAnimation);
                spinButton.setClickable(false);
                wheelContainer.startAnimation(fadeAnimation);
                // Step 5 goes to setNextStep together with the fade started just above.
                step = 5;
                break;

            // Mode 0 opens the game screen with the wheels visible and the spin button ready, and
            // schedules step 3 inside setupLayout.
            case R.id.btnStart:
                setupLayout(0);
                return;

            // An unknown id skips setNextStep, so the fade keeps the listener of the previous
            // step.
            default:
                return;
            }
        }
        setNextStep(step);
    }

    /**
     * Wraps step i, 0x11 and this fragment in a new StageAnimationListener on fadeAnimation. The
     * animation object is shared, so each call replaces the earlier listener, and the step applies
     * to whichever run of the fade is playing or starts next. Callers start the fade first and
     * call this within the same handler.
     */
    public final void setNextStep(int i) {
        fadeAnimation
            .setAnimationListener(new StageAnimationListener(
            i, 0x11, this));
    }

    /**
     * Builds the game screen in place of the activity's content: mode 0 leaves it ready to spin,
     * mode 1 shows the opening text. Any other value builds the screen but runs neither final
     * branch. Every field read by onClick's spin, result and tv1 branches is set here.
     */
    public final void setupLayout(int i) {
        ScreenBuilder.saveProgress(f(), 2,
            4, 3);
        // Each call gets a fresh animation instance, which has no listener until setNextStep is
        // called.
        fadeAnimation = AnimationUtils.loadAnimation(
            f(), R.anim.alpha2);
        // Replacing the content view removes the intro views from the screen; every lookup below
        // must follow this call so that it finds views in the new layout.
        f()
            .setContentView(R.layout.img_and_tv11);
        resultText = ((TextView) (f()
            .findViewById(R.id.tv1)));
        wheelView = f().findViewById(R.id.imgORopisanie);
        startText = ((TextView) (f()
            .findViewById(R.id.textinstart)));
        wheelContainer = ((LinearLayout) (f()
            .findViewById(R.id.llSpisok)));
        // The spin button is made in code and placed in the llVert row by addButtonRow.
        spinButton = new TextView(f());
        ScreenBuilder
            .addButtonRow(
                f(),
                ((LinearLayout) (f()
                    .findViewById(R.id.llVert))),
                E(), spinButton);
        // The id is set before the listener is attached; it decides which branch of onClick the
        // first click takes.
        spinButton.setId(R.id.btnRan);
        spinButton.setOnClickListener(this);
        // Text sizes are in raw pixels from the stored int "settingTS", 35 px when the key is
        // missing.
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            f().getSharedPreferences(
                "settingRaldefen", 0)
                .getInt("settingTS", 35));
        spinButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            f().getSharedPreferences(
                "settingRaldefen", 0)
                .getInt("settingTS", 35));
        startText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            f().getSharedPreferences(
                "settingRaldefen", 0)
                .getInt("settingTS", 35));
        // Shows the stored "textinstartsave" string, or an empty string if nothing was saved under
        // that key.
        startText
            .setText(f()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("textinstartsave", ""));
        lineView = f().findViewById(
            R.id.imgLine3);
        ScreenBuilder
            .styleThreeDividers(
                f(),
                f().findViewById(R.id.imgLine1),
                f().findViewById(R.id.imgLine2),
                lineView);
        wheelView.setVisibility(View.VISIBLE);
        innerWheelView = new View(f());
        // Both wheels and their frames share a square side of 2/5 of "dlinaEkrana": 1000 gives
        // 2000/5 = 400 px. If the key is missing, -2*2/5 = -4/5 truncates to 0, giving zero-sized
        // views.
        wheelView
            .setLayoutParams(new LinearLayout.LayoutParams(
                f().getSharedPreferences(
                    "settingRaldefen", 0)
                    .getInt("dlinaEkrana", -2) * 2 / 5,
                f().getSharedPreferences(
                    "settingRaldefen", 0)
                    .getInt("dlinaEkrana", -2) * 2 / 5));
        innerWheelView
            .setLayoutParams(new LinearLayout.LayoutParams(
                f().getSharedPreferences(
                    "settingRaldefen", 0)
                    .getInt("dlinaEkrana", -2) * 2 / 5,
                f().getSharedPreferences(
                    "settingRaldefen", 0)
                    .getInt("dlinaEkrana", -2) * 2 / 5));
        FrameLayout framelayout = new FrameLayout(
            f());
        framelayout
            .setLayoutParams(new LinearLayout.LayoutParams(
                f().getSharedPreferences(
                    "settingRaldefen", 0)
                    .getInt("dlinaEkrana", -2) * 2 / 5,
                f().getSharedPreferences(
                    "settingRaldefen", 0)
                    .getInt("dlinaEkrana", -2) * 2 / 5));
        FrameLayout framelayout1 = new FrameLayout(
            f());
        framelayout1
            .setLayoutParams(new LinearLayout.LayoutParams(
                f().getSharedPreferences(
                    "settingRaldefen", 0)
                    .getInt("dlinaEkrana", -2) * 2 / 5,
                f().getSharedPreferences(
                    "settingRaldefen", 0)
                    .getInt("dlinaEkrana", -2) * 2 / 5));
        // Margin that centres the smaller pointer inside the wheel frame
        int j = (f().getSharedPreferences("settingRaldefen",
            0).getInt("dlinaEkrana", -2) * 2 / 5 - f()
            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
            .getInt("dlinaEkrana", -2) * 2 / 7) / 2;
        // The pointer side is 2/7 of "dlinaEkrana": 1000 gives 2000/7 = 285 px, so the margin is
        // (400 - 285)/2 = 57 px on the left and top. The margin is needed because FrameLayout
        // places children at its top-left corner.
        ViewGroup.MarginLayoutParams pointerLayoutParams = new LinearLayout.LayoutParams(
            f().getSharedPreferences(
                "settingRaldefen", 0)
                .getInt("dlinaEkrana", -2) * 2 / 7,
            f().getSharedPreferences(
                "settingRaldefen", 0)
                .getInt("dlinaEkrana", -2) * 2 / 7);
        pointerLayoutParams.setMargins(j, j, 0, 0);
        pointerView = new View(f());
        pointerView.setLayoutParams(pointerLayoutParams);
        // The pointer is hidden at first; the spin branch only changes its background drawable.
        pointerView.setVisibility(View.INVISIBLE);
        // MATCH_PARENT in both directions with weight 0; gravity 0x11 is Gravity.CENTER, so the
        // number sits centred over the inner wheel.
        LinearLayout.LayoutParams sectorTextLayoutParams = new LinearLayout.LayoutParams(-1, -1, 0.0F);
        sectorTextLayoutParams.gravity = 0x11;
        sectorText = new TextView(f());
        sectorText.setTextColor(Color.WHITE);
        // The number is four times the base text size, 140 px with the default 35.
        sectorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            f().getSharedPreferences(
                "settingRaldefen", 0)
                .getInt("settingTS", 35) * 4);
        sectorText
            .setPadding(
                m()
                    .getDimensionPixelSize(
                        R.dimen.marginRight),
                0,
                m()
                    .getDimensionPixelSize(
                        R.dimen.marginRight), 0);
        sectorText
            .setLayoutParams(sectorTextLayoutParams);
        sectorText.setGravity(0x11);
        sectorText.setVisibility(View.INVISIBLE);
        // Separator between the two wheel frames, 6 times dp_4 wide and half of dp_4 high.
        View view = new View(f());
        view.setBackgroundResource(
            R.drawable.line);
        view.setLayoutParams(new LinearLayout.LayoutParams(
            m()
                .getDimensionPixelSize(R.dimen.dp_4) * 6,
            m()
                .getDimensionPixelSize(R.dimen.dp_4) / 2));
        // Clears whatever llSpisok holds from the inflated layout before the views built here are
        // added.
        wheelContainer
            .removeAllViewsInLayout();
        wheelContainer.setGravity(0x11);
        // Adding order matters: the row gets outer frame, line, inner frame in that order, and
        // within each frame a later child draws on top, so the pointer covers the outer wheel and
        // the number covers the inner wheel.
        wheelContainer.addView(framelayout);
        framelayout.addView(wheelView);
        framelayout.addView(pointerView);
        wheelContainer.addView(view);
        wheelContainer
            .addView(framelayout1);
        framelayout1
            .addView(innerWheelView);
        framelayout1.addView(sectorText);
        wheelView
            .setBackgroundResource(R.drawable.vereteno_koleso_fortuny1);
        innerWheelView
            .setBackgroundResource(R.drawable.vereteno_koleso_fortuny22);
        // Static rotations; a RotateAnimation's transform is applied on top of them, so the
        // 45-degree and 290-degree starting poses stay under the spin.
        wheelView.setRotation(45F);
        innerWheelView
            .setRotation(290F);
        // The id is reset to btnRan whatever it was before; mode 1 below then changes it to tv1.
        spinButton.setId(R.id.btnRan);
        // Mode 0 fades the start text and schedules step 3, the same step the tv1 branch of
        // onClick uses.
        if (i == 0) {
            spinButton
                .setText(R.string.btnRan);
            startText
                .startAnimation(fadeAnimation);
            setNextStep(3);
        }
        // Mode 1 hides the wheels and shows the opening text. It never calls setNextStep, so the
        // freshly loaded fadeAnimation has no listener until the next click.
        if (i == 1) {
            spinButton
                .setText(R.string.btnVibR);
            spinButton.setId(R.id.tv1);
            wheelContainer.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(R.string.g_kz_Op);
        }
    }
}
