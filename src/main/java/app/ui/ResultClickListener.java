/*
 * Draws a sixth card on tap and shows it with a flip, using arrays and views owned by the caller.
 * The click does anything only when helper.type is 56 or 66. The new value is picked by
 * pickCardExcluding5 from the first five entries and written into values[5], so the caller's array
 * sees it. Other types leave every view and value unchanged.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ScreenBuilder;

public final class ResultClickListener implements View.OnClickListener {
    public final int[] values;
    public final Context context;
    public final ScreenBuilder helper;
    public final ImageView[] images;
    public final TextView label1;
    public final TextView label2;
    public final TextView[] labels;
    public final Animation animation;

    public ResultClickListener(
            ScreenBuilder helper,
            int[] values,
            Context context,
            ImageView[] images,
            TextView label1,
            TextView label2,
            TextView[] labels,
            Animation animation
    ) {
        this.helper = helper;
        this.values = values;
        this.context = context;
        this.images = images;
        this.label1 = label1;
        this.label2 = label2;
        this.labels = labels;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        if (helper.type == 56 || helper.type == 66) {
            // Needs at least 6 values, 7 images and 6 labels, since indexes 5 and 6 are read.
            values[5] = ScreenBuilder.pickCardExcluding5(
                    values[0],
                    values[1],
                    values[2],
                    values[3],
                    values[4]
            );
            if (helper.type == 56) {
                helper.showCardFlip(context, values[5], images[5], images[6], label1, label2, labels[5], animation);
            }

            if (helper.type == 66) {
                helper.showCardFlip(context, values[5], images[5], images[6], label1, label2, labels[5], animation);
            }
        }
    }
}
