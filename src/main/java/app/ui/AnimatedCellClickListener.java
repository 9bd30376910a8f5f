/*
 * Handles a tap on the seventh card slot: when the ScreenBuilder's type is 57 or 67 it draws a
 * value for slot 6 from the six values held in counters[0..5]. It then hands that value to
 * showCardFlip, together with the slot-6 image and text view and the shared animation. The arrays
 * are kept by reference, so the caller's counters array sees the drawn value.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ScreenBuilder;

public final class AnimatedCellClickListener implements View.OnClickListener {
    public final Context context;
    public final ScreenBuilder logic;
    /**
     * Shared with the caller, not copied; it needs at least seven entries because index 6 is
     * written and indices 0 to 5 are read.
     */
    public final int[] counters;
    public final ImageView[] images;
    public final TextView labelA;
    public final TextView labelB;
    public final TextView[] textViews;
    public final Animation animation;

    public AnimatedCellClickListener(
            ScreenBuilder builder,
            int[] picked,
            Context c,
            ImageView[] tapTargets,
            TextView first,
            TextView second,
            TextView[] textHolders,
            Animation a
    ) {
        logic = builder;
        counters = picked;
        context = c;
        images = tapTargets;
        labelA = first;
        labelB = second;
        textViews = textHolders;
        animation = a;
    }

    @Override
    public void onClick(View v) {
        // Any other type makes the tap do nothing. Nothing here changes logic.type, so each tap
        // while it stays 57 or 67 overwrites counters[6] with a new pick and runs the flip again.
        if ((logic.type == 57) || (logic.type == 67)) {
            counters[6] = ScreenBuilder.pickCardExcluding6(
                    counters[0],
                    counters[1],
                    counters[2],
                    counters[3],
                    counters[4],
                    counters[5]
            );
            if (logic.type == 57) {
                logic.showCardFlip(
                        context,
                        counters[6],
                        images[6],
                        images[6],
                        labelA,
                        labelB,
                        textViews[6],
                        animation
                );
            }
            if (logic.type == 67) {
                logic.showCardFlip(
                        context,
                        counters[6],
                        images[6],
                        images[6],
                        labelA,
                        labelB,
                        textViews[6],
                        animation
                );
            }
        }
    }
}
