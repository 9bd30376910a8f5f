package app.horoscope;

import android.view.View;
import android.widget.RatingBar;

/**
 * The vote button of the about screen. It reads the rating chosen when the button is tapped: more
 * than 4 stars (the threshold RatingClickListener uses) opens this app's store listing, anything
 * less opens the feedback mail of the same screen.
 */
public final class ExtendedCellClickListener implements View.OnClickListener {
    public final OprogFragment fragment;
    public final RatingBar ratingBar;

    public ExtendedCellClickListener(OprogFragment fragment, RatingBar ratingBar) {
        this.fragment = fragment;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        if (ratingBar.getRating() > 4) {
            PlayMarketClickListener.openStore(fragment.f());
        } else {
            new FeedbackMailClickListener(fragment).onClick(v);
        }
    }
}
