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
     * The stage number reached. Each screen reacts only to the steps it lists, and any other value
     * is silently ignored.
     */
    public final int step;
    public final Object target;
    public final int kind;

    public StageAnimationListener(int step, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.step = step;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // kind selects the screen class, and target is cast to that class without any check.
        // Passing a mismatched kind and target throws a ClassCastException when the animation
        // ends. Any kind above 24 falls through to the RandomFragment stage.
        switch (kind) {
            case 0: {
                (((TestFragment2) target)).questionIndex = step;
                break;
            }
            case 1: {
                (((QuizFragment2) target)).currentQuestion = step;
                break;
            }
            case 2: {
                (((QuizScreen) target)).questionIndex = step;
                break;
            }
            case 3: {
                (((TestFragment) target)).questionIndex = step;
                break;
            }
            case 4: {
                (((QuizFragment) target)).questionIndex = step;
                break;
            }
            case 5: {
                if (step == 3) {
                    (((BonesFragment) target)).startText.setText(R.string.g_kosti_brosok);
                    // Every stage that changes the heading text also saves it under
                    // textinstartsave in the settingRaldefen preferences, so the heading can be
                    // restored later.
                    SharedPreferences.Editor editor = (((BonesFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((BonesFragment) target)).startText, editor, "textinstartsave");
                    (((BonesFragment) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((BonesFragment) target)).f(), R.anim.alpha3));
                }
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
            case 6: {
                if (step == 3) {
                    (((SapScreenA) target)).titleText.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((SapScreenA) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SapScreenA) target)).titleText, editor, "textinstartsave");
                    (((SapScreenA) target)).titleText
                            .startAnimation(AnimationUtils.loadAnimation((((SapScreenA) target)).f(), R.anim.alpha3));
                }
                if (step == 4) {
                    (((SapScreenA) target)).titleText.setText(R.string.g_kosti_brosok3);
                    SharedPreferences.Editor editor = (((SapScreenA) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SapScreenA) target)).titleText, editor, "textinstartsave");
                    (((SapScreenA) target)).titleText
                            .startAnimation(AnimationUtils.loadAnimation((((SapScreenA) target)).f(), R.anim.alpha3));
                    (((SapScreenA) target)).firstView.setVisibility(View.VISIBLE);
                    (((SapScreenA) target)).secondView.setVisibility(View.VISIBLE);
                    (((SapScreenA) target)).pictureView
                            .startAnimation(AnimationUtils.loadAnimation((((SapScreenA) target)).f(), R.anim.alpha3));
                    (((SapScreenA) target)).actionButton.setClickable(true);
                    (((SapScreenA) target)).actionButton.setId(R.id.btnRez);
                    (((SapScreenA) target)).actionButton.setText(R.string.btnGadRez);
                }
                // Step 5 replaces the picture with the result and makes the button start a new
                // round.
                if (step == 5) {
                    (((SapScreenA) target)).pictureView.setVisibility(View.GONE);
                    (((SapScreenA) target)).resultView.setVisibility(View.VISIBLE);
                    (((SapScreenA) target)).resultView
                            .startAnimation(AnimationUtils.loadAnimation((((SapScreenA) target)).f(), R.anim.alpha3));
                    (((SapScreenA) target)).titleText.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((SapScreenA) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SapScreenA) target)).titleText, editor, "textinstartsave");
                    (((SapScreenA) target)).titleText
                            .startAnimation(AnimationUtils.loadAnimation((((SapScreenA) target)).f(), R.anim.alpha3));
                    (((SapScreenA) target)).actionButton.setText(R.string.Go2);
                    (((SapScreenA) target)).actionButton.setClickable(true);
                    (((SapScreenA) target)).actionButton.setId(R.id.btnStart);
                }
                break;
            }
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
            case 8: {
                if (step == 3) {
                    (((ThreeDiceFragment) target)).startText.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((ThreeDiceFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((ThreeDiceFragment) target)).startText, editor, "textinstartsave");
                    (((ThreeDiceFragment) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((ThreeDiceFragment) target)).f(), R.anim.alpha3));
                }
                if (step == 4) {
                    (((ThreeDiceFragment) target)).startText.setText(R.string.g_kosti_brosok3);
                    SharedPreferences.Editor editor = (((ThreeDiceFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((ThreeDiceFragment) target)).startText, editor, "textinstartsave");
                    (((ThreeDiceFragment) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((ThreeDiceFragment) target)).f(), R.anim.alpha3));
                    (((ThreeDiceFragment) target)).dice1.setVisibility(View.VISIBLE);
                    (((ThreeDiceFragment) target)).dice2.setVisibility(View.VISIBLE);
                    (((ThreeDiceFragment) target)).dice3.setVisibility(View.VISIBLE);
                    (((ThreeDiceFragment) target)).listLayout
                            .startAnimation(AnimationUtils.loadAnimation((((ThreeDiceFragment) target)).f(), R.anim.alpha3));
                    (((ThreeDiceFragment) target)).infoText.setClickable(true);
                    (((ThreeDiceFragment) target)).infoText.setId(R.id.btnRez);
                    (((ThreeDiceFragment) target)).infoText.setText(R.string.btnGadRez);
                }
                if (step == 5) {
                    (((ThreeDiceFragment) target)).listLayout.setVisibility(View.GONE);
                    (((ThreeDiceFragment) target)).thirdLine.setVisibility(View.VISIBLE);
                    (((ThreeDiceFragment) target)).thirdLine
                            .startAnimation(AnimationUtils.loadAnimation((((ThreeDiceFragment) target)).f(), R.anim.alpha3));
                    (((ThreeDiceFragment) target)).startText.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((ThreeDiceFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((ThreeDiceFragment) target)).startText, editor, "textinstartsave");
                    (((ThreeDiceFragment) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((ThreeDiceFragment) target)).f(), R.anim.alpha3));
                    (((ThreeDiceFragment) target)).infoText.setText(R.string.Go2);
                    (((ThreeDiceFragment) target)).infoText.setClickable(true);
                    (((ThreeDiceFragment) target)).infoText.setId(R.id.btnStart);
                }
                break;
            }
            case 9: {
                if (step == 0) {
                    (((SingleDieFragment) target)).startText.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((SingleDieFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SingleDieFragment) target)).startText, editor, "textinstartsave");
                    (((SingleDieFragment) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((SingleDieFragment) target)).f(), R.anim.alpha3));
                }
                if (step == 1) {
                    (((SingleDieFragment) target)).dieView.setVisibility(View.VISIBLE);
                    // From here on, each step adds one decimal digit to stepCount. Even dieResult
                    // values (0, 2, 4) give digit 1 and odd ones (1, 3, 5) give digit 2, so four
                    // throws build a code such as 1000 + 200 + 10 + 2 = 1212, if stepCount starts
                    // at zero. A dieResult outside 0..5 adds nothing at that step.
                    int r = (((SingleDieFragment) target)).dieResult;
                    if (r == 0 || r == 2 || r == 4) {
                        (((SingleDieFragment) target)).stepCount = (((SingleDieFragment) target)).stepCount + 1000;
                    }
                    if (r == 1 || r == 3 || r == 5) {
                        (((SingleDieFragment) target)).stepCount = (((SingleDieFragment) target)).stepCount + 2000;
                    }
                }
                if (step == 2) {
                    int r = (((SingleDieFragment) target)).dieResult;
                    if (r == 0 || r == 2 || r == 4) {
                        (((SingleDieFragment) target)).stepCount = (((SingleDieFragment) target)).stepCount + 100;
                    }
                    if (r == 1 || r == 3 || r == 5) {
                        (((SingleDieFragment) target)).stepCount = (((SingleDieFragment) target)).stepCount + 200;
                    }
                }
                if (step == 3) {
                    int r = (((SingleDieFragment) target)).dieResult;
                    if (r == 0 || r == 2 || r == 4) {
                        (((SingleDieFragment) target)).stepCount = (((SingleDieFragment) target)).stepCount + 10;
                    }
                    if (r == 1 || r == 3 || r == 5) {
                        (((SingleDieFragment) target)).stepCount = (((SingleDieFragment) target)).stepCount + 20;
                    }
                }
                // The fourth throw completes the code. Only at this point can the final result
                // string g_kosti_VPrez_<code> be looked up. infoText gets its text here but stays
                // hidden until step 5.
                if (step == 4) {
                    int r = (((SingleDieFragment) target)).dieResult;
                    if (r == 0 || r == 2 || r == 4) {
                        (((SingleDieFragment) target)).stepCount = (((SingleDieFragment) target)).stepCount + 1;
                    }
                    if (r == 1 || r == 3 || r == 5) {
                        (((SingleDieFragment) target)).stepCount = (((SingleDieFragment) target)).stepCount + 2;
                    }
                    (((SingleDieFragment) target)).infoText.setText((((SingleDieFragment) target)).f().getResources()
                            .getIdentifier(LayoutUtils.startBuilder("g_kosti_VPrez_")
                                    .append((((SingleDieFragment) target)).stepCount).toString(), "string",
                                    (((SingleDieFragment) target)).f().getPackageName()));
                    (((SingleDieFragment) target)).actionButton.setId(R.id.btnRez);
                    (((SingleDieFragment) target)).actionButton.setText(R.string.btnGadRez);
                }
                // Steps 1 to 4 share this block. Each one redraws the die face and shows the
                // caption for the code built so far. The bitwise & evaluates both comparisons, and
                // with ints the result is the same as with &&.
                if (step < 5 & step > 0) {
                    (((SingleDieFragment) target)).actionButton.setClickable(true);
                    (((SingleDieFragment) target)).dieView.setBackgroundResource((((SingleDieFragment) target)).f()
                            .getResources().getIdentifier(ResourceNameBuilder.appendOffset(
                                    (((SingleDieFragment) target)).dieResult, 1, LayoutUtils.startBuilder("kosti_0")),
                                    "drawable", (((SingleDieFragment) target)).f().getPackageName()));
                    (((SingleDieFragment) target)).startText.setText((((SingleDieFragment) target)).f()
                            .getResources().getIdentifier(LayoutUtils.startBuilder("g_kosti_VP_")
                                    .append((((SingleDieFragment) target)).stepCount).toString(), "string",
                                    (((SingleDieFragment) target)).f().getPackageName()));
                    SharedPreferences.Editor editor = (((SingleDieFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SingleDieFragment) target)).startText, editor, "textinstartsave");
                    (((SingleDieFragment) target)).dieView
                            .startAnimation(AnimationUtils.loadAnimation((((SingleDieFragment) target)).f(), R.anim.alpha3));
                    (((SingleDieFragment) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((SingleDieFragment) target)).f(), R.anim.alpha3));
                }
                // Step 5 swaps the die for the result text and turns the action view back into the
                // start button, taking the btnStart id, so the next press begins a new round.
                if (step == 5) {
                    (((SingleDieFragment) target)).dieView.setVisibility(View.GONE);
                    (((SingleDieFragment) target)).infoText.setVisibility(View.VISIBLE);
                    (((SingleDieFragment) target)).infoText
                            .startAnimation(AnimationUtils.loadAnimation((((SingleDieFragment) target)).f(), R.anim.alpha3));
                    (((SingleDieFragment) target)).startText.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((SingleDieFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((SingleDieFragment) target)).startText, editor, "textinstartsave");
                    (((SingleDieFragment) target)).startText
                            .startAnimation(AnimationUtils.loadAnimation((((SingleDieFragment) target)).f(), R.anim.alpha3));
                    (((SingleDieFragment) target)).actionButton.setText(R.string.Go2);
                    (((SingleDieFragment) target)).actionButton.setClickable(true);
                    (((SingleDieFragment) target)).actionButton.setId(R.id.btnStart);
                }
                break;
            }
            case 10: {
                if (step == 3) {
                    (((DiceFragment2) target)).resultText.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((DiceFragment2) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment2) target)).resultText, editor, "textinstartsave");
                    (((DiceFragment2) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                }
                if (step == 4) {
                    (((DiceFragment2) target)).actionButton.setClickable(true);
                    (((DiceFragment2) target)).die1Top.setVisibility(View.VISIBLE);
                    (((DiceFragment2) target)).die1Bottom.setVisibility(View.VISIBLE);
                    (((DiceFragment2) target)).die1Top
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).die1Bottom
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).resultText.setText(R.string.g_kz_Nazv4);
                    SharedPreferences.Editor editor = (((DiceFragment2) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment2) target)).resultText, editor, "textinstartsave");
                    (((DiceFragment2) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                }
                // On this screen the second die appears at step 5, and the result comes one step
                // later, at step 6.
                if (step == 5) {
                    (((DiceFragment2) target)).actionButton.setClickable(true);
                    (((DiceFragment2) target)).actionButton.setId(R.id.btnRez);
                    (((DiceFragment2) target)).die2Top.setVisibility(View.VISIBLE);
                    (((DiceFragment2) target)).die2Bottom.setVisibility(View.VISIBLE);
                    (((DiceFragment2) target)).die2Top
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).die2Bottom
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).resultText.setText(R.string.g_kosti_brosok3);
                    SharedPreferences.Editor editor = (((DiceFragment2) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment2) target)).resultText, editor, "textinstartsave");
                    (((DiceFragment2) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                }
                if (step == 6) {
                    (((DiceFragment2) target)).listRow1.setVisibility(View.GONE);
                    (((DiceFragment2) target)).listRow2.setVisibility(View.GONE);
                    (((DiceFragment2) target)).divider.setVisibility(View.VISIBLE);
                    (((DiceFragment2) target)).divider
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).resultText.setText(R.string.VikRez);
                    SharedPreferences.Editor editor = (((DiceFragment2) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment2) target)).resultText, editor, "textinstartsave");
                    (((DiceFragment2) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment2) target)).f(), R.anim.alpha3));
                    (((DiceFragment2) target)).actionButton.setText(R.string.Go2);
                    (((DiceFragment2) target)).actionButton.setClickable(true);
                    (((DiceFragment2) target)).actionButton.setId(R.id.btnStart);
                }
                break;
            }
            case 11: {
                if (step == 3) {
                    (((DiceFragment3) target)).resultText.setText(R.string.g_kosti_brosok);
                    SharedPreferences.Editor editor = (((DiceFragment3) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText((((DiceFragment3) target)).resultText, editor, "textinstartsave");
                    (((DiceFragment3) target)).resultText
                            .startAnimation(AnimationUtils.loadAnimation((((DiceFragment3) target)).f(), R.anim.alpha3));
                }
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
                // Step 7 is the same as step 6 except that it keeps lineView3's current text
                // instead of setting the "no" string.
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
            default: {
                applyFinalStage();
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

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

    private void applyRollStage() {
        if (step == 1) {
            (((CoinFlipFragment3) target)).startText.setText(R.string.tmV1);
            SharedPreferences.Editor editor = (((CoinFlipFragment3) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinFlipFragment3) target)).startText, editor, "textinstartsave");
            (((CoinFlipFragment3) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinFlipFragment3) target)).f(), R.anim.alpha3));
        }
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
        if (step == 4) {
            // Each branch maps the four coin results to one named result string. The branches are
            // meant to be disjoint, but a combination that matches none leaves the previous texts
            // in place. In that case the editor below saves whatever startText already holds.
            if ((((CoinFlipFragment3) target)).coin1Result == 1 & (((CoinFlipFragment3) target)).coin2Result == 1
                    & (((CoinFlipFragment3) target)).coin3Result == 0 & (((CoinFlipFragment3) target)).coin4Result == 0) {
                (((CoinFlipFragment3) target)).resultText.setText(R.string.RROO);
                (((CoinFlipFragment3) target)).startText.setText(
                        (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VRROO));
            }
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
            // The first two coins differing, in either order, counts as the same case. The nested
            // if has no braces, so it belongs only to this outer condition.
            if ((((CoinFlipFragment3) target)).coin1Result == 0 & (((CoinFlipFragment3) target)).coin2Result == 1
                    || (((CoinFlipFragment3) target)).coin1Result == 1 & (((CoinFlipFragment3) target)).coin2Result == 0)
                if ((((CoinFlipFragment3) target)).coin3Result == 0 & (((CoinFlipFragment3) target)).coin4Result == 0) {
                    (((CoinFlipFragment3) target)).resultText.setText(R.string.OROO);
                    (((CoinFlipFragment3) target)).startText.setText(
                            (((CoinFlipFragment3) target)).p(R.string.VikRez) + " " + (((CoinFlipFragment3) target)).p(R.string.VOROO));
                }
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
            // The result text is saved before the views are moved, so the stored heading always
            // matches the final text shown.
            SharedPreferences.Editor editor = (((CoinFlipFragment3) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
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

    private void applyBoneStage() {
        if (step == 1) {
            (((CoinGameFragment) target)).instructionText.setText(R.string.tv_gm5_1);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).instructionText, editor, "textinstartsave");
            (((CoinGameFragment) target)).instructionText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
        }
        if (step == 2) {
            (((CoinGameFragment) target)).instructionText.setText(R.string.tv_gm5_2);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).instructionText, editor, "textinstartsave");
            (((CoinGameFragment) target)).instructionText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).coinImages[1].setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).resultLayout
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).actionButton.setText(R.string.tv2_gm5_2);
            (((CoinGameFragment) target)).actionButton.setClickable(true);
        }
        if (step == 3) {
            (((CoinGameFragment) target)).instructionText.setText(R.string.tv_gm5_3);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).instructionText, editor, "textinstartsave");
            (((CoinGameFragment) target)).instructionText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).coinImages[2].setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).resultLayout
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).actionButton.setText(R.string.tv2_gm5_3);
            (((CoinGameFragment) target)).actionButton.setClickable(true);
        }
        if (step == 4) {
            (((CoinGameFragment) target)).instructionText.setText(R.string.tv_gm5_4);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).instructionText, editor, "textinstartsave");
            (((CoinGameFragment) target)).instructionText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).coinImages[3].setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).resultLayout
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).actionButton.setText(R.string.tv2_gm5_4);
            (((CoinGameFragment) target)).actionButton.setClickable(true);
        }
        if (step == 5) {
            (((CoinGameFragment) target)).instructionText.setText(R.string.tv_gm5_5);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).instructionText, editor, "textinstartsave");
            (((CoinGameFragment) target)).instructionText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).coinImages[4].setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).resultLayout
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).actionButton.setText(R.string.tv2_gm5_5);
            (((CoinGameFragment) target)).actionButton.setClickable(true);
        }
        if (step == 6) {
            (((CoinGameFragment) target)).instructionText.setText(R.string.Gprr);
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).instructionText, editor, "textinstartsave");
            (((CoinGameFragment) target)).instructionText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).coinImages[5].setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).actionButton.setText(R.string.btnGadRez);
            (((CoinGameFragment) target)).actionButton.setId(R.id.btnRez);
            (((CoinGameFragment) target)).actionButton.setClickable(true);
        }
        // Step 14, not 7, is the result stage for this screen. Steps 7 to 13 do nothing here.
        if (step == 14) {
            (((CoinGameFragment) target)).instructionText.setText(R.string.VikRez);
            String s = "";
            int[] q = {(((CoinGameFragment) target)).coin1Face, (((CoinGameFragment) target)).coin2Face,
                    (((CoinGameFragment) target)).coin3Face,
                    (((CoinGameFragment) target)).coin4Face, (((CoinGameFragment) target)).coin5Face};
            // The five faces spell the name of the result string, e.g. "RORRO"
            for (int v = 0; v < 5; v++) {
                if (q[v] == 0) {
                    s = LayoutUtils.startBuilder(s).append("R").toString();
                } else {
                    s = LayoutUtils.startBuilder(s).append("O").toString();
                }
            }
            (((CoinGameFragment) target)).statusText.setText((((CoinGameFragment) target)).f().getResources()
                    .getIdentifier(s, "string", (((CoinGameFragment) target)).f().getPackageName()));
            SharedPreferences.Editor editor = (((CoinGameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((CoinGameFragment) target)).instructionText, editor, "textinstartsave");
            (((CoinGameFragment) target)).scrollView.setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).statusText.setVisibility(View.VISIBLE);
            (((CoinGameFragment) target)).statusText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).instructionText
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).coinColumn.removeAllViews();
            (((CoinGameFragment) target)).resultLayout.addView((((CoinGameFragment) target)).topLine);
            (((CoinGameFragment) target)).resultLayout.addView((((CoinGameFragment) target)).statusText);
            (((CoinGameFragment) target)).resultLayout.addView((((CoinGameFragment) target)).middleLine);
            (((CoinGameFragment) target)).resultLayout
                    .startAnimation(AnimationUtils.loadAnimation((((CoinGameFragment) target)).f(), R.anim.alpha3));
            (((CoinGameFragment) target)).actionButton.setText(R.string.Go2);
            (((CoinGameFragment) target)).actionButton.setClickable(true);
            (((CoinGameFragment) target)).actionButton.setId(R.id.btnStart);
        }
    }

    private void applyDiceStage() {
        if (step == 3) {
            (((DiceScreen) target)).titleText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((DiceScreen) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((DiceScreen) target)).titleText, editor, "textinstartsave");
            (((DiceScreen) target)).titleText.startAnimation((((DiceScreen) target)).fadeAnimation);
            (((DiceScreen) target)).actionButton.setClickable(true);
        }
        if (step == 4) {
            (((DiceScreen) target)).fadeAnimation.setDuration(1500);
            (((DiceScreen) target)).titleText.setText("Результат:");
            SharedPreferences.Editor editor = (((DiceScreen) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((DiceScreen) target)).titleText, editor, "textinstartsave");
            (((DiceScreen) target)).titleText.startAnimation((((DiceScreen) target)).fadeAnimation);
            (((DiceScreen) target)).resultText.setGravity(Gravity.CENTER);
            (((DiceScreen) target)).resultText.startAnimation((((DiceScreen) target)).fadeAnimation);
            (((DiceScreen) target)).diceView1.startAnimation((((DiceScreen) target)).fadeAnimation);
            (((DiceScreen) target)).diceView2.startAnimation((((DiceScreen) target)).fadeAnimation);
            (((DiceScreen) target)).diceView1.setVisibility(View.VISIBLE);
            (((DiceScreen) target)).diceView2.setVisibility(View.VISIBLE);
            (((DiceScreen) target)).actionButton.setText(R.string.Go2);
            (((DiceScreen) target)).actionButton.setOnClickListener(new DiceClickListener(StageAnimationListener.this));
        }
        if (step == 5) {
            (((DiceScreen) target)).diceView1.setVisibility(View.INVISIBLE);
            (((DiceScreen) target)).diceView2.setVisibility(View.INVISIBLE);
            (((DiceScreen) target)).hintText.setVisibility(View.VISIBLE);
            (((DiceScreen) target)).resultText.setVisibility(View.VISIBLE);
            (((DiceScreen) target)).extraText.setVisibility(View.INVISIBLE);
            (((DiceScreen) target)).resultText.setGravity(Gravity.START);
            (((DiceScreen) target)).resultText.setText("");
            (((DiceScreen) target)).titleText.setText("Гадаем...");
            (((DiceScreen) target)).f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit()
                    .putString("textinstartsave", (((DiceScreen) target)).titleText.getText().toString()).apply();
            // A fresh animation is used so the 1500 ms fade on the heading does not restart or
            // share state with fadeAnimation, which runs on other views.
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setDuration(1500);
            (((DiceScreen) target)).titleText.startAnimation(aa);
            (((DiceScreen) target)).advance();
        }
    }

    private void applyResultStage() {
        if (step == 3) {
            (((SpindleFragment) target)).startText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((SpindleFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((SpindleFragment) target)).startText, editor, "textinstartsave");
            (((SpindleFragment) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((SpindleFragment) target)).f(), R.anim.alpha3));
        }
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
        // The text size comes from the settingTS preference in pixels, with a default of 35. The
        // result string is chosen from "g_nostr_" with randomValue offset by 1.
        if (step == 5) {
            (((SpindleFragment) target)).resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (((SpindleFragment) target)).f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                            .getInt("settingTS", 35));
            (((SpindleFragment) target)).resultText.setTypeface(null, Typeface.NORMAL);
            (((SpindleFragment) target)).resultText.setBackgroundColor(0);
            (((SpindleFragment) target)).resultText
                    .setText((((SpindleFragment) target)).f().getResources()
                            .getIdentifier(ResourceNameBuilder.appendOffset((((SpindleFragment) target)).randomValue, 1,
                                    LayoutUtils.startBuilder("g_nostr_")), "string",
                                    (((SpindleFragment) target)).f().getPackageName()));
            // New layout params replace the view's old ones, so only width, height and gravity are
            // kept. Any margins are dropped.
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

    private void applyCubeStage() {
        if (step == 3) {
            (((FortuneWheelFragment) target)).startText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((FortuneWheelFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((FortuneWheelFragment) target)).startText, editor, "textinstartsave");
            (((FortuneWheelFragment) target)).startText
                    .startAnimation(AnimationUtils.loadAnimation((((FortuneWheelFragment) target)).f(), R.anim.alpha3));
        }
        if (step == 4) {
            (((FortuneWheelFragment) target)).spinButton.setClickable(true);
            (((FortuneWheelFragment) target)).spinButton.setId(R.id.btnRez);
            (((FortuneWheelFragment) target)).spinButton.setText(R.string.btnGadRez);
            (((FortuneWheelFragment) target)).startText.setText(R.string.g_kosti_brosok3);
            SharedPreferences.Editor editor = (((FortuneWheelFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((FortuneWheelFragment) target)).startText, editor, "textinstartsave");
        }
        // Step 4 leaves the heading without a fade, and the fade-ins start at step 5.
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
        // Step 6 clears the heading only in mode 3. A single space is stored, not an empty string.
        if (step == 6 & (((WheelFragment) target)).mode == 3) {
            (((WheelFragment) target)).startText.setText(" ");
            SharedPreferences.Editor editor = (((WheelFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((WheelFragment) target)).startText, editor, "textinstartsave");
        }
    }

    private void applyShareStage() {
        if (step == 1) {
            (((GameFragment) target)).instructionText.setText(R.string.g_shar8_Nazv3);
            SharedPreferences.Editor editor = (((GameFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((GameFragment) target)).instructionText, editor, "textinstartsave");
            (((GameFragment) target)).instructionText
                    .startAnimation(AnimationUtils.loadAnimation((((GameFragment) target)).f(), R.anim.alpha3));
        } else if (step == 2) {
            (((GameFragment) target)).instructionText
                    .startAnimation(AnimationUtils.loadAnimation((((GameFragment) target)).f(), R.anim.alpha3));
            (((GameFragment) target)).startButton.setClickable(true);
        }
    }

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

    private void applyLabelStage() {
        if (step == 3) {
            (((BootsIntroFragment) target)).instructionText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((BootsIntroFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((BootsIntroFragment) target)).instructionText, editor, "textinstartsave");
            (((BootsIntroFragment) target)).instructionText.startAnimation((((BootsIntroFragment) target)).fadeInAnim);
            (((BootsIntroFragment) target)).actionButton.setClickable(true);
        }
        if (step == 4) {
            (((BootsIntroFragment) target)).fadeInAnim.setDuration(1500);
            (((BootsIntroFragment) target)).instructionText.setText("Результат:");
            SharedPreferences.Editor editor = (((BootsIntroFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((BootsIntroFragment) target)).instructionText, editor, "textinstartsave");
            (((BootsIntroFragment) target)).instructionText.startAnimation((((BootsIntroFragment) target)).fadeInAnim);
            (((BootsIntroFragment) target)).actionButton.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).hintText.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).firstLine.setGravity(Gravity.CENTER);
            // genderIndex picks either the P or the D family of strings. Any value other than 0 or
            // 1 leaves firstLine unchanged.
            if ((((BootsIntroFragment) target)).genderIndex == 1) {
                (((BootsIntroFragment) target)).firstLine.setText((((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendOffset((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.startBuilder("svg_sap_P_3int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())));
                StringBuilder s_r1 = new StringBuilder();
                // Each part is appended to the text already in firstLine, so the three strings,
                // 3int, 4int and 5int, appear in that order. Their names are offset by randomSeed
                // + 1.
                LayoutUtils.appendText((((BootsIntroFragment) target)).firstLine, s_r1);
                ResourceNameBuilder.appendAndShow(s_r1, (((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendOffset((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.startBuilder("svg_sap_P_4int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())),
                        (((BootsIntroFragment) target)).firstLine);
                StringBuilder s_r2 = new StringBuilder();
                LayoutUtils.appendText((((BootsIntroFragment) target)).firstLine, s_r2);
                ResourceNameBuilder.appendAndShow(s_r2, (((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendOffset((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.startBuilder("svg_sap_P_5int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())),
                        (((BootsIntroFragment) target)).firstLine);
            }
            if ((((BootsIntroFragment) target)).genderIndex == 0) {
                (((BootsIntroFragment) target)).firstLine.setText((((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendOffset((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.startBuilder("svg_sap_D_3int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())));
                StringBuilder s_a1 = new StringBuilder();
                LayoutUtils.appendText((((BootsIntroFragment) target)).firstLine, s_a1);
                ResourceNameBuilder.appendAndShow(s_a1, (((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendOffset((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.startBuilder("svg_sap_D_4int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())),
                        (((BootsIntroFragment) target)).firstLine);
                StringBuilder s_a2 = new StringBuilder();
                LayoutUtils.appendText((((BootsIntroFragment) target)).firstLine, s_a2);
                ResourceNameBuilder.appendAndShow(s_a2, (((BootsIntroFragment) target)).f()
                        .getText((((BootsIntroFragment) target)).f().getResources()
                                .getIdentifier(ResourceNameBuilder.appendOffset((((BootsIntroFragment) target)).randomSeed, 1,
                                        LayoutUtils.startBuilder("svg_sap_D_5int")), "string",
                                        (((BootsIntroFragment) target)).f().getPackageName())),
                        (((BootsIntroFragment) target)).firstLine);
            }
            (((BootsIntroFragment) target)).firstLine.startAnimation((((BootsIntroFragment) target)).fadeInAnim);
            (((BootsIntroFragment) target)).bootImage.startAnimation((((BootsIntroFragment) target)).fadeInAnim);
        }
        if (step == 5) {
            (((BootsIntroFragment) target)).actionButton.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).hintText.setVisibility(View.GONE);
            (((BootsIntroFragment) target)).firstChoice.setVisibility(View.GONE);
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
            (((BootsIntroFragment) target)).firstLine.startAnimation((((BootsIntroFragment) target)).fadeInAnim);
            (((BootsIntroFragment) target)).advanceAnimation();
        }
    }

    private void applyDiceResultStage() {
        if (step == 3) {
            (((TapeFragment) target)).instructionText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((TapeFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((TapeFragment) target)).instructionText, editor, "textinstartsave");
            (((TapeFragment) target)).instructionText.startAnimation((((TapeFragment) target)).alphaAnim);
        }
        if (step == 4) {
            (((TapeFragment) target)).instructionText.setText(R.string.g_kosti_brosok3);
            SharedPreferences.Editor editor = (((TapeFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((TapeFragment) target)).instructionText, editor, "textinstartsave");
            (((TapeFragment) target)).instructionText.startAnimation((((TapeFragment) target)).alphaAnim);
            (((TapeFragment) target)).descriptionView.setVisibility(View.VISIBLE);
            (((TapeFragment) target)).descriptionView.startAnimation((((TapeFragment) target)).alphaAnim);
            (((TapeFragment) target)).actionButton.setClickable(true);
            (((TapeFragment) target)).actionButton.setId(R.id.btnRez);
            (((TapeFragment) target)).actionButton.setText(R.string.btnGadRez);
        }
        if (step == 5) {
            (((TapeFragment) target)).actionButton.setVisibility(View.GONE);
            (((TapeFragment) target)).line3View.setVisibility(View.GONE);
            (((TapeFragment) target)).descriptionView.setRotation(0);
            (((TapeFragment) target)).messageText.setVisibility(View.VISIBLE);
            (((TapeFragment) target)).messageText.startAnimation((((TapeFragment) target)).alphaAnim);
            (((TapeFragment) target)).instructionText.setText(R.string.VikRez);
            SharedPreferences.Editor editor = (((TapeFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((TapeFragment) target)).instructionText, editor, "textinstartsave");
            (((TapeFragment) target)).instructionText.startAnimation((((TapeFragment) target)).alphaAnim);
        }
    }

    private void applyDiceSumStage() {
        if (step == 3) {
            (((DrawFragment) target)).instructionText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((DrawFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((DrawFragment) target)).instructionText, editor, "textinstartsave");
            (((DrawFragment) target)).instructionText.startAnimation((((DrawFragment) target)).alphaAnim);
        }
        if (step == 4) {
            (((DrawFragment) target)).instructionText.setText(R.string.g_kosti_brosok3);
            SharedPreferences.Editor editor = (((DrawFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((DrawFragment) target)).instructionText, editor, "textinstartsave");
            (((DrawFragment) target)).instructionText.startAnimation((((DrawFragment) target)).alphaAnim);
            (((DrawFragment) target)).descriptionView.startAnimation((((DrawFragment) target)).alphaAnim);
        }
        if (step == 5) {
            (((DrawFragment) target)).actionButton.setVisibility(View.GONE);
            (((DrawFragment) target)).line3View.setVisibility(View.GONE);
            (((DrawFragment) target)).listLayout.setVisibility(View.GONE);
            (((DrawFragment) target)).descriptionView.setRotation(0);
            (((DrawFragment) target)).messageText.setVisibility(View.VISIBLE);
            (((DrawFragment) target)).messageText.startAnimation((((DrawFragment) target)).alphaAnim);
            (((DrawFragment) target)).instructionText.setText(R.string.VikRez);
            SharedPreferences.Editor editor = (((DrawFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((DrawFragment) target)).instructionText, editor, "textinstartsave");
            (((DrawFragment) target)).instructionText.startAnimation((((DrawFragment) target)).alphaAnim);
        }
    }

    private void applyFinalStage() {
        if (step == 3) {
            (((RandomFragment) target)).instructionText.setText(R.string.g_kosti_brosok);
            SharedPreferences.Editor editor = (((RandomFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((RandomFragment) target)).instructionText, editor, "textinstartsave");
            (((RandomFragment) target)).instructionText.startAnimation((((RandomFragment) target)).fadeAnimation);
        }
        if (step == 4) {
            (((RandomFragment) target)).instructionText.setText(R.string.g_kosti_brosok3);
            SharedPreferences.Editor editor = (((RandomFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((RandomFragment) target)).instructionText, editor, "textinstartsave");
            (((RandomFragment) target)).instructionText.startAnimation((((RandomFragment) target)).fadeAnimation);
            (((RandomFragment) target)).imageView.setVisibility(View.VISIBLE);
            (((RandomFragment) target)).imageView.startAnimation((((RandomFragment) target)).fadeAnimation);
            (((RandomFragment) target)).actionButton.setClickable(true);
            (((RandomFragment) target)).actionButton.setId(R.id.btnRez);
            (((RandomFragment) target)).actionButton.setText(R.string.btnGadRez);
        }
        if (step == 5) {
            (((RandomFragment) target)).actionButton.setVisibility(View.GONE);
            (((RandomFragment) target)).line3View.setVisibility(View.GONE);
            (((RandomFragment) target)).imageView.setRotation(0);
            (((RandomFragment) target)).descriptionText.setVisibility(View.VISIBLE);
            (((RandomFragment) target)).descriptionText.startAnimation((((RandomFragment) target)).fadeAnimation);
            (((RandomFragment) target)).instructionText.setText(R.string.VikRez);
            SharedPreferences.Editor editor = (((RandomFragment) target)).f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText((((RandomFragment) target)).instructionText, editor, "textinstartsave");
            (((RandomFragment) target)).instructionText.startAnimation((((RandomFragment) target)).fadeAnimation);
        }
    }
}
