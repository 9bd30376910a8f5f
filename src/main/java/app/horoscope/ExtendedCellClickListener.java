package app.horoscope;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
            String pkg = fragment.f().getPackageName();
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + pkg)));
            } catch (ActivityNotFoundException e) {
                fragment.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            }
        } else {
            new FeedbackMailClickListener(fragment).onClick(v);
        }
    }
}
