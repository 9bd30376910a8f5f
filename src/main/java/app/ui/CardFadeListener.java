/*
 * Dims every card image except the first to half opacity when an animation ends, keeps the first
 * fully opaque, then stores index in reading.type, which TarotSpreadClickListener reads on its
 * next click.
 */
package app.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.util.ScreenBuilder;

public final class CardFadeListener implements Animation.AnimationListener {
    public final ScreenBuilder reading;
    public final ImageView[] cardImages;
    public final int index;

    public CardFadeListener(ScreenBuilder reading, ImageView[] cardImages, int index) {
        this.reading = reading;
        this.cardImages = cardImages;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Animates alpha from 1.0 to 1.0, which leaves each view shown at the 0.5 set just before
        // it.
        AlphaAnimation alphaIn = new AlphaAnimation(1.0f, 1.0f);
        for (int i = 0; i < this.cardImages.length; i++) {
            if (i != 0) {
                this.cardImages[i].setAlpha(0.5f);
                this.cardImages[i].startAnimation(alphaIn);
            }
        }
        // cardImages must hold at least one view: the loop copes with an empty array, but this
        // read would then throw.
        this.cardImages[0].setAlpha(1.0f);
        this.reading.type = this.index;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
