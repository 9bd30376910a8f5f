/*
 * Handles a click by drawing a card that differs from three earlier ones and then running the card
 * flip for the current screen type. The drawn value is written into the shared counters array at
 * index 3, so whoever passed the array sees the result after the click. helper.type picks the
 * image views that are passed to showCardFlip. Any other type leaves the click with no effect.
 */
package app.ui;

import app.util.ScreenBuilder;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds references rather than copies: counters, images and texts are the caller's own arrays, and
 * writes to counters here change the caller's data.
 */
public final class ClickHandler implements View.OnClickListener {
    public final ScreenBuilder helper;
    /**
     * Indices 0–2 are read as the cards to avoid; index 3 receives the new card, so the array
     * needs at least four slots.
     */
    public final int[] counters;
    public final Context context;
    /**
     * Index 3 is always used; types 44, 54 and 64 also read index 4, so for those the array needs
     * at least five entries.
     */
    public final ImageView[] images;
    public final TextView textA, textB;
    public final TextView[] texts;
    public final Animation animation;

    public ClickHandler(ScreenBuilder helper, int[] counters, Context context,
                 ImageView[] images, TextView textA, TextView textB,
                 TextView[] texts, Animation animation) {
        this.helper = helper;
        this.counters = counters;
        this.context = context;
        this.images = images;
        this.textA = textA;
        this.textB = textB;
        this.texts = texts;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        int type = helper.type;

        // Only these five type values do anything; every other value falls through and the click
        // is ignored.
        if (type == 24 || type == 34 || type == 44 || type == 54 || type == 64) {
            // The card is stored before any flip call, so showCardFlip reads the newly drawn value
            // from counters[3].
            counters[3] = ScreenBuilder.pickCardExcluding3(
                    counters[0], counters[1], counters[2]);

            if (helper.type == 24) {

                {
                    // For types 24 and 34 the same view, images[3], fills both image parameters.
                    helper.showCardFlip(
                            context,
                            counters[3],
                            images[3],
                            images[3],
                            textA,
                            textB,
                            texts[3],
                            animation);

                }
            }
            if (helper.type == 34) {

                {
                    helper.showCardFlip(
                            context,
                            counters[3],
                            images[3],
                            images[3],
                            textA,
                            textB,
                            texts[3],
                            animation);

                }
            }
            if (helper.type == 44) {

                {
                    // For types 44, 54 and 64 the second image parameter is images[4], the only
                    // difference from the 24 and 34 calls.
                    helper.showCardFlip(
                            context,
                            counters[3],
                            images[3],
                            images[4],
                            textA,
                            textB,
                            texts[3],
                            animation);

                }
            }
            if (helper.type == 54) {

                {
                    helper.showCardFlip(
                            context,
                            counters[3],
                            images[3],
                            images[4],
                            textA,
                            textB,
                            texts[3],
                            animation);

                }
            }
            if (helper.type == 64) {

                {
                    helper.showCardFlip(
                            context,
                            counters[3],
                            images[3],
                            images[4],
                            textA,
                            textB,
                            texts[3],
                            animation);

                }
            }
        }
    }


}
