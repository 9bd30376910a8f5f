/*
 * Handles a tap that draws a second card for the two-card modes of a ScreenBuilder, which are
 * types 22, 32, 42, 52 and 62. It shows the card in images[1] and images[2] through showCardFlip.
 * The first card is read from slot 0 of the shared indices array, and the new card is written to
 * slot 1.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

public final class SpindlePairClickListener implements View.OnClickListener {
    public final int[] indices;
    public final Context context;
    public final ImageView[] images;
    public final TextView label1;
    public final TextView label2;
    public final TextView[] labels;
    public final Animation animation;
    public final ScreenBuilder game;

    public SpindlePairClickListener(ScreenBuilder game, int[] indices, Context context,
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
        if (type == 22 || type == 32 || type == 42 || type == 52 || type == 62) {
            final int firstCard = indices[0];
            final int previousSecond = indices[1];
            int nextSecond;
            // the second card must differ from the first one in both halves of the deck
            do {
                // Indices 22 apart count as the same card. With a first card of 5, both 5 and 27
                // are redrawn; with 30, both 30 and 8 are redrawn. The loop repeats until
                // randomInt returns some other value.
                nextSecond = LayoutUtils.randomInt(44);
            } while (firstCard == nextSecond
                    || firstCard == nextSecond + 22
                    || firstCard == nextSecond - 22);

            // Slot 1 is written before the flip, so the card shown is the one stored.
            indices[1] = nextSecond;
            if(game.type == 22)
                game.showCardFlip(context, indices[1], images[1], images[2], label1, label2, labels[1], animation);
            if(game.type == 32)
                game.showCardFlip(context, indices[1], images[1], images[2], label1, label2, labels[1], animation);
            if(game.type == 42)
                game.showCardFlip(context, indices[1], images[1], images[2], label1, label2, labels[1], animation);
            if(game.type == 52)
                game.showCardFlip(context, indices[1], images[1], images[2], label1, label2, labels[1], animation);
            if(game.type == 62)
                game.showCardFlip(context, indices[1], images[1], images[2], label1, label2, labels[1], animation);
        }
    }
}
