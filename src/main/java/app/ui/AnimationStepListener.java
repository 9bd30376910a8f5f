/*
 * Plays one of several roles in a coin-flip sequence, chosen by mode, when an animation of
 * CoinFragment starts or ends. Modes 1 and 4 swap the coin face and start flipInAnim, mode 2
 * restarts flipOutAnim while the fragment is waiting, and modes 0 and 3 set or clear the saved
 * instruction text. Any other mode counts a finished flip and either starts the next one or shows
 * the result. The fragment's fields (flipCount, tapCount, rollCount, canFlip) are the shared state
 * these callbacks read and update.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public final class AnimationStepListener implements Animation.AnimationListener {
    public final int mode;
    public final CoinFragment owner;

    public AnimationStepListener(CoinFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (mode) {
            case 4: {
                owner.coinView.setClickable(false);
                owner.actionLabel.setClickable(false);
                // flipCount rises during the first half of the taps and falls after, so the text
                // grows and then shrinks.
                owner.flipCount = owner.tapCount < owner.rollCount / 2 ? owner.flipCount + 1 : owner.flipCount - 1;
                // rollCount must be nonzero; with integer division and rollCount 5, size is
                // 300/5=60, 60/4=15, then 15 times flipCount; above 75 rolls it is 0.
                owner.coinText.setTextSize(300 / owner.rollCount / 4 * owner.flipCount);
                return;
            }
            // These modes do nothing when their animation starts.
            case 0: 
            case 1: 
            case 2: 
            case 3:
                return;
            default:
                owner.flipCount = owner.tapCount < owner.rollCount / 2 ? owner.flipCount + 1 : owner.flipCount - 1;
                owner.coinText.setTextSize(300 / owner.rollCount / 4 * owner.flipCount);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0: {
                owner.instructionText.setText(owner.m().getString(R.string.oMonetka));
                SharedPreferences.Editor editor = owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                LayoutUtils.saveText(owner.instructionText, editor, "textinstartsave");
                owner.instructionText.startAnimation(AnimationUtils.loadAnimation(owner.f(), R.anim.alpha3));
                return;
            }
            case 1: {
                // canFlip records the face now shown: false after the fixed img_monetka_9, true
                // after the drawable named "m" plus the "for_moneta_sg_akk" preference, which is
                // "m1" when unset.
                if (owner.canFlip) {
                    owner.canFlip = false;
                    owner.coinView.setImageResource(R.drawable.img_monetka_9);
                } else {
                    owner.canFlip = true;
                    owner.coinView.setImageResource(owner.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1)).toString(), "drawable", owner.f().getPackageName()));
                }
                owner.coinView.startAnimation(owner.flipInAnim);
                return;
            }
            case 2: {
                // The chain continues only while isWaiting is set; otherwise it stops here.
                if (owner.isWaiting) {
                    owner.coinView.startAnimation(owner.flipOutAnim);
                    return;
                }
                return;
            }
            case 3: {
                // A single space is set and saved as the instruction text.
                owner.instructionText.setText(" ");
                SharedPreferences.Editor editor = owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                LayoutUtils.saveText(owner.instructionText, editor, "textinstartsave");
                return;
            }
            case 4: {
                // Same face swap as mode 1, plus the size step.
                owner.flipCount = owner.tapCount < owner.rollCount / 2 ? owner.flipCount + 1 : owner.flipCount - 1;
                owner.coinText.setTextSize(300 / owner.rollCount / 4 * owner.flipCount);
                if (owner.canFlip) {
                    owner.canFlip = false;
                    owner.coinView.setImageResource(R.drawable.img_monetka_9);
                } else {
                    owner.canFlip = true;
                    owner.coinView.setImageResource(owner.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1)).toString(), "drawable", owner.f().getPackageName()));
                }
                owner.coinView.startAnimation(owner.flipInAnim);
                return;
            }
            default: {
                owner.flipCount = owner.tapCount < owner.rollCount / 2 ? owner.flipCount + 1 : owner.flipCount - 1;
                owner.coinText.setTextSize(300 / owner.rollCount / 4 * owner.flipCount);
                owner.coinView.setClickable(true);
                // Each end counts one tap; with rollCount 3, ends one and two start another flip
                // and the third shows the result.
                if (++owner.tapCount < owner.rollCount) {
                    owner.coinView.startAnimation(owner.flipOutAnim);
                } else {
                    owner.flipCount = 0;
                    owner.actionLabel.setClickable(true);
                    // The result is shown only when tapCount equals rollCount exactly, so an end
                    // past that count only resets the state.
                    if (owner.tapCount != owner.rollCount) return;
                    // The face last shown decides which result string appears.
                    boolean result = owner.canFlip;
                    owner.instructionText.setText(result ? R.string.tmORrezR : R.string.tmORrezO);
                    SharedPreferences.Editor editor = owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
                    LayoutUtils.saveText(owner.instructionText, editor, "textinstartsave");
                    owner.instructionText.startAnimation(AnimationUtils.loadAnimation(owner.f(), R.anim.alpha3));
                }
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
