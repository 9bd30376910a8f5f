/*
 * Builds a fortune screen that assembles a random answer from string resources and reveals it
 * piece by piece with alpha animations. Method u inflates a start view whose mirror image and
 * start button both lead into setupScreen. setupScreen swaps in the img_and_tv2 layout, builds the
 * wife/husband buttons and three text views in code, and rolls seven random indices. Choosing a
 * button sets genderChoice and calls showResult, which fills resultText. advance then steps
 * through stages, shrinking the side mirror views and appending pieces to answerText. Stage steps
 * are wired through StageAnimationListener and AnimationDispatcher, which are both given this
 * fragment.
 */
package app.horoscope;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

import app.adapter.AnimationDispatcher;
import app.quiz.StageAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.ScreenBuilder;
import app.util.LayoutUtils;
import ru.raldefen.lab.R;

/** Mirror screen: reveals a randomly assembled answer step by step. */
public class MirrorFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {
    /**
     * llSpisok, holding the three mirror views; hidden in mode 1 until the tv1 click.
     */
    public LinearLayout listLayout;
    /**
     * Divider shown only together with runButton in mode 1.
     */
    public View lineThreeView;
    public TextView startText, instructionText;
    /**
     * The two choice buttons get ids rb1 and rb2 in setupScreen so onClick can route them.
     */
    public TextView runButton, wifeButton, husbandButton;
    public TextView hintText, answerText, resultText;
    /**
     * Index 0 and 2 are narrow side panels, index 1 the central square; the side panels shrink as
     * advance steps.
     */
    public View[] mirrorViews = new View[3];
    /**
     * alphaAnim2 is shared by several views, and each listenAnimEnd call replaces its listener.
     */
    public Animation alphaAnim2, alphaAnim3;
    public View wheelView;

    /**
     * stepCount counts non-final advance steps; screenSize is half of "dlinaEkrana"; genderChoice
     * is 0 for the wife button and 1 for the husband button; imageIndex is the next answer piece,
     * starting at 1.
     */
    public int stepCount, screenSize, genderChoice, imageIndex, stage = 1;
    /**
     * Each value is 0–2; slots 1–6 pick the variant for answer pieces 1–6.
     */
    public int[] randomIndices = new int[7];

    /**
     * Inflates img_and_tv and sizes the mirror image as a square of half "dlinaEkrana": 1080 gives
     * 540 px, while the default -2 gives -1, i.e. MATCH_PARENT.
     */
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View content = inflater.inflate(R.layout.img_and_tv, container, false);

        View tv = content.findViewById(R.id.img1);
        TextView btnStart = (TextView) content.findViewById(R.id.btnStart);

        tv.setBackgroundResource(R.drawable.sv_g_mirror);
        tv.setOnClickListener(this);
        tv.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2)/2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2)/2));

        btnStart.setOnClickListener(this);
        btnStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        ScreenBuilder.styleTwoDividers(f(), content.findViewById(R.id.imgLine1), content.findViewById(R.id.imgLine2));
        return content;
    }
    /**
     * Mode 0 (btnStart) goes straight to the wife/husband choice. Mode 1 (the image) first shows
     * instruction text and a runButton re-identified as tv1, whose click leads to the same state.
     */
    public final void setupScreen(int mode) {
        SharedPreferences.Editor editor = this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
        editor.putBoolean("gor", false);
        editor.putInt("for_nazad", 70707);
        editor.putInt("nomergadaniya", 2);
        editor.apply();

        alphaAnim2 = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        alphaAnim3 = AnimationUtils.loadAnimation(f(), R.anim.alpha3);
        // After this line, every findViewById resolves against img_and_tv2, so all lookups must
        // follow it.
        this.f().setContentView(R.layout.img_and_tv2);
        this.instructionText = (TextView) this.f().findViewById(R.id.tv1);
        this.wheelView = this.f().findViewById(R.id.imgORopisanie);
        this.runButton = (TextView) this.f().findViewById(R.id.btnRan);
        this.startText = (TextView) this.f().findViewById(R.id.textinstart);
        // e.g. a "dlinaEkrana" of 1080 gives 540.
        this.screenSize = this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2;

        LinearLayout outerLayout = (LinearLayout) this.f().findViewById(R.id.llSpisok2);

        FrameLayout frame = new FrameLayout(f());
        // Width -1 (MATCH_PARENT), height -2 (WRAP_CONTENT), weight 2.
        frame.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 2.0F));
        // A third of screenSize on each side: 540 gives 180 px.
        int framePadding = this.screenSize / 3;
        frame.setPadding(framePadding, 0, framePadding, 0);

        this.hintText = new TextView(f());
        this.hintText.setTextColor(Color.WHITE);
        this.hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        this.answerText = new TextView(f());
        this.answerText.setTextColor(Color.WHITE);
        this.answerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        this.resultText = new TextView(f());
        this.resultText.setTextColor(Color.WHITE);
        this.resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        // All three texts start GONE; answerText is then turned grey to set it apart from the
        // white result.
        this.hintText.setVisibility(View.GONE);
        this.answerText.setVisibility(View.GONE);
        this.resultText.setVisibility(View.GONE);
        this.answerText.setTextColor(Color.GRAY);

        // One params object is shared by both buttons, so they get identical margins and weight 1.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
        buttonParams.setMargins(this.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0, this.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);

        this.wifeButton = new TextView(f());
        this.wifeButton.setId(R.id.rb1);
        this.wifeButton.setTextColor(Color.WHITE);
        this.wifeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        this.wifeButton.setText("На жену");
        this.wifeButton.setGravity(Gravity.CENTER);
        this.wifeButton.setClickable(true);
        this.wifeButton.setOnClickListener(this);
        this.wifeButton.setBackgroundResource(R.drawable.fon_btn);
        this.wifeButton.setLayoutParams(buttonParams);

        this.husbandButton = new TextView(f());
        this.husbandButton.setId(R.id.rb2);
        this.husbandButton.setTextColor(Color.WHITE);
        this.husbandButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        this.husbandButton.setText("На мужа");
        this.husbandButton.setGravity(Gravity.CENTER);
        this.husbandButton.setClickable(true);
        this.husbandButton.setOnClickListener(this);
        this.husbandButton.setBackgroundResource(R.drawable.fon_btn);
        this.husbandButton.setLayoutParams(buttonParams);

        outerLayout.addView(this.wifeButton);
        outerLayout.addView(this.husbandButton);
        outerLayout.addView(frame);

        // FrameLayout draws later children on top, so hintText lies above answerText, which lies
        // above resultText.
        frame.addView(this.resultText);
        frame.addView(this.answerText);
        frame.addView(this.hintText);

        this.wheelView.setBackgroundResource(R.drawable.koleso_0);
        this.wheelView.setVisibility(View.VISIBLE);

        this.runButton.setOnClickListener(this);
        this.runButton.setVisibility(View.GONE);

        this.instructionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        this.runButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        this.startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        this.wheelView.setLayoutParams(new LinearLayout.LayoutParams(this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2, this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));
        this.startText.setText(this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        this.imageIndex = 1;

        // A new Random on every setup gives fresh indices each visit; nextInt(3) yields 0, 1 or 2.
        Random random = new Random();
        for (int i = 0; i < this.randomIndices.length; i++) {
            this.randomIndices[i] = random.nextInt(3);
        }

        this.lineThreeView = this.f().findViewById(R.id.imgLine3);
        View divider1 = this.f().findViewById(R.id.imgLine1);
        View divider2 = this.f().findViewById(R.id.imgLine2);
        ScreenBuilder.styleThreeDividers(this.f(), divider1, divider2, this.lineThreeView);
        this.lineThreeView.setVisibility(View.GONE);

        this.listLayout = (LinearLayout) this.f().findViewById(R.id.llSpisok);
        this.wheelView.setVisibility(View.GONE);

        for (int i = 0; i < this.mirrorViews.length; i++) {
            this.mirrorViews[i] = new View(this.f());
            this.listLayout.addView(this.mirrorViews[i]);
        }

        // Integer division happens first: 540 / 100 = 5, times 20 = 100 px, not 108.
        this.mirrorViews[0].setLayoutParams(new LinearLayout.LayoutParams(this.screenSize / 100 * 20, this.screenSize));
        this.mirrorViews[1].setLayoutParams(new LinearLayout.LayoutParams(this.screenSize, this.screenSize));
        this.mirrorViews[2].setLayoutParams(new LinearLayout.LayoutParams(this.screenSize / 100 * 20, this.screenSize));
        this.mirrorViews[0].setBackgroundResource(R.drawable.sv_g_s1);
        this.mirrorViews[1].setBackgroundResource(R.drawable.sv_g_mirror);
        this.mirrorViews[2].setBackgroundResource(R.drawable.sv_g_s1);
        // INVISIBLE, not GONE, so the side panels still take their space beside the central
        // mirror.
        this.mirrorViews[0].setVisibility(View.INVISIBLE);
        this.mirrorViews[2].setVisibility(View.INVISIBLE);
        // Flips the left panel horizontally.
        this.mirrorViews[0].setRotationY(180.0F);

        // Fades startText and registers a listener carrying stage 3; runButton stays unclickable
        // meanwhile.
        if (mode == 0) {
            this.runButton.setText(R.string.btnRan);
            this.startText.startAnimation(this.alphaAnim2);
            listenAnimEnd(3);
            this.runButton.setClickable(false);
        }
        if (mode == 1) {
            this.listLayout.setVisibility(View.GONE);
            this.runButton.setText(R.string.btnVibR);
            this.runButton.setVisibility(View.VISIBLE);
            this.lineThreeView.setVisibility(View.VISIBLE);
            // The new id routes runButton's click to the tv1 case in onClick.
            this.runButton.setId(R.id.tv1);
            this.wheelView.setVisibility(View.GONE);
            this.wifeButton.setVisibility(View.GONE);
            this.husbandButton.setVisibility(View.GONE);
            this.instructionText.setVisibility(View.VISIBLE);
            this.instructionText.setText("Смотрите внимательно в зеркало, в нем можно разное увидеть. Наше показывает варианты возможного спутника жизни. Варианты бывают очень разнообразные, можно вдоволь насмеяться... или задуматься.");
        }
    }

    /**
     * Builds the whole answer in resultText. The base part is "svg_zerkalo_M_v0" or
     * "svg_zerkalo_G_v0", since imageIndex - 1 is 0 after the reset. Pieces 1–6 each come from the
     * prefix "svg_zerkalo_X_v{i}_" combined with randomIndices[i] by
     * ResourceNameBuilder.appendNumber.
     */
    public final void showResult() {
        // Stage and counters are reset so the stepping sequence in advance() starts over.
        this.stage = 1;
        this.imageIndex = 1;
        this.stepCount = 0;

        // genderChoice 1 selects the M names and 0 the G names; any other value leaves resultText
        // untouched.
        if (this.genderChoice == 1) {
            Resources res = this.f().getResources();
            // getIdentifier returns 0 for a missing name and getText(0) then throws, so every
            // built name must exist as a string resource.
            this.resultText.setText(this.f().getText(res.getIdentifier(LayoutUtils.newStringBuilder("svg_zerkalo_M_v").append(this.imageIndex - 1).toString(), "string", this.f().getPackageName())));

            StringBuilder sb = new StringBuilder();
            sb.append(this.resultText.getText().toString());
            sb.append(" ");
            StringBuilder temp = LayoutUtils.newStringBuilder("svg_zerkalo_M_v1_");
            ResourceNameBuilder.appendAndSet(sb, this.f().getText(res.getIdentifier(ResourceNameBuilder.appendNumber(this.randomIndices[1], 1, temp), "string", this.f().getPackageName())), this.resultText);

            // Each pass rereads resultText and appends a space plus the next piece, e.g. i = 3
            // with genderChoice 1 uses prefix "svg_zerkalo_M_v3_".
            for (int i = 2; i < 7; i++) {
                StringBuilder inner = new StringBuilder();
                inner.append(this.resultText.getText().toString());
                inner.append(" ");
                StringBuilder tempInner = new StringBuilder();
                tempInner.append("svg_zerkalo_M_v");
                tempInner.append(i);
                tempInner.append("_");
                inner.append(this.f().getText(res.getIdentifier(ResourceNameBuilder.appendNumber(this.randomIndices[i], 1, tempInner), "string", this.f().getPackageName())));
                this.resultText.setText(inner);
            }
        }

        if (this.genderChoice == 0) {
            Resources res = this.f().getResources();
            this.resultText.setText(this.f().getText(res.getIdentifier(LayoutUtils.newStringBuilder("svg_zerkalo_G_v").append(this.imageIndex - 1).toString(), "string", this.f().getPackageName())));

            StringBuilder sb = new StringBuilder();
            sb.append(this.resultText.getText().toString());
            sb.append(" ");
            StringBuilder temp = LayoutUtils.newStringBuilder("svg_zerkalo_G_v1_");
            ResourceNameBuilder.appendAndSet(sb, this.f().getText(res.getIdentifier(ResourceNameBuilder.appendNumber(this.randomIndices[1], 1, temp), "string", this.f().getPackageName())), this.resultText);

            for (int i = 2; i < 7; i++) {
                StringBuilder inner = new StringBuilder();
                inner.append(this.resultText.getText().toString());
                inner.append(" ");
                StringBuilder tempInner = new StringBuilder();
                tempInner.append("svg_zerkalo_G_v");
                tempInner.append(i);
                tempInner.append("_");
                inner.append(this.f().getText(res.getIdentifier(ResourceNameBuilder.appendNumber(this.randomIndices[i], 1, tempInner), "string", this.f().getPackageName())));
                this.resultText.setText(inner);
            }
        }

        this.alphaAnim3.setDuration(3000);
        this.runButton.setClickable(false);
        // startText and both buttons fade with the shared alphaAnim2, and the listener carrying
        // stage 5 is attached afterwards.
        this.startText.startAnimation(this.alphaAnim2);
        this.wifeButton.startAnimation(this.alphaAnim2);
        this.husbandButton.startAnimation(this.alphaAnim2);
        listenAnimEnd(5);
    }

    /**
     * Stage 23 ends the sequence: it hides both texts, fades hintText and the central mirror, and
     * registers stage 4. Any other stage takes one shrinking step.
     */
    public final void advance() {
        int alpha3Duration = 3000;

        if (this.stage == 23) {
            this.answerText.setVisibility(View.GONE);
            this.resultText.setVisibility(View.GONE);

            this.hintText.startAnimation(this.alphaAnim2);
            this.mirrorViews[1].startAnimation(this.alphaAnim2);
            listenAnimEnd(4);
        } else {
            this.stepCount++;
            // The side panels lose screenSize / 44 per step: 540 / 44 = 12, so step 3 gives height
            // 540 - 36 = 504.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.screenSize / 100 * 20, this.screenSize - (this.screenSize / 44 * this.stepCount));
            // 80 is Gravity.BOTTOM, so the panels shrink toward the bottom edge.
            layoutParams.gravity = 80;

            this.mirrorViews[0].setLayoutParams(layoutParams);
            this.mirrorViews[2].setLayoutParams(layoutParams);

            // A fresh 0→1 fade of 3000 ms on each call; its listener is attached after start and
            // still gets the end event.
            Animation alphaAnim3 = new AlphaAnimation(0, 1);
            alphaAnim3.setDuration(alpha3Duration);

            this.answerText.setVisibility(View.INVISIBLE);

            // Six stages append a piece, moving imageIndex from 1 to 7, so randomIndices[1] to [6]
            // are read and the array bound of 7 is never passed.
            boolean shouldUpdateResult = this.stage == 4
                    || this.stage == 8
                    || this.stage == 12
                    || this.stage == 16
                    || this.stage == 20
                    || this.stage == 22;

            if (shouldUpdateResult) {
                if (this.genderChoice == 1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.answerText.getText().toString());
                    sb.append(" ");
                    StringBuilder temp = LayoutUtils.newStringBuilder("svg_zerkalo_M_v");
                    temp.append(this.imageIndex);
                    temp.append("_");
                    ResourceNameBuilder.appendAndSet(sb, this.f().getText(this.f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(this.randomIndices[this.imageIndex], 1, temp), "string", this.f().getPackageName())), this.answerText);
                }

                if (this.genderChoice == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.answerText.getText().toString());
                    sb.append(" ");
                    StringBuilder temp = LayoutUtils.newStringBuilder("svg_zerkalo_G_v");
                    temp.append(this.imageIndex);
                    temp.append("_");
                    ResourceNameBuilder.appendAndSet(sb, this.f().getText(this.f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(this.randomIndices[this.imageIndex], 1, temp), "string", this.f().getPackageName())), this.answerText);
                }

                this.imageIndex++;
                this.answerText.startAnimation(alphaAnim3);
            } else {
                // On the other stages only startText fades, keeping the 3000 ms rhythm.
                this.startText.startAnimation(alphaAnim3);
            }

            // At stage 22 the side panels leave the layout entirely.
            if (this.stage == 22) {
                this.mirrorViews[0].setVisibility(View.GONE);
                this.mirrorViews[2].setVisibility(View.GONE);
            }

            alphaAnim3.setAnimationListener(new AnimationDispatcher(11, this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnStart:
                setupScreen(0);
                break;


            case R.id.img1:
                setupScreen(1);
                break;

            // Wife button: genderChoice 0, which selects the G resource names.
            case R.id.rb1:
                this.genderChoice = 0;
                showResult();
                break;

            case R.id.rb2:
                this.genderChoice = 1;
                showResult();
                break;

            // Leaves the intro of mode 1 and shows the choice buttons and mirrors, then fades
            // startText as mode 0 does.
            case R.id.tv1:
                this.runButton.setVisibility(View.GONE);
                this.lineThreeView.setVisibility(View.GONE);
                this.wifeButton.setVisibility(View.VISIBLE);
                this.husbandButton.setVisibility(View.VISIBLE);
                this.listLayout.setVisibility(View.VISIBLE);
                this.instructionText.setVisibility(View.GONE);
                this.startText.startAnimation(this.alphaAnim2);
                this.runButton.setClickable(false);
                listenAnimEnd(3);
                break;
        }
    }

    /**
     * Gives alphaAnim2 a new StageAnimationListener with stageToSet, 21 and this; since the
     * animation is shared, only the latest registration is active.
     */
    public final void listenAnimEnd(int stageToSet){
        alphaAnim2.setAnimationListener(new StageAnimationListener(stageToSet, 21, this));
    }
}
