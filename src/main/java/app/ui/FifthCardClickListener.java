/*
 * Handles a tap on a card back by drawing a fifth card index unlike the four already drawn,
 * storing it in the shared counters array and passing it to the helper's flip animation. The
 * helper's current type decides whether the tap counts and which second image the flip gets.
 * counters is shared with the code that filled slots 0 to 3, so those picks must be made before
 * this draw.
 */
package app.ui;

import app.util.ScreenBuilder;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Click handler for card screens: draws one card index into counters[4] and shows it on slot 4.
 */
public final class FifthCardClickListener implements View.OnClickListener {
    /**
     * Supplies the type that gates the tap and the showCardFlip routine that shows the result.
     */
    public final ScreenBuilder helper;
    /**
     * counters[0..3] hold the cards already drawn; counters[4] receives the new one. The array
     * needs at least five entries.
     */
    public final int[] counters;
    public final Context context;
    /**
     * Must hold index 4, and also index 5 when the type is 55 or 65.
     */
    public final ImageView[] images;
    public final TextView textA, textB;
    public final TextView[] texts;
    public final Animation animation;

    public FifthCardClickListener(ScreenBuilder helper, int[] counters, Context context,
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

        // Only these three type values react to a click; any other type leaves counters and views
        // as they are.
        if (type == 45 || type == 55 || type == 65) {
            // The index is stored before the flip, so the value shown is the value kept. Nothing
            // here blocks a later tap from drawing again and overwriting counters[4].
            counters[4] = ScreenBuilder.pickCardExcluding4(
                    counters[0], counters[1], counters[2], counters[3]);

            // Type 45 is the last card of its spread, so the same image is passed twice; for 55
            // and 65 images[5] is passed as the second image.
            if (type == 45) {
                helper.showCardFlip(context, counters[4], images[4], images[4], textA, textB, texts[4], animation);
            } else {
                helper.showCardFlip(context, counters[4], images[4], images[5], textA, textB, texts[4], animation);
            }
        }
    }
}
