/*
 * Advances staged, fade-in screen sequences: each instance is registered as the listener of an
 * Animation. When that animation ends, onAnimationEnd picks a branch by kind, casts target to the
 * screen class that branch expects, and applies the changes for the stage in step. Most branches
 * replace a heading, store it in the app's preferences under textinstartsave, fade views in with
 * an alpha animation, and re-enable the screen's button with a new label and view id. Kinds 0 to 4
 * and 20 only copy step into a counter field of the target, and the SingleDieFragment branch
 * builds a four-digit code across steps. All lasting state lives in the target's fields. The
 * caller must pair each kind with a target of the matching class.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import app.horoscope.BootsIntroFragment;
import app.horoscope.DrawFragment;
import app.horoscope.MirrorFragment;
import app.horoscope.RandomFragment;
import app.horoscope.TapeFragment;
import app.text.ResourceNameBuilder;
import app.ui.BonesFragment;
import app.ui.CoinFlipFragment;
import app.ui.CoinFlipFragment3;
import app.ui.CoinGameFragment;
import app.ui.DiceClickListener;
import app.ui.DiceFragment;
import app.ui.DiceFragment2;
import app.ui.DiceFragment3;
import app.ui.DiceScreen;
import app.ui.FortuneWheelFragment;
import app.ui.GameFragment;
import app.ui.SapScreenA;
import app.ui.SingleDieFragment;
import app.ui.SpindleFragment;
import app.ui.ThreeDiceFragment;
import app.ui.WheelFragment;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

import ru.raldefen.lab.R;

/**
 * Runs the next stage of a screen once an animation ends: {@code kind} selects the screen,
 * {@code step} the stage that was reached.
 */
public final class StageAnimationListener implements Animation.AnimationListener {
    /**
     * Stage number reached. Each branch compares it with fixed values, and a value with no
     * matching check leaves the target unchanged. Kinds 0 to 4 store it as is, and kind 20 stores
     * it plus one. Because it is final, one instance always applies the same stage, so each stage
     * needs its own listener.
     */
    public final int step;
    /**
     * Screen object the stage acts on. It is held as Object, so its runtime class must be the one
     * the kind's branch casts to. Otherwise the cast throws ClassCastException when the animation
     * ends, not when the listener is built.
     */
    public final Object target;
    /**
     * Selects the screen class and branch. Any value outside 0 to 24, negative ones included,
     * falls to the default branch, which treats target as a RandomFragment.
     */
    public final int kind;

    /**
     * Takes step first and kind second. Swapping the two ints at a call site still compiles but
     * runs the wrong branch, or the right branch at the wrong stage. Nothing is checked here, so a
     * mismatch between kind and target shows up only once the animation ends.
     */
    public StageAnimationListener(int step, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.step = step;
    }

    /**
     * Left empty: stage changes apply only after the animation has finished, so views change once
     * the fade is over rather than while it runs.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    /**
     * No stage checks whether an earlier stage ran. The order comes only from which listener is
     * attached to which animation, and from when the screen starts those animations. Cases 0 to 11
     * and 20 are written inline, and the rest call one private method each.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Every case ends with break, so exactly one branch runs per animation end.
        switch (kind) {
            // Kinds 0 to 4 only set a counter on a quiz screen to step, with no view work. For
            // example, step 7 with a TestFragment2 target sets questionNumber to 7.
            case 0: {
                (((TestFragment2) target)).questionNumber = step;
                break;
            }
            case 1: {
                (((QuizFragment2) target)).currentQuestion = step;
                break;
            }
            case 2: {
                (((QuizScreen) target)).answerIndex = step;
                break;
            }
            case 3: {
                (((TestFragment) target)).wordSpasibo = step;
                break;
            }
            case 4: {
                (((QuizFragment) target)).questionIndex = step;
                break;
            }
            // Three-stage BonesFragment flow. Step 3 shows the first heading. Step 4 shows the
            // second heading, the bones image and a result button. Step 5 swaps the image for the
            // result text and turns the button into a btnStart button. The stages are separate
            // ifs, but step holds one value, so at most one of them runs.
            case 5: {
                // Step 3 replaces and fades only the heading; the image and button are left as
                // they are.
                if (step == 3) {
                    (((BonesFragment) target)).startText.setText(R.string.g_kosti_brosok);
                    // Every stage that changes the heading text also saves it under
                    // textinstartsave in the settingRaldefen preferences, so the heading can be
                    // restored later.
                    SharedPreferences.Editor editor = (((BonesFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    // The heading is set before saving so the stored value is the new text, not
                    // the previous one. The editor is handed to LayoutUtils.saveText, and this
                    // method never calls apply or commit on it, so the write itself is left to
                    // saveText.
                    LayoutUtils.saveText((((BonesFragment) target)).startText, editor, "textinstartsave");
                    (((BonesFragment) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((BonesFragment) target)).f(), R.anim.alpha3));
                }
                // The button is made clickable only at this stage, together with id btnRez and the
                // btnGadRez label. From now on, getId() on that view reports btnRez, which is how
                // a click on it can be told apart from the btnStart stage.
                if (step == 4) {
                    (((BonesFragment) target)).startText.setText(R.string.g_kosti_brosok3);
                    SharedPreferences.Editor editor = (((BonesFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((BonesFragment) target)).startText, editor, "textinstartsave");
                    (((BonesFragment) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((BonesFragment) target)).f(), R.anim.alpha3));
                    (((BonesFragment) target)).bonesImage.setVisibility(View.VISIBLE);
                    (((BonesFragment) target)).bonesImage
                            .startAnimation(AnimationUtils.loadAnimation((((BonesFragment) target)).f(), R.anim.alpha3));
                    (((BonesFragment) target)).actionText.setClickable(true);
                    (((BonesFragment) target)).actionText.setId(R.id.btnRez);
                    (((BonesFragment) target)).actionText.setText(R.string.btnGadRez);
                }
                // bonesImage goes GONE, which also frees its layout space, before resultText is
                // made visible and faded in. The button id changes to btnStart with the Go2 label,
                // so the same view now reports a different id when clicked.
                if (step == 5) {
                    (((BonesFragment) target)).bonesImage.setVisibility(View.GONE);
                    (((BonesFragment) target)).resultText.setVisibility(View.VISIBLE);
                    (((BonesFragment) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((BonesFragment) target)).f(), R.anim.alpha3));
                    (((BonesFragment) target)).startText.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((BonesFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((BonesFragment) target)).startText, editor, "textinstartsave");
                    (((BonesFragment) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((BonesFragment) target)).f(), R.anim.alpha3));
                    (((BonesFragment) target)).actionText.setText(R.string.Go2);
                    (((BonesFragment) target)).actionText.setClickable(true);
                    (((BonesFragment) target)).actionText.setId(R.id.btnStart);
                }
                break;
            }
            // Same three-stage flow as kind 5, for a SapScreenA. Here step 4 reveals two views and
            // fades the whole listLayout, and step 5 hides listLayout so hintText takes its place.
            case 6: {
                if (step == 3) {
                    (((SapScreenA) target)).startText.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((SapScreenA) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SapScreenA) target)).startText, editor, "textinstartsave");
                    (((SapScreenA) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((SapScreenA) target)).f(), R.anim.alpha3));
                }
                // descriptionView and bonesView are made visible before listLayout's fade starts.
                // An animation on a parent view also applies to what it draws for its children, so
                // views inside it appear with that fade.
                if (step == 4) {
                    (((SapScreenA) target)).startText.setText(R.string.g_kosti_brosok3);
                    SharedPreferences.Editor editor = (((SapScreenA) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SapScreenA) target)).startText, editor, "textinstartsave");
                    (((SapScreenA) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((SapScreenA) target)).f(), R.anim.alpha3));
                    (((SapScreenA) target)).descriptionView.setVisibility(View.VISIBLE);
                    (((SapScreenA) target)).bonesView.setVisibility(View.VISIBLE);
                    (((SapScreenA) target)).listLayout
                            .startAnimation(AnimationUtils.loadAnimation((((SapScreenA) target)).f(), R.anim.alpha3));
                    (((SapScreenA) target)).rollButton.setClickable(true);
                    (((SapScreenA) target)).rollButton.setId(R.id.btnRez);
                    (((SapScreenA) target)).rollButton.setText(R.string.btnGadRez);
                }
                // listLayout goes GONE as a whole rather than view by view, and hintText is made
                // visible before its own fade starts.
                if (step == 5) {
                    (((SapScreenA) target)).listLayout.setVisibility(View.GONE);
                    (((SapScreenA) target)).hintText.setVisibility(View.VISIBLE);
                    (((SapScreenA) target)).hintText
                            .startAnimation(AnimationUtils.loadAnimation((((SapScreenA) target)).f(), R.anim.alpha3));
                    (((SapScreenA) target)).startText.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((SapScreenA) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SapScreenA) target)).startText, editor, "textinstartsave");
                    (((SapScreenA) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((SapScreenA) target)).f(), R.anim.alpha3));
                    (((SapScreenA) target)).rollButton.setText(R.string.Go2);
                    (((SapScreenA) target)).rollButton.setClickable(true);
                    (((SapScreenA) target)).rollButton.setId(R.id.btnStart);
                }
                break;
            }
            // Kind 6's flow for a DiceFragment: instructionText is the heading, and step 4 reveals
            // both dice views before listLayout fades.
            case 7: {
                if (step == 3) {
                    (((DiceFragment) target)).instructionText.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((DiceFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment) target)).instructionText, editor, "textinstartsave");
                    (((DiceFragment) target)).instructionText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment) target)).f(), R.anim.alpha3));
                }
                if (step == 4) {
                    (((DiceFragment) target)).instructionText.setText(R.string.g_kosti_brosok3);
                    SharedPreferences.Editor editor = (((DiceFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment) target)).instructionText, editor, "textinstartsave");
                    (((DiceFragment) target)).instructionText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment) target)).f(), R.anim.alpha3));
                    (((DiceFragment) target)).dice1View.setVisibility(View.VISIBLE);
                    (((DiceFragment) target)).dice2View.setVisibility(View.VISIBLE);
                    (((DiceFragment) target)).listLayout
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment) target)).f(), R.anim.alpha3));
                    (((DiceFragment) target)).actionButton.setClickable(true);
                    (((DiceFragment) target)).actionButton.setId(R.id.btnRez);
                    (((DiceFragment) target)).actionButton.setText(R.string.btnGadRez);
                }
                // resultText is made VISIBLE before its animation starts; an animation started on
                // a hidden view runs without being seen.
                if (step == 5) {
                    (((DiceFragment) target)).listLayout.setVisibility(View.GONE);
                    (((DiceFragment) target)).resultText.setVisibility(View.VISIBLE);
                    (((DiceFragment) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment) target)).f(), R.anim.alpha3));
                    (((DiceFragment) target)).instructionText.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((DiceFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment) target)).instructionText, editor, "textinstartsave");
                    (((DiceFragment) target)).instructionText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment) target)).f(), R.anim.alpha3));
                    (((DiceFragment) target)).actionButton.setText(R.string.Go2);
                    (((DiceFragment) target)).actionButton.setClickable(true);
                    (((DiceFragment) target)).actionButton.setId(R.id.btnStart);
                }
                break;
            }
            // Three-dice variant for a ThreeDiceFragment: textinstart is the heading and tv1 acts
            // as the button.
            case 8: {
                if (step == 3) {
                    (((ThreeDiceFragment) target)).textinstart.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((ThreeDiceFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((ThreeDiceFragment) target)).textinstart, editor, "textinstartsave");
                    (((ThreeDiceFragment) target)).textinstart
                            .startAnimation(AnimationUtils.loadAnimation((((ThreeDiceFragment) target)).f(), R.anim.alpha3));
                }
                // img1, img2 and dlt3 all become visible before the single fade on listLayout,
                // then tv1 becomes the clickable btnRez button.
                if (step == 4) {
                    (((ThreeDiceFragment) target)).textinstart.setText(R.string.g_kosti_brosok3);
                    SharedPreferences.Editor editor = (((ThreeDiceFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((ThreeDiceFragment) target)).textinstart, editor, "textinstartsave");
                    (((ThreeDiceFragment) target)).textinstart
                            .startAnimation(AnimationUtils.loadAnimation((((ThreeDiceFragment) target)).f(), R.anim.alpha3));
                    (((ThreeDiceFragment) target)).img1.setVisibility(View.VISIBLE);
                    (((ThreeDiceFragment) target)).img2.setVisibility(View.VISIBLE);
                    (((ThreeDiceFragment) target)).dlt3.setVisibility(View.VISIBLE);
                    (((ThreeDiceFragment) target)).listLayout
                            .startAnimation(AnimationUtils.loadAnimation((((ThreeDiceFragment) target)).f(), R.anim.alpha3));
                    (((ThreeDiceFragment) target)).tv1.setClickable(true);
                    (((ThreeDiceFragment) target)).tv1.setId(R.id.btnRez);
                    (((ThreeDiceFragment) target)).tv1.setText(R.string.btnGadRez);
                }
                // listLayout goes GONE and tvOp takes its place. tv1 keeps being clickable and is
                // switched to id btnStart with the Go2 label.
                if (step == 5) {
                    (((ThreeDiceFragment) target)).listLayout.setVisibility(View.GONE);
                    (((ThreeDiceFragment) target)).tvOp.setVisibility(View.VISIBLE);
                    (((ThreeDiceFragment) target)).tvOp
                            .startAnimation(AnimationUtils.loadAnimation((((ThreeDiceFragment) target)).f(), R.anim.alpha3));
                    (((ThreeDiceFragment) target)).textinstart.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((ThreeDiceFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((ThreeDiceFragment) target)).textinstart, editor, "textinstartsave");
                    (((ThreeDiceFragment) target)).textinstart
                            .startAnimation(AnimationUtils.loadAnimation((((ThreeDiceFragment) target)).f(), R.anim.alpha3));
                    (((ThreeDiceFragment) target)).tv1.setText(R.string.Go2);
                    (((ThreeDiceFragment) target)).tv1.setClickable(true);
                    (((ThreeDiceFragment) target)).tv1.setId(R.id.btnStart);
                }
                break;
            }
            // SingleDieFragment builds a four-digit code in animationStage over steps 1 to 4, one
            // digit per step. The digit is 1 when randomValue is 0, 2 or 4, and 2 when it is 1, 3
            // or 5. Step 1 adds to the thousands, step 2 the hundreds, step 3 the tens and step 4
            // the ones. For example, from 0 with randomValue 3, 0, 5 and 2 at those steps, the
            // code goes 2000, 2100, 2120, 2121. A randomValue outside 0 to 5 adds nothing, leaving
            // a 0 in that digit.
            case 9: {
                // Step 0 only shows the opening heading. It is outside the 1 to 4 range handled
                // further down, so no die image or code text is set.
                if (step == 0) {
                    (((SingleDieFragment) target)).textinstart.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((SingleDieFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SingleDieFragment) target)).textinstart, editor, "textinstartsave");
                    (((SingleDieFragment) target)).textinstart
                            .startAnimation(AnimationUtils.loadAnimation((((SingleDieFragment) target)).f(), R.anim.alpha3));
                }
                // randomValue is read anew at every step, so each digit follows whatever value the
                // fragment holds when that animation ends. animationStage is only ever added to,
                // never reset here: if it still holds 2121 from an earlier round, step 1 with
                // digit 1 makes 3121.
                if (step == 1) {
                    (((SingleDieFragment) target)).img1.setVisibility(View.VISIBLE);
                    int r = (((SingleDieFragment) target)).randomValue;
                    // Only the six values 0 to 5 are tested. Even ones give the thousands digit 1
                    // (adding 1000) and odd ones give 2 (adding 2000), so this is a parity split
                    // limited to that range.
                    if (r == 0 || r == 2 || r == 4) {
                        (((SingleDieFragment) target)).animationStage = (((SingleDieFragment) target)).animationStage + 1000;
                    }
                    if (r == 1 || r == 3 || r == 5) {
                        (((SingleDieFragment) target)).animationStage = (((SingleDieFragment) target)).animationStage + 2000;
                    }
                }
                // Hundreds digit: 100 for 0, 2 or 4, and 200 for 1, 3 or 5. For example, a code of
                // 1000 becomes 1100 or 1200.
                if (step == 2) {
                    int r = (((SingleDieFragment) target)).randomValue;
                    if (r == 0 || r == 2 || r == 4) {
                        (((SingleDieFragment) target)).animationStage = (((SingleDieFragment) target)).animationStage + 100;
                    }
                    if (r == 1 || r == 3 || r == 5) {
                        (((SingleDieFragment) target)).animationStage = (((SingleDieFragment) target)).animationStage + 200;
                    }
                }
                // Tens digit: for example, 1200 becomes 1210 or 1220.
                if (step == 3) {
                    int r = (((SingleDieFragment) target)).randomValue;
                    if (r == 0 || r == 2 || r == 4) {
                        (((SingleDieFragment) target)).animationStage = (((SingleDieFragment) target)).animationStage + 10;
                    }
                    if (r == 1 || r == 3 || r == 5) {
                        (((SingleDieFragment) target)).animationStage = (((SingleDieFragment) target)).animationStage + 20;
                    }
                }
                // After the ones digit is added, the whole code names the result string: code 2121
                // looks up g_kosti_VPrez_2121. getIdentifier returns 0 when no string has that
                // name. The button gets id btnRez here, and the block below, which also covers
                // this step, makes it clickable.
                if (step == 4) {
                    int r = (((SingleDieFragment) target)).randomValue;
                    if (r == 0 || r == 2 || r == 4) {
                        (((SingleDieFragment) target)).animationStage = (((SingleDieFragment) target)).animationStage + 1;
                    }
                    if (r == 1 || r == 3 || r == 5) {
                        (((SingleDieFragment) target)).animationStage = (((SingleDieFragment) target)).animationStage + 2;
                    }
                    (((SingleDieFragment) target)).tvOp.setText((((SingleDieFragment) target)).f().getResources()
                            .getIdentifier(LayoutUtils.newStringBuilder("g_kosti_VPrez_")
                                    .append((((SingleDieFragment) target)).animationStage).toString(), "string",
                                    (((SingleDieFragment) target)).f().getPackageName()));
                    (((SingleDieFragment) target)).tv1.setId(R.id.btnRez);
                    (((SingleDieFragment) target)).tv1.setText(R.string.btnGadRez);
                }
                // Runs for steps 1 to 4, after the per-step addition above, so the g_kosti_VP_
                // name uses the code as already updated. After step 1 with digit 2 from 0 it reads
                // g_kosti_VP_2000, and after step 2 with digit 1 it reads g_kosti_VP_2100. The die
                // face drawable name is built by ResourceNameBuilder.appendNumber from randomValue
                // on a kosti_0 builder.
                if (step < 5 & step > 0) {
                    (((SingleDieFragment) target)).tv1.setClickable(true);
                    (((SingleDieFragment) target)).img1.setBackgroundResource((((SingleDieFragment) target)).f()
                            .getResources().getIdentifier(ResourceNameBuilder.appendNumber(
                                    (((SingleDieFragment) target)).randomValue, 1, LayoutUtils.newStringBuilder("kosti_0")),
                                    "drawable", (((SingleDieFragment) target)).f().getPackageName()));
                    (((SingleDieFragment) target)).textinstart.setText((((SingleDieFragment) target)).f()
                            .getResources().getIdentifier(LayoutUtils.newStringBuilder("g_kosti_VP_")
                                    .append((((SingleDieFragment) target)).animationStage).toString(), "string",
                                    (((SingleDieFragment) target)).f().getPackageName()));
                    // The saved heading is the text for the partial code reached so far, so it
                    // changes at each of steps 1 to 4.
                    SharedPreferences.Editor editor = (((SingleDieFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SingleDieFragment) target)).textinstart, editor, "textinstartsave");
                    (((SingleDieFragment) target)).img1
                            .startAnimation(AnimationUtils.loadAnimation((((SingleDieFragment) target)).f(), R.anim.alpha3));
                    (((SingleDieFragment) target)).textinstart
                            .startAnimation(AnimationUtils.loadAnimation((((SingleDieFragment) target)).f(), R.anim.alpha3));
                }
                // Step 5 replaces the die image with tvOp, whose text was set at step 4.
                // animationStage keeps its final code.
                if (step == 5) {
                    (((SingleDieFragment) target)).img1.setVisibility(View.GONE);
                    (((SingleDieFragment) target)).tvOp.setVisibility(View.VISIBLE);
                    (((SingleDieFragment) target)).tvOp
                            .startAnimation(AnimationUtils.loadAnimation((((SingleDieFragment) target)).f(), R.anim.alpha3));
                    (((SingleDieFragment) target)).textinstart.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((SingleDieFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SingleDieFragment) target)).textinstart, editor, "textinstartsave");
                    (((SingleDieFragment) target)).textinstart
                            .startAnimation(AnimationUtils.loadAnimation((((SingleDieFragment) target)).f(), R.anim.alpha3));
                    (((SingleDieFragment) target)).tv1.setText(R.string.Go2);
                    (((SingleDieFragment) target)).tv1.setClickable(true);
                    (((SingleDieFragment) target)).tv1.setId(R.id.btnStart);
                }
                break;
            }
            // Two dice shown one after the other. Step 4 reveals the first top and bottom views
            // and makes the button clickable without changing its id. Step 5 reveals the second
            // pair and sets id btnRez. Step 6 hides both rows and shows the result.
            case 10: {
                if (step == 3) {
                    (((DiceFragment2) target)).instructionText.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((DiceFragment2) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment2) target)).instructionText, editor, "textinstartsave");
                    (((DiceFragment2) target)).instructionText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                }
                // Both die1 views are made visible before their fades start, and each gets its own
                // animation from loadAnimation, so the two fades do not share timing state.
                if (step == 4) {
                    (((DiceFragment2) target)).actionButton.setClickable(true);
                    (((DiceFragment2) target)).die1Top.setVisibility(View.VISIBLE);
                    (((DiceFragment2) target)).die1Bottom.setVisibility(View.VISIBLE);
                    (((DiceFragment2) target)).die1Top
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).die1Bottom
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).instructionText.setText(R.string.g_kz_Nazv4);
                    SharedPreferences.Editor editor = (((DiceFragment2) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment2) target)).instructionText, editor, "textinstartsave");
                    (((DiceFragment2) target)).instructionText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                }
                if (step == 5) {
                    (((DiceFragment2) target)).actionButton.setClickable(true);
                    (((DiceFragment2) target)).actionButton.setId(R.id.btnRez);
                    (((DiceFragment2) target)).die2Top.setVisibility(View.VISIBLE);
                    (((DiceFragment2) target)).die2Bottom.setVisibility(View.VISIBLE);
                    (((DiceFragment2) target)).die2Top
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).die2Bottom
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).instructionText.setText(R.string.g_kosti_brosok3);
                    SharedPreferences.Editor editor = (((DiceFragment2) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment2) target)).instructionText, editor, "textinstartsave");
                    (((DiceFragment2) target)).instructionText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                }
                // listRow1 and listRow2 both go GONE before resultText is shown, then the button
                // becomes btnStart with the Go2 label.
                if (step == 6) {
                    (((DiceFragment2) target)).listRow1.setVisibility(View.GONE);
                    (((DiceFragment2) target)).listRow2.setVisibility(View.GONE);
                    (((DiceFragment2) target)).resultText.setVisibility(View.VISIBLE);
                    (((DiceFragment2) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).instructionText.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((DiceFragment2) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment2) target)).instructionText, editor, "textinstartsave");
                    (((DiceFragment2) target)).instructionText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).actionButton.setText(R.string.Go2);
                    (((DiceFragment2) target)).actionButton.setClickable(true);
                    (((DiceFragment2) target)).actionButton.setId(R.id.btnStart);
                }
                break;
            }
            // In this DiceFragment3 flow, resultText serves as the heading and the outcome is
            // shown in lineView3. Steps 6 and 7 both end the sequence. They differ only in that
            // step 6 also sets lineView3's text to g_kosti_dv_net, while step 7 keeps whatever
            // text lineView3 already holds.
            case 11: {
                if (step == 3) {
                    (((DiceFragment3) target)).resultText.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((DiceFragment3) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment3) target)).resultText, editor, "textinstartsave");
                    (((DiceFragment3) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment3) target)).f(), R.anim.alpha3));
                }
                // Step 4 makes the button clickable and sets id btnRez but leaves its label. Step
                // 5 changes the heading to g_kosti_dv_brosok3 and re-enables the button without
                // touching its id or label.
                if (step == 4) {
                    (((DiceFragment3) target)).resultText.setText(R.string.g_kosti_brosok3);
                    SharedPreferences.Editor editor = (((DiceFragment3) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment3) target)).resultText, editor, "textinstartsave");
                    (((DiceFragment3) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment3) target)).f(), R.anim.alpha3));
                    (((DiceFragment3) target)).actionButton.setClickable(true);
                    (((DiceFragment3) target)).actionButton.setId(R.id.btnRez);
                }
                if (step == 5) {
                    (((DiceFragment3) target)).resultText.setText(R.string.g_kosti_dv_brosok3);
                    SharedPreferences.Editor editor = (((DiceFragment3) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment3) target)).resultText, editor, "textinstartsave");
                    (((DiceFragment3) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment3) target)).f(), R.anim.alpha3));
                    (((DiceFragment3) target)).actionButton.setClickable(true);
                }
                // lineView3 is made visible, given its text and then faded in, in that order, so
                // the fade shows the new text.
                if (step == 6) {
                    (((DiceFragment3) target)).listRow1.setVisibility(View.GONE);
                    (((DiceFragment3) target)).listRow2.setVisibility(View.GONE);
                    (((DiceFragment3) target)).lineView3.setVisibility(View.VISIBLE);
                    (((DiceFragment3) target)).lineView3.setText(R.string.g_kosti_dv_net);
                    (((DiceFragment3) target)).lineView3
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment3) target)).f(), R.anim.alpha3));
                    (((DiceFragment3) target)).resultText.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((DiceFragment3) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment3) target)).resultText, editor, "textinstartsave");
                    (((DiceFragment3) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment3) target)).f(), R.anim.alpha3));
                    (((DiceFragment3) target)).actionButton.setText(R.string.Go2);
                    (((DiceFragment3) target)).actionButton.setClickable(true);
                    (((DiceFragment3) target)).actionButton.setId(R.id.btnStart);
                }
                // Identical to step 6 except that lineView3's text is not set, so it shows
                // whatever text it held before.
                if (step == 7) {
                    (((DiceFragment3) target)).listRow1.setVisibility(View.GONE);
                    (((DiceFragment3) target)).listRow2.setVisibility(View.GONE);
                    (((DiceFragment3) target)).lineView3.setVisibility(View.VISIBLE);
                    (((DiceFragment3) target)).lineView3
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment3) target)).f(), R.anim.alpha3));
                    (((DiceFragment3) target)).resultText.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((DiceFragment3) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment3) target)).resultText, editor, "textinstartsave");
                    (((DiceFragment3) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment3) target)).f(), R.anim.alpha3));
                    (((DiceFragment3) target)).actionButton.setText(R.string.Go2);
                    (((DiceFragment3) target)).actionButton.setClickable(true);
                    (((DiceFragment3) target)).actionButton.setId(R.id.btnStart);
                }
                break;
            }
            // The delegated kinds map to these target classes: 12 CoinFlipFragment, 13
            // CoinFlipFragment3, 14 CoinGameFragment, 15 DiceScreen, 16 SpindleFragment, 17
            // FortuneWheelFragment, 18 WheelFragment, 19 GameFragment, 21 MirrorFragment, 22
            // BootsIntroFragment, 23 TapeFragment, 24 DrawFragment. The target passed with each
            // kind must be an instance of that class.
            case 12: {
                applyIntroStage();
                break;
            }
            case 13: {
                applyRollStage();
                break;
            }
            case 14: {
                applyBoneStage();
                break;
            }
            case 15: {
                applyDiceStage();
                break;
            }
            case 16: {
                applyResultStage();
                break;
            }
            case 17: {
                applyCubeStage();
                break;
            }
            case 18: {
                applyBoneResultStage();
                break;
            }
            case 19: {
                applyShareStage();
                break;
            }
            // Sets the ScreenBuilder's type to one more than step; for example, step 2 gives type
            // 3. No view is touched.
            case 20: {
                (((ScreenBuilder) target)).type = step + 1;
                break;
            }
            case 21: {
                applyKostiStage();
                break;
            }
            case 22: {
                applyLabelStage();
                break;
            }
            case 23: {
                applyDiceResultStage();
                break;
            }
            case 24: {
                applyDiceSumStage();
                break;
            }
            // Any kind not listed above lands here, including negative values and values above 24.
            default: {
                applyFinalStage();
                break;
            }
        }
    }

    /**
     * Left empty: only the final end of an animation triggers a stage, however often the animation
     * repeats.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * CoinFlipFragment stages chained with else-if, so only the first matching step runs, and
     * steps other than 1 to 3 do nothing. Step 1 sets and saves a literal Cyrillic heading instead
     * of a string resource. Step 2 hides resultText with INVISIBLE, which keeps its layout space.
     * Step 3 sets the heading to Gprr and turns actionButton into a clickable btnRez button.
     */
    private void applyIntroStage() {
        if (step == 1) {
            (((CoinFlipFragment) target)).resultText.setText("Бросьте пару монет");
            SharedPreferences.Editor editor = (((CoinFlipFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinFlipFragment) target)).resultText, editor, "textinstartsave");
            (((CoinFlipFragment) target)).resultText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinFlipFragment) target)).f(), R.anim.alpha3));
        } else if (step == 2) {
            (((CoinFlipFragment) target)).resultText.setVisibility(View.INVISIBLE);
        } else if (step == 3) {
            (((CoinFlipFragment) target)).resultText.setText(R.string.Gprr);
            SharedPreferences.Editor editor = (((CoinFlipFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinFlipFragment) target)).resultText, editor, "textinstartsave");
            (((CoinFlipFragment) target)).resultText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinFlipFragment) target)).f(), R.anim.alpha3));
            (((CoinFlipFragment) target)).actionButton.setText(R.string.btnGadRez);
            (((CoinFlipFragment) target)).actionButton.setId(R.id.btnRez);
            (((CoinFlipFragment) target)).actionButton.setClickable(true);
        }
    }

    /**
     * Four-coin CoinFlipFragment3 flow. Step 1 sets the heading. Step 2 shows the first two coin
     * views and enables the button. Step 3 shows the other two and switches the button to btnRez.
     * Step 4 picks the outcome from the four coin values and moves the result into scrollContent.
     */
    private void applyRollStage() {
        if (step == 1) {
            (((CoinFlipFragment3) target)).startText.setText(R.string.tmV1);
            SharedPreferences.Editor editor = (((CoinFlipFragment3) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinFlipFragment3) target)).startText, editor, "textinstartsave");
            (((CoinFlipFragment3) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinFlipFragment3) target)).f(), R.anim.alpha3));
        }
        // coinView1 and coinView2 are made visible before scrollContent's fade starts, so they
        // appear with it. The button gets the tmBtnV2 label but keeps its id.
        if (step == 2) {
            (((CoinFlipFragment3) target)).startText.setText(R.string.tmV2);
            SharedPreferences.Editor editor = (((CoinFlipFragment3) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinFlipFragment3) target)).startText, editor, "textinstartsave");
            (((CoinFlipFragment3) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinFlipFragment3) target)).f(), R.anim.alpha3));
            (((CoinFlipFragment3) target)).coinView1.setVisibility(View.VISIBLE);
            (((CoinFlipFragment3) target)).coinView2.setVisibility(View.VISIBLE);
            (((CoinFlipFragment3) target)).scrollContent
                    .startAnimation(AnimationUtils.loadAnimation((((CoinFlipFragment3) target)).f(), R.anim.alpha3));
            (((CoinFlipFragment3) target)).actionButton.setText(R.string.tmBtnV2);
            (((CoinFlipFragment3) target)).actionButton.setClickable(true);
        }
        // coinView3 and coinView4 are made visible without a fade of their own, and the button
        // changes to id btnRez with the btnGadRez label.
        if (step == 3) {
            (((CoinFlipFragment3) target)).startText.setText(R.string.Gprr);
            SharedPreferences.Editor editor = (((CoinFlipFragment3) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinFlipFragment3) target)).startText, editor, "textinstartsave");
            (((CoinFlipFragment3) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinFlipFragment3) target)).f(), R.anim.alpha3));
            (((CoinFlipFragment3) target)).coinView3.setVisibility(View.VISIBLE);
            (((CoinFlipFragment3) target)).coinView4.setVisibility(View.VISIBLE);
            (((CoinFlipFragment3) target)).actionButton.setText(R.string.btnGadRez);
            (((CoinFlipFragment3) target)).actionButton.setId(R.id.btnRez);
            (((CoinFlipFragment3) target)).actionButton.setClickable(true);
        }
        // The nine branches treat the coins as two pairs, coin1 with coin2 and coin3 with coin4,
        // each pair being both 1, mixed, or both 0. Order within a pair does not matter. For
        // values limited to 0 and 1, the branches cover all sixteen combinations without overlap,
        // so exactly one sets resultText and startText. For example, coins 0, 1, 1, 0 give a mixed
        // first pair and a mixed second pair and select OROR. Other values match no branch and
        // leave both texts as they were.
        if (step == 4) {
            if ((((CoinFlipFragment3) target)).coin1Result == 1 & (((CoinFlipFragment3) target)).coin2Result == 1
                    & (((CoinFlipFragment3) target)).coin3Result == 0 & (((CoinFlipFragment3) target)).coin4Result == 0) {
                (((CoinFlipFragment3) target)).resultText.setText(R.string.RROO);
                (((CoinFlipFragment3) target)).startText.setText(
                        (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VRROO));
            }
            // & binds tighter than ||, so this reads as coins 1,1,1,0 or 1,1,0,1: the first pair
            // both 1 and the second pair mixed in either order.
            if ((((CoinFlipFragment3) target)).coin1Result == 1 & (((CoinFlipFragment3) target)).coin2Result == 1
                    & (((CoinFlipFragment3) target)).coin3Result == 1 & (((CoinFlipFragment3) target)).coin4Result == 0
                    || (((CoinFlipFragment3) target)).coin1Result == 1 & (((CoinFlipFragment3) target)).coin2Result == 1
                            & (((CoinFlipFragment3) target)).coin3Result == 0 & (((CoinFlipFragment3) target)).coin4Result == 1) {
                (((CoinFlipFragment3) target)).resultText.setText(R.string.RROR);
                (((CoinFlipFragment3) target)).startText.setText(
                        (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VRROR));
            }
            if ((((CoinFlipFragment3) target)).coin1Result == 1 & (((CoinFlipFragment3) target)).coin2Result == 1
                    & (((CoinFlipFragment3) target)).coin3Result == 1 & (((CoinFlipFragment3) target)).coin4Result == 1) {
                (((CoinFlipFragment3) target)).resultText.setText(R.string.RRRR);
                (((CoinFlipFragment3) target)).startText.setText(
                        (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VRRRR));
            }
            // This if has no braces, so the nested if is its whole body. The outer test accepts a
            // mixed first pair, and the inner one requires the second pair to be both 0.
            if ((((CoinFlipFragment3) target)).coin1Result == 0 & (((CoinFlipFragment3) target)).coin2Result == 1
                    || (((CoinFlipFragment3) target)).coin1Result == 1 & (((CoinFlipFragment3) target)).coin2Result == 0)
                if ((((CoinFlipFragment3) target)).coin3Result == 0 & (((CoinFlipFragment3) target)).coin4Result == 0) {
                    (((CoinFlipFragment3) target)).resultText.setText(R.string.OROO);
                    (((CoinFlipFragment3) target)).startText.setText(
                            (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VOROO));
                }
            // Mixed first pair with a mixed second pair; the inner || likewise groups its two &
            // terms.
            if ((((CoinFlipFragment3) target)).coin1Result == 0 & (((CoinFlipFragment3) target)).coin2Result == 1
                    || (((CoinFlipFragment3) target)).coin1Result == 1 & (((CoinFlipFragment3) target)).coin2Result == 0)
                if ((((CoinFlipFragment3) target)).coin3Result == 1 & (((CoinFlipFragment3) target)).coin4Result == 0
                        || (((CoinFlipFragment3) target)).coin3Result == 0 & (((CoinFlipFragment3) target)).coin4Result == 1) {
                    (((CoinFlipFragment3) target)).resultText.setText(R.string.OROR);
                    (((CoinFlipFragment3) target)).startText.setText(
                            (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VOROR));
                }
            if ((((CoinFlipFragment3) target)).coin1Result == 0 & (((CoinFlipFragment3) target)).coin2Result == 1
                    || (((CoinFlipFragment3) target)).coin1Result == 1 & (((CoinFlipFragment3) target)).coin2Result == 0)
                if ((((CoinFlipFragment3) target)).coin3Result == 1 & (((CoinFlipFragment3) target)).coin4Result == 1) {
                    (((CoinFlipFragment3) target)).resultText.setText(R.string.ORRR);
                    (((CoinFlipFragment3) target)).startText.setText(
                            (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VORRR));
                }
            // First pair both 0: this branch and the next two split on the second pair being both
            // 0, mixed, or both 1.
            if ((((CoinFlipFragment3) target)).coin1Result == 0 & (((CoinFlipFragment3) target)).coin2Result == 0
                    & (((CoinFlipFragment3) target)).coin3Result == 0 & (((CoinFlipFragment3) target)).coin4Result == 0) {
                (((CoinFlipFragment3) target)).resultText.setText(R.string.OOOO);
                (((CoinFlipFragment3) target)).startText.setText(
                        (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VOOOO));
            }
            if ((((CoinFlipFragment3) target)).coin1Result == 0 & (((CoinFlipFragment3) target)).coin2Result == 0
                    & (((CoinFlipFragment3) target)).coin3Result == 1 & (((CoinFlipFragment3) target)).coin4Result == 0
                    || (((CoinFlipFragment3) target)).coin1Result == 0 & (((CoinFlipFragment3) target)).coin2Result == 0
                            & (((CoinFlipFragment3) target)).coin3Result == 0 & (((CoinFlipFragment3) target)).coin4Result == 1) {
                (((CoinFlipFragment3) target)).resultText.setText(R.string.OOOR);
                (((CoinFlipFragment3) target)).startText.setText(
                        (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VOOOR));
            }
            if ((((CoinFlipFragment3) target)).coin1Result == 0 & (((CoinFlipFragment3) target)).coin2Result == 0
                    & (((CoinFlipFragment3) target)).coin3Result == 1 & (((CoinFlipFragment3) target)).coin4Result == 1) {
                (((CoinFlipFragment3) target)).resultText.setText(R.string.OORR);
                (((CoinFlipFragment3) target)).startText.setText(
                        (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VOORR));
            }
            // Saved after all the branches, so the stored heading is the combined outcome text. If
            // no branch matched, the earlier heading is stored unchanged.
            SharedPreferences.Editor editor = (((CoinFlipFragment3) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            // contentColumn is then emptied, and line1, resultText and line2 are added to
            // scrollContent in that order, so resultText sits between the two lines. addView
            // throws IllegalStateException for a child that still has a parent, so these three
            // views must be detached when this runs.
            LayoutUtils.saveText((((CoinFlipFragment3) target)).startText, editor, "textinstartsave");
            (((CoinFlipFragment3) target)).scrollView.setVisibility(View.VISIBLE);
            (((CoinFlipFragment3) target)).resultText.setVisibility(View.VISIBLE);
            (((CoinFlipFragment3) target)).resultText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinFlipFragment3) target)).f(), R.anim.alpha3));
            (((CoinFlipFragment3) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinFlipFragment3) target)).f(), R.anim.alpha3));
            (((CoinFlipFragment3) target)).contentColumn.removeAllViews();
            (((CoinFlipFragment3) target)).scrollContent.addView((((CoinFlipFragment3) target)).line1);
            (((CoinFlipFragment3) target)).scrollContent.addView((((CoinFlipFragment3) target)).resultText);
            (((CoinFlipFragment3) target)).scrollContent.addView((((CoinFlipFragment3) target)).line2);
            (((CoinFlipFragment3) target)).scrollContent
                    .startAnimation(AnimationUtils.loadAnimation((((CoinFlipFragment3) target)).f(), R.anim.alpha3));
            (((CoinFlipFragment3) target)).actionButton.setText(R.string.Go2);
            (((CoinFlipFragment3) target)).actionButton.setClickable(true);
            (((CoinFlipFragment3) target)).actionButton.setId(R.id.btnStart);
        }
    }

    /**
     * Five-coin CoinGameFragment flow. Steps 1 to 5 each set a heading from the tv_gm5_ series.
     * Steps 2 to 5 also reveal img[1] to img[4] and set a button label from tv2_gm5_. Step 6
     * reveals img[5] and switches forBtnRad to btnRez, and step 14 shows the outcome. img must
     * therefore hold at least six entries, or step 6 throws ArrayIndexOutOfBoundsException.
     */
    private void applyBoneStage() {
        if (step == 1) {
            (((CoinGameFragment) target)).forTouchLayaut.setText(R.string.tv_gm5_1);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).forTouchLayaut, editor, "textinstartsave");
            (((CoinGameFragment) target)).forTouchLayaut
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
        }
        // Each of steps 2 to 5 reveals one more coin image and re-enables forBtnRad with a new
        // label but the same id. After step 5, entries 1 to 4 are visible.
        if (step == 2) {
            (((CoinGameFragment) target)).forTouchLayaut.setText(R.string.tv_gm5_2);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).forTouchLayaut, editor, "textinstartsave");
            (((CoinGameFragment) target)).forTouchLayaut
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).img[1].setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).scrollContent
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).forBtnRad.setText(R.string.tv2_gm5_2);
            (((CoinGameFragment) target)).forBtnRad.setClickable(true);
        }
        if (step == 3) {
            (((CoinGameFragment) target)).forTouchLayaut.setText(R.string.tv_gm5_3);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).forTouchLayaut, editor, "textinstartsave");
            (((CoinGameFragment) target)).forTouchLayaut
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).img[2].setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).scrollContent
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).forBtnRad.setText(R.string.tv2_gm5_3);
            (((CoinGameFragment) target)).forBtnRad.setClickable(true);
        }
        if (step == 4) {
            (((CoinGameFragment) target)).forTouchLayaut.setText(R.string.tv_gm5_4);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).forTouchLayaut, editor, "textinstartsave");
            (((CoinGameFragment) target)).forTouchLayaut
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).img[3].setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).scrollContent
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).forBtnRad.setText(R.string.tv2_gm5_4);
            (((CoinGameFragment) target)).forBtnRad.setClickable(true);
        }
        if (step == 5) {
            (((CoinGameFragment) target)).forTouchLayaut.setText(R.string.tv_gm5_5);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).forTouchLayaut, editor, "textinstartsave");
            (((CoinGameFragment) target)).forTouchLayaut
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).img[4].setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).scrollContent
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).forBtnRad.setText(R.string.tv2_gm5_5);
            (((CoinGameFragment) target)).forBtnRad.setClickable(true);
        }
        // The last coin image appears here, and forBtnRad gets id btnRez with the btnGadRez label.
        if (step == 6) {
            (((CoinGameFragment) target)).forTouchLayaut.setText(R.string.Gprr);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).forTouchLayaut, editor, "textinstartsave");
            (((CoinGameFragment) target)).forTouchLayaut
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).img[5].setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).forBtnRad.setText(R.string.btnGadRez);
            (((CoinGameFragment) target)).forBtnRad.setId(R.id.btnRez);
            (((CoinGameFragment) target)).forBtnRad.setClickable(true);
        }
        // Step 14 reads toss1 to toss5 into q and builds the name of the result string from them.
        // It then shows forMessage in scrollContent between vLine and vLine2, after emptying
        // lProtat5.
        if (step == 14) {
            (((CoinGameFragment) target)).forTouchLayaut.setText(R.string.VikRez);
            String s = "";
            int[] q = {(((CoinGameFragment) target)).toss1, (((CoinGameFragment) target)).toss2,
                    (((CoinGameFragment) target)).toss3,
                    (((CoinGameFragment) target)).toss4, (((CoinGameFragment) target)).toss5};
            // The five faces spell the name of the result string, e.g. "RORRO"
            for (int v = 0; v < 5; v++) {
                // 0 becomes R and any other value, not only 1, becomes O. For example, tosses 1,
                // 1, 1, 1, 1 give OOOOO, and 2, 0, 0, 0, 0 give ORRRR.
                if (q[v] == 0) {
                    // Each pass copies s into a new builder, appends one letter and converts back,
                    // so after the loop s holds exactly five letters.
                    s = LayoutUtils.newStringBuilder(s).append("R").toString();
                } else {
                    s = LayoutUtils.newStringBuilder(s).append("O").toString();
                }
            }
            (((CoinGameFragment) target)).forMessage.setText((((CoinGameFragment) target)).f().getResources()
                    .getIdentifier(s, "string", (((CoinGameFragment) target)).f().getPackageName()));
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            // The saved heading is the VikRez text set at the start of this step, not the outcome
            // message in forMessage.
            LayoutUtils.saveText((((CoinGameFragment) target)).forTouchLayaut, editor, "textinstartsave");
            (((CoinGameFragment) target)).scrollView.setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).forMessage.setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).forMessage
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).forTouchLayaut
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).lProtat5.removeAllViews();
            (((CoinGameFragment) target)).scrollContent.addView((((CoinGameFragment) target)).vLine);
            (((CoinGameFragment) target)).scrollContent.addView((((CoinGameFragment) target)).forMessage);
            (((CoinGameFragment) target)).scrollContent.addView((((CoinGameFragment) target)).vLine2);
            (((CoinGameFragment) target)).scrollContent
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).forBtnRad.setText(R.string.Go2);
            (((CoinGameFragment) target)).forBtnRad.setClickable(true);
            (((CoinGameFragment) target)).forBtnRad.setId(R.id.btnStart);
        }
    }

    /**
     * Uses the DiceScreen's own fadeOutAnimation object instead of loading alpha3 each time, so
     * the duration set at step 4 stays on that object for later uses. Step 3 shows the heading and
     * enables spinButton. Step 4 shows a literal heading and the button layout, and gives
     * spinButton a new DiceClickListener built with this listener. Step 5 resets the layout for a
     * new round and calls spinWheel.
     */
    private void applyDiceStage() {
        if (step == 3) {
            (((DiceScreen) target)).startText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((DiceScreen) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((DiceScreen) target)).startText, editor, "textinstartsave");
            (((DiceScreen) target)).startText.startAnimation((((DiceScreen) target)).fadeOutAnimation);
            (((DiceScreen) target)).spinButton.setClickable(true);
        }
        // The duration is set before the four startAnimation calls, so each of them runs for 1500
        // ms.
        if (step == 4) {
            (((DiceScreen) target)).fadeOutAnimation.setDuration(1500);
            (((DiceScreen) target)).startText.setText("Результат:");
            SharedPreferences.Editor editor = (((DiceScreen) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((DiceScreen) target)).startText, editor, "textinstartsave");
            (((DiceScreen) target)).startText.startAnimation((((DiceScreen) target)).fadeOutAnimation);
            (((DiceScreen) target)).resultText.setGravity(Gravity.CENTER);
            (((DiceScreen) target)).resultText.startAnimation((((DiceScreen) target)).fadeOutAnimation);
            (((DiceScreen) target)).buttonLayout.startAnimation((((DiceScreen) target)).fadeOutAnimation);
            (((DiceScreen) target)).lineThreeView.startAnimation((((DiceScreen) target)).fadeOutAnimation);
            (((DiceScreen) target)).buttonLayout.setVisibility(View.VISIBLE);
            (((DiceScreen) target)).lineThreeView.setVisibility(View.VISIBLE);
            (((DiceScreen) target)).spinButton.setText(R.string.Go2);
            (((DiceScreen) target)).spinButton.setOnClickListener(new DiceClickListener(StageAnimationListener.this));
        }
        // resultText is cleared and aligned to the start again, undoing step 4's centred layout.
        // The heading is saved with a direct putString and apply, which writes the preferences
        // asynchronously. spinWheel is called only after every view and text has been reset.
        if (step == 5) {
            (((DiceScreen) target)).buttonLayout.setVisibility(View.INVISIBLE);
            (((DiceScreen) target)).lineThreeView.setVisibility(View.INVISIBLE);
            (((DiceScreen) target)).firstLine.setVisibility(View.VISIBLE);
            (((DiceScreen) target)).resultText.setVisibility(View.VISIBLE);
            (((DiceScreen) target)).thirdLine.setVisibility(View.INVISIBLE);
            (((DiceScreen) target)).resultText.setGravity(Gravity.START);
            (((DiceScreen) target)).resultText.setText("");
            (((DiceScreen) target)).startText.setText("Гадаем...");
            (((DiceScreen) target)).f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit()
                    .putString("textinstartsave", (((DiceScreen) target)).startText.getText().toString()).apply();
            // A fresh animation is used so the 1500 ms fade on the heading does not restart or
            // share state with fadeOutAnimation, which runs on other views.
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            // The heading fade runs 1500 ms, the same duration step 4 gave fadeOutAnimation.
            aa.setDuration(1500);
            (((DiceScreen) target)).startText.startAnimation(aa);
            (((DiceScreen) target)).spinWheel();
        }
    }

    /**
     * SpindleFragment flow. Step 3 shows the heading. Step 4 hides spindleImage and reveals
     * resultText with a btnRez button. Step 5 restyles resultText and fills it with a g_nostr_
     * string chosen from randomValue through ResourceNameBuilder.appendNumber.
     */
    private void applyResultStage() {
        if (step == 3) {
            (((SpindleFragment) target)).startText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((SpindleFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((SpindleFragment) target)).startText, editor, "textinstartsave");
            (((SpindleFragment) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((SpindleFragment) target)).f(), R.anim.alpha3));
        }
        // spindleImage goes GONE and resultText takes its place. resultText's fade is started
        // before it is made visible, within the same callback, so the fade is seen.
        if (step == 4) {
            (((SpindleFragment) target)).startText.setText(R.string.Gprr);
            SharedPreferences.Editor editor = (((SpindleFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((SpindleFragment) target)).startText, editor, "textinstartsave");
            (((SpindleFragment) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((SpindleFragment) target)).f(), R.anim.alpha3));
            (((SpindleFragment) target)).spindleImage.setVisibility(View.GONE);
            (((SpindleFragment) target)).resultText
                    .startAnimation(AnimationUtils.loadAnimation((((SpindleFragment) target)).f(), R.anim.alpha3));
            (((SpindleFragment) target)).resultText.setVisibility(View.VISIBLE);
            (((SpindleFragment) target)).actionButton.setClickable(true);
            (((SpindleFragment) target)).actionButton.setId(R.id.btnRez);
            (((SpindleFragment) target)).actionButton.setText(R.string.btnGadRez);
        }
        // Text size comes from the settingTS preference in raw pixels, and is 35 when that key was
        // never stored. The typeface is reset to normal, and a background colour of 0 makes the
        // background fully transparent.
        if (step == 5) {
            (((SpindleFragment) target)).resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (((SpindleFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                            .getInt("settingTS", 35));
            (((SpindleFragment) target)).resultText.setTypeface(null, Typeface.NORMAL);
            (((SpindleFragment) target)).resultText.setBackgroundColor(0);
            (((SpindleFragment) target)).resultText
                    .setText((((SpindleFragment) target)).f().getResources()
                            .getIdentifier(ResourceNameBuilder.appendNumber((((SpindleFragment) target)).randomValue, 1,
                                    LayoutUtils.newStringBuilder("g_nostr_")), "string",
                                    (((SpindleFragment) target)).f().getPackageName()));
            // Width MATCH_PARENT and height WRAP_CONTENT, with layout gravity centred. These
            // params replace whatever resultText had before, so margins or weights set elsewhere
            // are dropped.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            (((SpindleFragment) target)).resultText.setLayoutParams(lp);
            (((SpindleFragment) target)).resultText
                    .startAnimation(AnimationUtils.loadAnimation((((SpindleFragment) target)).f(), R.anim.alpha3));
            (((SpindleFragment) target)).startText.setText(R.string.VikRez);
            SharedPreferences.Editor editor = (((SpindleFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((SpindleFragment) target)).startText, editor, "textinstartsave");
            (((SpindleFragment) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((SpindleFragment) target)).f(), R.anim.alpha3));
            (((SpindleFragment) target)).actionButton.setText(R.string.Go2);
            (((SpindleFragment) target)).actionButton.setClickable(true);
            (((SpindleFragment) target)).actionButton.setId(R.id.btnStart);
        }
    }

    /**
     * FortuneWheelFragment flow. Step 4 stores its new heading without fading it in, unlike the
     * other steps. Step 5 hides wheelContainer and shows the result. Step 6 clears the heading and
     * stores the cleared text.
     */
    private void applyCubeStage() {
        if (step == 3) {
            (((FortuneWheelFragment) target)).startText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((FortuneWheelFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((FortuneWheelFragment) target)).startText, editor, "textinstartsave");
            (((FortuneWheelFragment) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((FortuneWheelFragment) target)).f(), R.anim.alpha3));
        }
        // The button is enabled and given id btnRez before the heading changes. The new heading is
        // saved but not animated.
        if (step == 4) {
            (((FortuneWheelFragment) target)).spinButton.setClickable(true);
            (((FortuneWheelFragment) target)).spinButton.setId(R.id.btnRez);
            (((FortuneWheelFragment) target)).spinButton.setText(R.string.btnGadRez);
            (((FortuneWheelFragment) target)).startText.setText(R.string.g_kosti_brosok3);
            SharedPreferences.Editor editor = (((FortuneWheelFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((FortuneWheelFragment) target)).startText, editor, "textinstartsave");
        }
        // wheelContainer goes GONE before resultText is shown, and the button becomes btnStart
        // with the Go2 label.
        if (step == 5) {
            (((FortuneWheelFragment) target)).wheelContainer.setVisibility(View.GONE);
            (((FortuneWheelFragment) target)).resultText.setVisibility(View.VISIBLE);
            (((FortuneWheelFragment) target)).resultText
                    .startAnimation(AnimationUtils.loadAnimation((((FortuneWheelFragment) target)).f(), R.anim.alpha3));
            (((FortuneWheelFragment) target)).startText.setText(R.string.VikRez);
            SharedPreferences.Editor editor = (((FortuneWheelFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((FortuneWheelFragment) target)).startText, editor, "textinstartsave");
            (((FortuneWheelFragment) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((FortuneWheelFragment) target)).f(), R.anim.alpha3));
            (((FortuneWheelFragment) target)).spinButton.setText(R.string.Go2);
            (((FortuneWheelFragment) target)).spinButton.setClickable(true);
            (((FortuneWheelFragment) target)).spinButton.setId(R.id.btnStart);
        }
        if (step == 6) {
            (((FortuneWheelFragment) target)).startText.setText("");
            SharedPreferences.Editor editor = (((FortuneWheelFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((FortuneWheelFragment) target)).startText, editor, "textinstartsave");
        }
    }

    /**
     * WheelFragment flow: only steps 3, 5 and 6 are handled, and step 6 only when the fragment's
     * mode is 3. Step 4 does nothing here.
     */
    private void applyBoneResultStage() {
        if (step == 3) {
            (((WheelFragment) target)).startText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((WheelFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((WheelFragment) target)).startText, editor, "textinstartsave");
            (((WheelFragment) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((WheelFragment) target)).f(), R.anim.alpha3));
        }
        if (step == 5) {
            (((WheelFragment) target)).wheelLayout.setVisibility(View.GONE);
            (((WheelFragment) target)).resultText.setVisibility(View.VISIBLE);
            (((WheelFragment) target)).resultText
                    .startAnimation(AnimationUtils.loadAnimation((((WheelFragment) target)).f(), R.anim.alpha3));
            (((WheelFragment) target)).startText.setText(R.string.VikRez);
            SharedPreferences.Editor editor = (((WheelFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((WheelFragment) target)).startText, editor, "textinstartsave");
            (((WheelFragment) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((WheelFragment) target)).f(), R.anim.alpha3));
            (((WheelFragment) target)).spinButton.setText(R.string.Go2);
            (((WheelFragment) target)).spinButton.setClickable(true);
            (((WheelFragment) target)).spinButton.setId(R.id.btnStart);
        }
        // The single & evaluates mode even when step is not 6, so target is cast to WheelFragment
        // at every step. With mode other than 3, step 6 does nothing. Otherwise the heading
        // becomes a single space and is saved.
        if (step == 6 & (((WheelFragment) target)).mode == 3) {
            (((WheelFragment) target)).startText.setText(" ");
            SharedPreferences.Editor editor = (((WheelFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((WheelFragment) target)).startText, editor, "textinstartsave");
        }
    }

    /**
     * GameFragment stages chained with else-if. Step 1 sets, saves and fades the g_nastr heading.
     * Step 2 fades it again and enables g_shar_btn without changing its text or id.
     */
    private void applyShareStage() {
        if (step == 1) {
            (((GameFragment) target)).g_nastr.setText(R.string.g_shar8_Nazv3);
            SharedPreferences.Editor editor = (((GameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((GameFragment) target)).g_nastr, editor, "textinstartsave");
            (((GameFragment) target)).g_nastr
                    .startAnimation(AnimationUtils.loadAnimation((((GameFragment) target)).f(), R.anim.alpha3));
        } else if (step == 2) {
            (((GameFragment) target)).g_nastr
                    .startAnimation(AnimationUtils.loadAnimation((((GameFragment) target)).f(), R.anim.alpha3));
            (((GameFragment) target)).g_shar_btn.setClickable(true);
        }
    }

    /**
     * MirrorFragment flow using the fragment's shared alphaAnim3. Step 3 shows mirrorViews[0] and
     * [2] and enables runButton. Step 4 hides runButton, lineThreeView and mirrorViews[1]. Step 5
     * sets up the answer views and ends with advance(). mirrorViews must hold at least three
     * entries.
     */
    private void applyKostiStage() {
        if (step == 3) {
            (((MirrorFragment) target)).startText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((MirrorFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((MirrorFragment) target)).startText, editor, "textinstartsave");
            (((MirrorFragment) target)).startText.startAnimation((((MirrorFragment) target)).alphaAnim3);
            (((MirrorFragment) target)).runButton.setClickable(true);
            (((MirrorFragment) target)).mirrorViews[0].setVisibility(View.VISIBLE);
            (((MirrorFragment) target)).mirrorViews[2].setVisibility(View.VISIBLE);
            (((MirrorFragment) target)).mirrorViews[0].startAnimation((((MirrorFragment) target)).alphaAnim3);
            (((MirrorFragment) target)).mirrorViews[2].startAnimation((((MirrorFragment) target)).alphaAnim3);
        }
        // alphaAnim3's duration is set first, so every fade in this step runs 1500 ms. The same
        // object is reused at step 5 for hintText, where that duration still holds.
        if (step == 4) {
            (((MirrorFragment) target)).alphaAnim3.setDuration(1500);
            (((MirrorFragment) target)).startText.setText("Результат:");
            SharedPreferences.Editor editor = (((MirrorFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((MirrorFragment) target)).startText, editor, "textinstartsave");
            (((MirrorFragment) target)).startText.startAnimation((((MirrorFragment) target)).alphaAnim3);
            (((MirrorFragment) target)).runButton.setVisibility(View.GONE);
            (((MirrorFragment) target)).lineThreeView.setVisibility(View.GONE);
            (((MirrorFragment) target)).mirrorViews[1].setVisibility(View.GONE);
            (((MirrorFragment) target)).hintText.setGravity(Gravity.CENTER);
            (((MirrorFragment) target)).hintText.startAnimation((((MirrorFragment) target)).alphaAnim3);
        }
        // runButton and lineThreeView are hidden again even though step 4 hid them, so step 5
        // gives the same layout whether or not step 4 ran. answerText and hintText get the same
        // string, and advance() is called last, after the views are in place.
        if (step == 5) {
            (((MirrorFragment) target)).runButton.setVisibility(View.GONE);
            (((MirrorFragment) target)).lineThreeView.setVisibility(View.GONE);
            (((MirrorFragment) target)).wifeButton.setVisibility(View.GONE);
            (((MirrorFragment) target)).husbandButton.setVisibility(View.GONE);
            (((MirrorFragment) target)).answerText.setVisibility(View.VISIBLE);
            (((MirrorFragment) target)).hintText.setVisibility(View.VISIBLE);
            (((MirrorFragment) target)).resultText.setVisibility(View.INVISIBLE);
            (((MirrorFragment) target)).startText.setText("Смотрите в зеркало внимательно...");
            (((MirrorFragment) target)).f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit()
                    .putString("textinstartsave", (((MirrorFragment) target)).startText.getText().toString()).apply();
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setDuration(1500);
            (((MirrorFragment) target)).startText.startAnimation(aa);
            (((MirrorFragment) target)).answerText.setText(R.string.svg_zerkalo_M_v0);
            (((MirrorFragment) target)).hintText.setText(R.string.svg_zerkalo_M_v0);
            (((MirrorFragment) target)).hintText.startAnimation((((MirrorFragment) target)).alphaAnim3);
            (((MirrorFragment) target)).advance();
        }
    }

    /**
     * BootsIntroFragment flow. Step 3 shows the heading and enables actionButton. Step 4 fills
     * firstLine from three numbered strings chosen by genderIndex and randomSeed. Step 5 switches
     * to the answer layout and calls advanceAnimation. Views fade with the fragment's fadeOutAnim,
     * plus a fresh 1500 ms AlphaAnimation for the step 5 heading.
     */
    private void applyLabelStage() {
        if (step == 3) {
            (((BootsIntroFragment) target)).instructionText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((BootsIntroFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((BootsIntroFragment) target)).instructionText, editor, "textinstartsave");
            (((BootsIntroFragment) target)).instructionText.startAnimation((((BootsIntroFragment) target)).fadeOutAnim);
            (((BootsIntroFragment) target)).actionButton.setClickable(true);
        }
        // fadeInAnim and fadeOutAnim are separate fields: the 1500 ms set here applies to
        // fadeInAnim, while the animations started in this step use fadeOutAnim.
        if (step == 4) {
            (((BootsIntroFragment) target)).fadeInAnim.setDuration(1500);
            (((BootsIntroFragment) target)).instructionText.setText("Результат:");
            SharedPreferences.Editor editor = (((BootsIntroFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((BootsIntroFragment) target)).instructionText, editor, "textinstartsave");
            (((BootsIntroFragment) target)).instructionText.startAnimation((((BootsIntroFragment) target)).fadeOutAnim);
            (((BootsIntroFragment) target)).actionButton.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).hintText.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).firstLine.setGravity(Gravity.CENTER);
            // genderIndex 1 uses the svg_sap_P_ names and 0 uses the svg_sap_D_ names. Any other
            // value leaves firstLine's text as it was, though it is still centred and faded. In
            // both branches the 3int string is set directly. The 4int and 5int strings each go
            // through a StringBuilder seeded with firstLine's current text by
            // LayoutUtils.appendText, then to ResourceNameBuilder.appendAndSet together with
            // firstLine, in that order.
            if ((((BootsIntroFragment) target)).genderIndex == 1) {
                (((BootsIntroFragment) target)).firstLine.setText((((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.newStringBuilder("svg_sap_P_3int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())));
                // A separate builder is created for each later piece, so each is seeded from
                // firstLine's text as it stands when that piece is handled.
                StringBuilder s_r1 = new StringBuilder();
                LayoutUtils.appendText((((BootsIntroFragment) target)).firstLine, s_r1);
                ResourceNameBuilder.appendAndSet(s_r1, (((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.newStringBuilder("svg_sap_P_4int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())),
                        (((BootsIntroFragment) target)).firstLine);
                StringBuilder s_r2 = new StringBuilder();
                LayoutUtils.appendText((((BootsIntroFragment) target)).firstLine, s_r2);
                ResourceNameBuilder.appendAndSet(s_r2, (((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.newStringBuilder("svg_sap_P_5int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())),
                        (((BootsIntroFragment) target)).firstLine);
            }
            if ((((BootsIntroFragment) target)).genderIndex == 0) {
                (((BootsIntroFragment) target)).firstLine.setText((((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.newStringBuilder("svg_sap_D_3int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())));
                StringBuilder s_a1 = new StringBuilder();
                LayoutUtils.appendText((((BootsIntroFragment) target)).firstLine, s_a1);
                ResourceNameBuilder.appendAndSet(s_a1, (((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.newStringBuilder("svg_sap_D_4int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())),
                        (((BootsIntroFragment) target)).firstLine);
                StringBuilder s_a2 = new StringBuilder();
                LayoutUtils.appendText((((BootsIntroFragment) target)).firstLine, s_a2);
                ResourceNameBuilder.appendAndSet(s_a2, (((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendNumber((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.newStringBuilder("svg_sap_D_5int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())),
                        (((BootsIntroFragment) target)).firstLine);
            }
            (((BootsIntroFragment) target)).firstLine.startAnimation((((BootsIntroFragment) target)).fadeOutAnim);
            (((BootsIntroFragment) target)).bootImage.startAnimation((((BootsIntroFragment) target)).fadeOutAnim);
        }
        // Several views go GONE, answerText and firstLine become visible, and lineImage becomes
        // INVISIBLE, keeping its space. genderIndex 0 or 1 picks the D or P first string for both
        // answerText and firstLine, and advanceAnimation runs last, after the layout and texts are
        // set.
        if (step == 5) {
            (((BootsIntroFragment) target)).actionButton.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).hintText.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).womanButton.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).secondLine.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).bootImage.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).answerText.setVisibility(View.VISIBLE);
            (((BootsIntroFragment) target)).firstLine.setVisibility(View.VISIBLE);
            (((BootsIntroFragment) target)).lineImage.setVisibility(View.INVISIBLE);
            (((BootsIntroFragment) target)).instructionText.setText("Гадаем...");
            (((BootsIntroFragment) target)).f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit()
                    .putString("textinstartsave", (((BootsIntroFragment) target)).instructionText.getText().toString()).apply();
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setDuration(1500);
            (((BootsIntroFragment) target)).instructionText.startAnimation(aa);
            if ((((BootsIntroFragment) target)).genderIndex == 0) {
                (((BootsIntroFragment) target)).answerText.setText(R.string.svg_sap_D_1);
                (((BootsIntroFragment) target)).firstLine.setText(R.string.svg_sap_D_1);
            }
            if ((((BootsIntroFragment) target)).genderIndex == 1) {
                (((BootsIntroFragment) target)).answerText.setText(R.string.svg_sap_P_1);
                (((BootsIntroFragment) target)).firstLine.setText(R.string.svg_sap_P_1);
            }
            (((BootsIntroFragment) target)).firstLine.startAnimation((((BootsIntroFragment) target)).fadeOutAnim);
            (((BootsIntroFragment) target)).advanceAnimation();
        }
    }

    /**
     * TapeFragment flow using the fragment's alpha3 object at every step. Step 4 makes view
     * visible before fading it and turns button into a btnRez button. Step 5 hides button and
     * view3, resets view's rotation to 0 and shows textview.
     */
    private void applyDiceResultStage() {
        if (step == 3) {
            (((TapeFragment) target)).textinst.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((TapeFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((TapeFragment) target)).textinst, editor, "textinstartsave");
            (((TapeFragment) target)).textinst.startAnimation((((TapeFragment) target)).alpha3);
        }
        if (step == 4) {
            (((TapeFragment) target)).textinst.setText(R.string.g_kosti_brosok3);
            SharedPreferences.Editor editor = (((TapeFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((TapeFragment) target)).textinst, editor, "textinstartsave");
            (((TapeFragment) target)).textinst.startAnimation((((TapeFragment) target)).alpha3);
            (((TapeFragment) target)).view.setVisibility(View.VISIBLE);
            (((TapeFragment) target)).view.startAnimation((((TapeFragment) target)).alpha3);
            (((TapeFragment) target)).button.setClickable(true);
            (((TapeFragment) target)).button.setId(R.id.btnRez);
            (((TapeFragment) target)).button.setText(R.string.btnGadRez);
        }
        // The button is hidden instead of relabelled, so this flow has no btnStart stage.
        // Resetting rotation to 0 clears any rotation left on view before the result appears.
        if (step == 5) {
            (((TapeFragment) target)).button.setVisibility(View.GONE);
            (((TapeFragment) target)).view3.setVisibility(View.GONE);
            (((TapeFragment) target)).view.setRotation(0);
            (((TapeFragment) target)).textview.setVisibility(View.VISIBLE);
            (((TapeFragment) target)).textview.startAnimation((((TapeFragment) target)).alpha3);
            (((TapeFragment) target)).textinst.setText(R.string.VikRez);
            SharedPreferences.Editor editor = (((TapeFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((TapeFragment) target)).textinst, editor, "textinstartsave");
            (((TapeFragment) target)).textinst.startAnimation((((TapeFragment) target)).alpha3);
        }
    }

    /**
     * DrawFragment flow, shaped like the TapeFragment one but with fewer changes. Step 4 only
     * changes the heading and fades view, without setting its visibility or touching the button.
     * Step 5 also hides listll.
     */
    private void applyDiceSumStage() {
        if (step == 3) {
            (((DrawFragment) target)).textinst.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((DrawFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((DrawFragment) target)).textinst, editor, "textinstartsave");
            (((DrawFragment) target)).textinst.startAnimation((((DrawFragment) target)).alpha3);
        }
        // view is faded but its visibility is not changed here, so the fade shows only if view is
        // already visible.
        if (step == 4) {
            (((DrawFragment) target)).textinst.setText(R.string.g_kosti_brosok3);
            SharedPreferences.Editor editor = (((DrawFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((DrawFragment) target)).textinst, editor, "textinstartsave");
            (((DrawFragment) target)).textinst.startAnimation((((DrawFragment) target)).alpha3);
            (((DrawFragment) target)).view.startAnimation((((DrawFragment) target)).alpha3);
        }
        if (step == 5) {
            (((DrawFragment) target)).button.setVisibility(View.GONE);
            (((DrawFragment) target)).view3.setVisibility(View.GONE);
            (((DrawFragment) target)).listll.setVisibility(View.GONE);
            (((DrawFragment) target)).view.setRotation(0);
            (((DrawFragment) target)).textview.setVisibility(View.VISIBLE);
            (((DrawFragment) target)).textview.startAnimation((((DrawFragment) target)).alpha3);
            (((DrawFragment) target)).textinst.setText(R.string.VikRez);
            SharedPreferences.Editor editor = (((DrawFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((DrawFragment) target)).textinst, editor, "textinstartsave");
            (((DrawFragment) target)).textinst.startAnimation((((DrawFragment) target)).alpha3);
        }
    }

    /**
     * Reached for every kind not matched in the switch. Step 4 reveals imageView and gives
     * actionButton id btnRez. Step 5 hides the button and line3View, resets imageView's rotation
     * to 0 and shows descriptionText. No button is switched to btnStart in this flow.
     */
    private void applyFinalStage() {
        if (step == 3) {
            (((RandomFragment) target)).startText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((RandomFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((RandomFragment) target)).startText, editor, "textinstartsave");
            (((RandomFragment) target)).startText.startAnimation((((RandomFragment) target)).alpha3Animation);
        }
        if (step == 4) {
            (((RandomFragment) target)).startText.setText(R.string.g_kosti_brosok3);
            SharedPreferences.Editor editor = (((RandomFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((RandomFragment) target)).startText, editor, "textinstartsave");
            (((RandomFragment) target)).startText.startAnimation((((RandomFragment) target)).alpha3Animation);
            (((RandomFragment) target)).imageView.setVisibility(View.VISIBLE);
            (((RandomFragment) target)).imageView.startAnimation((((RandomFragment) target)).alpha3Animation);
            (((RandomFragment) target)).actionButton.setClickable(true);
            (((RandomFragment) target)).actionButton.setId(R.id.btnRez);
            (((RandomFragment) target)).actionButton.setText(R.string.btnGadRez);
        }
        // actionButton goes GONE rather than being relabelled, and descriptionText is made visible
        // before its fade starts.
        if (step == 5) {
            (((RandomFragment) target)).actionButton.setVisibility(View.GONE);
            (((RandomFragment) target)).line3View.setVisibility(View.GONE);
            (((RandomFragment) target)).imageView.setRotation(0);
            (((RandomFragment) target)).descriptionText.setVisibility(View.VISIBLE);
            (((RandomFragment) target)).descriptionText.startAnimation((((RandomFragment) target)).alpha3Animation);
            (((RandomFragment) target)).startText.setText(R.string.VikRez);
            SharedPreferences.Editor editor = (((RandomFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((RandomFragment) target)).startText, editor, "textinstartsave");
            (((RandomFragment) target)).startText.startAnimation((((RandomFragment) target)).alpha3Animation);
        }
    }
}
