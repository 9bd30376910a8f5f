/*
 * Handles a tap that draws a random card index for the single-card modes of a ScreenBuilder and
 * shows it with showCardFlip. Only the type values 11, 21, 31, 41, 51 and 61 do anything; any
 * other type is ignored. The drawn index goes into slot 0 of the indices array.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

public final class SpindleClickListener implements View.OnClickListener {
    /**
     * Held by reference, so the index written to slot 0 is seen by anything else holding the same
     * array.
     */
    public final int[] indices;
    public final Context context;
    public final ImageView[] images;
    public final TextView label1;
    public final TextView label2;
    public final TextView[] labels;
    public final Animation animation;
    public final ScreenBuilder game;

    public SpindleClickListener(ScreenBuilder game, int[] indices, Context context,
                         ImageView[] images, TextView label1, TextView label2,
                         TextView[] labels, Animation animation) {
        this.game = game;
        this.indices = indices;
        this.context = context;
        this.images = images;
        this.label1 = label1;
        this.label2 = label2;
        this.labels = labels;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        int type = game.type;
        if (type == 11 || type == 21 || type == 31 || type == 41 || type == 51 || type == 61) {
            indices[0] = LayoutUtils.randomInt(44);
            // Type 11 passes images[0] as both image arguments; the other types pass images[0] and
            // images[1].
            if(game.type == 11)
                game.showCardFlip(context, indices[0], images[0], images[0], label1, label2, labels[0], animation);
            if(game.type == 21)
                game.showCardFlip(context, indices[0], images[0], images[1], label1, label2, labels[0], animation);
            if(game.type == 31)
                game.showCardFlip(context, indices[0], images[0], images[1], label1, label2, labels[0], animation);
            if(game.type == 41)
                game.showCardFlip(context, indices[0], images[0], images[1], label1, label2, labels[0], animation);
            if(game.type == 51) {
                game.showCardFlip(context, indices[0], images[0], images[1], label1, label2, labels[0], animation);
                // Same as indices[0] > 21: an index of 22 selects FIT_END and 21 does not. The
                // scale type is applied after showCardFlip has run.
                if(indices[0] >= 21 && indices[0] != 21) {
                    images[0].setScaleType(ImageView.ScaleType.FIT_END);
                }
            }
            if(game.type == 61)
                game.showCardFlip(context, indices[0], images[0], images[1], label1, label2, labels[0], animation);
        }
    }
}
