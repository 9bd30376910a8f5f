/*
 * Click handler that opens a mail app addressed to the feedback mailbox, with a subject carrying
 * the device's SDK level and code version 57, started from the held fragment.
 */
package app.horoscope;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.util.LayoutUtils;

public final class FeedbackMailClickListener implements View.OnClickListener {
    public final OprogFragment fragment;

    @Override
    public final void onClick(View paramView) {
        // Uri.encode percent-encodes the Cyrillic subject and its spaces so the mailto URI parses.
        // ACTION_SENDTO with a mailto URI offers only apps that handle mail.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse(LayoutUtils.newStringBuilder("mailto:support@feedback.example?subject=")
                .append(Uri.encode(LayoutUtils.newStringBuilder("Пожелания по улучшению программы. Андроид: ")
                        .append(Integer.valueOf(Build.VERSION.SDK))
                        .append(". Версия кода: ")
                        .append(57).append(".").toString())).toString()));
        this.fragment.startActivity(email);
    }

    public FeedbackMailClickListener(OprogFragment fragment) {
        this.fragment = fragment;
    }
}
