/*
 * Handles the review button. It opens the store listing for this app's package, then updates the
 * result screen: it removes the vlines8 spacer, shows resultView, fades the review button in again
 * and wires the email button to RatingClickListener.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

public final class DialogHolder implements View.OnClickListener{
    public final AnimHolder parent;
    /**
     * Values from AnimHolder: blankView is vlines8, titleText is howToText3, spacerView is
     * vlines2, firstSpacer is vlines1, infoText is textinstart, scrollContainer is the hidden
     * ScrollView and bodyText is its text. onClick does not read most of them; they travel with
     * this object.
     */
    public final View blankView, spacerView;
    public final TextView titleText, bodyText, infoText;
    public final ScrollView scrollContainer;
    public final RatingBar ratingBar;
    public final View firstSpacer;
    public DialogHolder(AnimHolder p, View blank, TextView title, View spacer, RatingBar ratingBar, View first, TextView info, ScrollView scroll, TextView body) {
        this.parent = p;
        this.blankView = blank;
        this.titleText = title;
        this.spacerView = spacer;
        this.ratingBar = ratingBar;
        this.firstSpacer = first;
        this.infoText = info;
        this.scrollContainer = scroll;
        this.bodyText = body;
    }

    @Override
    public void onClick(View v) {
        String pkg = this.parent.fragment.f().getPackageName();
        // The details URI is built from this package's own name, so the store opens this app's
        // listing.
        try {
            this.parent.fragment.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser instead
            this.parent.fragment.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + pkg)));
        }
        // GONE collapses the gap that AnimHolder kept with INVISIBLE.
        this.blankView.setVisibility(View.GONE);
        this.parent.fragment.resultView
                .setVisibility(View.VISIBLE);
        this.parent.fragment.reviewButton.startAnimation(this.parent.fragment.fadeInAnimation);
        // This replaces the listener AnimHolder attached to the same fadeInAnimation object.
        // Attaching it after startAnimation still works because the animation begins on the next
        // frame.
        this.parent.fragment.fadeInAnimation.setAnimationListener(new AnimationDispatcher(1, this));
        this.parent.fragment.emailButton.setOnClickListener(new RatingClickListener(this));
    }
}
