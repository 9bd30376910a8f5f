/*
 * A single Animation.AnimationListener serves many screens: the integer kind picks which branch
 * runs, and each branch casts target to the one type that branch expects. Only kinds 3, 5 and 11
 * do anything when an animation starts; onAnimationEnd handles kinds 0 to 12 and treats every
 * other kind as a DrawFragment. Several end branches call back into their screen (spinWheel,
 * advance, advanceAnimation, setNextStep) or start another animation, so a screen can step through
 * a sequence of animations. Kinds 2 and 9 both write the "textinstartsave" key of the
 * "settingRaldefen" preferences.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.horoscope.BootsIntroFragment;
import app.horoscope.DragonAnimClickListener;
import app.horoscope.DragonNoClickListener;
import app.horoscope.DragonYesClickListener;
import app.horoscope.DrawFragment;
import app.horoscope.MirrorFragment;

import app.fragment.StepAnimationListener;

import app.logic.RuneScreen;

import app.quiz.StageAnimationListener;

import app.ui.DiceScreen;
import app.ui.FortuneWheelFragment;
import app.ui.GameFragment;
import app.ui.WheelFragment;

import app.util.LayoutUtils;

import ru.raldefen.lab.MainActivity;
import ru.raldefen.lab.R;

import java.util.Random;

/**
 * Animation listener whose start and end behaviour is selected by {@code kind};
 * {@code target} is the object the selected behaviour acts on.
 */
public final class AnimationDispatcher implements Animation.AnimationListener {
    
    /**
     * Nothing checks kind: an unknown value does nothing on start and falls to the DrawFragment
     * branch on end.
     */
    public final int kind;
    /**
     * The runtime type must match kind: 0 AnimationStepListener, 1 DialogHolder, 2 MainActivity, 3
     * DragonYesClickListener, 4 DragonNoClickListener, 5 DragonAnimClickListener, 6
     * StepAnimationListener, 7 DiceScreen, 8 FortuneWheelFragment, 9 WheelFragment, 10
     * GameFragment, 11 MirrorFragment, 12 BootsIntroFragment, and DrawFragment for any other kind.
     * A mismatch is not caught here; it throws ClassCastException later, inside a callback.
     */
    public final Object target;
    
    /**
     * Stores both values without checking them, so a wrong pairing only shows up when the
     * animation reaches a callback.
     */
    public AnimationDispatcher(int kind, Object target) { this.kind = kind; this.target = target; }
    
    @Override public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        // Kinds without a case here do nothing at start; their work happens in onAnimationEnd.
        switch (kind) {
            case 3 -> {
                final ImageView dragonImage = ((DragonYesClickListener) target).fragment.rootView.findViewById(R.id.dragonImg);
                final TextView dragonText = ((DragonYesClickListener) target).fragment.rootView.findViewById(R.id.dragonTv);
                dragonImage.setVisibility(View.VISIBLE);
                dragonText.setVisibility(View.VISIBLE);
                // nextInt(16) yields 0 to 15, so the suffix is 1 to 16; for example, 0 gives
                // "textKorFrazaEnd_1". The name is looked up as a "string" resource in the package
                // that f() reports, so all sixteen strings must exist for setText to find them.
                dragonText.setText(((DragonYesClickListener) target).fragment.m().getIdentifier(LayoutUtils.newStringBuilder("textKorFrazaEnd_").append( new Random().nextInt(16) + 1).toString(), "string", ((DragonYesClickListener) target).fragment.f().getPackageName()));
            }
            // Turns off clicks on the dragon image and both radio buttons while the animation
            // runs; the kind 5 end branch turns them back on, so taps during the animation are
            // ignored.
            case 5 -> {
                ((ImageView) ((DragonAnimClickListener) target).fragment.rootView.findViewById(R.id.dragonImg)).setClickable(false);
                final RadioButton rPrSoobRab = (RadioButton) ((DragonAnimClickListener) target).fragment.rootView.findViewById(R.id.prSoobRab);
                final RadioButton rPrSoobNeRab = (RadioButton) ((DragonAnimClickListener) target).fragment.rootView.findViewById(R.id.prSoobNeRab);
                rPrSoobNeRab.setClickable(false);
                rPrSoobRab.setClickable(false);
            }
            case 11 -> {
                ((MirrorFragment) target).stepCount += 1;
                int screenSize = ((MirrorFragment) target).screenSize;
                // Integer division runs first. With screenSize 880, the width is 880/100*20 = 160,
                // and the height is 880 - 20*stepCount, so 860 after the first step. With 999, the
                // width is 9*20 = 180. Each start makes the views shorter by screenSize/44.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenSize / 100 * 20, screenSize - ((screenSize / 44) * ((MirrorFragment) target).stepCount));
                // Bottom gravity keeps the shrinking views against the bottom edge of the layout.
                // Views 0 and 2 share this one params object, so they always have the same size,
                // while view 1 is left alone.
                params.gravity = Gravity.BOTTOM;
                ((MirrorFragment) target).mirrorViews[0].setLayoutParams(params);
                ((MirrorFragment) target).mirrorViews[2].setLayoutParams(params);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Most branches finish a step of their screen's sequence and then re-enable input or start
        // the next step.
        switch (kind) {
    case 0 -> {
        // A pageIndex of 1 to 3 fades in the second view; a pageIndex of 4 shows the how-to text
        // and the data view; any other page does nothing.
        int n = ((AnimHolder)((AnimationStepListener)target).owner).fragment.pageIndex;
        if (n == 1 || n == 2 || n == 3) {
            ((View[])((AnimationStepListener)target).views)[1].startAnimation(((AnimHolder)((AnimationStepListener)target).owner).fragment.fadeInAnimation);
        }
        if (((AnimHolder)((AnimationStepListener)target).owner).fragment.pageIndex == 4) {
            ((AnimHolder)((AnimationStepListener)target).owner).fragment.howToText.setVisibility(View.VISIBLE);
            ((AnimHolder)((AnimationStepListener)target).owner).fragment.howToText.setClickable(true);
            ((View)((AnimationStepListener)target).data).setVisibility(View.VISIBLE);
        }
    }
    // Switches the dialog to its rating step: the title, the confirm button, the rating bar and a
    // spacer appear, while the review button and the first spacer are removed from the layout.
    case 1 -> {
                ((DialogHolder) target).titleText.setText("Какую оценку Вы поставили приложению?");
                ((DialogHolder) target).parent.fragment.emailButton.setText("Подтвердить");
                ((DialogHolder) target).ratingBar.setVisibility(View.VISIBLE);
                ((DialogHolder) target).parent.fragment.emailButton.setVisibility(View.VISIBLE);
                ((DialogHolder) target).spacerView.setVisibility(View.VISIBLE);
                ((DialogHolder) target).parent.fragment.reviewButton.setVisibility(View.GONE);
                ((DialogHolder) target).firstSpacer.setVisibility(View.GONE);
            }
            // A hintMode of 0, 1 or 2 picks Citatnic0, 1 or 2, but only modes 1 and 2 save the
            // text. Any other mode leaves the text as it is and still runs alpha3.
            case 2 -> {
                if (((MainActivity)target).hintMode == 0)
                    ((MainActivity)target).outputText.setText(R.string.Citatnic0);
                if (((MainActivity)target).hintMode == 1) {
                    ((MainActivity)target).outputText.setText(R.string.Citatnic1);
                    // The "settingRaldefen" file name and "textinstartsave" key are shared with
                    // case 9, so the same saved text is overwritten by whichever runs last.
                    final SharedPreferences sPref = ((MainActivity)target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor ed = sPref.edit();
                    // Passes the editor and the key to LayoutUtils.saveText along with the view
                    // whose text was just set.
                    LayoutUtils.saveText(((MainActivity)target).outputText, ed, "" + "textinstartsave");
                }
                if (((MainActivity)target).hintMode == 2) {
                    ((MainActivity)target).outputText.setText(R.string.Citatnic2);
                    final SharedPreferences sPref = ((MainActivity)target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor ed = sPref.edit();
                    LayoutUtils.saveText(((MainActivity)target).outputText, ed, "" + "textinstartsave");
                }
                ((MainActivity)target).outputText.startAnimation(((MainActivity)target).alpha3);
            }
            // Gives clicks back only to prSoobNeRab at the end of the kind 3 animation.
            case 3 -> ((RadioButton)((DragonYesClickListener) target).fragment.rootView.findViewById(R.id.prSoobNeRab)).setClickable(true);
            // Hides the dragon and its text, then gives clicks back to prSoobRab; this is the kind
            // 3 pattern with the other radio button.
            case 4 -> {
                final ImageView img = ((DragonNoClickListener) target).fragment.rootView.findViewById(R.id.dragonImg);
                final TextView tv = ((DragonNoClickListener) target).fragment.rootView.findViewById(R.id.dragonTv);
                img.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                ((RadioButton) ((DragonNoClickListener) target).fragment.rootView.findViewById(R.id.prSoobRab)).setClickable(true);
            }
            case 5 -> {
                final ImageView dragonImage = ((DragonAnimClickListener) target).fragment.rootView.findViewById(R.id.dragonImg);
                final TextView dragonText = ((DragonAnimClickListener) target).fragment.rootView.findViewById(R.id.dragonTv);
                // Picks a new phrase the same way the kind 3 start branch does, with a suffix from
                // 1 to 16, and fades it in with an2 before input is turned back on.
                dragonText.setText(((DragonAnimClickListener) target).fragment.m().getIdentifier(LayoutUtils.newStringBuilder("textKorFrazaEnd_").append( new Random().nextInt(16) + 1).toString(), "string", ((DragonAnimClickListener) target).fragment.f().getPackageName()));
                dragonText.startAnimation(((DragonAnimClickListener) target).fragment.an2);
                dragonImage.setClickable(true);
                final RadioButton rPrSoobRab = (RadioButton) ((DragonAnimClickListener) target).fragment.rootView.findViewById(R.id.prSoobRab);
                final RadioButton rPrSoobNeRab = (RadioButton) ((DragonAnimClickListener) target).fragment.rootView.findViewById(R.id.prSoobNeRab);
                rPrSoobNeRab.setClickable(true);
                rPrSoobRab.setClickable(true);
            }
            // state.data is an int array: data[0] is a slot from 0 to 3, and data[1] to data[4]
            // hold each slot's rune. For slot k, pickRuneAvoiding3 receives the other three slots'
            // runes, and the result is shown in views[4+k]. For example, with data[0] = 2, data[3]
            // is chosen while avoiding data[4], data[1] and data[2], and views[6] shows it. A
            // data[0] outside 0 to 3 changes no slot.
            case 6 -> {
                if (((int[])((StepAnimationListener)target).state.data)[0] == 0) {
        ((int[])((StepAnimationListener)target).state.data)[1] = ((StepAnimationListener)target).nextState.pickRuneAvoiding3(((int[])((StepAnimationListener)target).state.data)[2], ((int[])((StepAnimationListener)target).state.data)[3], ((int[])((StepAnimationListener)target).state.data)[4]);
                    RuneScreen.showRuneBackground(((StepAnimationListener)target).host, ((int[])((StepAnimationListener)target).state.data)[1], ((StepAnimationListener)target).views[4], ((StepAnimationListener)target).nextAnimation);
                }
                if (((int[])((StepAnimationListener)target).state.data)[0] == 1) {
        ((int[])((StepAnimationListener)target).state.data)[2] = ((StepAnimationListener)target).nextState.pickRuneAvoiding3(((int[])((StepAnimationListener)target).state.data)[3], ((int[])((StepAnimationListener)target).state.data)[4], ((int[])((StepAnimationListener)target).state.data)[1]);
                    RuneScreen.showRuneBackground(((StepAnimationListener)target).host, ((int[])((StepAnimationListener)target).state.data)[2], ((StepAnimationListener)target).views[5], ((StepAnimationListener)target).nextAnimation);
                }
                if (((int[])((StepAnimationListener)target).state.data)[0] == 2) {
        ((int[])((StepAnimationListener)target).state.data)[3] = ((StepAnimationListener)target).nextState.pickRuneAvoiding3(((int[])((StepAnimationListener)target).state.data)[4], ((int[])((StepAnimationListener)target).state.data)[1], ((int[])((StepAnimationListener)target).state.data)[2]);
                    RuneScreen.showRuneBackground(((StepAnimationListener)target).host, ((int[])((StepAnimationListener)target).state.data)[3], ((StepAnimationListener)target).views[6], ((StepAnimationListener)target).nextAnimation);
                }
                if (((int[])((StepAnimationListener)target).state.data)[0] == 3) {
        ((int[])((StepAnimationListener)target).state.data)[4] = ((StepAnimationListener)target).nextState.pickRuneAvoiding3(((int[])((StepAnimationListener)target).state.data)[1], ((int[])((StepAnimationListener)target).state.data)[2], ((int[])((StepAnimationListener)target).state.data)[3]);
                    RuneScreen.showRuneBackground(((StepAnimationListener)target).host, ((int[])((StepAnimationListener)target).state.data)[4], ((StepAnimationListener)target).views[7], ((StepAnimationListener)target).nextAnimation);
                }
                ((int[])((StepAnimationListener)target).state.data)[0] = LayoutUtils.randomInt(4);
            }
            // Carries the second line's text into the first line, then counts the step before
            // spinWheel starts the next spin.
            case 7 -> {
                ((DiceScreen) target).firstLine.setText(((DiceScreen) target).secondLine.getText());
                ((DiceScreen) target).step++;
                ((DiceScreen) target).spinWheel();
            }
            // Each view loads its own alpha3 instance, so the pointer and the sector text animate
            // independently. The start text fades out with fadeAnimation, and then the fragment
            // moves to step 4.
            case 8 -> {
                ((FortuneWheelFragment)target).pointerView.setVisibility(View.VISIBLE);
                ((FortuneWheelFragment)target).sectorText.setVisibility(View.VISIBLE);
                ((FortuneWheelFragment)target).pointerView.startAnimation(AnimationUtils.loadAnimation(((FortuneWheelFragment)target).f(), R.anim.alpha3));
                ((FortuneWheelFragment)target).sectorText.startAnimation(AnimationUtils.loadAnimation(((FortuneWheelFragment)target).f(), R.anim.alpha3));
                ((FortuneWheelFragment)target).startText.startAnimation(((FortuneWheelFragment)target).fadeAnimation);
                ((FortuneWheelFragment)target).setNextStep(4);
            }
            // Unlocks the spin button and gives it the btnRez id and the result label, so
            // findViewById(R.id.btnRez) now finds this button.
            case 9 -> {
                ((WheelFragment)target).spinButton.setClickable(true);
                ((WheelFragment)target).spinButton.setId(R.id.btnRez);
                ((WheelFragment)target).spinButton.setText(R.string.btnGadRez);
                ((WheelFragment)target).startText.setText(R.string.Gprr);
                // This writes the same file and key as kind 2, so the last branch to run decides
                // the saved text.
                SharedPreferences sPref = ((WheelFragment)target).f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = sPref.edit();
                LayoutUtils.saveText(((WheelFragment)target).startText, ed, "" + "textinstartsave");
                ((WheelFragment)target).startText.startAnimation(AnimationUtils.loadAnimation(((WheelFragment)target).f(), R.anim.alpha3));
                ((WheelFragment)target).mode = LayoutUtils.randomInt(2);
                // mode is drawn from randomInt(2). Mode 0 animates the left pointer and any other
                // value animates the right one.
                if (((WheelFragment)target).mode == 0) {
                    ((WheelFragment)target).pointerLeft.setVisibility(View.INVISIBLE);
                    ((WheelFragment)target).pointerLeft.startAnimation(((WheelFragment)target).alphaAnimation);
                } else {
                    ((WheelFragment)target).pointerRight.setVisibility(View.INVISIBLE);
                    ((WheelFragment)target).pointerRight.startAnimation(((WheelFragment)target).alphaAnimation);
                }
            }
            // nextInt(20)+1 yields a suffix from 1 to 20, so the resources g_shar8_1 to g_shar8_20
            // are the candidates.
            case 10 -> {
                ((GameFragment)target).g_vposhar.setText(((GameFragment)target).f().getResources().getIdentifier(LayoutUtils.newStringBuilder("g_shar8_").append(new Random().nextInt(20) + 1).toString(), "string", ((GameFragment)target).f().getPackageName()));
                ((GameFragment)target).g_nastr.startAnimation(((GameFragment)target).alpha);
                ((GameFragment)target).alpha.setAnimationListener(new StageAnimationListener(2, 19, ((GameFragment)target)));
            }
            case 11 -> {
                // 25 ends the chain. For example, at stage 24 the counter goes to 25 and advance()
                // runs once more; the next end, at 25, does nothing and advance() is not called
                // again.
                if (((MirrorFragment)target).stage < 25) {
                    // At these six stages the answer text is copied into the hint before the
                    // counter moves on.
                    if (((MirrorFragment)target).stage == 4
                            || ((MirrorFragment)target).stage == 8
                            || ((MirrorFragment)target).stage == 12
                            || ((MirrorFragment)target).stage == 16
                            || ((MirrorFragment)target).stage == 20
                            || ((MirrorFragment)target).stage == 22)
                        ((MirrorFragment)target).hintText.setText(((MirrorFragment)target).answerText.getText());
                    ((MirrorFragment)target).stage++;
                    ((MirrorFragment)target).advance();
                }
            }
            // This uses the same 25-step cap and the same copy stages (4, 8, 12, 16, 20, 22) as
            // kind 11, and adds the boot rotation steps.
            case 12 -> {
                if (((BootsIntroFragment)target).stepCounter < 25) {
                    if (((BootsIntroFragment)target).stepCounter == 4
                            || ((BootsIntroFragment)target).stepCounter == 8
                            || ((BootsIntroFragment)target).stepCounter == 12
                            || ((BootsIntroFragment)target).stepCounter == 16
                            || ((BootsIntroFragment)target).stepCounter == 20
                            || ((BootsIntroFragment)target).stepCounter == 22)
                        ((BootsIntroFragment)target).firstLine.setText(((BootsIntroFragment)target).answerText.getText());
                    // At step 6 a random angle is stored in extraState, and the boot starts
                    // spinning around its centre without end, at one turn every 3000 ms.
                    if (((BootsIntroFragment)target).stepCounter == 6) {
                        ((BootsIntroFragment)target).extraState = LayoutUtils.randomInt(360);
                        final Animation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        rotateAnimation.setDuration(3000);
                        ((BootsIntroFragment)target).bootImage.startAnimation(rotateAnimation);
                    }
                    // At step 8 the endless spin is replaced by one finite turn of 720 +
                    // extraState degrees. For example, with extraState 45 the boot turns 765
                    // degrees and stops pointing at 45 degrees.
                    if (((BootsIntroFragment)target).stepCounter == 8) {
                        final Animation rotateAnimation = new RotateAnimation(0f, 720 + ((BootsIntroFragment)target).extraState, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setRepeatCount(0);
                        rotateAnimation.setDuration(3000);
                        ((BootsIntroFragment)target).bootImage.startAnimation(rotateAnimation);
                    }
                    // The toast appears only when randomSeed is 2 (randomSeed + 1 == 3) and the
                    // API level is below R, because text toasts on R and later return no view from
                    // getView(). Build.VERSION.SDK is a string, so it is parsed before the
                    // comparison.
                    if (((BootsIntroFragment)target).stepCounter == 9 && ((BootsIntroFragment)target).randomSeed + 1 == 3 && Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.R) {
                        final Toast toast = Toast.makeText(((BootsIntroFragment)target).f().getApplicationContext(), "Да что творится!", Toast.LENGTH_LONG);
                        // The cast assumes the default toast view is a LinearLayout. The image
                        // added to it goes in at index 0, above the message.
                        final LinearLayout toastLayout = (LinearLayout) toast.getView();
                        final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        textParams.gravity = Gravity.CENTER;
                        final TextView toastTV = toast.getView().findViewById(android.R.id.message);
                        // The message view may be absent, so it is centred and stretched only if
                        // it was found.
                        if (toastTV != null) toastTV.setGravity(Gravity.CENTER);
                        if (toastTV != null) toastTV.setLayoutParams(textParams);
                        final ImageView toastImage = new ImageView(((BootsIntroFragment)target).f());
                        toastImage.setImageResource(R.drawable.dragon_2);
                        final int toastImageSize = ((BootsIntroFragment)target).m().getDimensionPixelSize(R.dimen.dp_128);
                        final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams( toastImageSize, toastImageSize, 1.0f);
                        imageParams.gravity = Gravity.CENTER;
                        toastImage.setLayoutParams(imageParams);
                        toastLayout.addView(toastImage, 0);
                        toast.show();
                    }
                    // A view Animation does not change the view's own rotation, so after the 720 +
                    // extraState turn the boot's rotation is set to extraState here, keeping it at
                    // the angle where the turn ended.
                    if (((BootsIntroFragment)target).stepCounter == 9)
                        ((BootsIntroFragment)target).bootImage.setRotation(((BootsIntroFragment)target).extraState);
                    ((BootsIntroFragment)target).stepCounter++;
                    ((BootsIntroFragment)target).advanceAnimation();
                }
            }
            // This is the DrawFragment branch. Below API level R it shows colichestvoris as the
            // toast text, with the dragon image added above it.
            default -> {
                // The guard has the same reason as in kind 12: getView() is used only where a text
                // toast still has a view to return.
                if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.R) {
                    final Toast toast = Toast.makeText(((DrawFragment)target).f().getApplicationContext(), Integer.toString(((DrawFragment)target).colichestvoris), Toast.LENGTH_SHORT);
                    final LinearLayout toastLayout = (LinearLayout) toast.getView();
                    final ImageView toastImage = new ImageView(((DrawFragment)target).f());
                    toastImage.setImageResource(R.drawable.dragon_2);
                    // The image is square, dp_128 on each side, and has a weight of 1 inside the
                    // toast layout.
                    final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( ((DrawFragment)target).m().getDimensionPixelSize(R.dimen.dp_128), ((DrawFragment)target).m().getDimensionPixelSize(R.dimen.dp_128), 1.0f);
                    lp.gravity = Gravity.CENTER;
                    toastImage.setLayoutParams(lp);
                    toastLayout.addView(toastImage, 0);
                    toast.show();
                }
                ((DrawFragment)target).button.setClickable(true);
                ((DrawFragment)target).button.setId(R.id.btnRez);
                ((DrawFragment)target).button.setText(R.string.btnGadRez);
            }
        }
    }
}
