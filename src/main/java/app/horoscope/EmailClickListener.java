/*
 * Opens a mail composer addressed to support, with a preset subject line, when the owning
 * fragment's view is clicked.
 */
package app.horoscope;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.LayoutUtils;

public final class EmailClickListener implements View.OnClickListener {
    public final GreetingFragment owner;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Uri.encode percent-encodes the Cyrillic subject so the mailto URI stays valid, and
        // SENDTO with mailto targets email apps.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(LayoutUtils.newStringBuilder("mailto:support@stargazer.example?subject=").append(Uri.encode("Счастливых праздников!")).toString()));
        this.owner.startActivity(intent);
    }

    public EmailClickListener(GreetingFragment fragment) {
        this.owner = fragment;
    }
}
