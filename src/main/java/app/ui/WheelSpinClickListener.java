/*
 * Picks a third value when clicked: for game types 23, 33, 43, 53 and 63 it draws from
 * LayoutUtils.randomInt(44) until a number clashes with neither of the first two stored positions,
 * stores it in positions[2] and shows it through game.showCardFlip with the third and fourth image
 * views and the third label. The positions array is held by reference, so the write to
 * positions[2] is seen by whoever passed it in; for any other type the click does nothing.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;

public final class WheelSpinClickListener implements View.OnClickListener {
    public final ScreenBuilder game;
    /**
     * Needs at least three entries: indices 0 and 1 are read as already chosen, index 2 is
     * written.
     */
    public final int[] positions;
    public final Context context;
    public final ImageView[] imageViews;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView[] labels;
    public final Animation animation;

    public WheelSpinClickListener(ScreenBuilder game, int[] positions, Context context, ImageView[] imageViews, TextView firstText, TextView secondText, TextView[] labels, Animation animation) {
        this.game = game;
        this.positions = positions;
        this.context = context;
        this.imageViews = imageViews;
        this.firstText = firstText;
        this.secondText = secondText;
        this.labels = labels;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        int selection;
        if (game.type == 23||game.type == 33||game.type == 43||game.type == 53||game.type == 63) {
            // Draw until the value matches neither of the first two, nor either of them shifted by 22.
            do {
                selection = LayoutUtils.randomInt(44);
            } while (positions[0] == selection || positions[0] == selection + 22 || positions[0] == selection - 22 || positions[1] == selection || positions[1] == selection + 22 || positions[1] == selection - 22);
            // Example: with positions[0] 5 and positions[1] 30, draws of 5, 27, 30 and 8 are
            // rejected and the loop keeps the first other value.
            positions[2] = selection;
            // Each of the five type checks makes the same call, so the result does not depend on
            // which type matched.
            if (game.type == 23) {
                game.showCardFlip(context, positions[2], imageViews[2], imageViews[3], firstText, secondText, labels[2], animation);
            }
            if (game.type == 33) {
                game.showCardFlip(context, positions[2], imageViews[2], imageViews[3], firstText, secondText, labels[2], animation);
            }
            if (game.type == 43) {
                game.showCardFlip(context, positions[2], imageViews[2], imageViews[3], firstText, secondText, labels[2], animation);
            }
            if (game.type == 53) {
                game.showCardFlip(context, positions[2], imageViews[2], imageViews[3], firstText, secondText, labels[2], animation);
            }
            if (game.type == 63) {
                game.showCardFlip(context, positions[2], imageViews[2], imageViews[3], firstText, secondText, labels[2], animation);
            }
        }
    }
}
