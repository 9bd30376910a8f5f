/*
 * Runs a rune-drawing sequence whose only state is step[0], a counter shared with the caller
 * through a one-element array. The tens digit is the spread (1 to 6) and the units digit the
 * position. A click at N0 prepares the board and moves to N1, and each click from N1 draws and
 * shows one rune. The click after a spread's last position (12, 23, 34, 45, 56, 62) resets the
 * dice views and attaches an AnimatedGridScreen listener to a fade. All draw blocks run before the
 * display blocks, so a value is ready when it is shown.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Random;

import app.logic.RuneScreen;
import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public final class StepClickListener implements View.OnClickListener {

    /**
     * A FragmentActivity, used only as the last argument to AnimatedGridScreen.
     */
    public final androidx.fragment.app.FragmentActivity fragmentManager;
    public final LinearLayout diceContainer;
    public final TextView messageView;
    public final TextView actionButton;
    /**
     * All made visible together at each N0 step.
     */
    public final FrameLayout[] frames;
    /**
     * Read up to index 9 (step 55), so at least 10 entries are needed; labels[0] is hidden at each
     * N0 step.
     */
    public final TextView[] labels;
    /**
     * Read up to index 24 (step 61), so at least 25 entries are needed; every entry gets
     * diceParams at each reset.
     */
    public final View[] diceViews;
    /**
     * Only rollValues[0] is read, as an argument to AnimatedGridScreen.
     */
    public final int[] rollValues;
    /**
     * Slots 0 to 4 hold the runes drawn for the current spread. A slot keeps its old value until a
     * step redraws it; e.g. results[1] is written only at 22, 32, 42 and 52.
     */
    public final int[] results;
    public final LinearLayout animatedLayout;
    /**
     * Started on animatedLayout at reset steps, and its listener is replaced each time.
     */
    public final Animation animation;
    public final View pictureView;
    public final LinearLayout[] layouts;

    public final RuneScreen logic;
    public final ScrollView scrollView;
    public final LinearLayout listContainer;
    /**
     * One LayoutParams object applied to every die view at a reset, so all of them end up with the
     * same sizing.
     */
    public final FrameLayout.LayoutParams diceParams;
    /**
     * One-element array so the caller and this listener see the same counter; onClick adds exactly
     * one to it per click.
     */
    public final int[] step;
    public final Context context;

    public StepClickListener(
            RuneScreen logic,
            int[] step,
            View[] diceViews,
            FrameLayout.LayoutParams diceParams,
            LinearLayout diceContainer,
            Context context,
            ScrollView scrollView,
            LinearLayout listContainer,
            TextView messageView,
            LinearLayout[] layouts,
            LinearLayout animatedLayout,
            TextView[] labels,
            View pictureView,
            Animation animation,
            FrameLayout[] frames,
            int[] rollValues,
            int[] results,
            androidx.fragment.app.FragmentActivity fragmentManager,
            TextView actionButton
    ) {
        this.logic = logic;
        this.step = step;
        this.diceViews = diceViews;
        this.diceParams = diceParams;
        this.diceContainer = diceContainer;
        this.context = context;
        this.scrollView = scrollView;
        this.listContainer = listContainer;
        this.messageView = messageView;
        this.layouts = layouts;
        this.animatedLayout = animatedLayout;
        this.labels = labels;
        this.pictureView = pictureView;
        this.animation = animation;
        this.frames = frames;
        this.rollValues = rollValues;
        this.results = results;
        this.fragmentManager = fragmentManager;
        this.actionButton = actionButton;
    }

    // Each click advances step[0]; its value decides which rune is drawn and where it is shown.
    @Override
    public void onClick(View view) {

        // Reset steps are the ones just past each spread's last position; e.g. spread 2 ends at
        // 22, so 23 resets.
        int effectiveStep = step[0];
        if (effectiveStep == 12
                || effectiveStep == 23
                || effectiveStep == 34
                || effectiveStep == 45
                || effectiveStep == 56
                || effectiveStep == 62) {
            // Every die, used or not, gets the shared diceParams back before the next spread.
            for (int i = 0; i < diceViews.length; i++) {
                diceViews[i].setLayoutParams(diceParams);
            }
            effectiveStep = step[0];
            // Only the resets after spreads 4 and 5 (after 44 and 55) also clear diceContainer's
            // children.
            if (effectiveStep == 45 || effectiveStep == 56) {
                diceContainer.removeAllViews();
            }
            // The listener is attached right after startAnimation, and it replaces any listener
            // set by an earlier reset.
            animatedLayout.startAnimation(animation);
            animation.setAnimationListener(new AnimatedGridScreen(
                    logic,
                    layouts[0],
                    animatedLayout,
                    messageView,
                    context,
                    listContainer,
                    labels,
                    pictureView,
                    rollValues[0],
                    frames,
                    diceViews,
                    diceContainer,
                    results,
                    scrollView,
                    fragmentManager
            ));
        }

        effectiveStep = step[0];
        if (effectiveStep == 11
                || effectiveStep == 21
                || effectiveStep == 31
                || effectiveStep == 41
                || effectiveStep == 51
                || effectiveStep == 61) {
            // Each spread's first position draws 0 to 49 from the Random held in logic.data; the
            // cast throws ClassCastException if data holds anything else.
            results[0] = ((Random) logic.data).nextInt(50);
        }

        effectiveStep = step[0];
        if (effectiveStep == 22
                || effectiveStep == 32
                || effectiveStep == 42
                || effectiveStep == 52) {
            // Later positions pass the earlier results to RuneScreen's pickers, so results[0] must
            // already be set by this spread's N1 click. Spreads 1 and 6 have one position, so none
            // of these run for them.
            results[1] = logic.pickRuneExcluding(results[0]);
        }

        effectiveStep = step[0];
        if (effectiveStep == 33 || effectiveStep == 43 || effectiveStep == 53) {
            results[2] = logic.pickRuneAvoiding2(results[0], results[1]);
        }

        effectiveStep = step[0];
        if (effectiveStep == 44 || effectiveStep == 54) {
            results[3] = logic.pickRuneAvoiding3(results[0], results[1], results[2]);
        }

        // Only spread 5 reaches a fifth position.
        if (step[0] == 55) {
            results[4] = logic.pickRuneAvoiding4(results[0], results[1], results[2], results[3]);
        }

        effectiveStep = step[0];
        // Display calls follow one index pattern. At step Nk the rune goes to views and labels k-1
        // and k-1+N, and the third and fourth views are the pair for position k+1, wrapping to 0
        // and N at the last position. Spread 1 passes views 0 and 1 twice.
        if (effectiveStep == 11) {

            RuneScreen.showRuneResult(
                    diceViews[0],
                    diceViews[1],
                    diceViews[0],
                    diceViews[1],
                    labels[0],
                    labels[1],
                    messageView,
                    actionButton,
                    results[0],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        // Display blocks run from last position to first within a spread, but each click matches
        // only one step value, so the order has no effect.
        if (effectiveStep == 22) {
            RuneScreen.showRuneResult(
                    diceViews[1],
                    diceViews[3],
                    diceViews[0],
                    diceViews[2],
                    labels[1],
                    labels[3],
                    messageView,
                    actionButton,
                    results[1],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        if (effectiveStep == 21) {
            RuneScreen.showRuneResult(
                    diceViews[0],
                    diceViews[2],
                    diceViews[1],
                    diceViews[3],
                    labels[0],
                    labels[2],
                    messageView,
                    actionButton,
                    results[0],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        // Last position of spread 3, so the following pair wraps to views 0 and 3.
        if (effectiveStep == 33) {
            RuneScreen.showRuneResult(
                    diceViews[2],
                    diceViews[5],
                    diceViews[0],
                    diceViews[3],
                    labels[2],
                    labels[5],
                    messageView,
                    actionButton,
                    results[2],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        if (effectiveStep == 32) {
            // Example: step 32 shows results[1] on views 1 and 4 with labels 1 and 4, then passes
            // views 2 and 5.
            RuneScreen.showRuneResult(
                    diceViews[1],
                    diceViews[4],
                    diceViews[2],
                    diceViews[5],
                    labels[1],
                    labels[4],
                    messageView,
                    actionButton,
                    results[1],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        if (effectiveStep == 31) {
            RuneScreen.showRuneResult(
                    diceViews[0],
                    diceViews[3],
                    diceViews[1],
                    diceViews[4],
                    labels[0],
                    labels[3],
                    messageView,
                    actionButton,
                    results[0],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        // results[3] was drawn a few lines above in this same click.
        if (effectiveStep == 44) {
            RuneScreen.showRuneResult(
                    diceViews[3],
                    diceViews[7],
                    diceViews[0],
                    diceViews[4],
                    labels[3],
                    labels[7],
                    messageView,
                    actionButton,
                    results[3],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        if (effectiveStep == 43) {
            RuneScreen.showRuneResult(
                    diceViews[2],
                    diceViews[6],
                    diceViews[3],
                    diceViews[7],
                    labels[2],
                    labels[6],
                    messageView,
                    actionButton,
                    results[2],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        if (effectiveStep == 42) {
            RuneScreen.showRuneResult(
                    diceViews[1],
                    diceViews[5],
                    diceViews[2],
                    diceViews[6],
                    labels[1],
                    labels[5],
                    messageView,
                    actionButton,
                    results[1],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        if (effectiveStep == 41) {
            RuneScreen.showRuneResult(
                    diceViews[0],
                    diceViews[4],
                    diceViews[1],
                    diceViews[5],
                    labels[0],
                    labels[4],
                    messageView,
                    actionButton,
                    results[0],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        // results[4] has just been drawn in this click; the following pair wraps to views 0 and 5.
        if (effectiveStep == 55) {
            RuneScreen.showRuneResult(
                    diceViews[4],
                    diceViews[9],
                    diceViews[0],
                    diceViews[5],
                    labels[4],
                    labels[9],
                    messageView,
                    actionButton,
                    results[4],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        if (effectiveStep == 54) {
            RuneScreen.showRuneResult(
                    diceViews[3],
                    diceViews[8],
                    diceViews[4],
                    diceViews[9],
                    labels[3],
                    labels[8],
                    messageView,
                    actionButton,
                    results[3],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        if (effectiveStep == 53) {
            RuneScreen.showRuneResult(
                    diceViews[2],
                    diceViews[7],
                    diceViews[3],
                    diceViews[8],
                    labels[2],
                    labels[7],
                    messageView,
                    actionButton,
                    results[2],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        if (effectiveStep == 52) {
            RuneScreen.showRuneResult(
                    diceViews[1],
                    diceViews[6],
                    diceViews[2],
                    diceViews[7],
                    labels[1],
                    labels[6],
                    messageView,
                    actionButton,
                    results[1],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        if (effectiveStep == 51) {
            RuneScreen.showRuneResult(
                    diceViews[0],
                    diceViews[5],
                    diceViews[1],
                    diceViews[6],
                    labels[0],
                    labels[5],
                    messageView,
                    actionButton,
                    results[0],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        // Spread 6 breaks the pattern: view 24 is paired with view 0 and passed twice, while the
        // labels are 0 and 1.
        if (effectiveStep == 61) {
            RuneScreen.showRuneResult(
                    diceViews[0],
                    diceViews[24],
                    diceViews[0],
                    diceViews[24],
                    labels[0],
                    labels[1],
                    messageView,
                    actionButton,
                    results[0],
                    context,
                    effectiveStep
            );
        }

        effectiveStep = step[0];
        // Preparation steps raise the counter here, inside the branch, so the else below adds
        // nothing more. The text is chosen by the new value; e.g. 20 becomes 21 and builds the
        // page1 message.
        if (effectiveStep == 10
                || effectiveStep == 20
                || effectiveStep == 30
                || effectiveStep == 40
                || effectiveStep == 50
                || effectiveStep == 60) {
            for (int i = 0; i < frames.length; i++) {
                frames[i].setVisibility(View.VISIBLE);
            }
            labels[0].setVisibility(View.GONE);
            actionButton.setText(R.string.btnRunes);
            step[0]++;
            // Steps 11 and 61 show only the ZadVopros prompt. 21 to 51 build their message in a
            // StringBuilder from a page heading, Gzna4 and a per-spread tr string.
            if (step[0] == 11) {
                messageView.setText(context.getResources().getString(R.string.ZadVopros));
            }

            if (step[0] == 21) {
                StringBuilder builder = new StringBuilder();
                LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page1, builder, "\n");
                LayoutUtils.appendResourceString(context, R.string.Gzna4, builder);
                LayoutUtils.setResourceText(context, R.string.tr21, builder, messageView);
            }

            if (step[0] == 31) {
                StringBuilder builder = new StringBuilder();
                LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page2, builder, "\n");
                LayoutUtils.appendResourceString(context, R.string.Gzna4, builder);
                LayoutUtils.setResourceText(context, R.string.tr31, builder, messageView);
            }

            if (step[0] == 41) {
                StringBuilder builder = new StringBuilder();
                LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page3, builder, "\n");
                LayoutUtils.appendResourceString(context, R.string.Gzna4, builder);
                LayoutUtils.setResourceText(context, R.string.tr41, builder, messageView);
            }

            if (step[0] == 51) {
                StringBuilder builder = new StringBuilder();
                LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page3, builder, "\n");
                LayoutUtils.appendResourceString(context, R.string.Gzna4, builder);
                LayoutUtils.setResourceText(context, R.string.tr51, builder, messageView);
            }
            if (step[0] == 61) {
                messageView.setText(context.getResources().getString(R.string.ZadVopros));
            }

            // Saved under 'textinstartsave', the key BonesFragment.showScreen reads back into its
            // start text.
            SharedPreferences.Editor editor = context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText(messageView, editor, "textinstartsave");
            messageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha3));
            // The button and the first die are made tappable again for the drawing clicks that
            // follow.
            actionButton.setClickable(true);
            diceViews[0].setClickable(true);
        } else {
            // Every other step, including each draw and reset step and any value that no branch
            // matches (such as 13), only moves on by one.
            step[0] = step[0] + 1;
        }
    }
}
