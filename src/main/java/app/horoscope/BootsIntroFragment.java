/*
 * Runs a boot-throwing fortune screen in stages. onCreateView shows a start view with a boot
 * picture and a begin button, and either click calls showStep. showStep swaps the whole content
 * view for a second layout, builds the two choice buttons and three text views in code and starts
 * the boot spinning. Picking a button sets genderIndex and calls selectGender, which fills
 * secondLine and restarts fadeInAnim. advanceAnimation then reveals the same prediction part by
 * part in answerText, driven by stepCounter and stepIndex. The views and animations showStep
 * stores in fields are used by every later method, so showStep must run first.
 */
package app.horoscope;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.AnimationDispatcher;
import app.quiz.StageAnimationListener;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;
import app.text.ResourceNameBuilder;

public class BootsIntroFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {
    /**
     * Only stepCounter starts at 1; the other ints start at 0, so genderIndex defaults to the
     * value the "На мужа" button sets. screenUnit is half the stored dlinaEkrana: 1080 gives 540,
     * so showStep uses padding of 540/3 = 180 px and margins of 540/7 = 77 px.
     */
    public int screenUnit, genderIndex, stepIndex, randomSeed, extraState, stepCounter = 1;
    public View bootImage, lineImage;
    /**
     * Each of these is created or looked up in showStep and stays null until it runs; womanButton
     * and manButton are plain TextViews used as buttons.
     */
    public TextView firstLine, answerText, secondLine, hintText, instructionText, actionButton, womanButton, manButton;
    public Animation fadeInAnim, fadeOutAnim;
    public LinearLayout listLayout;

    @Override
//главный UI
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.img_and_tv, container, false);

        View mainImage = view.findViewById(R.id.img1);
        TextView beginTextView = view.findViewById(R.id.btnStart);

        mainImage.setBackgroundResource(R.drawable.svg_sapogi);
        mainImage.setOnClickListener(this);
        // The image is square, each side half of the stored dlinaEkrana; if that key is absent the
        // default WRAP_CONTENT (-2) halves to -1, which LayoutParams reads as MATCH_PARENT.
        mainImage.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
                "dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2));

        beginTextView.setOnClickListener(this);
        // COMPLEX_UNIT_PX makes settingTS a raw pixel size, 35 px when unset; every text view in
        // this class takes its size from the same key.
        beginTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
                "settingTS", 35));

        ScreenBuilder.styleTwoDividers(f(), view.findViewById(R.id.imgLine1), view.findViewById(R.id.imgLine2));
        return view;
    }

    @Override
    public void onClick(View v) {
        // actionButton changes its id during the reading (tv1 after the step 1 instructions, btn1
        // once the result is ready), so this one view is routed to different cases over time.
        switch (v.getId()) {
            case R.id.btnStart:
                // The begin button goes straight to the gender choice (step 0); tapping the
                // picture first shows the throwing instructions (step 1).
                showStep(0);
                break;
            case R.id.img1:
                showStep(1);
                break;
            // rb1 is the "На жену" button and selects the P texts; rb2 is "На мужа" and selects
            // the D texts.
            case R.id.rb1:
                genderIndex = 1;
                selectGender();
                break;
            case R.id.rb2:
                genderIndex = 0;
                selectGender();
                break;
            // Reached from the step 1 screen: hides the instructions and shows the gender choice,
            // ending in the same state that step 0 sets up directly.
            case R.id.tv1:
                actionButton.setVisibility(View.GONE);
                lineImage.setVisibility(View.GONE);
                bootImage.setVisibility(View.VISIBLE);
                womanButton.setVisibility(View.VISIBLE);
                manButton.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                instructionText.startAnimation(fadeInAnim);
                // Left unclickable, as step 0 also leaves it; only advanceAnimation makes it
                // clickable again when it offers the result.
                actionButton.setClickable(false);
                animateToStep(3);
                break;
            // The result button: hides the partial answer and secondLine, then fades in the boot
            // and firstLine and attaches stage 4 to fadeInAnim.
            case R.id.btn1:
                answerText.setVisibility(View.GONE);
                secondLine.setVisibility(View.GONE);
                bootImage.startAnimation(fadeInAnim);
                firstLine.startAnimation(fadeInAnim);
                animateToStep(4);
                break;
        }
    }

    public final void showStep(int step) {
        // Stores three values in settingRaldefen before the screen changes; apply writes them
        // asynchronously, so the click is not blocked on disk.
        SharedPreferences.Editor editor1 = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
        editor1.putBoolean("gor", false);
        editor1.putInt("for_nazad", 70707);
        editor1.putInt("nomergadaniya", 3);
        editor1.apply();

        // Loaded anew on each call, so listeners attached to earlier instances do not carry over.
        fadeInAnim = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        fadeOutAnim = AnimationUtils.loadAnimation(f(), R.anim.alpha3);
        // Replaces the whole screen, including the view from onCreateView; every findViewById
        // below searches the new layout, so these lookups must come after this call.
        f().setContentView(R.layout.img_and_tv2);

        hintText = f().findViewById(R.id.tv1);
        bootImage = f().findViewById(R.id.imgORopisanie);
        actionButton = f().findViewById(R.id.btnRan);
        instructionText = f().findViewById(R.id.textinstart);
        screenUnit = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana",
                LinearLayout.LayoutParams.WRAP_CONTENT) / 2;
        ViewGroup listContainer = f().findViewById(R.id.llSpisok2);
        FrameLayout descriptionOneFrame = new FrameLayout(f());
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        frameParams.weight = 2;
        descriptionOneFrame.setLayoutParams(frameParams);
        // Side padding of a third of screenUnit keeps the answer text off the screen edges.
        descriptionOneFrame.setPadding(screenUnit / 3, 0, screenUnit / 3, 0);

        firstLine = new TextView(f());
        firstLine.setTextColor(Color.WHITE);
        firstLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
                "settingTS", 35));
        answerText = new TextView(f());
        answerText.setTextColor(Color.WHITE);
        answerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
                "settingTS", 35));
        secondLine = new TextView(f());
        secondLine.setTextColor(Color.WHITE);
        secondLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
                "settingTS", 35));

        firstLine.setVisibility(View.GONE);
        answerText.setVisibility(View.GONE);
        secondLine.setVisibility(View.GONE);

        // Overrides the white set above, so the step-by-step answer shows gray while firstLine and
        // secondLine stay white.
        answerText.setTextColor(Color.GRAY);
        // One LayoutParams object shared by both buttons: equal weight 1 and the marginRight
        // dimension on both sides.
        LinearLayout.LayoutParams levels = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        levels.setMargins(f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
        womanButton = new TextView(f());
        womanButton.setId(R.id.rb1);
        womanButton.setTextColor(Color.WHITE);
        womanButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
                "settingTS", 35));
        womanButton.setText("На жену");
        womanButton.setGravity(Gravity.CENTER);
        womanButton.setClickable(true);
        womanButton.setOnClickListener(this);
        womanButton.setBackgroundResource(R.drawable.fon_btn);
        womanButton.setLayoutParams(levels);

        manButton = new TextView(f());
        manButton.setId(R.id.rb2);
        manButton.setTextColor(Color.WHITE);
        manButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
                "settingTS", 35));
        manButton.setText("На мужа");
        manButton.setGravity(Gravity.CENTER);
        manButton.setClickable(true);
        manButton.setOnClickListener(this);
        manButton.setBackgroundResource(R.drawable.fon_btn);
        manButton.setLayoutParams(levels);

        // The buttons come first, then the frame; inside the FrameLayout later children draw on
        // top, so firstLine covers answerText, which covers secondLine.
        listContainer.addView(womanButton);
        listContainer.addView(manButton);
        listContainer.addView(descriptionOneFrame);
        descriptionOneFrame.addView(secondLine);
        descriptionOneFrame.addView(answerText);
        descriptionOneFrame.addView(firstLine);

        bootImage.setBackgroundResource(R.drawable.svg_sapogi);
        bootImage.setVisibility(View.VISIBLE);

        // Same half-screen square as on the start view, with a margin of screenUnit/7 on every
        // side.
        LinearLayout.LayoutParams imgBoot = new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2, f().getSharedPreferences("settingRaldefen",
                Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2);

        imgBoot.setMargins(screenUnit / 7, screenUnit / 7, screenUnit / 7, screenUnit / 7);
        bootImage.setLayoutParams(imgBoot);
        // Spins the boot a full turn about its own centre every 5000 ms without end; the linear
        // interpolator keeps the speed even, so the repeats join smoothly.
        RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setDuration(5000);
        bootImage.startAnimation(rotate);
        actionButton.setOnClickListener(this);
        actionButton.setVisibility(View.GONE);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
                "settingTS", 35));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
                "settingTS", 35));
        instructionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
                "settingTS", 35));
        // Restores text saved under textinstartsave, the key PagerTabListener passes to
        // LayoutUtils.saveText; the text is empty when nothing was saved.
        instructionText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));

        // Reset so the reveal starts at part 1; randomSeed picks the numbered variant of parts 3
        // to 5 that selectGender and advanceAnimation both look up, so one reading uses one
        // variant throughout.
        stepIndex = 1;
        randomSeed = LayoutUtils.randomInt(5);
        lineImage = f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1), f().findViewById(R.id.imgLine2), lineImage);
        // The third divider stays hidden until the step 1 screen or the result button shows it.
        lineImage.setVisibility(View.GONE);
        listLayout = f().findViewById(R.id.llSpisok);

        // Step 0 shows the gender choice at once and attaches stage 3 to fadeInAnim as it starts.
        if (step == 0) {
            actionButton.setText(R.string.btnRan);
            instructionText.startAnimation(fadeInAnim);
            animateToStep(3);
            actionButton.setClickable(false);
        }
        // Step 1 hides the choice and the boot, shows the throwing instructions and relabels
        // actionButton.
        if (step == 1) {
            listLayout.setVisibility(View.GONE);
            actionButton.setText(R.string.btnVibR);
            actionButton.setVisibility(View.VISIBLE);

            lineImage.setVisibility(View.VISIBLE);
            // With id tv1, the next tap on actionButton runs the tv1 case in onClick.
            actionButton.setId(R.id.tv1);
            bootImage.setVisibility(View.GONE);
            womanButton.setVisibility(View.GONE);
            manButton.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("Возьмите сапог или валенок да рамахнувшись киньте куда глаза глядят. Посмотрете, что из этого получилось, а по направлению" +
                    " носка определите направление откуда придет Ваша пара.");
        }
    }

    //"анимированный" текст
    public final void animateToStep(int code) {
        // An Animation holds a single listener, so each call replaces the one set before; code
        // marks the stage (3 from the start screens, 4 from the result button, 5 after a choice),
        // and 22 is passed as given.
        fadeInAnim.setAnimationListener(new StageAnimationListener(code, 22, this));
    }

    public final void selectGender() {
        // Reset to 1 so the next advanceAnimation call takes its setup branch.
        stepCounter = 1;
        // Builds the whole prediction at once: parts 1 and 2 are fixed strings, and parts 3 and 4
        // are found by names made from a prefix, randomSeed and 1. getIdentifier gives 0 for an
        // unknown name, so a resource must exist for the randomSeed drawn.
        if (genderIndex == 1) {
            secondLine.setText(R.string.svg_sap_P_1);
            secondLine.setText(secondLine.getText().toString() + f().getText(R.string.svg_sap_P_2));
            ResourceNameBuilder.appendAndSet(new StringBuilder().append(secondLine.getText().toString()), f().getText(f().getResources()
                    .getIdentifier(ResourceNameBuilder.appendNumber(randomSeed, 1, LayoutUtils.newStringBuilder("svg_sap_P_3int")), "string",
                            f().getPackageName())), secondLine);
            ResourceNameBuilder.appendAndSet(new StringBuilder().append(secondLine.getText().toString()), f().getText(f().getResources()
                    .getIdentifier(ResourceNameBuilder.appendNumber(randomSeed, 1, LayoutUtils.newStringBuilder("svg_sap_P_4int")), "string",
                            f().getPackageName())), secondLine);
        }
        // Same build from the D strings; if genderIndex is neither 0 nor 1, secondLine keeps its
        // earlier text.
        if (genderIndex == 0) {
            secondLine.setText(R.string.svg_sap_D_1);
            secondLine.setText(secondLine.getText().toString() + f().getText(R.string.svg_sap_D_2));
            ResourceNameBuilder.appendAndSet(new StringBuilder().append(secondLine.getText().toString()), f().getText(f().getResources()
                    .getIdentifier(ResourceNameBuilder.appendNumber(randomSeed, 1, LayoutUtils.newStringBuilder("svg_sap_D_3int")), "string",
                            f().getPackageName())), secondLine);
            ResourceNameBuilder.appendAndSet(new StringBuilder().append(secondLine.getText().toString()), f().getText(f().getResources()
                    .getIdentifier(ResourceNameBuilder.appendNumber(randomSeed, 1, LayoutUtils.newStringBuilder("svg_sap_D_4int")), "string",
                            f().getPackageName())), secondLine);
        }

        // Set here, before advanceAnimation uses fadeOutAnim on the result button and divider.
        fadeOutAnim.setDuration(3000);
        actionButton.setClickable(false);
        // One fadeInAnim is shared by four views; its listener is the one animateToStep(5) sets
        // below.
        bootImage.startAnimation(fadeInAnim);
        instructionText.startAnimation(fadeInAnim);
        womanButton.startAnimation(fadeInAnim);
        manButton.startAnimation(fadeInAnim);

        animateToStep(5);
    }

    //на отдельных шагах дописывает следующую часть предсказания, на 18-м показывает кнопку результата
    public final void advanceAnimation() {
        // At counter 18 the reading ends: actionButton becomes the clickable result button with id
        // btn1, so its next tap runs the btn1 case.
        if (stepCounter == 18) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.btnGadRez);
            actionButton.setId(R.id.btn1);
            actionButton.setClickable(true);
            lineImage.setVisibility(View.VISIBLE);
            instructionText.setText(R.string.Gprr);
            actionButton.startAnimation(fadeOutAnim);
            lineImage.startAnimation(fadeOutAnim);
        } else {
            // A new AlphaAnimation on each call, so the listener set at the end belongs to this
            // call alone.
            Animation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(3000);
            // Setup pass after selectGender: the counter jumps from 1 to 6, the boot switches to
            // sv_g_sapog for genderIndex 0 or sv_g_sapog2 for 1 at the same square size, and
            // stepIndex restarts at 1.
            if (stepCounter == 1) {
                stepCounter = 6;
                bootImage.setVisibility(View.VISIBLE);
                if (genderIndex == 0) {
                    bootImage.setBackgroundResource(R.drawable.sv_g_sapog);
                }
                if (genderIndex == 1) {
                    bootImage.setBackgroundResource(R.drawable.sv_g_sapog2);
                }
                LinearLayout.LayoutParams imgBoot = new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2, f().getSharedPreferences(
                        "settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2);
                imgBoot.setMargins(screenUnit / 7, screenUnit / 7, screenUnit / 7, screenUnit / 7);
                bootImage.setLayoutParams(imgBoot);
                stepIndex = 1;
            }
            // INVISIBLE rather than GONE keeps answerText's space in the frame while its text
            // changes.
            answerText.setVisibility(View.INVISIBLE);
            // A part is added only on these counter values, and stepIndex picks it: 1 replaces the
            // text with part 1, 2 appends part 2, and 3 to 5 append resource parts named as in
            // selectGender. Above 5 nothing is added, though stepIndex still rises.
            if (stepCounter == 4 || stepCounter == 8 || stepCounter == 12 || stepCounter == 16 || stepCounter == 20 || stepCounter == 22) {
                if (genderIndex == 1) {
                    if (stepIndex == 1) {
                        answerText.setText(R.string.svg_sap_P_1);
                    }
                    if (stepIndex == 2) {
                        answerText.setText(answerText.getText().toString() + f().getText(R.string.svg_sap_P_2));
                    }
                    if (stepIndex == 3) {
                        ResourceNameBuilder.appendAndSet(new StringBuilder().append(answerText.getText().toString()), f().getText(f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber(randomSeed, 1, LayoutUtils.newStringBuilder("svg_sap_P_3int")), "string",
                                        f().getPackageName())), answerText);
                    }
                    if (stepIndex == 4) {
                        ResourceNameBuilder.appendAndSet(new StringBuilder().append(answerText.getText().toString()), f().getText(f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber(randomSeed, 1, LayoutUtils.newStringBuilder("svg_sap_P_4int")), "string",
                                        f().getPackageName())), answerText);
                    }
                    // Part 5 appears only in this reveal; selectGender stops at part 4.
                    if (stepIndex == 5) {
                        ResourceNameBuilder.appendAndSet(new StringBuilder().append(answerText.getText().toString()), f().getText(f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber(randomSeed, 1, LayoutUtils.newStringBuilder("svg_sap_P_5int")), "string",
                                        f().getPackageName())), answerText);
                    }
                }
                if (genderIndex == 0) {
                    if (stepIndex == 1) {
                        answerText.setText(R.string.svg_sap_D_1);
                    }
                    if (stepIndex == 2) {
                        answerText.setText(answerText.getText().toString() + f().getText(R.string.svg_sap_D_2));
                    }
                    if (stepIndex == 3) {
                        ResourceNameBuilder.appendAndSet(new StringBuilder().append(answerText.getText().toString()), f().getText(f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber(randomSeed, 1, LayoutUtils.newStringBuilder("svg_sap_D_3int")), "string",
                                        f().getPackageName())), answerText);
                    }
                    if (stepIndex == 4) {
                        ResourceNameBuilder.appendAndSet(new StringBuilder().append(answerText.getText().toString()), f().getText(f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber(randomSeed, 1, LayoutUtils.newStringBuilder("svg_sap_D_4int")), "string",
                                        f().getPackageName())), answerText);
                    }
                    if (stepIndex == 5) {
                        ResourceNameBuilder.appendAndSet(new StringBuilder().append(answerText.getText().toString()), f().getText(f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber(randomSeed, 1, LayoutUtils.newStringBuilder("svg_sap_D_5int")), "string",
                                        f().getPackageName())), answerText);
                    }
                }

                // stepIndex is 1 after the setup pass, so the reveal starts with part 1 replacing
                // the text.
                stepIndex = stepIndex + 1;
                answerText.startAnimation(fadeIn);
            } else {
                // Counter values outside the list, such as the 6 left by the setup pass, only fade
                // instructionText in again.
                instructionText.startAnimation(fadeIn);
            }
            // Attached after the fade has started; the dispatcher receives 12 and this fragment.
            fadeIn.setAnimationListener(new AnimationDispatcher(12, this));
        }
    }
}
