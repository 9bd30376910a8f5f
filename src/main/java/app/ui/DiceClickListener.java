/*
 * Handles a tap on the DiceScreen's spin control. It rolls a random value for every entry of
 * stopIndices, builds thirdLine from one g_kolovrat string per group using those values, then
 * starts the first animation and schedules step 5. All state lives on the DiceScreen reached
 * through holder.target, which is cast at each access.
 */
package app.ui;

import android.view.View;

import app.quiz.StageAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import java.util.Random;

public final class DiceClickListener implements View.OnClickListener {
    public final StageAnimationListener holder;

    /**
     * Constructor. Takes reference to holder object for state access.
     *
     * @param holder            holder object reference
     */
    public DiceClickListener(StageAnimationListener holder) {
        this.holder = holder;
    }

/*
* Roll a random index for every line, build the combined text from the g_kolovrat_ string resources
* and start the animation.
*/
    @Override
    public void onClick(View view) {
        ScreenBuilder.saveProgress(((DiceScreen) this.holder.target).f(), 2, 4, 1);
        Random rnd = new Random();
        // nextInt(8) gives each entry a value from 0 to 7 inclusive.
        for (int i = 0; i < ((DiceScreen) this.holder.target).stopIndices.length; i++) {
            ((DiceScreen) this.holder.target).stopIndices[i] = rnd.nextInt(8);
        }
        ((DiceScreen) this.holder.target).thirdLine.setText(((DiceScreen) this.holder.target).f().getText(((DiceScreen) this.holder.target).f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(((DiceScreen) this.holder.target).stopIndices[1], 1, LayoutUtils.newStringBuilder("g_kolovrat_1_")), "string", ((DiceScreen) this.holder.target).f().getPackageName())));
        // Groups 2 to 16 are appended after the g_kolovrat_1_ text, each after a space; every name
        // joins the group number with that group's rolled value through appendNumber.
        // getIdentifier returns 0 for a name with no matching string, and getText then throws
        // Resources.NotFoundException.
        for (int i = 2; i < 17; i++) {
            ((DiceScreen) this.holder.target).thirdLine.setText(((DiceScreen) this.holder.target).thirdLine.getText().toString() + " " + ((DiceScreen) this.holder.target).f().getText(((DiceScreen) this.holder.target).f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(((DiceScreen) this.holder.target).stopIndices[i], 1, new StringBuilder().append("g_kolovrat_").append(i).append("_")), "string", ((DiceScreen) this.holder.target).f().getPackageName())));
        }
        ((DiceScreen) this.holder.target).step = 1;
        ((DiceScreen) this.holder.target).fadeOutAnimation.setDuration(3000L);
        ((DiceScreen) this.holder.target).spinButton.setClickable(false);
        ((DiceScreen) this.holder.target).firstLine.startAnimation(((DiceScreen) this.holder.target).fadeInAnimation);
        ((DiceScreen) this.holder.target).scheduleStep(5);
    }
}
