/*
 * Toggles one entry of a list kept in parallel arrays. index is 1-based: every array is read at
 * index - 1 except values, which is read at index. When the entry's flag is set,
 * RuneScreen.showRotateHint handles it. When the flag is clear, the details are hidden, the title
 * and arrow rotation are reset, and the view scrolls to the entry's container.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.logic.RuneScreen;

public final class ToggleDetailsListener implements View.OnClickListener {

    public final boolean[] expanded;
    public final TextView[] titles;
    public final View[] arrows;
    public final TextView[] details;
    public final FrameLayout[] containers;
    public final int[] values;
    public final int index;
    public final AnimatedGridScreen owner;

    public ToggleDetailsListener(AnimatedGridScreen owner, boolean[] expanded, int index,
            int[] values, TextView[] titles, View[] arrows, TextView[] details,
            FrameLayout[] containers) {
        this.owner = owner;
        this.expanded = expanded;
        this.index = index;
        this.values = values;
        this.titles = titles;
        this.arrows = arrows;
        this.details = details;
        this.containers = containers;
    }

    @Override
    public void onClick(View v) {
        final int flag = index;
        if (expanded[flag - 1]){
            RuneScreen.showRotateHint(values[index], owner.context, arrows[flag - 1], titles[flag - 1], details[flag - 1]);
        }else{
            // collapse the entry and scroll back to its container
            details[flag - 1].setVisibility(View.GONE);
            titles[flag - 1].setText("\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u0435\u0435");
            arrows[flag - 1].setRotation(270.0F);
            owner.scrollView.scrollTo(0, containers[index - 1].getTop());
        }
        // Flipped after either branch, so successive taps alternate between them. The array is
        // held by reference, so the change is seen by anything sharing it.
        expanded[index - 1] = !expanded[index - 1];
    }
}
