/*
 * Handles taps on one block of an AnimatedGridScreen layout. All listeners of a grid can share the
 * same parallel arrays, and each reads and writes only its own index slot. The shared expanded
 * flags decide which of two branches the next tap takes.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.logic.RuneScreen;

/**
 * OnClickListener блока раскладки в {@link AnimatedGridScreen}.
 * При установленном флаге вызывает RuneScreen.showRotateHint,
 * иначе скрывает описание и прокручивает к блоку; затем флаг инвертируется.
 */
public final class ExpandToggleListener implements View.OnClickListener {

    public final AnimatedGridScreen owner;
    /**
     * One flag per block, indexed like the view arrays; only slot index is read and flipped here.
     */
    public final boolean[] expanded;
    public final int index;
    public final TextView[] titles;
    public final View[] arrows;
    public final TextView[] details;
    public final FrameLayout[] contents;

    public ExpandToggleListener(AnimatedGridScreen owner, boolean[] expanded, int index,
            TextView[] titles, View[] arrows, TextView[] details, FrameLayout[] contents) {
        this.owner = owner;
        this.expanded = expanded;
        this.index = index;
        this.titles = titles;
        this.arrows = arrows;
        this.details = details;
        this.contents = contents;
    }

    @Override
    public void onClick(View v) {
        if(expanded[index]) {
            RuneScreen.showRotateHint(owner.order[index], owner.context, arrows[index], titles[index], details[index]);
        } else {
            details[index].setVisibility(View.GONE);
            titles[index].setText("Подробнее");
            arrows[index].setRotation(270.0F);
            owner.scrollView.scrollTo(0, contents[index].getTop());
        }
        // Flipped after the branch, so the branch acts on the old value: a true flag runs the hint
        // and turns false, and the following tap collapses the block and scrolls.
        expanded[index] = !expanded[index];
    }
}
